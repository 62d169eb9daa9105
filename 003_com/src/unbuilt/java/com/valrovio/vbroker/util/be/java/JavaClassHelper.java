/*
 * Shared generator for struct-like IDL types that carry a member list. It emits public fields,
 * constructors, toString, the code that builds a type code, and read and write bodies that go
 * member by member. Subclasses pick the type-code kind and whether a base type is passed, and may
 * replace the read and write bodies.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.Contained;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.StructMember;

abstract class JavaClassHelper extends JavaComplexHelper {
  protected StructMember[] _members;

  JavaClassHelper(JavaComplexTraverser t, Contained contained, StructMember[] members) {
    super(t, contained);
    _members = members;
  }

  public void doMain() {
    doMain(true);
  }
  
  /**
   * When constructors is false, only the no-argument constructor is left out of nothing: the
   * member-setting constructor is skipped, while the fields, the empty constructor and toString
   * are still emitted.
   */
  void doMain(boolean constructors) {
    final String NAME = _contained.name();
    
    for(int i=0; i<_members.length; i++) {
      String member_string = _t.toJava(_members[i].type_def, _members[i].name);
      _t.p("public " + member_string + ";");
    }

    _t.p("public " + NAME + "() {");
    _t.p("}");

    // we only need the setting constructor if we don't
    // have 0 members (because then it would appear to
    // be an empty constructor)
    if(constructors && _members.length != 0) {
      _t.p("public " + NAME + "(");
      _t.push();
      for(int i=0; i<_members.length; i++) {
	String p = _t.toJava(_members[i].type_def, _members[i].name);
	_t.p(p + _t.comma(i, _members.length));
      }
      _t.pop();
      _t.p(") {");
      _t.push();
      for(int i=0; i<_members.length; i++) {
	_t.p("this." + _members[i].name + " = " + _members[i].name + ";");
      }
      _t.pop();
      _t.p("}");
    }

    doToString();
  }

  /**
   * The generated code fills a StructMember array with one entry per member and then calls
   * create_<kind>_tc. When allow_base is set, a base argument goes between the name and members,
   * and it is null when base_def is null. For example, kind "estruct" gives
   * create_estruct_tc(id(), name, base, members).
   */
  void doTypeCode(String kind, boolean allow_base, IDLType base_def) {
    final String NAME = _contained.name();

    _t.p("org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember["
	 + _members.length + "];");

    for(int i=0; i<_members.length; i++) {
      _t.p("members[" + i + "] = new org.omg.CORBA.StructMember("
	   + "\"" + _members[i].name + "\", "
	   + _t.toTypeCode(_members[i].type_def)
	   + ", null);");
    }
    String td = "_type = _orb().create_" + kind + "_tc(id(), \"" + NAME + "\", ";
    if(allow_base) {
      if(base_def == null) {
	td += "null, ";
      } else {
	td += _t.toTypeCode(base_def) + ", ";
      }
    }
    td += "members);";
    _t.p(td);
  }
  
  /**
   * Members are read into a fresh instance in declaration order, the same order doWrite writes
   * them.
   */
  public void doRead() {
    String java_name = _t.toJava(_contained);
    _t.p(java_name + " result = new " + java_name + "();");
    for(int i=0; i<_members.length; i++) {
      _t.read(_members[i].type_def, "result." + _members[i].name);
    }
    _t.p("return result;");
  }

  public void doWrite() {
    for(int i=0; i<_members.length; i++) {
      _t.write(_members[i].type_def, "value." + _members[i].name);
    }

  }
}
