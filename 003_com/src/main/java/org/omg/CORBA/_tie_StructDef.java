/*
 * Exposes a StructDef through the _sk_StructDef skeleton while a StructDefOperations delegate does
 * the work. Each method forwards to the delegate method of the same name, passing arguments in
 * declared order and returning the result as it is. The wrapper keeps no state of its own apart
 * from the delegate reference, and exceptions from the delegate pass through uncaught.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;

public class _tie_StructDef extends _sk_StructDef

{
    /**
     * Gives name to the skeleton constructor; the one-argument constructor below relies on the
     * skeleton's implicit no-argument constructor.
     */
    public _tie_StructDef (StructDefOperations delegate,String name)

    {
        super(name);
        _delegate=delegate;
    }

    public _tie_StructDef (StructDefOperations delegate)

    {
        _delegate=delegate;
    }

    public StructDefOperations _delegate()

    {
        return _delegate;
    }

    public Description describe()

    {
        return _delegate.describe();
    }

    public void move (Container new_container,
                      String new_name,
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

    /**
     * The members array is forwarded as the same reference with no copy, so the delegate decides
     * whether later changes by the caller matter.
     */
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
     * Fixed by the constructors; a null value makes every forwarded call throw
     * NullPointerException.
     */
    private StructDefOperations _delegate;

}
