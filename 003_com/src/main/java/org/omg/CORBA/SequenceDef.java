/*
 * Repository object describing an IDL sequence type.
 */
package org.omg.CORBA;

public interface SequenceDef extends SequenceDefOperations, org.omg.CORBA.IDLType, org.omg.CORBA.Object
{
}
