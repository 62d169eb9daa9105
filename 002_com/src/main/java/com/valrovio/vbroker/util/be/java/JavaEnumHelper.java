/*
 * Generates the Java code for an IDL enum: an int constant and a shared instance per member, value
 * and from_int, a type code built from the member names, and read/write bodies that marshal the
 * ordinal as a CORBA long. The members array is fetched once in the constructor and used by every
 * emit method, so the ordinals in the constants, the type code and from_int stay in step.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.EnumDef;

class JavaEnumHelper extends JavaComplexHelper {
	private String[] _members;
	JavaEnumHelper(JavaComplexTraverser t, EnumDef _contained) {
		super(t,_contained);
		_members = _contained.members();
	}
	void doMain() {
		String cn = _t.toJava(_contained);
		for(int i = 0; i < _members.length; i++) {
			// Each constant is the member's position, so members {RED, GREEN} give _RED = 0 and
			// _GREEN = 1.
			_t.p("final public static int _" + _t.convertIfKeyword(_members[i]) + " = " + i + ";");
		}
		for(int i = 0; i < _members.length; i++) {
			_t.p("final public static " + cn + " " + _t.convertIfKeyword(_members[i]) + " = new " + cn + "(_" + _t.convertIfKeyword(_members[i]) + ");");
		}
		// In minimal mode only the signatures of value and from_int are emitted.
		if(_t._minimal) {
			_t.p("public int value();");
			_t.p("public static " + cn + " from_int(int value);"); 
		} else {
			_t.p("private int __value;");
			_t.p("private " + _t.convertIfKeyword(_contained.name()) + "(int value) {");
			_t.p("  this.__value = value;");
			_t.p("}");
			_t.p("public int value() {");
			_t.p("  return __value;");
			_t.p("}");
			_t.p("public static " + cn + " from_int(int $value) {");
			_t.push();
			_t.p("switch($value) {");
			for(int i = 0; i < _members.length; i++) {
				_t.p("case _" + _t.convertIfKeyword(_members[i]) + ":");
				_t.p("  return " + _t.convertIfKeyword(_members[i]) + ";");
			}
			_t.p("default:");
			// The emitted message works out length - 1 when it runs, so a three-member enum
			// reports range [0..2] followed by the bad value.
			_t.p("  throw new org.omg.CORBA.BAD_PARAM(\"Enum out of range: [0..\" + (" + _members.length + " - 1) + \"]: \" + $value);");
			_t.p("}");
			_t.pop();
			_t.p("}");
			doToString();
		}
	}
	void doTypeCode() {
		_t.p("String[] members = new String[" + _members.length + "];");
		for(int i = 0; i < _members.length; i++) {
			_t.p("members[" + i + "] = \"" + _members[i] + "\";");
		}
		_t.p("_type = _orb().create_enum_tc(id(), \"" + _contained.name() + "\", members);");
	}
	void doRead() {
		String cn = _t.toJava(_contained);
		// Reading goes through from_int, so an ordinal outside the range raises BAD_PARAM instead
		// of returning an instance.
		_t.p("return " + cn + ".from_int(_input.read_long());");
	}
	void doWrite() {
		_t.p("_output.write_long(value.value());");
	}
}
