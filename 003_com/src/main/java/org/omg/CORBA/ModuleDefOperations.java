/*
 * Module definitions add no operations beyond the container and contained ones.
 */
package org.omg.CORBA;

public interface ModuleDefOperations extends ContainerOperations, ContainedOperations
{
}
