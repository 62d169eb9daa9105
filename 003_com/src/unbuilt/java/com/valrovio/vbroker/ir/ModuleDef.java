/*
 * Represents an IDL module in the interface repository: it extends Container to hold nested
 * definitions and forwards every Contained identity call to a ConcreteContained built with kind
 * dk_Module. describe packs the name, id, defining container id and version into a
 * ModuleDescription inside an Any, and visit passes the narrowed tie reference to the visitor's
 * visitModule.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ModuleDefHelper;
import org.omg.CORBA.ModuleDefOperations;
import org.omg.CORBA.ModuleDescription;
import org.omg.CORBA.ModuleDescriptionHelper;
import org.omg.CORBA.VersionSpec;

/**
 * The IFR ModuleDef class.
 *
 */
public class ModuleDef extends Container implements ModuleDefOperations
{
    /**
     * Holds this module's identity; id, name, version, defining container, absolute name and move
     * all delegate here.
     */
    private Contained _contained;

    ModuleDef(String id, 
	      String name, 
	      VersionSpec version, 
	      org.omg.CORBA.Container defined_in, 
	      org.omg.CORBA.Repository containing_repository) {
	super(DefinitionKind.dk_Module);
	// Unlike InterfaceDef, the version is stored as given, without canonize.
	_contained = new ConcreteContained(DefinitionKind.dk_Module,
					   id,
					   name,
					   version,
					   defined_in,
					   containing_repository);
    }

    // Contained operations:
    public String id()   
    { return _contained.id(); }
    public void id(String id)   
    { _contained.id(id); }
    public String name() 
    { return _contained.name(); }
    public void name(String name) 
    { _contained.name(name); }
    public VersionSpec version() 
    { return _contained.version(); }
    public void version(VersionSpec version) 
    { _contained.version(version); }
    public org.omg.CORBA.Container defined_in()  
    { return _contained.defined_in(); }
    public String absolute_name() 
    { return _contained.absolute_name(); }
    public org.omg.CORBA.Repository containing_repository() 
    { return _contained.containing_repository(); }
    /**
     * Builds a new Any on each call, so the returned Description is a snapshot that later renames
     * do not change.
     */
    public Description describe() {
	Any any = orb().create_any();
	ModuleDescriptionHelper.insert(any, 
				       new ModuleDescription(name(), 
							     id(), 
							     _contained.defined_in_id(), 
							     version()));
	return new Description(def_kind(), any);
    }
    public void move(org.omg.CORBA.Container new_container, 
		     String new_name, 
		     VersionSpec new_version) 
    { _contained.move(new_container, new_name, new_version); }

    public void visit(org.omg.CORBA.Object visitor) {
	VisitorHelper.narrow(visitor).visitModule(ModuleDefHelper.narrow(tie()));
    }
}
