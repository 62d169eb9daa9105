/*
 * Server-side dispatch for the resource interface with its three operations begin, rollback and
 * commit. The instance _execute accepts only interface id 0 and passes the method id to the static
 * _execute, which calls the matching abstract method and writes its boolean result to the output
 * stream.
 */
package com.valrovio.vbroker.irtx;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

public abstract class _sk_Resource extends org.omg.CORBA.portable.Skeleton
    implements com.valrovio.vbroker.irtx.Resource
{
    protected _sk_Resource(String name)
    {
        super(name);
    }

    protected _sk_Resource()
    {
        super(null);
    }

    public String[] _ids()
    {
        return __ids;
    }

    private static String[] __ids = {
        "IDL:valrovio.com/irtx/Resource:1.0"
    };

    public MethodPointer[] _methods()
    {

        MethodPointer[] methods =
        {
            new MethodPointer("begin", 0, 0),
            new MethodPointer("rollback", 0, 1),
            new MethodPointer("commit", 0, 2),
        };

        return methods;
    }

    public boolean _execute(MethodPointer method, InputStream _input, OutputStream _output)
    {
        switch (method.interface_id)
        {
            case 0:
                return _execute(this, method.method_id, _input, _output);
            default:
                throw new org.omg.CORBA.MARSHAL();
        }
    }

    /**
     * Public and static so that _sk_Repository can route its interface id 4 here with itself as
     * the Resource. No case reads from the input stream, because none of the operations take
     * arguments.
     */
    public static boolean _execute(com.valrovio.vbroker.irtx.Resource _self, int _method_id, InputStream _input, OutputStream _output)
    {
        switch (_method_id)
        {
            case 0:
            {
                boolean _result;
                _result = _self.begin();
                // The result is written before returning so the caller receives it; method ids 0,
                // 1 and 2 follow the order of the _methods table.
                _output.write_boolean(_result);
                return false;
            }
            case 1:
            {
                boolean _result;
                _result = _self.rollback();
                _output.write_boolean(_result);
                return false;
            }
            case 2:
            {
                boolean _result;
                _result = _self.commit();
                _output.write_boolean(_result);
                return false;
            }
            default:
                throw new org.omg.CORBA.MARSHAL();
        }
    }

    public abstract boolean begin();

    public abstract boolean rollback();

    public abstract boolean commit();
} // class _sk_Resource
