/*
 * Generates Helper bodies for an alias whose type is an IDL sequence, giving the shared vector
 * logic the element type and bound and using the traverser's sequence read and write routines.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.Contained;
import org.omg.CORBA.SequenceDef;

class JavaSequenceHelper extends JavaVectorHelper {
  private SequenceDef _sDef;
  
  JavaSequenceHelper(JavaComplexTraverser t, Contained contained, SequenceDef sDef) {
    super(t, contained, sDef.element_type_def(), sDef.bound());
    _sDef = sDef;
  }

  public void doTypeCode() {
    doTypeCode("sequence");
  }

  public void doRead() {
    _t.p(_t.toJava(_contained, "result") + ";");
    _t.sequenceRead(_sDef, "result");
    _t.p("return result;");
  }
  
  public void doWrite() {
    _t.sequenceWrite(_sDef, "value");
  }
}
