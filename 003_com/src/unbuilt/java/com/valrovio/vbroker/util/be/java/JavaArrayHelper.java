/*
 * Generates Helper method bodies for an alias whose type is an IDL array, giving the shared vector
 * logic the array's element type and length and using the traverser's array read and write
 * routines.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.ArrayDef;
import org.omg.CORBA.Contained;

class JavaArrayHelper extends JavaVectorHelper {
  private ArrayDef _aDef;
  
  JavaArrayHelper(JavaComplexTraverser t, Contained contained, ArrayDef aDef) {
    super(t, contained, aDef.element_type_def(), aDef.length());
    _aDef = aDef;
  }

  public void doTypeCode() {
    doTypeCode("array");
  }

  public void doRead() {
    _t.p(_t.toJava(_contained, "result") + ";");
    _t.arrayRead(_aDef, "result");
    _t.p("return result;");
  }
  
  public void doWrite() {
    _t.arrayWrite(_aDef, "value");
  }
}
