/*
 * IDL type that is also one of this package's repository objects.
 */
package com.valrovio.vbroker.ir;

public interface IDLType 
    extends IRObject, org.omg.CORBA.IDLType
{
}
