/*
 * Records an IDL enum: its member labels are stored as given and turned into an enum TypeCode,
 * with the inherited id and name, on each type() call. visit gives the visitor the narrowed tie
 * rather than this implementation object.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EnumDefHelper;
import org.omg.CORBA.EnumDefOperations;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.VersionSpec;

public class EnumDef extends TypedefDef implements EnumDefOperations {
    
    private String[] _members;

    EnumDef(String id, String name, VersionSpec version,
	    String[] members, 
	    org.omg.CORBA.Container defined_in, 
	    org.omg.CORBA.Repository containing_repository) {
	super(DefinitionKind.dk_Enum, id, name, version,
			  defined_in, containing_repository);
	_members = members;
    }

    public TypeCode type() {
	return orb().create_enum_tc(id(), name(), members());
    }

    public String[] members() {
	return _members;
    }

    public void members(String[] members) {
	_members = members;
    }

    public void visit(org.omg.CORBA.Object visitor) {
	VisitorHelper.narrow(visitor).visitEnum(EnumDefHelper.narrow(tie()));
    }
}
