/*
 * Emits Helper-class code for an array alias. The TypeCode comes from the inherited vector logic,
 * called with kind "array" and the ArrayDef length that the constructor passes up. Read and write
 * go to the traverser's array routines on the stored ArrayDef.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.ArrayDef;
import org.omg.CORBA.Contained;

class JavaArrayHelper extends JavaVectorHelper
{
    private ArrayDef _aDef;

    JavaArrayHelper(JavaComplexTraverser t, Contained contained, ArrayDef aDef)
    {
        super(t, contained, aDef.element_type_def(), aDef.length());
	_aDef = aDef;
    }

    public void doTypeCode()
    {
      doTypeCode("array");
    }

    
    public void doRead()
    {
	((JavaBaseTraverser) _t).p(((JavaBaseTraverser) _t).toJava(_contained, "result") + ";");
	((JavaBaseTraverser) _t).arrayRead(_aDef, "result");
	((JavaBaseTraverser) _t).p("return result;");
    }
    
    public void doWrite()
    {
	((JavaBaseTraverser) _t).arrayWrite(_aDef, "value");
    }
}
