/*
 * Enum definition type joining this package's typedef with the standard CORBA EnumDef.
 */
package com.valrovio.vbroker.ir;

public interface EnumDef extends TypedefDef, org.omg.CORBA.EnumDef {
}
