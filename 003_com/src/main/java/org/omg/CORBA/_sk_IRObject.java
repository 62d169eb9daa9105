package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

 /**
 * The skeleton class for the <code>IRObject</code>
 * interface.
 */
public abstract class _sk_IRObject
        extends Skeleton
        implements IRObject
{
    /**
     * A constructor passing the given name to the skeleton.
     */
    protected _sk_IRObject(String name)
    {
        // The name is handed unchanged to Skeleton.
        super(name);
    }

    /**
     * An empty constructor without activation name.
     */
    protected _sk_IRObject()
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
     * IRObject inherits nothing here, so this list has one entry.
     */
    private static String[] __ids = {"IDL:omg.org/CORBA/IRObject:1.0"};

    /**
     * A method returning all methods from all inherited interfaces.
     * @return  the methods.
     */
    public MethodPointer[] _methods()
    {
        // Every other skeleton in this package forwards IRObject calls here with these same method
        // numbers, 0 to 5. Renumbering them would break each of those tables.
        MethodPointer[] methods =
        {
            new MethodPointer("destroy", 0, 0),
            new MethodPointer("_get_def_kind", 0, 1),
            new MethodPointer("_set_comment", 0, 2),
            new MethodPointer("_get_comment", 0, 3),
            new MethodPointer("_set_file_name", 0, 4),
            new MethodPointer("_get_file_name", 0, 5)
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
        switch(method.interface_id)
        {
            case 0:
                // IRObject is the only interface, so only number 0 is dispatched.
                return _execute(this, method.method_id, input, output);
            default:
                throw new MARSHAL();
        }
    }

    /**
     * A method executing the request.
     */
    public static boolean _execute(
        IRObject _self,
        int _method_id,
        InputStream _input,
        OutputStream _output)
    {
        // This static form takes any IRObject, so derived skeletons pass themselves in as _self.
        switch(_method_id)
        {
            case 0:
            {
                // destroy writes nothing back to the output stream.
                _self.destroy();
                return false;
            }
            case 1:
            {
                DefinitionKind _result = _self.def_kind();
                // The definition kind is sent as its integer value, not as an object.
                _output.write_long(_result.value());
                return false;
            }
            case 2:
            {
                // The string is read from the request before the setter runs.
                String comment = _input.read_string();
                _self.comment(comment);
                return false;
            }
            case 3:
            {
                String _result = _self.comment();
                _output.write_string(_result);
                return false;
            }
            case 4:
            {
                String file_name = _input.read_string();
                _self.file_name(file_name);
                return false;
            }
            case 5:
            {
                String _result = _self.file_name();
                _output.write_string(_result);
                // Every case shown here returns false.
                return false;
            }
            default:
                // A method number outside 0 to 5 is rejected with MARSHAL.
                throw new MARSHAL();
        }
    }

    /**
     * These are the operations called by the dispatch cases above.
     */
    abstract public DefinitionKind def_kind();
    abstract public void comment(String comment);
    abstract public String comment();
    abstract public void file_name(String file_name);
    abstract public String file_name();
    abstract public void destroy();
}
