/*
 * Base for per-type code generators. The traverser calls doMain for the value class and doHelper,
 * doTypeCode, doRead and doWrite while writing the Helper class. doMain and doHelper emit nothing
 * unless a subclass overrides them.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.Contained;

abstract class JavaComplexHelper {
  protected JavaComplexTraverser _t;
  protected Contained _contained;

  JavaComplexHelper(JavaComplexTraverser t, Contained contained) {
    _t = t;
    _contained = contained;
  }

  void doMain() {
  }

  void doHelper() {
  }

  abstract void doTypeCode();
  abstract void doRead();
  abstract void doWrite();

  /**
   * The generated toString puts this value into an Any and returns the Any's text.
   */
  void doToString() {
    if(_t._to_string && !_t._minimal) {
      _t.p("public java.lang.String toString() {");
      _t.p("  org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();");
      _t.p("  " + _t.toJavaByMode(_contained, 2) + ".insert(any, this);");
      _t.p("  return any.toString();");
      _t.p("}");
    }
  }
}
