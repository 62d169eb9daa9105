/*
 * Binds an ExceptionDefOperations implementation to the _sk_ExceptionDef skeleton. Each method
 * forwards its arguments to the delegate and returns the delegate's result without change. No
 * state lives here beyond the delegate reference, and exceptions raised by the delegate propagate
 * to the caller untouched.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;

public class _tie_ExceptionDef extends _sk_ExceptionDef

{
    /**
     * The name goes to the skeleton's constructor. The one-argument constructor below skips it and
     * relies on the skeleton's implicit no-argument constructor instead.
     */
    public _tie_ExceptionDef (ExceptionDefOperations delegate,String name)

    {
        super(name);
        _delegate=delegate;
    }

    public _tie_ExceptionDef (ExceptionDefOperations delegate)

    {
        _delegate=delegate;
    }

    public ExceptionDefOperations _delegate()

    {
        return _delegate;
    }

    public Description describe()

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

    public void destroy()

    {
        _delegate.destroy();
    }

    public TypeCode type()

    {
        return _delegate.type();
    }

    /**
     * The array reference is handed on without copying here. Whether the caller's later changes to
     * the array are seen therefore depends on the delegate.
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

    /**
     * Assigned only in the constructors. A null value here makes every forwarded call throw
     * NullPointerException.
     */
    private ExceptionDefOperations _delegate;

}
