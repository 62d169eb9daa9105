/*
 * Joins this repository's IDLType with the standard CORBA wide-string definition interface.
 */
package com.valrovio.vbroker.ir;

public interface WstringDef
    extends IDLType, org.omg.CORBA.WstringDef
{}
