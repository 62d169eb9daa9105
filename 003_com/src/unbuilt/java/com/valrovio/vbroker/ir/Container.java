/*
 * Holds the named definitions nested inside one Interface Repository scope and builds new ones.
 * Each create_* method checks its arguments, builds an implementation object, wraps it in a tie
 * registered with the BOA, and passes that tie to add_contained, which records it here by name and
 * in the containing repository by id. Scoped names are resolved by lookup one "::" segment at a
 * time, while contents, lookup_name and describe_contents all go through private_lookup and the
 * recursive do_lookup. destroy detaches this scope, then destroys every child; subclasses supply
 * the naming and repository links through the three abstract methods.
 */
package com.valrovio.vbroker.ir;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.ContainerOperations;
import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.VersionSpec;
import org.omg.CORBA._tie_AliasDef;
import org.omg.CORBA._tie_ConstantDef;
import org.omg.CORBA._tie_EnumDef;
import org.omg.CORBA._tie_EstructDef;
import org.omg.CORBA._tie_ExceptionDef;
import org.omg.CORBA._tie_InterfaceDef;
import org.omg.CORBA._tie_ModuleDef;
import org.omg.CORBA._tie_StructDef;
import org.omg.CORBA._tie_UnionDef;

public abstract class Container extends IRObject implements ContainerOperations {
    
    /**
     * Ties of the direct children in insertion order; names are matched ignoring case, so "Foo"
     * and "foo" occupy one slot.
     */
    private java.util.Vector _contents = new java.util.Vector();
    /**
     * Shared 1.0 instance that canonize hands back for equal versions.
     */
    private org.omg.CORBA.VersionSpec _canonicalVersion = new org.omg.CORBA.VersionSpec((short)1, (short)0);
    
    protected Container(DefinitionKind def_kind){
	super(def_kind);
    }

    abstract String absolute_name();
    
    abstract org.omg.CORBA.Container defined_in();
    
    abstract org.omg.CORBA.Repository containing_repository();

    /**
     * Returns the shared 1.0 object when the given spec is 1.0, so every 1.0 definition points at
     * one VersionSpec; any other version, say 2.3, is returned exactly as passed.
     */
    VersionSpec canonize(VersionSpec version) {
	if((_canonicalVersion.major == version.major) &&
	   (_canonicalVersion.minor == version.minor))
	  return _canonicalVersion;
	return version;
    }

    /**
     * Used by the create_* methods so that a null argument raises CORBA BAD_PARAM before any
     * definition is built.
     */
    static final void check(Object v) {
	if(v == null)
	  throw new org.omg.CORBA.BAD_PARAM();
    }
    
    /**
     * Removes only the first child whose name matches ignoring case; a name with no match leaves
     * the list unchanged. Container.destroy calls this on its parent.
     */
    public synchronized void private_remove_name(org.omg.CORBA.Contained contained) {
	String name = contained.name();
	int count = _contents.size();
	for (int i = 0; i < count; i++) {
	    org.omg.CORBA.Contained containedTmp =
		(org.omg.CORBA.Contained) _contents.elementAt(i);
	    if(containedTmp.name().equalsIgnoreCase(name)) {
		_contents.removeElementAt(i);
		break;
	    }
	}
    }

    /**
     * Names stored here are simple, so one holding "::" is rejected with BAD_PARAM. If a child
     * with the same name in any case exists, it is destroyed and the new child is inserted at that
     * index, keeping its place in the order; otherwise the new child is appended.
     */
    public void private_add_name(org.omg.CORBA.Contained contained) {
	String name = contained.name();
	
	// sanity check
	if (name.indexOf("::") != -1)
	  throw new org.omg.CORBA.BAD_PARAM();

	boolean updated = false;	
	int count = _contents.size();
	for (int i = 0; i < count; i++) {
	    org.omg.CORBA.Contained containedTmp =
		(org.omg.CORBA.Contained) _contents.elementAt(i);
	    if(containedTmp.name().equalsIgnoreCase(name)) {
		updated = true;
		containedTmp.destroy();
		_contents.insertElementAt(contained, i);
		break;
	    }
	}

	if(!updated) {
	    _contents.addElement(contained);
	}
    }

    /**
     * Registers the child by name here first and by repository id second, so a scoped name fails
     * with BAD_PARAM before the repository is touched.
     */
    synchronized void add_contained(org.omg.CORBA.Contained contained) {
	private_add_name(contained);

	containing_repository().private_add_id(contained);
    }

    /**
     * Returns the direct child whose name matches ignoring case, or null; like private_add_name it
     * refuses scoped names.
     */
    synchronized org.omg.CORBA.Contained get(String name) {

	if(name.indexOf("::") != -1)
	  throw new org.omg.CORBA.BAD_PARAM();

	for(Enumeration e = _contents.elements(); e.hasMoreElements(); ) {
	    org.omg.CORBA.Contained containedTmp = 
		(org.omg.CORBA.Contained)e.nextElement();
	    
	    if(containedTmp.name().equalsIgnoreCase(name)) {
		return containedTmp;
	    }
	}
	return null;
    }

    /**
     * No "::" searches direct children only; a leading "::" restarts from the repository;
     * otherwise the part before the first "::" is resolved here and the rest goes to that scope.
     * For "A::B::C", "A" is found through get, then A.lookup("B::C") splits again. A missing or
     * non-container segment yields null.
     */
    public org.omg.CORBA.Contained lookup(String search_name) {

	//look for "::"
	int index = search_name.indexOf("::");

	switch (index) {
	    case -1: {
		// no "::" in search_name .  lookup in this container only
		return get(search_name);
	    }
	    case 0: {
		// search_name starts with
		// "::".  strip it, and send to Repository lookup
		return containing_repository().lookup(search_name.substring(2));
	    }
	    default: {
		String scoped = search_name.substring(0, index);
		String rest = search_name.substring(index + 2);
		org.omg.CORBA.Contained scopedObj = lookup(scoped);

		if (scopedObj == null) {
		    return null;
		} else if (scopedObj instanceof org.omg.CORBA.Container) {
		    // found the scope, now look in the scope
		    return ((org.omg.CORBA.Container)scopedObj).lookup(rest);
		} else {
		    return null;
		}
	    }
	}
    }

    /**
     * Appends matches to vec depth-first. levels_to_search drops by one per descent and stops at
     * 0, so 1 means direct children only, while a negative value never reaches 0 and searches
     * every depth. A null search_name matches every child and dk_all accepts every kind.
     */
    private synchronized void do_lookup(String search_name,
					int levels_to_search, 
					DefinitionKind limit_type, 
					boolean exclude_inherited, 
					int max_returned_objs, 
					Vector vec) {

	if (levels_to_search == 0) {
	    return;
	}
	
	for (Enumeration e = _contents.elements(); e.hasMoreElements(); ) {
	    
	    // a negative limit means no limit
	    if (max_returned_objs >= 0 && vec.size() >= max_returned_objs) {
		return;
	    }
	    
	    org.omg.CORBA.Contained containedTmp = 
		(org.omg.CORBA.Contained)e.nextElement();
	    
	    // Every nested container is descended into, whether or not its own name matches.
	    if (search_name == null || (search_name != null && 
					search_name.equalsIgnoreCase(containedTmp.name()))) {
		
		if (limit_type == DefinitionKind.dk_all || limit_type == containedTmp.def_kind()) {
		    vec.addElement(containedTmp);
		}
	    }
		
		// The child gets what is left of the budget: with a limit of 5 and 2 already collected it
		// may return 3; with -1 the difference stays negative, so nested searches stay unlimited
		// too.
		if (containedTmp instanceof org.omg.CORBA.Container) {
		    org.omg.CORBA.Contained[] contTmps = 
			((org.omg.CORBA.Container)containedTmp).private_lookup(search_name, 
								 levels_to_search -1, 
								 limit_type, 
								 exclude_inherited, 
								 max_returned_objs - vec.size());
		    for (int i = 0; i < contTmps.length; i++) {
			vec.addElement(contTmps[i]);
		    }
		}
	}
    }

    /**
     * Collects into a fresh Vector and copies the hits into an array; no match gives a zero-length
     * array, not null.
     */
    public org.omg.CORBA.Contained[] private_lookup(String search_name, 
						    int levels_to_search, 
						    DefinitionKind limit_type, 
						    boolean exclude_inherited, 
						    int max_returned_objs) {
	
	Vector vec = new Vector();
	do_lookup(search_name, 
		  levels_to_search, 
		  limit_type, 
		  exclude_inherited, 
		  max_returned_objs, 
		  vec);
	
	org.omg.CORBA.Contained[] cons = new org.omg.CORBA.Contained[vec.size()];	
	vec.copyInto(cons);
	return cons;
    }

    /**
     * Direct children only (depth 1), with no name filter and no count limit.
     */
    public org.omg.CORBA.Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited) {
	return private_lookup(null, 1, limit_type, exclude_inherited, -1);
    }
    
    /**
     * Searches by name down levels_to_search levels with no count limit.
     */
    public org.omg.CORBA.Contained[] lookup_name(String search_name, 
						 int levels_to_search, 
						 DefinitionKind limit_type, 
						 boolean exclude_inherited) {
	return private_lookup(search_name, 
			      levels_to_search, 
			      limit_type, 
			      exclude_inherited, 
			      -1);
    }
    
    public Description[] describe_contents(DefinitionKind limit_type, 
					   boolean exclude_inherited, 
					   int max_returned_objs) {
	
	// Depth 1 collects the direct contents only, up to max_returned_objs entries.
	org.omg.CORBA.Contained contArray[] = private_lookup(null, 
					       1, 
					       limit_type, 
					       exclude_inherited, 
					       max_returned_objs);
	
	// Each child's own describe() supplies kind and value, which are repackaged with the child
	// reference into the container-level Description.
	Description descriptions[] = new Description[contArray.length];
	for (int i = 0; i < contArray.length; i++) {
	    org.omg.CORBA.ContainedPackage.Description desc =  
		contArray[i].describe();
	    descriptions[i] = new Description(contArray[i], desc.kind, desc.value);
	}
	return descriptions;
    }
    
    /**
     * Every create_* method follows this sequence: check arguments, canonize the version, build
     * with this container's tie as parent, tie the new object (which also marks it ready with the
     * BOA), then call add_contained. The tie must be set before add_contained, because that call
     * and the return value both use obj.tie().
     */
    public org.omg.CORBA.ModuleDef create_module(String id, 
						 String name, 
						 VersionSpec version) {
	check(id); check(name); check(version);
	ModuleDef obj = new ModuleDef(id, name, canonize(version), 
				      (org.omg.CORBA.Container)tie(), 
				      containing_repository());
	obj.tie(new _tie_ModuleDef(obj));
	add_contained((org.omg.CORBA.Contained)obj.tie());
	return (org.omg.CORBA.ModuleDef)obj.tie();
    }
    
    public org.omg.CORBA.ConstantDef create_constant(String id, 
						     String name,
						     VersionSpec version, 
						     org.omg.CORBA.IDLType type, 
						      org.omg.CORBA.Any value) {
	check(id); check(name); check(version); check(type); check(value);
	ConstantDef obj =
	    new ConstantDef(id, name, canonize(version), 
			    type, value, 
			    (org.omg.CORBA.Container)tie(), 
			    containing_repository());
	obj.tie(new _tie_ConstantDef(obj));
	add_contained((org.omg.CORBA.Contained)obj.tie());
	return (org.omg.CORBA.ConstantDef)obj.tie();
    }
    
    public org.omg.CORBA.StructDef create_struct(String id, 
						 String name,
						 VersionSpec version, 
						 org.omg.CORBA.StructMember[] members) {
	check(id); check(name); check(version); check(members);
	StructDef obj =
	    new StructDef(id, name, canonize(version), 
			  members, 
			  (org.omg.CORBA.Container)tie(), 
			  containing_repository());
	obj.tie(new _tie_StructDef(obj));
	add_contained((org.omg.CORBA.Contained)obj.tie());
	return (org.omg.CORBA.StructDef)obj.tie();
    }
    
    public org.omg.CORBA.EstructDef create_estruct(String id,
						   String name,
						   VersionSpec version, 
						   org.omg.CORBA.EstructDef base,
						   org.omg.CORBA.StructMember[] members) {
	check(id); check(name); check(version); check(members);
	EstructDef obj =
	    new EstructDef(id, name, canonize(version),  
			   base, members, 
			   (org.omg.CORBA.Container)tie(), 
			   containing_repository());
	obj.tie(new _tie_EstructDef(obj));
	add_contained((org.omg.CORBA.Contained)obj.tie());
	return (org.omg.CORBA.EstructDef)obj.tie();
    }
    
    public org.omg.CORBA.UnionDef create_union(String id, 
					       String name,
					       VersionSpec version, 
					       org.omg.CORBA.IDLType discriminator_type,
					       org.omg.CORBA.UnionMember[] members) {
	check(id); check(name); check(version); 
	check(discriminator_type); check(members);
	UnionDef obj = 
	    new UnionDef(id, name, canonize(version),  
			 discriminator_type, members, 
			 (org.omg.CORBA.Container)tie(), 
			 containing_repository());
	obj.tie(new _tie_UnionDef(obj));
	add_contained((org.omg.CORBA.Contained)obj.tie());
	return (org.omg.CORBA.UnionDef)obj.tie();
    }
    
    public org.omg.CORBA.EnumDef create_enum(String id, 
					     String name,
					     VersionSpec version, 
					     java.lang.String[] members) {
	check(id); check(name); check(version);
	EnumDef obj =
	    new EnumDef(id, name, canonize(version), members, 
			(org.omg.CORBA.Container)tie(), 
			containing_repository());
	obj.tie(new _tie_EnumDef(obj));
	add_contained((org.omg.CORBA.Contained)obj.tie());
	return (org.omg.CORBA.EnumDef)obj.tie();
    }
    
    public org.omg.CORBA.AliasDef create_alias(String id, 
					       String name,
					       VersionSpec version, 
					       org.omg.CORBA.IDLType original_type) {
	check(id); check(name); check(version); check(original_type);
	AliasDef obj =
	    new AliasDef(id, name, canonize(version), original_type,
			 (org.omg.CORBA.Container)tie(), 
			 containing_repository());
	obj.tie(new _tie_AliasDef(obj));
	add_contained((org.omg.CORBA.Contained)obj.tie());
	return (org.omg.CORBA.AliasDef)obj.tie();
    }
    
    public org.omg.CORBA.ExceptionDef create_exception(String id, 
						       String name,
						       VersionSpec version, 
						       org.omg.CORBA.StructMember[] members) {
	check(id); check(name); check(version); check(members);
	ExceptionDef obj = 
	    new ExceptionDef(id, name, canonize(version), members, 
			     (org.omg.CORBA.Container)tie(), 
			     containing_repository());
	obj.tie(new _tie_ExceptionDef(obj));
	add_contained((org.omg.CORBA.Contained)obj.tie());
	return (org.omg.CORBA.ExceptionDef)obj.tie();
    }
    
    public org.omg.CORBA.InterfaceDef create_interface(String id, 
						       String name,
						       VersionSpec version, 
						       boolean forward_declared,
						       org.omg.CORBA.InterfaceDef[]
						       base_interfaces) {
	check(id); check(name); check(version); check(base_interfaces);
	InterfaceDef obj =
	    new InterfaceDef(id, name, canonize(version), forward_declared,
			     base_interfaces, (org.omg.CORBA.Container)tie(), 
			     containing_repository());
	obj.tie(new _tie_InterfaceDef(obj));
	add_contained((org.omg.CORBA.Contained)obj.tie());
	return (org.omg.CORBA.InterfaceDef)obj.tie();
    }

    /**
     * Overload for a full definition, with forward_declared false.
     */
    public org.omg.CORBA.InterfaceDef create_interface(String id, String name,
			VersionSpec version, org.omg.CORBA.InterfaceDef[] base_interfaces) {

        return create_interface(id, name, version, false, base_interfaces);
    }

    /**
     * Registers a forward declaration: forward_declared is true and an empty base list is passed,
     * which also satisfies the null check on base_interfaces.
     */
    public org.omg.CORBA.InterfaceDef forward_declare_interface(String id, String name,
					VersionSpec version) {

       return create_interface(id, name, version, true, 
				new org.omg.CORBA.InterfaceDef[0]);
    }


    /**
     * When this container is itself a Contained, it first leaves its parent's name list and the
     * repository's id index. The child loop always takes the first element and ends only once each
     * child's destroy has removed that child from _contents. super.destroy then deactivates this
     * object's tie.
     */
    public synchronized void destroy() {
	if(tie() instanceof org.omg.CORBA.Contained) {
	    // we can only be removed if we are a contained
	    // otherwise just nuke our contents
	    defined_in().private_remove_name((org.omg.CORBA.Contained) tie());
	    containing_repository().
	      private_remove_id((org.omg.CORBA.Contained)tie());
	}
	while(_contents.size() > 0) {
	    org.omg.CORBA.Contained contained = (org.omg.CORBA.Contained) _contents.firstElement();
	    contained.destroy();
	}
	super.destroy();
    }

    /**
     * Calls visit on each direct child with the narrowed visitor; if narrowing yields null,
     * BAD_PARAM is raised before any child is visited.
     */
    public void traverse(org.omg.CORBA.Object visitor) {
        Visitor narrowedVisitor = VisitorHelper.narrow(visitor);
	if(narrowedVisitor == null) {
	    throw new org.omg.CORBA.BAD_PARAM();
	}

	for(Enumeration e = _contents.elements(); e.hasMoreElements(); ) {
	    org.omg.CORBA.Contained containedTmp = (org.omg.CORBA.Contained) e.nextElement();
	    containedTmp.visit(narrowedVisitor);
	}
    }
}
