/*
 * Emits helper code for an IDL sequence, passing the element type and bound to the shared vector
 * generation and leaving the read and write loops to the traverser.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.Contained;
import org.omg.CORBA.SequenceDef;

class JavaSequenceHelper extends JavaVectorHelper {
	private SequenceDef _sDef;
	JavaSequenceHelper(JavaComplexTraverser t, Contained c, SequenceDef d) {
		super(t,c,d.element_type_def(),d.bound()); 
		_sDef = d;
	}
	public void doTypeCode() {
		doTypeCode("sequence");
	}
	public void doRead() {
		_t.p(_t.toJava(_contained,"result") + ";");
		_t.sequenceRead(_sDef,"result");
		_t.p("return result;");
	}
	public void doWrite() {
		_t.sequenceWrite(_sDef,"value");
	}
}
