/*
 * Repository object for an IDL struct, both a typedef and a member container.
 */
package org.omg.CORBA;

public interface StructDef extends StructDefOperations, org.omg.CORBA.TypedefDef, org.omg.CORBA.Container, org.omg.CORBA.Object
{
}
