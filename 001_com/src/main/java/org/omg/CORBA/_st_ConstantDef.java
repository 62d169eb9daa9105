package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 *      This class represents the ConstantDef stub instance embedded inside
 * the repository to create RPC communication to the server.
 *
 *
 */
public class _st_ConstantDef extends _st_Contained implements ConstantDef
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
        // This returns the static array itself, not a copy. Modifying it changes the ids that
        // every instance of this stub reports.
        return __ids;
    }

    /**
     *      This field represents the repository identifiers interfaces
     * implemented by this stub instance.
     *
     *      IDL:omg.org/CORBA/ConstantDef:1.0
     *      IDL:omg.org/CORBA/Contained:1.0
     *      IDL:omg.org/CORBA/IRObject:1.0
     */
    private static String[] __ids = {
      "IDL:omg.org/CORBA/ConstantDef:1.0",
      "IDL:omg.org/CORBA/Contained:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0",
    };


    /******************************************************************
     *                      ConstantDef methods
     ******************************************************************/


    public TypeCode type()
    {
        // Each accessor here loops until success, retrying on TRANSIENT with a freshly built
        // request and no limit. Any other exception propagates.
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
     * The _set_type_def request carries the IDLType reference, marshalled by the same helper that
     * type_def() uses to read it.
     */
    public void type_def(IDLType value)
    {
        while (true)
        {
            try
            {
                //
                //      Setup remote invocation.
                //
                OutputStream _out = ((ObjectImpl) this)._request("_set_type_def", true);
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

    /**
     * Setting the value sends the whole Any in a _set_value request with a reply expected.
     */
    public void value(Any value)
    {
        while (true)
        {
            try
            {
                //
                //      Setup remote invocation.
                //
                OutputStream _out = ((ObjectImpl) this)._request("_set_value", true);
                // write_any marshals the Any's type code ahead of its value, so the receiver can
                // decode the constant without knowing its type beforehand.
                _out.write_any(value);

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

    public Any value()
    {
        while (true)
        {
            try
            {
                //
                //      Setup remote invocation.
                //
                OutputStream _out = ((ObjectImpl) this)._request("_get_value", true);

                //
                //      Perform actual RPC invocation.
                //
                InputStream _in = _invoke(_out, null);
                // The returned Any is decoded from the reply together with its type code, so
                // callers can inspect the type before extracting the value.
                return _in.read_any();
            }
            catch (org.omg.CORBA.TRANSIENT e)
            {
                continue;
            }
        }
    }
}
