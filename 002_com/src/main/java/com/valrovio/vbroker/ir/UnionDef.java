/*
 * Union type interface: a TypedefDef that is also a Container, with the standard UnionDef.
 */
package com.valrovio.vbroker.ir;

public interface UnionDef extends TypedefDef, Container, org.omg.CORBA.UnionDef {
}
