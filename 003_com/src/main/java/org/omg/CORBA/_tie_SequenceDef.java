/*
 * Forwards every SequenceDef call from the _sk_SequenceDef skeleton to a SequenceDefOperations
 * delegate, returning results unchanged. The bound and element_type_def values are stored and read
 * through the delegate; element_type and type are read-only here.
 */
package org.omg.CORBA;

public class _tie_SequenceDef extends _sk_SequenceDef

{
    public _tie_SequenceDef (SequenceDefOperations delegate,String name)

    {
        super(name);
        _delegate=delegate;
    }

    public _tie_SequenceDef (SequenceDefOperations delegate)

    {
        _delegate=delegate;
    }

    public SequenceDefOperations _delegate()

    {
        return _delegate;
    }

    public void destroy()

    {
        _delegate.destroy();
    }

    /**
     * The int is passed on as given, so any meaning for zero or negative bounds is decided by the
     * delegate.
     */
    public void bound (int bound)

    {
        _delegate.bound(bound);
    }

    public int bound()

    {
        return _delegate.bound();
    }

    /**
     * Returns a TypeCode, while element_type_def works with an IDLType; both come from the
     * delegate.
     */
    public TypeCode element_type()

    {
        return _delegate.element_type();
    }

    public void element_type_def (IDLType element_type_def)

    {
        _delegate.element_type_def(element_type_def);
    }

    public IDLType element_type_def()

    {
        return _delegate.element_type_def();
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

    private SequenceDefOperations _delegate;

}
