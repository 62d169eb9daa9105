/*
 * Repository object joining the IDL-type operations with the IRObject and Object interfaces.
 */
package org.omg.CORBA;

public interface IDLType extends IDLTypeOperations, org.omg.CORBA.IRObject, org.omg.CORBA.Object
{
}
