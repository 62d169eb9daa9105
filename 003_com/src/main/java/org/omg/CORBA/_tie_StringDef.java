/*
 * Forwards each StringDef call from the _sk_StringDef skeleton to a StringDefOperations delegate
 * and returns its result unchanged. Only bound, comment and file_name can be set.
 */
package org.omg.CORBA;

public class _tie_StringDef extends _sk_StringDef

{
    public _tie_StringDef (StringDefOperations delegate,String name)

    {
        super(name);
        _delegate=delegate;
    }

    public _tie_StringDef (StringDefOperations delegate)

    {
        _delegate=delegate;
    }

    public StringDefOperations _delegate()

    {
        return _delegate;
    }

    public void destroy()

    {
        _delegate.destroy();
    }

    /**
     * Forwards the int untouched; this wrapper does not check its range.
     */
    public void bound (int bound)

    {
        _delegate.bound(bound);
    }

    public int bound()

    {
        return _delegate.bound();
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
     * Written only in the constructors.
     */
    private StringDefOperations _delegate;

}
