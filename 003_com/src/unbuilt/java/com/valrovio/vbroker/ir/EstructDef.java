/*
 * Records an extended struct with an optional base and its members. type() rebuilds the TypeCode
 * from them on every call, so changes made through the setters appear in later results.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EstructDefHelper;
import org.omg.CORBA.EstructDefOperations;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.VersionSpec;

public class EstructDef extends TypedefDef implements EstructDefOperations {
    
    org.omg.CORBA.EstructDef _base_def;
    private StructMember[] _members;

    EstructDef(String id, String name, VersionSpec version,
	      org.omg.CORBA.EstructDef base_def, StructMember[] members, 
	      org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository) {
	super(DefinitionKind.dk_Estruct, id, name, version,
			   defined_in, containing_repository);
	_base_def = base_def;
	_members = members;
    }
    
    public TypeCode type() {
	return orb().create_estruct_tc(id(), name(), 
    				       base(), members());   
    }

    /**
     * Without a base, the tk_null primitive TypeCode is returned, so create_estruct_tc always
     * receives a TypeCode; otherwise the base definition's own type() is used.
     */
    public TypeCode base() {
	if (_base_def == null)
	    return orb().get_primitive_tc(TCKind.tk_null);
	return _base_def.type();
    }

    public org.omg.CORBA.EstructDef base_def() {
	return _base_def;
    }

    public void base_def(org.omg.CORBA.EstructDef base_def) {
	_base_def = base_def;
    }

    public StructMember[] members() {
	return _members;
    }

    public void members(StructMember[] members) {
	_members = members;
    }

    public void visit(org.omg.CORBA.Object visitor) {
	VisitorHelper.narrow(visitor).visitEstruct(EstructDefHelper.narrow(tie()));
    }
}
