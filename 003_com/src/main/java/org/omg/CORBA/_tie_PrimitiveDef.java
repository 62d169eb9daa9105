/*
 * Wraps a PrimitiveDefOperations delegate in the _sk_PrimitiveDef skeleton, forwarding each call
 * and returning the delegate's value unchanged. kind, type and def_kind are read-only here, while
 * comment and file_name have setters.
 */
package org.omg.CORBA;

public class _tie_PrimitiveDef extends _sk_PrimitiveDef

{
    public _tie_PrimitiveDef (PrimitiveDefOperations delegate,String name)

    {
        super(name);
        _delegate=delegate;
    }

    public _tie_PrimitiveDef (PrimitiveDefOperations delegate)

    {
        _delegate=delegate;
    }

    public PrimitiveDefOperations _delegate()

    {
        return _delegate;
    }

    public void destroy()

    {
        _delegate.destroy();
    }

    public PrimitiveKind kind()

    {
        return _delegate.kind();
    }

    public TypeCode type()

    {
        return _delegate.type();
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
     * Set only by the constructors and never replaced afterwards.
     */
    private PrimitiveDefOperations _delegate;

}
