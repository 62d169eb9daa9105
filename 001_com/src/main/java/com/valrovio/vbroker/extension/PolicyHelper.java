/*
 * Marshals Policy as a CORBA enum. On the wire it is a long holding the ordinal, and its enum
 * TypeCode is built once and cached in _type. insert, extract and the Any path all rely on that
 * TypeCode.
 */
package com.valrovio.vbroker.extension;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public abstract class PolicyHelper
{

    private static TypeCode _type;

    private static ORB _orb () {
        return ORB.init();
    }

    public static void insert (org.omg.CORBA.Any any, Policy value) {
        org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
        write(_out, value);
        any.read_value(_out.create_input_stream(), type());
    }

    public static Policy extract (org.omg.CORBA.Any any) {
        if (!any.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(any.create_input_stream());
    }

    public static TypeCode type () {
        if (_type == null) {
            // The position of each label must equal the matching Policy ordinal (0, 1, 2), because
            // enum TypeCode members are identified by index.
            String _members[] = { "SHARED_SERVER", "UNSHARED_SERVER", "SERVER_PER_METHOD"};

            _type = _orb().create_enum_tc(id(), "Policy",_members);
        }
        return _type;
    }

    public static String id ()
    {
        return "IDL:valrovio.com/extension/Policy:1.0";
    }

    /**
     * The long is checked by from_int, so a stream holding 5 fails with BAD_PARAM rather than
     * yielding a Policy.
     */
    public static Policy read (org.omg.CORBA.portable.InputStream _in) {
        Policy _out;
        _out = Policy.from_int(_in.read_long());
        return _out;
    }

    /**
     * Writes only the ordinal, for example 2 for SERVER_PER_METHOD.
     */
    public static void write (org.omg.CORBA.portable.OutputStream _out, Policy _in) {
        _out.write_long(_in.value());
    }

}
