/*
 * Base for repository objects that describe a type; each subclass supplies its TypeCode through
 * type().
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLTypeOperations;
import org.omg.CORBA.TypeCode;

public abstract class IDLType extends IRObject implements IDLTypeOperations {
    
    protected IDLType(DefinitionKind def_kind) {
	super(def_kind);
    }

    public abstract TypeCode type();    
}
