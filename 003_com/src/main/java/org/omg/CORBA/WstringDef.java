/*
 * Repository object describing a bounded IDL wide-string type.
 */
package org.omg.CORBA;

public interface WstringDef extends WstringDefOperations, org.omg.CORBA.IDLType, org.omg.CORBA.Object
{
}
