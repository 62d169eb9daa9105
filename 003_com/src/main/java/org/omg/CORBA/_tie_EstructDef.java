/*
 * Exposes an EstructDef object through the _sk_EstructDef skeleton, while all real work is done by
 * an EstructDefOperations object supplied at construction. Each public method calls the delegate
 * method of the same name with the same arguments and returns its result unchanged. Behaviour,
 * validation and stored values therefore live entirely in the delegate. The wrapper adds no
 * checks, catches nothing and keeps no state besides the delegate reference, so any exception the
 * delegate throws reaches the caller as it is.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;

public class _tie_EstructDef extends _sk_EstructDef

{
    /**
     * Passes name to the skeleton constructor before storing the delegate; what the skeleton does
     * with that name is decided there, not here.
     */
    public _tie_EstructDef (EstructDefOperations delegate,String name)

    {
        super(name);
        _delegate=delegate;
    }

    /**
     * Relies on the skeleton's implicit no-argument constructor. A null delegate is accepted here
     * and only fails, with NullPointerException, on the first forwarded call.
     */
    public _tie_EstructDef (EstructDefOperations delegate)

    {
        _delegate=delegate;
    }

    public EstructDefOperations _delegate()

    {
        return _delegate;
    }

    public Description describe()

    {
        return _delegate.describe();
    }

    public void move (Container new_container,
                      String        new_name,
                      VersionSpec   new_version)

    {
        _delegate.move(new_container,new_name,new_version);
    }

    public void visit (Object visitor)

    {
        _delegate.visit(visitor);
    }

    public void destroy()

    {
        _delegate.destroy();
    }

    public TypeCode base()

    {
        return _delegate.base();
    }

    /**
     * This setter and the getter below share the name base_def and differ only in arity; both act
     * on state held by the delegate.
     */
    public void base_def (EstructDef base_def)

    {
        _delegate.base_def(base_def);
    }

    public EstructDef base_def()

    {
        return _delegate.base_def();
    }

    public void members (StructMember[] members)

    {
        _delegate.members(members);
    }

    public StructMember[] members()

    {
        return _delegate.members();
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

    public TypeCode type()

    {
        return _delegate.type();
    }

    /**
     * Set once by either constructor and never reassigned in this class, so every call on one
     * wrapper reaches the same delegate.
     */
    private EstructDefOperations _delegate;

}
