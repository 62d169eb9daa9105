/*
 * Emits helper code for a plain IDL struct through the shared class generation, with no base type.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.StructDef;

class JavaStructHelper extends JavaClassHelper {
	JavaStructHelper(JavaComplexTraverser t, StructDef _contained) {
		super(t,_contained,_contained.members());	
	}
	public void doTypeCode() {
		doTypeCode("struct",false,null);
	}
}
