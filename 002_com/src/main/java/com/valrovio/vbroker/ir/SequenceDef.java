/*
 * Local sequence type interface, combining IDLType with the standard SequenceDef.
 */
package com.valrovio.vbroker.ir;

public interface SequenceDef extends IDLType, org.omg.CORBA.SequenceDef {
}
