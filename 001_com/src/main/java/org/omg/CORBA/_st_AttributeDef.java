package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 *      This class represents the AttributeDef stub instance embedded inside
 * the repository to create RPC communication to the server.
 *
 *
 */
public class _st_AttributeDef extends _st_Contained implements AttributeDef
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
        // This returns the shared static array rather than a copy, so changes to it affect every
        // instance of this stub.
        return __ids;
    }

    /**
     *      This field represents the repository identifiers interfaces
     * implemented by this stub instance.
     */
    private static String[] __ids = {
        "IDL:omg.org/CORBA/AttributeDef:1.0", "IDL:omg.org/CORBA/Contained:1.0", "IDL:omg.org/CORBA/IRObject:1.0",
  };


    /******************************************************************
     *                      AttributeDef methods
     ******************************************************************/


    public TypeCode type()
    {
        // Each accessor in this stub retries on TRANSIENT without limit and builds a new request
        // each time. Other exceptions propagate to the caller.
        while (true)
        {
            try
            {
                //
                //      Setup remote invocation.
                //
                OutputStream _out = ((ObjectImpl) this)._request("_get_type", true);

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
     * Attribute setters send the attribute name with the _set_ prefix, and getters use _get_.
     */
    public void type_def(IDLType type)
    {
        while (true)
        {
            try
            {
                //
                //      Setup remote invocation.
                //
                OutputStream _out = ((ObjectImpl) this)._request("_set_type_def", true);
                // The IDLType reference is marshalled through its helper, the same way type_def()
                // reads it back.
                IDLTypeHelper.write(_out, type);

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

    public IDLType type_def()
    {
        while (true)
        {
            try
            {
                //
                //      Setup remote invocation.
                //
                OutputStream _out = ((ObjectImpl) this)._request("_get_type_def", true);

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

    public void mode(AttributeMode mode)
    {
        while (true)
        {
            try
            {
                //
                //      Setup remote invocation.
                //
                OutputStream _out = ((ObjectImpl) this)._request("_set_mode", true);
                // The enum goes out as its integer value, and mode() maps it back with
                // AttributeMode.from_int. A null mode throws NullPointerException before the
                // invocation.
                _out.write_long(mode.value());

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

    public AttributeMode mode()
    {
        while (true)
        {
            try
            {
                //
                //      Setup remote invocation.
                //
                OutputStream _out = ((ObjectImpl) this)._request("_get_mode", true);

                //
                //      Perform actual RPC invocation.
                //
                InputStream _in = _invoke(_out, null);
                // This decodes the integer in the reply back into the AttributeMode constant.
                return AttributeMode.from_int(_in.read_long());
            }
            catch (org.omg.CORBA.TRANSIENT e)
            {
                continue;
            }
        }
    }
}
