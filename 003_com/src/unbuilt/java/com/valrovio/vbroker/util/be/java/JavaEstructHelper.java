/*
 * Generates extensible structs: public fields without a member-setting constructor, and a type
 * code that carries the base type. It marshals the whole value by passing it, with its Java name,
 * to the stream's read_estruct and write_estruct.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.EstructDef;
import org.omg.CORBA.IDLType;

class JavaEstructHelper extends JavaClassHelper {
  private IDLType _base;
  
  JavaEstructHelper(JavaComplexTraverser t, EstructDef contained) {
    super(t, contained, contained.members());
    _base = contained.base_def();
  }
  
  public void doMain() {
    doMain(false);
  }

  public void doTypeCode() {
    doTypeCode("estruct", true, _base);
  }
  
  public void doRead() {
    String NAME = _t.toJava(_contained);
    _t.p("return (" + NAME + ") _input.read_estruct(\"" + NAME + "\");");
  }
  
  public void doWrite() {
    String NAME = _t.toJava(_contained);
    _t.p("_output.write_estruct(value, \"" + NAME + "\");");
  }
}
