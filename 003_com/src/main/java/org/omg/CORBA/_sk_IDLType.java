package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

 /**
 * The skeleton class for the <code>IDLType</code>
 * interface.
 */
public abstract class _sk_IDLType
        extends Skeleton
        implements IDLType
{
    /**
     * A constructor passing the given name to the skeleton.
     */
    protected _sk_IDLType(String name)
    {
        // The name is handed unchanged to Skeleton.
        super(name);
    }

    /**
     * An empty constructor without activation name.
     */
    protected _sk_IDLType()
    {
        // A null name passes no activation name to Skeleton.
        super(null);
    }

    /**
     * A method returning the repository identifiers.
     * @return the repository identifiers.
     */
    public String[] _ids()
    {
        return __ids;
    }

    /**
     * The first entry is IDLType and the second is IRObject, in the same order as the interface
     * numbers 0 and 1 in _methods.
     */
    private static String[] __ids = {
                                        "IDL:omg.org/CORBA/IDLType:1.0",
                                        "IDL:omg.org/CORBA/IRObject:1.0"
                                    };

    /**
     * A method returning all methods from all inherited interfaces.
     * @return  the methods.
     */
    public MethodPointer[] _methods()
    {
        // Interface 0 has only _get_type. Interface 1 entries keep the method numbers that
        // _sk_IRObject._execute expects.
        MethodPointer[] methods =
        {
            new MethodPointer("_get_type", 0, 0),

            new MethodPointer("destroy", 1, 0),
            new MethodPointer("_get_def_kind", 1, 1),
            new MethodPointer("_set_comment", 1, 2),
            new MethodPointer("_get_comment", 1, 3),
            new MethodPointer("_set_file_name", 1, 4),
            new MethodPointer("_get_file_name", 1, 5)
        };

        // A new array is returned on every call.
        return methods;
    }

    /**
     * A method executing the request.
     * @param method        is the method pointer pointing to the
     *                          called method.
     * @param input     the CORBA input stream parameter.
     * @param output        the CORBA output stream parameter.
     */
    public boolean _execute(MethodPointer method, InputStream input, OutputStream output)
    {
        // Case 1 passes the method number on to _sk_IRObject unchanged, so its numbers must match
        // that class's cases.
        switch(method.interface_id)
        {
            case 0:
                return _execute(this, method.method_id, input, output);
            case 1:
                return org.omg.CORBA._sk_IRObject._execute(this, method.method_id, input, output);
            default:
                // An unknown interface number is rejected with MARSHAL.
                throw new MARSHAL();
        }
    }

    /**
     * A method executing the request.
     */
    public static boolean _execute(
        IDLType _self,
        int _method_id,
        InputStream _input,
        OutputStream _output)
    {
        // Only method 0, _get_type, is defined here.
        switch(_method_id)
        {
            case 0:
            {
                TypeCode _result = _self.type();
                // The TypeCode from the implementation is written without any check.
                _output.write_TypeCode(_result);
                return false;
            }
            default:
                // Any method number other than 0 is rejected with MARSHAL.
                throw new MARSHAL();
        }
    }

    /**
     * These are the operations the dispatchers call on the implementation.
     */
    abstract public TypeCode type();
    abstract public DefinitionKind def_kind();
    abstract public void comment(String comment);
    abstract public String comment();
    abstract public void file_name(String file_name);
    abstract public String file_name();
    abstract public void destroy();
}
