/*
 * Models an IDL interface in the interface repository. As a Container it holds the interface's
 * operations and attributes, while its identity (id, name, version, defining container,
 * repository) lives in a ConcreteContained delegate. Setting base interfaces or creating an
 * attribute or operation first ends any forward-declared state. The new definition is then built,
 * wrapped in a tie object and added to this container as that tie. is_a and private_lookup follow
 * inheritance recursively through the stored base array, and describe and describe_interface copy
 * the current state into CORBA description structures.
 */
package com.valrovio.vbroker.ir;

import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.AttributeDefHelper;
import org.omg.CORBA.AttributeDescription;
import org.omg.CORBA.AttributeDescriptionHelper;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.InterfaceDefOperations;
import org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription;
import org.omg.CORBA.InterfaceDescription;
import org.omg.CORBA.InterfaceDescriptionHelper;
import org.omg.CORBA.OperationDefHelper;
import org.omg.CORBA.OperationDescription;
import org.omg.CORBA.OperationDescriptionHelper;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.VersionSpec;
import org.omg.CORBA._tie_AttributeDef;
import org.omg.CORBA._tie_OperationDef;

/**
 * The IFR InterfaceDef class.
 * 
 */
public class InterfaceDef extends Container implements InterfaceDefOperations
{
    /**
     * Delegate for the Contained identity; every Contained accessor below forwards to it, since
     * this class already extends Container.
     */
    private Contained _contained;
    /**
     * Starts as passed in and, once cleared by declare(), is never set back to true.
     */
    private boolean _forward_declared;
    /**
     * Direct bases in declared order; base_interface_ids, is_a and private_lookup dereference each
     * entry, so none may be null.
     */
    private org.omg.CORBA.InterfaceDef[] _base_interfaces;

    /**
     * Both the superclass and the delegate get dk_Interface; the version goes through canonize
     * before storage, and the base array reference is kept, not copied.
     */
    InterfaceDef(String id, 
		 String name, 
		 VersionSpec version, 
		 boolean forward_declared, 
		 org.omg.CORBA.InterfaceDef[] base_interfaces, 
		 org.omg.CORBA.Container defined_in, 
		 org.omg.CORBA.Repository containing_repository) {
	super(DefinitionKind.dk_Interface);
	_contained = new ConcreteContained(DefinitionKind.dk_Interface,
					   id,
					   name,
					   canonize(version),
					   defined_in,
					   containing_repository);
	_forward_declared = forward_declared;
	_base_interfaces = base_interfaces;
    }

    /**
     * Clears the flag first, so a second call does nothing, then removes this interface's name
     * from its defining container and adds it back, using the tie object. Called by the
     * base_interfaces setter, create_attribute and create_operation.
     */
    private void declare() {
	if (_forward_declared) {
	    _forward_declared = false;
	    defined_in().private_remove_name((org.omg.CORBA.Contained)tie());
	    defined_in().private_add_name((org.omg.CORBA.Contained)tie());
	}
    }

    // IDLType operations:
    public TypeCode type() {
	// A fresh interface TypeCode is built from the current id and name on every call, so a rename
	// changes later results.
	return orb().create_interface_tc(id(), name());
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
    public void move(org.omg.CORBA.Container new_container, 
		     String new_name, 
		     VersionSpec new_version) 
    { _contained.move(new_container, new_name, new_version); }

    /**
     * InterfaceDef operations
     */
    /**
     * Whether this interface has been forwared declared.
     */
    public boolean forward_declared() { return _forward_declared; }

    /**
     * What interfaces this interface inherits from.
     */
    public org.omg.CORBA.InterfaceDef[] base_interfaces() { 
	return _base_interfaces; 
    }

    /**
     * Reset what interfaces this interface inherits from.  
     */
    public void base_interfaces(org.omg.CORBA.InterfaceDef[] base_interfaces) {
	// Setting bases gives the interface content, so forward declaration ends before the new array
	// is stored.
	declare();
	_base_interfaces = base_interfaces;
    }

    /**
     * What interfaces this interface inherits from.
     */
    String[] base_interface_ids() { 
	// Ids come out in the same order as base_interfaces(); an empty base array gives an empty
	// result.
	org.omg.CORBA.InterfaceDef[] base_interfaces = base_interfaces();
	String[] ids = new String[base_interfaces.length];
	for (int i=0; i<base_interfaces.length; i++)
	    ids[i] = base_interfaces[i].id();
	return ids; 
    }

    /**
     * Returns true if this interface inherits from the passed-in
     * interface id.
     */
    public boolean is_a(String interface_id) {
	// Direct bases are checked, and each base is asked about its own bases.
	org.omg.CORBA.InterfaceDef[] bases = base_interfaces();
	// ids[i] comes from bases[i], so the two arrays line up by index and the recursive call asks
	// the very base whose id did not match.
	String[] ids = base_interface_ids();
	for (int i=0; i<ids.length; i++) {
	    if (interface_id.equals(ids[i]) || bases[i].is_a(interface_id))
		return true;
	}
	// When no base matches, only the root Object repository id is accepted, so an interface with
	// no bases is_a that id and nothing else.
	return interface_id.equals("IDL:omg.org/CORBA/Object:1.0");
    }

    /**
     * Useful to retrieve a large quantity of information about an
     * interface in a single call.  This is just a transfer object; it
     * is a snapshot and isn't updated if the IFR changes.
     */
    public FullInterfaceDescription describe_interface() {
	// Operations are gathered with exclude_inherited false; each entry is narrowed to an
	// OperationDef and its OperationDescription is extracted from the Any that its describe()
	// returns.
	org.omg.CORBA.Contained[] contained = contents(DefinitionKind.dk_Operation,
						       false);
	OperationDescription[] opDescs = new OperationDescription[contained.length];
	for (int i=0; i<contained.length; i++)
	    opDescs[i] = OperationDescriptionHelper.extract(OperationDefHelper.narrow(contained[i]).describe().value);

	// Attributes are gathered the same way, reusing the contained variable for the second
	// contents() call.
	contained = contents(DefinitionKind.dk_Attribute,
			     false);
	AttributeDescription[] attrDescs = new AttributeDescription[contained.length];
	for (int i=0; i<contained.length; i++)
	    attrDescs[i] = AttributeDescriptionHelper.extract(AttributeDefHelper.narrow(contained[i]).describe().value);

	// A snapshot of current values; base ids keep the order of base_interfaces.
	return new FullInterfaceDescription(name(), 
					    id(), 
					    _contained.defined_in_id(), 
					    version(), 
					    opDescs, 
					    attrDescs, 
					    base_interface_ids(),
					    type());
    }
    /**
     * describe provides similar information than describe_interface,
     * but does not set the 'attributes' or 'operations' fields of the
     * structure Description.value.
     */
    public Description describe() {
	// Carries the same header fields as describe_interface plus base ids, as an
	// InterfaceDescription in a new Any tagged with this def's kind.
	Any any = orb().create_any();
	InterfaceDescriptionHelper.insert(any, 
					  new InterfaceDescription(name(), 
								   id(), 
								   _contained.defined_in_id(), 
								   version(), 
								   base_interface_ids()));
	return new Description(def_kind(), any);
    }
    /**
     * Creates an AttributeDef object and add it to the interface.
     */
    public org.omg.CORBA.AttributeDef create_attribute(String id, 
						       String name, 
						       VersionSpec version, 
						       org.omg.CORBA.IDLType type, 
						       AttributeMode mode) {
	// Adding a member ends forward declaration before the arguments are checked.
	declare();
	Container.check(id);
	Container.check(name);
	Container.check(version);
	Container.check(type);
	// The new def names this interface's tie object as its defining container, not this
	// implementation object, so the container it reports is a CORBA reference.
	AttributeDef def = new AttributeDef(id, 
					    name, 
					    canonize(version), 
					    type, 
					    mode, 
					    (org.omg.CORBA.Container)tie(), 
					    containing_repository());
	// Callers and the container hold the tie; def.tie(result) links the implementation back to it
	// so tie-based calls such as visit work.
	org.omg.CORBA.AttributeDef result = new _tie_AttributeDef(def);
	def.tie(result);
	add_contained(result);
	return result;
    }
    /**
     * Creates an OperationDef and add it to the interface.
     */
    public org.omg.CORBA.OperationDef create_operation(String id, 
						       String name, 
						       VersionSpec version, 
						       org.omg.CORBA.IDLType result_def, 
						       OperationMode mode, 
						       ParameterDescription[] params, 
						       org.omg.CORBA.ExceptionDef[] exceptions, 
						       String[] contexts) {
	// Same sequence as create_attribute, with the parameter, exception and context arrays also
	// checked.
	declare();
	Container.check(id);
	Container.check(name);
	Container.check(version);
	Container.check(result_def);
	Container.check(params);
	Container.check(exceptions);
	Container.check(contexts);
	OperationDef def = new OperationDef(id, 
					    name, 
					    canonize(version), 
					    result_def, 
					    mode, 
					    params, 
					    exceptions, 
					    contexts, 
					    (org.omg.CORBA.Container)tie(), 
					    containing_repository());
	org.omg.CORBA.OperationDef result = new _tie_OperationDef(def);
	def.tie(result);
	add_contained(result);
	return result;
    }

    /**
     * Does the local search first, then traverses base interfaces.
     * Screens out duplicates.
     */
    public org.omg.CORBA.Contained[] private_lookup(String search_name, 
						    int levels_to_search, 
						    DefinitionKind limit_type, 
						    boolean exclude_inherited, 
						    int max_returned_objs) {
	Vector vector = new Vector(); // accumulate results here
	// Index -1 stands for this interface's own members through Container's search, and 0 upward
	// are the bases in order, so local hits come first and win over duplicates found later.
	for (int b=-1; b<_base_interfaces.length; b++) {
	    org.omg.CORBA.Contained[] contained;
	    if (b == -1) {
		contained = super.private_lookup(search_name, 
						 levels_to_search, 
						 limit_type, 
						 exclude_inherited, 
						 max_returned_objs);
	    } else {
		// With exclude_inherited set, only the local pass runs.
		if (exclude_inherited) break;
		// Each base is asked only for the slots still free: a limit of 3 with 2 local hits asks
		// the base for 1. A negative limit stays negative after the subtraction.
		contained = _base_interfaces[b].private_lookup(search_name, 
							       levels_to_search, 
							       limit_type, 
							       exclude_inherited, 
							       max_returned_objs - vector.size());
	    }
	    for (int i=0; i<contained.length; i++) {
		// a negative limit means unlimited
		if (max_returned_objs >= 0 && vector.size() >= max_returned_objs) break;
		// Vector.contains compares with equals, so a member reached through two inheritance paths
		// is kept once.
		if (!vector.contains(contained[i]))
		    vector.addElement(contained[i]);
	    }
	}
	org.omg.CORBA.Contained[] result = new org.omg.CORBA.Contained[vector.size()];
	vector.copyInto(result);
	return result;
    }

    /**
     * Double dispatch: the visitor receives this interface as a narrowed InterfaceDef reference
     * built from the tie.
     */
    public void visit(org.omg.CORBA.Object visitor) {
	VisitorHelper.narrow(visitor).visitInterface(InterfaceDefHelper.narrow(tie()));
    }
}
