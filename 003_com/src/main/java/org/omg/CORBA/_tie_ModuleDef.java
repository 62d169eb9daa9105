/*
 * Adapts a ModuleDefOperations implementation to the _sk_ModuleDef skeleton by forwarding each
 * call to that delegate. The methods cover container searches and content descriptions, factories
 * that create nested definitions, contained-object operations, and getter/setter pairs for
 * identity fields. Every method passes its arguments in declared order and returns the delegate's
 * result unchanged. The wrapper holds no state other than the delegate and imposes no call order;
 * validation and storage are left to the delegate.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainerPackage.Description;

public class _tie_ModuleDef extends _sk_ModuleDef

{
    /**
     * Hands name to the skeleton constructor, then records the delegate. Nothing else runs before
     * forwarding becomes possible.
     */
    public _tie_ModuleDef (ModuleDefOperations delegate,String name)

    {
        super(name);
        _delegate=delegate;
    }

    /**
     * Uses the skeleton's implicit no-argument constructor; the delegate is stored without a null
     * check.
     */
    public _tie_ModuleDef (ModuleDefOperations delegate)

    {
        _delegate=delegate;
    }

    /**
     * Exposes the delegate reference itself, not a copy, so work done through it skips this
     * wrapper.
     */
    public ModuleDefOperations _delegate()

    {
        return _delegate;
    }

    /**
     * Returns the single Contained result from the delegate, including null if that is what the
     * delegate gives back.
     */
    public Contained lookup (String search_name)

    {
        return _delegate.lookup(search_name);
    }

    public Contained[] contents (DefinitionKind limit_type,
                                 boolean        exclude_inherited)

    {
        return _delegate.contents(limit_type,exclude_inherited);
    }

    /**
     * The four arguments are forwarded positionally. The meaning of levels_to_search and
     * exclude_inherited is decided by the delegate.
     */
    public Contained[] lookup_name (String         search_name,
                                    int            levels_to_search,
                                    DefinitionKind limit_type,
                                    boolean        exclude_inherited)

    {
        return _delegate.lookup_name(search_name,
                                     levels_to_search,
                                     limit_type,
                                     exclude_inherited);
    }

    /**
     * Description here is ContainerPackage.Description from the import, which differs from the
     * type describe returns further down.
     */
    public Description[] describe_contents (DefinitionKind limit_type,
                                           boolean        exclude_inherited,
                                           int            max_returned_objs)

    {
        return _delegate.describe_contents(limit_type,
                                           exclude_inherited,
                                           max_returned_objs);
    }

    /**
     * Two int parameters, levels_to_search and max_returned_objs, are passed in this exact order;
     * exchanging them would still compile but would change the delegate's input.
     */
    public Contained[] private_lookup (String         search_name,
                                       int            levels_to_search,
                                       DefinitionKind limit_type,
                                       boolean        exclude_inherited,
                                       int            max_returned_objs)

    {
        return _delegate.private_lookup(search_name,
                                        levels_to_search,
                                        limit_type,
                                        exclude_inherited,
                                        max_returned_objs);
    }

    /**
     * Forwards the Contained object as given; private_remove_name below mirrors it for removal.
     */
    public void private_add_name (Contained cont)

    {
        _delegate.private_add_name(cont);
    }

    public void private_remove_name (Contained cont)

    {
        _delegate.private_remove_name(cont);
    }

    /**
     * Returns the ModuleDef built by the delegate, so nesting a module inside this one is handled
     * entirely there.
     */
    public ModuleDef create_module (String      id,
                                    String      name,
                                    VersionSpec version)

    {
        return _delegate.create_module(id,name,version);
    }

    public ConstantDef create_constant (String      id,
                                        String      name,
                                        VersionSpec version,
                                        IDLType     type,
                                        Any         value)

    {
        return _delegate.create_constant(id,name,version,type,value);
    }

    public StructDef create_struct (String        id,
                                    String        name,
                                    VersionSpec   version,
                                    StructMember[] members)

    {
        return _delegate.create_struct(id,name,version,members);
    }

    /**
     * Forwards base before members, which is the only ordering difference from create_struct.
     */
    public EstructDef create_estruct (String        id,
                                      String        name,
                                      VersionSpec   version,
                                      EstructDef    base,
                                      StructMember[] members)

    {
        return _delegate.create_estruct(id,name,version,base,members);
    }

    /**
     * discriminator_type and members are forwarded unchanged; the union members are passed as the
     * same array reference.
     */
    public UnionDef create_union (String      id,
                                  String      name,
                                  VersionSpec version,
                                  IDLType     discriminator_type,
                                  UnionMember[] members)

    {
        return _delegate.create_union(id,
                                      name,
                                      version,
                                      discriminator_type,
                                      members);
    }

    public EnumDef create_enum (String      id,
                                String      name,
                                VersionSpec version,
                                String[]    members)

    {
        return _delegate.create_enum(id,name,version,members);
    }

    public AliasDef create_alias (String      id,
                                  String      name,
                                  VersionSpec version,
                                  IDLType     original_type)

    {
        return _delegate.create_alias(id,name,version,original_type);
    }

    /**
     * Takes the same StructMember array type as create_struct and forwards it without copying.
     */
    public ExceptionDef create_exception (String                 id,
                                          String                 name,
                                          VersionSpec            version,
                                          StructMember[]           members)

    {
        return _delegate.create_exception(id,name,version,members);
    }

    /**
     * The base_interfaces array goes to the delegate as it is, with no check for null or empty
     * here.
     */
    public InterfaceDef create_interface (String          id,
                                          String          name,
                                          VersionSpec     version,
                                          InterfaceDef[]  base_interfaces)

    {
        return _delegate.create_interface(id,name,version,base_interfaces);
    }

    public InterfaceDef forward_declare_interface (String      id,
                                                   String      name,
                                                   VersionSpec version)

    {
        return _delegate.forward_declare_interface(id,name,version);
    }

    /**
     * Distinct from visit below even though both take an Object visitor; each calls its own
     * delegate method.
     */
    public void traverse (Object visitor)

    {
        _delegate.traverse(visitor);
    }

    public void destroy()

    {
        _delegate.destroy();
    }

    /**
     * Fully qualified because the imported Description refers to ContainerPackage.Description;
     * this method returns the ContainedPackage type.
     */
    public org.omg.CORBA.ContainedPackage.Description describe()

    {
        return _delegate.describe();
    }

    public void move (Container new_container,
                      String    new_name,
                      VersionSpec   new_version)

    {
        _delegate.move(new_container,new_name,new_version);
    }

    public void visit (Object visitor)

    {
        _delegate.visit(visitor);
    }

    /**
     * Whatever kind the delegate reports is returned, with no fixed value supplied by this
     * wrapper.
     */
    public DefinitionKind def_kind()

    {
        return _delegate.def_kind();
    }

    public void comment (String comment)

    {
        _delegate.comment(comment);
    }

    public String comment()

    {
        return _delegate.comment();
    }

    public void file_name (String file_name)

    {
        _delegate.file_name(file_name);
    }

    public String file_name()

    {
        return _delegate.file_name();
    }

    public void id (String id)

    {
        _delegate.id(id);
    }

    public String id()

    {
        return _delegate.id();
    }

    public void name (String name)

    {
        _delegate.name(name);
    }

    public String name()

    {
        return _delegate.name();
    }

    public void version (VersionSpec version)

    {
        _delegate.version(version);
    }

    public VersionSpec version()

    {
        return _delegate.version();
    }

    public Container defined_in()

    {
        return _delegate.defined_in();
    }

    public String absolute_name()

    {
        return _delegate.absolute_name();
    }

    public Repository containing_repository()

    {
        return _delegate.containing_repository();
    }

    /**
     * Only the constructors write this field, so each wrapper forwards to one delegate for its
     * whole lifetime.
     */
    private ModuleDefOperations _delegate;

}
