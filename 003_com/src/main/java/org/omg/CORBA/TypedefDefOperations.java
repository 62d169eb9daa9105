/*
 * Declares nothing of its own; it joins the Contained and IDLType operations.
 */
package org.omg.CORBA;

public interface TypedefDefOperations extends ContainedOperations, IDLTypeOperations
{
}
