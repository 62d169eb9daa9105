/*
 * Generates Helper method bodies for an IDL alias, wrapping the original type's type code in an
 * alias type code and handing reading and writing to that original type.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.AliasDef;
import org.omg.CORBA.IDLType;

class JavaAliasHelper extends JavaComplexHelper {
  IDLType _original_type;
  
  JavaAliasHelper(JavaComplexTraverser t, AliasDef contained) {
    super(t, contained);
    _original_type = contained.original_type_def();
  }
  
  void doTypeCode() {
    _t.p("_type = org.omg.CORBA.ORB.init().create_alias_tc(id(), \""
	    + _contained.name() + "\", "
	    + _t.toTypeCode(_original_type) + ");");
  }

  void doRead() {
    // The result local is declared first because the read code then assigns into it.
    _t.p(_t.toJava(_original_type, "result") + ";");
    _t.read(_original_type, "result");
    _t.p("return result;");
  }

  void doWrite() {
    _t.write(_original_type, "value");
  }
}
