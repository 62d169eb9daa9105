/*
 * Generates Java source for a bounded, aliased type: through the traverser, doTypeCode prints code
 * that builds a TypeCode from the stored bound and element type, then wraps it in an alias
 * TypeCode under the contained definition's name.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.Contained;
import org.omg.CORBA.IDLType;

abstract class JavaVectorHelper extends JavaComplexHelper {
    protected IDLType _element_type;
    protected int _bound;

    JavaVectorHelper(JavaComplexTraverser t, Contained s, 
                        IDLType element_type, int bound) {
        super(t, s);
        _element_type = element_type;
        _bound = bound;
    }

    /**
     * type picks the factory, so "sequence" with bound 5 emits create_sequence_tc(5, ...); the
     * alias line must come second because it refers to original_type.
     */
    public void doTypeCode(String type) {
        String name = _contained.name();

        String baseType = _t.toTypeCode(_element_type);

        // original_type = _orb().create_<TYPE>_tc(bound, element);
        _t.p("org.omg.CORBA.TypeCode original_type = _orb()." +
                "create_"+ type +"_tc(" + _bound + ", " +
                baseType + ");");

        // _type = _orb().create_alias_tc(id, name, original_type);
        _t.p("_type = _orb().create_alias_tc(id(), " +
                "\"" + name + "\", original_type);");
    }
}
