/*
 * Emits helper code for an IDL exception, whose members follow its repository id on the wire;
 * reading checks that id and raises MARSHAL on a mismatch before the shared member reading runs.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.ExceptionDef;

class JavaExceptionHelper extends JavaClassHelper {
	JavaExceptionHelper(JavaComplexTraverser t, ExceptionDef _contained) {
		super(t,_contained,_contained.members());	
	}

	public void doTypeCode() {
		doTypeCode("exception",false,null);
	}
	public void doRead() {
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
