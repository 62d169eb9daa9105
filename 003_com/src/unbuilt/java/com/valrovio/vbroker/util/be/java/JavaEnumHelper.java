/*
 * Generates an IDL enum as a Java class with an int constant and a singleton instance for each
 * member, numbered from 0 in declaration order. It marshals the enum as a long that holds that
 * number.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.EnumDef;

class JavaEnumHelper extends JavaComplexHelper {
  private String [] _members;
  
  JavaEnumHelper(JavaComplexTraverser t, EnumDef contained) {
    super(t, contained);
    _members = contained.members();
  }
  
  void doMain() {
    final String NAME = _contained.name();

    for(int i=0; i<_members.length; i++) {
      // Each member's number is its index: members {A, B} give _A = 0 and _B = 1. from_int and the
      // type code's member array follow this same order.
      _t.p("final public static int _" + _members[i] + " = " + i + ";");
    }
    for(int i=0; i<_members.length; i++) {
      _t.p("final public static " + NAME + " " + _members[i] + " = new "
	   + NAME + "(_" + _members[i] + ");");
    }
    _t.p("private int __value;");
    _t.p("private " + NAME + "(int value) {");
    _t.p("  this.__value = value;");
    _t.p("}");
    _t.p("public int value() {");
    _t.p("  return __value;");
    _t.p("}");
    _t.p("public static " + NAME + " from_int(int $value) {");
    _t.push();
    _t.p("switch($value) {");
    for(int i=0; i<_members.length; i++) {
      _t.p("case _" + _members[i] + ":");
      _t.p("  return " + _members[i] + ";");
    }
    _t.p("default:");
    // Values outside 0..length-1 reach default and throw BAD_PARAM, which names the valid range
    // and the value received.
    _t.p("  throw new org.omg.CORBA.BAD_PARAM(\"Enum out of range: [0..\" + ("
	 + _members.length + " - 1) + \"]: \" + $value);");
    _t.p("}");
    _t.pop();
    _t.p("}");

    doToString();
  }

  void doTypeCode() {
    _t.p("String[] members = new String[" + _members.length + "];");
    for(int i=0; i<_members.length; i++) {
      _t.p("members[" + i + "] = \"" + _members[i] + "\";");
    }
    _t.p("_type = org.omg.CORBA.ORB.init().create_enum_tc(id(), \"" +  _contained.name() + "\", members);");
  }
  
  void doRead() {
    // Mapping the long through from_int means an unknown number fails with BAD_PARAM.
    _t.p("return " + _contained.name() + ".from_int(_input.read_long());");
  }
  
  void doWrite() {
    _t.p("_output.write_long(value.value());");
  }
}
