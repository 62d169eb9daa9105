/*
 * Repository object for a named IDL type that is also a contained item.
 */
package org.omg.CORBA;

public interface TypedefDef extends TypedefDefOperations, org.omg.CORBA.Contained, org.omg.CORBA.IDLType, org.omg.CORBA.Object
{
}
