/*
 * Connects an OperationDefOperations implementation to the _sk_OperationDef skeleton. Each method
 * forwards to the same-named delegate method and returns its result unchanged. The operation's
 * result type, parameters, mode, contexts and exceptions are held by the delegate and reached
 * through getter/setter pairs. Naming fields and contained-object operations are forwarded the
 * same way. No state or checks exist here beyond the delegate reference.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;

public class _tie_OperationDef extends _sk_OperationDef

{
    /**
     * The name is given to the skeleton constructor; the other constructor uses the skeleton's
     * implicit no-argument one.
     */
    public _tie_OperationDef (OperationDefOperations delegate,String name)

    {
        super(name);
        _delegate=delegate;
    }

    public _tie_OperationDef (OperationDefOperations delegate)

    {
        _delegate=delegate;
    }

    public OperationDefOperations _delegate()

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

    /**
     * Returns a TypeCode, whereas result_def below works with an IDLType. Both are delegate calls,
     * and any link between them is kept by the delegate.
     */
    public TypeCode result()

    {
        return _delegate.result();
    }

    public void result_def (IDLType result_def)

    {
        _delegate.result_def(result_def);
    }

    public IDLType result_def()

    {
        return _delegate.result_def();
    }

    /**
     * The ParameterDescription array is forwarded as the same reference; this wrapper neither
     * copies nor validates it.
     */
    public void params (ParameterDescription[] params)

    {
        _delegate.params(params);
    }

    public ParameterDescription[] params()

    {
        return _delegate.params();
    }

    public void mode (OperationMode mode)

    {
        _delegate.mode(mode);
    }

    public OperationMode mode()

    {
        return _delegate.mode();
    }

    /**
     * Forwards the String array as it is, including null or an empty array.
     */
    public void contexts (String[] contexts)

    {
        _delegate.contexts(contexts);
    }

    public String[] contexts()

    {
        return _delegate.contexts();
    }

    /**
     * Like params, the ExceptionDef array passes straight through, so the delegate decides how
     * null or duplicate entries are handled.
     */
    public void exceptions (ExceptionDef[] exceptions)

    {
        _delegate.exceptions(exceptions);
    }

    public ExceptionDef[] exceptions()

    {
        return _delegate.exceptions();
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
     * Assigned once in a constructor; if it is null, every method above throws
     * NullPointerException when called.
     */
    private OperationDefOperations _delegate;

}
