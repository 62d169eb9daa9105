/*
 * Generates exceptions as struct-like classes whose wire form is the repository id string followed
 * by the members in order.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.ExceptionDef;

class JavaExceptionHelper extends JavaClassHelper {
  JavaExceptionHelper(JavaComplexTraverser t, ExceptionDef contained) {
    super(t, contained, contained.members());
  }
  public void doTypeCode() {
    doTypeCode("exception", false, null);
  }
  public void doRead() {
    // Reading fails with MARSHAL before any member is read when the leading id differs from this
    // type's id.
    _t.p("if(!_input.read_string().equals(id())) {");
    _t.p("  throw new org.omg.CORBA.MARSHAL(\"Mismached repository id\");");
    _t.p("}");
    super.doRead();
  }
  public void doWrite() {
    _t.p("_output.write_string(id());");
    super.doWrite();
  }
}
