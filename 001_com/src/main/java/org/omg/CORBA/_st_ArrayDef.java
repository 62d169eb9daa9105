package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 *      This class represents the ArrayDef stub instance embedded inside
 * the repository to create RPC communication to the server.
 *
 *
 */
public class _st_ArrayDef extends _st_IDLType implements ArrayDef
{

    /**
     *      Returns the list of repository identifiers associated with this
     * stub instance.
     *
     * @return The list of repository identifiers interfaces implemented
     * by this object.
     */
    public String[] _ids()
    {
        // This returns the static array itself, not a copy. Writing into it changes the ids that
        // every instance of this stub reports.
        return __ids;
    }

    /**
     *      This field represents the repository identifiers interfaces
     * implemented by this stub instance.
     *
     *      IDL:omg.org/CORBA/ArrayDef:1.0
     *      IDL:omg.org/CORBA/IDLType:1.0
     *      IDL:omg.org/CORBA/IRObject:1.0
     */
    private static String[] __ids = {
      "IDL:omg.org/CORBA/ArrayDef:1.0",
      "IDL:omg.org/CORBA/IDLType:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0",
    };

    /**
     * This setter for the length attribute is sent as operation _set_length with a reply expected.
     */
    public void length(int value)
    {
        // The loop runs until the invocation succeeds. A TRANSIENT failure starts over with a
        // fresh request stream and has no retry limit. Any other exception leaves the method.
        while (true)
        {
            try
            {
                //
                //      Setup remote invocation.
                //
                OutputStream _out = ((ObjectImpl) this)._request("_set_length", true);
                // The int goes out as an IDL unsigned long with the same 32 bits, so -1 arrives as
                // 4294967295.
                _out.write_ulong(value);

                //
                //      Perform actual RPC invocation.
                //
                _invoke(_out, null);
                return;
            }
            catch (org.omg.CORBA.TRANSIENT e)
            {
                continue;
            }
        }
    }

    public int length()
    {
        while (true)
        {
            try
            {
                //
                //      Setup remote invocation.
                //
                OutputStream _out = ((ObjectImpl) this)._request("_get_length", true);

                //
                //      Perform actual RPC invocation.
                //
                InputStream _in = _invoke(_out, null);
                // read_ulong puts the unsigned value into a Java int, so 4294967295 comes back as
                // -1.
                return _in.read_ulong();
            }
            catch (org.omg.CORBA.TRANSIENT e)
            {
                continue;
            }
        }
    }

    public TypeCode element_type()
    {
        // The same TRANSIENT retry applies. Each pass builds a new _get_element_type request,
        // because a stream that has been sent is not reused.
        while (true)
        {
            try
            {
                //
                //      Setup remote invocation.
                //
                OutputStream _out = ((ObjectImpl) this)._request("_get_element_type", true);

                //
                //      Perform actual RPC invocation.
                //
                InputStream _in = _invoke(_out, null);
                return _in.read_TypeCode();
            }
            catch (org.omg.CORBA.TRANSIENT e)
            {
                continue;
            }
        }
    }

    /**
     * element_type_def can be set remotely, while element_type has only a getter in this stub.
     */
    public void element_type_def(IDLType value)
    {
        while (true)
        {
            try
            {
                //
                //      Setup remote invocation.
                //
                OutputStream _out = ((ObjectImpl) this)._request("_set_element_type_def", true);
                // The IDLType reference is marshalled by its helper, the same way
                // element_type_def() reads it back.
                IDLTypeHelper.write(_out, value);

                //
                //      Perform actual RPC invocation.
                //
                _invoke(_out, null);
                return;
            }
            catch (org.omg.CORBA.TRANSIENT e)
            {
                continue;
            }
        }
    }

    public IDLType element_type_def()
    {
        while (true)
        {
            try
            {
                //
                //      Setup remote invocation.
                //
                OutputStream _out = ((ObjectImpl) this)._request("_get_element_type_def", true);

                //
                //      Perform actual RPC invocation.
                //
                InputStream _in = _invoke(_out, null);
                return IDLTypeHelper.read(_in);
            }
            catch (org.omg.CORBA.TRANSIENT e)
            {
                continue;
            }
        }
    }
}
