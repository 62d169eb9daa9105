/*
 * Generates the Helper-class bodies for an IDL alias by delegating to the aliased type. The
 * TypeCode wraps the original type's TypeCode in an alias TypeCode, and read and write reuse the
 * original type's marshalling code.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.AliasDef;
import org.omg.CORBA.IDLType;

class JavaAliasHelper extends JavaComplexHelper
{
    IDLType _original_type;

    JavaAliasHelper(JavaComplexTraverser t, AliasDef contained)
    {
        super(t, contained);
	_original_type = contained.original_type_def();
    }

    void doTypeCode()
    {
	((JavaBaseTraverser) _t).p("_type = "
				   + "_orb().create_alias_tc(id(), \""
				   + _contained.name()
				   +  "\", "
				   + ((JavaBaseTraverser) _t).toTypeCode(_original_type)
				   + ");");
    }
    
    /**
     * Emits a local named result of the original type, fills it with that type's read code and
     * returns it.
     */
    void doRead()
    {
	((JavaBaseTraverser) _t).p(((JavaBaseTraverser) _t).toJava(_original_type, "result") + ";");
	((JavaBaseTraverser) _t).read(_original_type, "result");
	((JavaBaseTraverser) _t).p("return result;");
    }
    
    void doWrite()
    {
	((JavaBaseTraverser) _t).write(_original_type, "value");
    }
}
