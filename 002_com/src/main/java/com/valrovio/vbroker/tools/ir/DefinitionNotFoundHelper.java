/*
 * Marshals the field-less DefinitionNotFound exception. write puts only its repository id on a
 * stream, and read checks that id and builds a fresh instance. insert and extract move the
 * exception through an Any, using the exception TypeCode that type builds once.
 */
package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
    *** Exception Helper class provides utility functions for an
    *** IDL exception.
    ***/

public abstract class DefinitionNotFoundHelper
{
    /**
     * Built on the first call to type and reused on every later call.
     */
    private static TypeCode _type;

    private static ORB _orb() {
	return ORB.init();
    }

    public static DefinitionNotFound read(InputStream in)
    {
        String _id = in.read_string();
        // A different id means the stream holds some other type, so MARSHAL is thrown before
        // anything is created.
        if (!_id.equals(id())) {
            throw new MARSHAL("Mismached repository id");
        }
        DefinitionNotFound _value = new DefinitionNotFound();
        return _value;
    }

    public static void write(OutputStream out, DefinitionNotFound value)
    {
        out.write_string(id());
    }

    public static void insert(Any any, DefinitionNotFound value)
    {
        OutputStream out = any.create_output_stream();
        write(out, value);
        // The Any takes its value by reading back the bytes that write produced, tagged with this
        // TypeCode.
        any.read_value(out.create_input_stream(), type());
    }

    public static DefinitionNotFound extract(Any any)
    {
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE();
        }
	return DefinitionNotFoundHelper.read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if (_type == null) {
	    StructMember[] _members = new StructMember[0];
	    _type = _orb().create_exception_tc(id(), "DefinitionNotFound", _members);
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:valrovio.com/tools/ir/DefinitionNotFound:1.0";
    }

}
