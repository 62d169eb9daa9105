/*
 * Joins the local IDLType interface with the standard PrimitiveDef interface.
 */
package com.valrovio.vbroker.ir;

public interface PrimitiveDef
    extends IDLType, org.omg.CORBA.PrimitiveDef
{
}
