/*
 * Base for the per-kind generators that JavaComplexTraverser drives. It holds the traverser and
 * the IR definition. Subclasses supply the type code, read and write bodies, and may add
 * data-class or extra Helper content.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.Contained;

abstract class JavaComplexHelper
{
    protected JavaComplexTraverser _t;
    protected Contained _contained;

    JavaComplexHelper(JavaComplexTraverser t, Contained contained)
    {
	_t = t;
	_contained = contained;
    }

    void doMain()
    {
    }

    void doHelper()
    {
    }

    abstract void doTypeCode();
    abstract void doRead();
    abstract void doWrite();

        /**
         * Emits a toString that inserts this into an Any through the generated Helper
         * (toJavaByMode with the Helper mode 2) and returns the Any's text. It is written only
         * when _to_string is set and _minimal is off.
         */
        void doToString() {
            if (((JavaBaseTraverser)_t)._to_string &&
                ! ((JavaBaseTraverser)_t)._minimal) {
                ((JavaBaseTraverser)_t).p("public java.lang.String toString() {");
                ((JavaBaseTraverser)_t).p("  org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();");
                ((JavaBaseTraverser)_t).p("  " + ((JavaBaseTraverser)_t).toJavaByMode(_contained, 2) +
                                          ".insert(any, this);");
                ((JavaBaseTraverser)_t).p("  return any.toString();");
                ((JavaBaseTraverser)_t).p("}");
            }
        }
}
