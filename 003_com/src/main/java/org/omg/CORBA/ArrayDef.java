/*
 * Array definition type, combining its operations with IDLType and Object.
 */
package org.omg.CORBA;

public interface ArrayDef extends ArrayDefOperations, org.omg.CORBA.IDLType, org.omg.CORBA.Object
{
}
