/*
 * Typedef interface joining Contained, IDLType and the standard TypedefDef.
 */
package com.valrovio.vbroker.ir;

public interface TypedefDef
    extends Contained, IDLType, org.omg.CORBA.TypedefDef {
}
