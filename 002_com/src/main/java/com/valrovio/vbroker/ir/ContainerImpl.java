/*
 * Implements the shared behavior of interface repository containers: an ordered list of child
 * definitions with simple, case-insensitive names, plus lookup, creation, destruction and
 * dependency-ordered traversal of those children. Each create_* path rejects a null id, name or
 * version, builds an implementation object and its tie wrapper, then registers the wrapper through
 * add_contained, which records it by name here and by id in the containing repository. lookup
 * splits a scoped name at the first "::" and recurses into nested containers, while contents,
 * lookup_name and describe_contents all go through private_lookup and do_lookup. destroy
 * unregisters this container from its parent and repository before destroying each child.
 * Subclasses supply absolute_name, defined_in and containing_repository.
 */
package com.valrovio.vbroker.ir;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.UnionMember;

public abstract class ContainerImpl extends IRObjectImpl 
    implements ContainerOperations
{

    /**
     * On when the com.valrovio.vbroker.ir.debug system property is set to any value; it is read
     * once per instance at construction, so setting the property later does not affect objects
     * that already exist.
     */
    protected final boolean _debug =
    System.getProperty("com.valrovio.vbroker.ir.debug") != null;


    /**
     * Direct children held as org.omg.CORBA.Contained references in insertion order; name searches
     * scan it front to back and stop at the first case-insensitive match, so an earlier entry wins
     * over a later one.
     */
    protected Vector _contents = new Vector();


    protected
    ContainerImpl(BOA boa, DefinitionKind kind)
    {
        super(boa, kind);
    }
    
    abstract String
    absolute_name();

    abstract org.omg.CORBA.Container
    defined_in();

    abstract org.omg.CORBA.Repository
    containing_repository();

    /**
     * Throws the CORBA BAD_PARAM system exception for a null argument; the create_* methods call
     * it before building anything, so a failed check leaves the container unchanged.
     */
    static final void
    check(Object obj)
    {
        if (obj == null)
            throw new BAD_PARAM();
    }
    
    /**
     * Removes the first entry whose name matches, ignoring case.
     */
    public synchronized void 
    private_remove_name(Contained contained)
    {
        // Matching is by name, not by object identity, and a name with no match is ignored;
        // destroy on a child container calls this on its parent to take the child out of the list.
        String name = contained.name();
        
        int sz = _contents.size();
        for (int i = 0; i < sz; i++) {
            if (((org.omg.CORBA.Contained)_contents.elementAt(i)).name().equalsIgnoreCase(name)) {
                // Returning right after the removal keeps the loop from reading past the shortened
                // vector, because sz was taken before the removal.
                _contents.removeElementAt(i);
                return;
            }
        }        
    }

    public void
    private_add_name(Contained contained)
    {
        org.omg.CORBA.Contained	entry;
        String 		name = contained.name();
        int             index;
        boolean         match = false;

        // Children are kept under simple names only; a name such as "A::B" is rejected because get
        // and lookup treat "::" as a scope separator.
        if (name.indexOf("::") != -1)
            throw new BAD_PARAM();
        

        /*
         * Replace any entry with the same name, ignoring case.
         */
        
        int sz = _contents.size();
        for (index  = 0; index < sz; index++) {
            entry = (org.omg.CORBA.Contained)_contents.elementAt(index);
            if (entry.name().equalsIgnoreCase(name)) {
                match = true;

                /*
                 * Destroy the old entry
                 */

                entry.destroy();
                
                ((Vector)_contents).insertElementAt(contained, index);
                // Only the first case-insensitive match is handled; the new child is placed at
                // that index, so it takes that entry's position in the order.
                break;
            }
        }

        /*
         * If we didn't find a match
         */
        if (match == false) 
            _contents.addElement(contained);

        if (_debug) {
            System.out.println("Adding:    " + contained);
            System.out.println("Id:        " + contained.id());
            System.out.println("Name:      " + contained.name());
            System.out.println("Def in:    " + contained.defined_in());
            System.out.println("Abs name:  " + contained.absolute_name());
        }
    }

    /**
     * Records a new child both by simple name in this container and by repository id in the
     * containing repository; destroy undoes both through private_remove_name and
     * private_remove_id.
     */
    synchronized void
    add_contained(Contained contained)
    {
        private_add_name(contained);
        ((Repository) containing_repository()).private_add_id(contained);
    }

    /**
     * Accepts only simple names, since lookup strips scopes before calling it; returns the first
     * case-insensitive match, or null when none exists, which includes an empty container.
     */
    synchronized org.omg.CORBA.Contained
    get(String name)
    {
        org.omg.CORBA.Contained	entry;
        
        if (name.indexOf("::") != -1)
            throw new BAD_PARAM();
        
        Enumeration	elements = _contents.elements();
        
        while (elements.hasMoreElements()) {
            if ((entry = (org.omg.CORBA.Contained) elements.nextElement()).
                name().equalsIgnoreCase(name))
                return entry;
        }
        return null;
    }

    public org.omg.CORBA.Contained
    lookup(String name)
    {
        if (_debug) 
            System.out.println(getClass().getName() +
                               ".lookup: " + name);

        org.omg.CORBA.Contained        contained;
        org.omg.CORBA.Container        container;
        String           container_name;
        String           contained_name;
        int              scoping;

        // The position of the first "::" picks the case: -1 is a simple name in this container, 0
        // is a name scoped from the repository root, any other value splits off the first scope.
        // For "A::B::C" the index is 1, so "A" is looked up here and "B::C" is passed to the
        // lookup of A.
        switch (scoping = name.indexOf("::")) {
        case -1:
            return get(name);
        case 0:
            // A leading "::" restarts the search at the repository with the two colons removed, so
            // "::X" becomes a lookup of "X" there.
            return ((org.omg.CORBA.Container) containing_repository()).
                lookup(name.substring(2));
        default:
            container_name = name.substring(0, scoping);
            contained_name = name.substring(scoping + 2);
            // A first scope that is missing, or that names a definition unable to hold others,
            // gives null rather than an exception.
            if ((contained = lookup(container_name)) == null)
                return null;
            if (!(contained instanceof org.omg.CORBA.Container))
                return null;
            container = (org.omg.CORBA.Container) contained;
            return container.lookup(contained_name);
        }
    }

    /**
     ** This method performs the lookup_name algorithm. "contents" is
     ** implemented as a lookup of one level.
     ** 
     ** The results are appended to vector.
     */
    
    private synchronized void
    do_lookup(String		search_name,
              int               levels_to_search,
              DefinitionKind	limit_type,
              boolean		exclude_inherited,
              int		max_returned_objs,
              Vector		vector)
    {
        if (_debug) 
            System.out.println(getClass().getName() + 
                               ".do_lookup(" + 
                               "search_name="                   + search_name +
                               ", " +
                               "levels_to_search="              + levels_to_search    +
                               ", " +
                               "limit_type="                    + limit_type          +
                               ", " +
                               "exclude_inherited="             + exclude_inherited   +
                               ", " +
                               "max_returned_objs="             + max_returned_objs   +
                               ", " +
                               "vector.size()="                 + vector.size()       +
                               ")");

        // levels_to_search drops by one per nesting level and zero stops. A negative start never
        // reaches zero, so every depth is searched.
        if (levels_to_search == 0)
            return;

        org.omg.CORBA.Contained        contained;
        org.omg.CORBA.Contained[]      array;
        Container        container;

        Enumeration	elements = _contents.elements();

        while (elements.hasMoreElements()) {
            
            // The limit is checked before each child: a negative max_returned_objs means no limit
            // and 0 returns nothing. With a limit of 2 and two results already collected, the loop
            // stops before reading the next child.
            if (max_returned_objs >= 0 && 
                max_returned_objs <= vector.size())
                return;

            contained = (org.omg.CORBA.Contained) elements.nextElement();

            // A null search_name matches every child. Every nested container is searched,
            // whether or not its own name matches.
            if (search_name == null ||
                search_name.equalsIgnoreCase(contained.name())) {
                
                // The kind filter only decides whether the child itself is collected. A
                // container is still searched even when its own kind is filtered out.
                if (limit_type == DefinitionKind.dk_all ||
                    limit_type == contained.def_kind()) 
                    vector.addElement(contained);
            }

            if (contained instanceof org.omg.CORBA.Container) {
                container = (Container) contained;
                // Each nested container gets one level less and only the remaining quota: with
                // max_returned_objs 5 and 2 results so far it is given 3, while the unlimited -1
                // stays negative (-1 - 2 = -3). A matching child is added before its own results,
                // so the order is depth-first.
                array = container.
                    private_lookup(search_name,
                                   levels_to_search - 1,
                                   limit_type,
                                   exclude_inherited,
                                   max_returned_objs - vector.size());
                for (int i = 0; i < array.length; i++)
                    vector.addElement(array[i]);
            } 
        }
    }

    public org.omg.CORBA.Contained[]
    private_lookup(String		search_name,
                   int			levels_to_search,
                   DefinitionKind	limit_type,
                   boolean		exclude_inherited,
                   int			max_returned_objs)
    {
        // Matches are collected in a fresh vector and copied to an array, so an empty result is a
        // zero-length array, never null.
        Vector		vector = new Vector();
        do_lookup(search_name,
                  levels_to_search,
                  limit_type,
                  exclude_inherited,
                  max_returned_objs,
                  vector);
        
        org.omg.CORBA.Contained[] array = new org.omg.CORBA.Contained[vector.size()];
        vector.copyInto(array);
        return array;
    }

    public org.omg.CORBA.Contained[]
    contents(DefinitionKind	limit_type,
             boolean		exclude_inherited)
    {
        // Level 1 with a null name lists every direct child, because nested containers are called
        // with level 0 and add nothing; -1 removes the count limit.
        return private_lookup(null, 1, limit_type, exclude_inherited, -1);
    }

    public org.omg.CORBA.Contained[] 
    lookup_name(String		search_name,
                int		levels_to_search,
                DefinitionKind	limit_type,
                boolean		exclude_inherited)
    {
        // No count limit here; levels_to_search of 1 stops at direct children.
        return private_lookup(search_name, levels_to_search,
                              limit_type, exclude_inherited, -1);
    }

    public Description[]
    describe_contents(DefinitionKind 	limit_type,
                      boolean		exclude_inherited,
                      int		max_returned_objs)
    {
        org.omg.CORBA.Contained[]                       contents;
        Description[]                     descriptions;
        org.omg.CORBA.ContainedPackage.Description 	 description;

        // One level: the container's direct contents, up to max_returned_objs of them.
        contents = private_lookup(null, 1, limit_type, exclude_inherited, 
                                  max_returned_objs);

        descriptions = new Description[contents.length];

        for (int i = 0; i < contents.length; i++) {
            // Each child's own describe result supplies the kind and value, and the container
            // description adds the child reference so callers know which object each entry
            // describes.
            description = contents[i].describe();

            descriptions[i] = new Description(contents[i],
                                              description.kind, 
                                              description.value);
        }
        return descriptions;
    }

    
    public org.omg.CORBA.ModuleDef
    create_module(String id, String name, String version)
    {
        check(id);
        check(name);
        check(version);
        
        _tie_ModuleDef result;
        // The new definition gets this container's tie() as its defined_in, the wrapper that is
        // registered and handed out, rather than this implementation object.
        ModuleDefImpl impl = new ModuleDefImpl(_boa, id, name, version,
                                               (org.omg.CORBA.Container) tie(),
                                               containing_repository());
        result = new _tie_ModuleDef(impl);
        // Linking the implementation back to its wrapper lets its later tie() calls, as in visit
        // and destroy, return the registered object.
        impl.tie(result);
        // Registration comes last, after the wrapper is complete; a BAD_PARAM from
        // private_add_name for a scoped name leaves the new object unregistered.
        add_contained(result);
        return result;
    }

    public org.omg.CORBA.ConstantDef
    create_constant(String id, String name, String version,
                    org.omg.CORBA.IDLType type,
                    Any any)
    {
        check(id);
        check(name);
        check(version);
        check(type);
        check(any);
        
        _tie_ConstantDef result;
        ConstantDefImpl impl = new ConstantDefImpl(_boa, id, name, version,
                                                   type, any,
                                                   (org.omg.CORBA.Container) tie(),
                                                   containing_repository());
        result = new _tie_ConstantDef(impl);
        impl.tie(result);
        add_contained(result);
        return result;
    }

    public org.omg.CORBA.StructDef
    create_struct(String id, String name, String version,
                  StructMember[] members)
    {
        check(id);
        check(name);
        check(version);
        check(members);
        
        _tie_StructDef result;
        StructDefImpl impl = new StructDefImpl(_boa, id, name, version,
                                               members,
                                               (org.omg.CORBA.Container) tie(),
                                               containing_repository());
        result = new _tie_StructDef(impl);
        impl.tie(result);
        add_contained(result);
        return result;
    }

    public org.omg.CORBA.EstructDef
    create_estruct(String id, String name, String version,
                   boolean forward_declared,
                   org.omg.CORBA.EstructDef base_def,
                   StructMember[] members)
    {
        // base_def and members are not null-checked here, because a forward declaration passes a
        // null base and an empty members array.
        check(id);
        check(name);
        check(version);
        
        _tie_EstructDef 	result;

        EstructDefImpl impl = new EstructDefImpl(_boa, id, name, version,
                                                 forward_declared,
                                                 base_def,
                                                 members,
                                                 (org.omg.CORBA.Container) tie(),
                                                 containing_repository());
        result = new _tie_EstructDef(impl);
        impl.tie(result);
        add_contained(result);
        return result;
    }

    /**
     * Create a resolved ESTRUCT definition
     */
    public org.omg.CORBA.EstructDef
    create_estruct(String id, String name, String version,
                   org.omg.CORBA.EstructDef base_def,
                   StructMember[] members)
    {
        return create_estruct(id, name, version,
                              false,
                              base_def,
                              members);
    }

    /**
     * Create a forward declared ESTRUCT definition
     * with no base_def and a zero length members array.
      */
    public org.omg.CORBA.EstructDef
    forward_declare_estruct(String id,
                            String name,
                            String version)
    {
        // An empty array rather than null, because EstructDefImpl.canVisit loops over the length
        // of its members.
        StructMember    members[] = new StructMember[0];
        return create_estruct(id, name, version,
                              true,
                              null,
                              members);
    }

    public org.omg.CORBA.UnionDef
    create_union(String id, String name, String version,
                  org.omg.CORBA.IDLType disc,
                  UnionMember[] members)
    {
        check(id);
        check(name);
        check(version);
        check(disc);
        check(members);

        _tie_UnionDef result;
        
        UnionDefImpl impl = 
            new UnionDefImpl(_boa, id, name, version,
                             disc, members,
                             (org.omg.CORBA.Container) tie(),
                             containing_repository());
        result = new _tie_UnionDef(impl);
        impl.tie(result);
        add_contained(result);
        return result;
    }
    
    public org.omg.CORBA.EnumDef
    create_enum(String id, String name, String version,
                String[] members)
    {
        check(id);
        check(name);
        check(version);
        
        _tie_EnumDef result;
        
        EnumDefImpl impl = 
            new EnumDefImpl(_boa, id, name, version,
                            members,
                            (org.omg.CORBA.Container) tie(),
                            containing_repository());
        result = new _tie_EnumDef(impl);
        impl.tie(result);
        add_contained(result);
        return result;
    }
    
    public org.omg.CORBA.AliasDef
    create_alias(String id, String name, String version,
                 org.omg.CORBA.IDLType type)
    {
        check(id);
        check(name);
        check(version);
        check(type);
        
        _tie_AliasDef result;
        
        AliasDefImpl impl =
            new AliasDefImpl(_boa, id, name, version,
                             type,
                             (org.omg.CORBA.Container) tie(),
                             containing_repository());
        result = new _tie_AliasDef(impl);
        impl.tie(result);
        add_contained(result);
        return result;
    }
    
    public org.omg.CORBA.ExceptionDef
    create_exception(String id, String name, String version,
                     StructMember[] members)
    {
        check(id);
        check(name);
        check(version);
        check(members);
        
        _tie_ExceptionDef result;
        
        ExceptionDefImpl impl =
            new ExceptionDefImpl(_boa, id, name, version,
                                 members,
                                 (org.omg.CORBA.Container) tie(),
                                 containing_repository());
        result = new _tie_ExceptionDef(impl);
        impl.tie(result);
        add_contained(result);
        return result;
    }
    
    public org.omg.CORBA.InterfaceDef
    create_interface(String id,
                     String name,
                     String version,
                     boolean is_abstract,
                     org.omg.CORBA.InterfaceDef[] base_interfaces)
    {
        check(id);
        check(name);
        check(version);
        check(base_interfaces);
        
        _tie_InterfaceDef result;
        
        InterfaceDefImpl impl =
            new InterfaceDefImpl(_boa, id, name, version, is_abstract,
                                 base_interfaces,
                                 (org.omg.CORBA.Container) tie(),
                                 containing_repository());
        result = new _tie_InterfaceDef(impl);
        impl.tie(result);
        add_contained(result);
        return result;
    }
    
    // Creates a non-abstract interface definition.
    public org.omg.CORBA.InterfaceDef
    create_interface(String id, String name, String version,
                     org.omg.CORBA.InterfaceDef[] base_interfaces)
    {
        return create_interface(id, name, version, false, base_interfaces);
    }

    /**
     * Create a forward declared interface definition
     * with a zero length base_interfaces array.
     */
    public org.omg.CORBA.InterfaceDef
    forward_declare_interface( String id, String name, String version)
    {
        // An empty array rather than null, since create_interface passes base_interfaces to check,
        // which throws BAD_PARAM on null.
        org.omg.CORBA.InterfaceDef base_interfaces[] = new org.omg.CORBA.InterfaceDef[0];

        return create_interface(id, name,version,
                                true,
                                base_interfaces);
    }


    public synchronized void
    destroy()
    {
        // Only when this container's tie is also a Contained is it taken out of its parent's name
        // list and the repository's id table, and this happens before any child is destroyed.
        if (tie() instanceof org.omg.CORBA.Contained) {
            ((Container) defined_in()).private_remove_name((Contained) tie());
            ((Repository) containing_repository()).private_remove_id((Contained) tie());
        }

        // Each pass destroys the current first child; the loop relies on that child's destroy
        // taking it out of this list, as the branch above does through the parent's
        // private_remove_name, or it would never end.
        while (_contents.size() > 0) {
            ((org.omg.CORBA.Contained) _contents.firstElement()).destroy();
        }
        
        // Runs only after every child is gone.
        super.destroy();
    }

    public boolean
    traverse(Visitor visitor)
    {
        Vector	         origContained;
        Contained	 contained;
        Enumeration      elements;

        boolean		 sharedFound = true;

        // Working on a copy leaves _contents unchanged; origContained holds the children still
        // waiting to be visited, and each one leaves it once visited.
        origContained = (Vector)_contents.clone();

        while (true) {

            /*
             * Try and visit all objects that don't have any dependencies.
             * If one object was visited then we redo
             * the entire list again.
             */
            boolean retry = true;
            while (retry) {
                retry = false;

                // Iterate over a copy since elements are removed while looping.
                elements = ((Vector)origContained.clone()).elements();
                while (elements.hasMoreElements()) {
                    contained = (Contained)elements.nextElement();

                    String absoluteName = contained.absolute_name();
                    // A child already visited through another path is simply dropped from the
                    // pending list.
                    if (contained.isVisited(visitor)) {
                        origContained.removeElement(contained);
                        continue;
                    }
                    
                    // A visit sets retry because it may unblock children seen earlier in this
                    // pass. Example: if B depends on A and B comes first, the first pass visits
                    // only A and the repeated pass then visits B.
                    if (contained.canVisit(absoluteName, visitor)) {
                        retry = true;
                        if (_debug) 
                            System.out.println("Visiting: " +
                                               this + ":" + visitor + ":" + contained);
                        contained.visit(visitor);
                        origContained.removeElement(contained);
                    }
                }
            }

            // Everything was visited in the dependency-free passes, so the second phase is
            // skipped.
            if (origContained.size() == 0) {
                break;
            }

            // Second phase for children still blocked, such as ones that depend on each other:
            // sharedFound records whether this pass tried any visit, and the outer loop ends when
            // none was tried.
            sharedFound = false;
            elements = ((Vector)origContained.clone()).elements();
            while (elements.hasMoreElements()) {
                contained = (Contained)elements.nextElement();
                if(contained.isVisited(visitor)){
                    origContained.removeElement(contained);
                    continue;
                }

                String absoluteName = contained.absolute_name();

                if (_debug)
                    System.out.println(
                    "Visiting: " + 
                    this + ":" + visitor + ":" + contained);
                
                boolean doVisit = false;
                // Kinds 5 and 19 are skipped when already soft-visited or visited, and otherwise
                // fall through to kind 6, which is visited without asking canVisit; any other kind
                // is visited only when canVisit now allows it.
                switch (contained.def_kind().value()) {
                case 5:
                case 19:
                    if(contained.isSoftVisited(visitor) || contained.isVisited(visitor) ){
                        doVisit = false;
                        break;
                    }
                case 6:
                    sharedFound = true;
                    doVisit = true;
                    break;
                default:
                    if (contained.canVisit(absoluteName, visitor)) {
                        sharedFound = true;
                        doVisit = true;
                    }
                    break;
                }


                if(doVisit){
                   // A child leaves the pending list only when its visit returns true, so a failed
                   // visit keeps it for the next round.
                   if(contained.visit(visitor)){
                        origContained.removeElement(contained);
                    }
                }
                
            }
            
            // Stops when this pass tried no visit, since another round could not change anything,
            // or when nothing is left.
            if (!sharedFound || origContained.size() == 0) {
                break;
            }
            
        }

        // if we couldn't resolve everything, it's a problem
        if(origContained.size() != 0){
            return false;
        }
        else
            return true;
    }
}
