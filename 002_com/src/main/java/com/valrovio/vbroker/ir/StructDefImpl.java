/*
 * Holds a struct's member list. type() builds a struct TypeCode from id, name and members on every
 * call. canVisit and visit let a Visitor process a struct only after the definitions its member
 * types refer to.
 */
package com.valrovio.vbroker.ir;

import java.util.Vector;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class StructDefImpl extends TypedefContainedContainer
    implements StructDefOperations {
    
    private StructMember[]     _members;
    
    StructDefImpl(BOA          boa,
		  String       id,
		  String       name,
		  String       version,
		  StructMember[] members,
		  org.omg.CORBA.Container defined_in,
		  org.omg.CORBA.Repository repository)
    {
	super(boa, DefinitionKind.dk_Struct,
	      id,
	      name,
	      version,
	      defined_in,
	      repository);
	_members = members;
    }

    public TypeCode          type ()
    {
	return orb().create_struct_tc(id(),name(),members());
    }

    public StructMember[]    members()
    {
	return _members;
    }
	
    public void              members(StructMember[] members)
    {
	_members = members;
    }

    /**
     * Member types that dereference to Contained definitions are collected. The method returns
     * false if the visitor flags any of them as blocking this id, or if the base class's own check
     * fails. Both checks must pass for it to return true.
     */
    public boolean canVisit(String id,Visitor visitor) {
	Vector v = new Vector();
	Contained c;
	for (int i = 0 ; i < _members.length ; i++) {
	    // A member type that does not narrow to Contained gives null and adds nothing.
	    c = ContainedHelper.narrow(IDLTypeImpl.dereferenceType((IDLType) _members[i].type_def));
	    if (c != null)
		v.addElement((c));
	}
	Contained contained[] = new Contained[v.size()];
	v.copyInto(contained);
	if (visitor.checkDependency(contained,id) || 
	    !super.canVisit(id,visitor))
	    return false;
	return true;
    }

    public boolean visit(Visitor visitor) {
	return visitor.visitStruct((StructDef) tie());
    }

}
