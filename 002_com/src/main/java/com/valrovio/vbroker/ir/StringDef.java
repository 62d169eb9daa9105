/*
 * Local string type interface, combining IDLType with the standard StringDef.
 */
package com.valrovio.vbroker.ir;

public interface StringDef extends IDLType, org.omg.CORBA.StringDef {
}
