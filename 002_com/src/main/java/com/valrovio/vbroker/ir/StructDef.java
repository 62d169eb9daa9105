/*
 * Struct type interface: a TypedefDef that is also a Container, plus the standard StructDef.
 */
package com.valrovio.vbroker.ir;

public interface StructDef
    extends TypedefDef,
    Container,
    org.omg.CORBA.StructDef {
}
