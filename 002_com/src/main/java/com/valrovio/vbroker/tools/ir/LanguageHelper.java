/*
 * Marshals Language as an IDL enum. write sends the ordinal as a long, and read turns the long
 * back into the shared instance through Language.from_int. insert and extract move the value
 * through an Any under the enum TypeCode that type builds once.
 */
package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
    *** Enum Helper class provides utility functions for an
    *** IDL enum.
    ***/

public abstract class LanguageHelper
{
    private static TypeCode _type;

    private static ORB _orb() {
	return ORB.init();
    }

    public static Language read(InputStream in)
    {
        // An out-of-range ordinal read from the stream surfaces as BAD_PARAM from from_int.
        return Language.from_int(in.read_long());
    }

    public static void write(OutputStream out, Language value)
    {
        out.write_long(value.value());
    }

    public static void insert(Any any, Language value)
    {
        OutputStream out = any.create_output_stream();
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    public static Language extract(Any any)
    {
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE();
        }
	return LanguageHelper.read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if (_type == null) {
	    // Member names must stay in ordinal order (Idl at 0, Java at 1, Cpp at 2) to match
	    // Language's constants.
	    String[] _members = new String[3];
	    _members[0] = "Idl";
	    _members[1] = "Java";
	    _members[2] = "Cpp";
	    _type = _orb().create_enum_tc(id(), "Language", _members);
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:valrovio.com/tools/ir/Language:1.0";
    }

}
