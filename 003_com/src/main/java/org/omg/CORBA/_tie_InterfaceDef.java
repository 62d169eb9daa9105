/*
 * Puts the full InterfaceDef surface on the _sk_InterfaceDef skeleton by forwarding every call to
 * an InterfaceDefOperations delegate fixed at construction. The methods fall into several groups:
 * container queries such as lookup, contents and describe_contents; factory methods named create_*
 * that return new definition objects; contained-object operations such as describe, move and
 * visit; and attribute-style getter/setter pairs such as name and base_interfaces. All of them
 * pass arguments through in declared order and return the delegate's value unchanged. No ordering
 * between calls is enforced here; any such rule, and all stored state, belongs to the delegate.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription;

public class _tie_InterfaceDef extends _sk_InterfaceDef

{
    /**
     * The name is forwarded to the skeleton constructor. The single-argument form below leaves the
     * skeleton to its implicit no-argument constructor.
     */
    public _tie_InterfaceDef (InterfaceDefOperations delegate,String name)

    {
        super(name);
        _delegate=delegate;
    }

    public _tie_InterfaceDef (InterfaceDefOperations delegate)

    {
        _delegate=delegate;
    }

    /**
     * Returns the same reference held in the field, so callers can reach delegate methods directly
     * and bypass this wrapper.
     */
    public InterfaceDefOperations _delegate()

    {
        return _delegate;
    }

    public boolean is_a (String interface_id)

    {
        return _delegate.is_a(interface_id);
    }

    public FullInterfaceDescription describe_interface()

    {
        return _delegate.describe_interface();
    }

    public AttributeDef create_attribute (String        id,
                                          String        name,
                                          VersionSpec   version,
                                          IDLType       type,
                                          AttributeMode mode)

    {
        return _delegate.create_attribute(id,name,version,type,mode);
    }

    /**
     * The argument order must match the delegate's signature exactly. id, name and each String in
     * contexts share a type, so swapping id and name would still compile but would store the wrong
     * values.
     */
    public OperationDef create_operation (String               id,
                                          String               name,
                                          VersionSpec          version,
                                          IDLType              result,
                                          OperationMode        mode,
                                          ParameterDescription[] params,
                                          ExceptionDef[]       exceptions,
                                          String[]             contexts)

    {
        return _delegate.create_operation(id,
                                          name,
                                          version,
                                          result,
                                          mode,
                                          params,
                                          exceptions,
                                          contexts);
    }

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
     * levels_to_search is an int and exclude_inherited a boolean; both are passed positionally to
     * the delegate, which alone interprets them.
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
     * Returns the ContainerPackage.Description type imported at the top. max_returned_objs goes
     * through unchanged, so any limit it sets is applied by the delegate.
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
     * This forward has two int parameters, levels_to_search and max_returned_objs. Swapping them
     * would compile without error, so their order here must stay aligned with the delegate's
     * method.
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
     * This method and private_remove_name below are public in this class despite their prefix, and
     * simply hand the Contained object to the delegate.
     */
    public void private_add_name (Contained cont)

    {
        _delegate.private_add_name(cont);
    }

    public void private_remove_name (Contained cont)

    {
        _delegate.private_remove_name(cont);
    }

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
     * The only factory here that takes a base EstructDef as well as members; both are forwarded
     * after version, matching the delegate's parameter order.
     */
    public EstructDef create_estruct (String        id,
                                      String        name,
                                      VersionSpec   version,
                                      EstructDef    base,
                                      StructMember[] members)

    {
        return _delegate.create_estruct(id,name,version,base,members);
    }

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

    public ExceptionDef create_exception (String                 id,
                                          String                 name,
                                          VersionSpec            version,
                                          StructMember[]           members)

    {
        return _delegate.create_exception(id,name,version,members);
    }

    public InterfaceDef create_interface (String          id,
                                          String          name,
                                          VersionSpec     version,
                                          InterfaceDef[]  base_interfaces)

    {
        return _delegate.create_interface(id,name,version,base_interfaces);
    }

    /**
     * Takes no base interfaces, unlike create_interface, and returns whatever InterfaceDef the
     * delegate builds.
     */
    public InterfaceDef forward_declare_interface (String      id,
                                                   String      name,
                                                   VersionSpec version)

    {
        return _delegate.forward_declare_interface(id,name,version);
    }

    /**
     * traverse and visit both accept an Object visitor but forward to different delegate methods,
     * so the two must not be merged.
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
     * Written fully qualified because the imported Description names ContainerPackage.Description,
     * which describe_contents uses. This describe instead returns the ContainedPackage type.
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
     * The array is passed to the delegate as the same reference, with no copy or null check made
     * here.
     */
    public void base_interfaces (InterfaceDef[] base_interfaces)

    {
        _delegate.base_interfaces(base_interfaces);
    }

    public InterfaceDef[] base_interfaces()

    {
        return _delegate.base_interfaces();
    }

    /**
     * Read-only here; this class has no setter for forward_declared.
     */
    public boolean forward_declared()

    {
        return _delegate.forward_declared();
    }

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

    public TypeCode type()

    {
        return _delegate.type();
    }

    /**
     * Fixed by the constructors and never reassigned, so every method of one wrapper targets the
     * same delegate instance.
     */
    private InterfaceDefOperations _delegate;

}
