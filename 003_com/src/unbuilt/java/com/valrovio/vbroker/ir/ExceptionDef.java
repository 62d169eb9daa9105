/*
 * Records an IDL exception and its members; type() builds an exception TypeCode from id, name and
 * members on each call.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ExceptionDefHelper;
import org.omg.CORBA.ExceptionDefOperations;
import org.omg.CORBA.ExceptionDescription;
import org.omg.CORBA.ExceptionDescriptionHelper;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.VersionSpec;

public class ExceptionDef extends Contained implements ExceptionDefOperations {
   
    private StructMember[] _members;
    
    ExceptionDef(String id, 
		 String name, 
		 VersionSpec version, 
		 StructMember[] members, 
		 org.omg.CORBA.Container defined_in, 
		 org.omg.CORBA.Repository containing_repository) {
	super(DefinitionKind.dk_Exception, id, name, version,
			      defined_in, containing_repository);
	_members = members;
    }
    
    public TypeCode type() {
	return orb().create_exception_tc(id(), name(), members());
    }
    
    public StructMember[] members() {
	return _members;
    }
    
    public void members(StructMember[] members) {
	_members = members;
    }
    
    /**
     * Packs name, id, parent id, version and a freshly built TypeCode into an ExceptionDescription
     * inside an Any, tagged with this object's kind, dk_Exception. Container.describe_contents
     * reads the kind and value back out of this.
     */
    public Description describe() {
	Any any = orb().create_any();
	ExceptionDescriptionHelper.insert(any, 
					  new ExceptionDescription(name(),
								   id(),
								   defined_in_id(),
								   version(),
								   type()));
	return new Description(def_kind(), any);
    }
    
    public void visit(org.omg.CORBA.Object visitor) {
	VisitorHelper.narrow(visitor).visitException(ExceptionDefHelper.narrow(tie()));
    }
}
