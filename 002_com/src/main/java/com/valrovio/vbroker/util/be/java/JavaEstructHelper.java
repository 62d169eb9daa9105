/*
 * Emits helper code for an estruct, which has members and a base definition; it reuses the shared
 * class generation and marshals instances through the stream's estruct calls, tagged with the Java
 * type name.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.EstructDef;
import org.omg.CORBA.IDLType;

class JavaEstructHelper extends JavaClassHelper {
	private IDLType _base;
	JavaEstructHelper(JavaComplexTraverser t, EstructDef _contained) {
		super(t,_contained,_contained.members());	
		_base = _contained.base_def();
	}
	public void doMain() {
		doMain(false);
	}
	public void doTypeCode() {
		doTypeCode("estruct",true,_base);
	}
	public void doRead() {
		String n = _t.toJava(_contained);
		_t.p("return (" + n + ") _input.read_estruct(\"" + n + "\");");
	}
	public void doWrite() {
		String n = _t.toJava(_contained);
		_t.p("_output.write_estruct(value, \"" + n + "\");");
	}
}
