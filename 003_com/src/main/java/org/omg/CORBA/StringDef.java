/*
 * Repository object describing a bounded IDL string type.
 */
package org.omg.CORBA;

public interface StringDef extends StringDefOperations, org.omg.CORBA.IDLType, org.omg.CORBA.Object
{
}
