/*
 * Marshals ReadException, which carries a file name, a line number and a message. write sends the
 * repository id followed by the three fields in that order, and read checks the id and reads the
 * fields back in the same order. insert and extract pass the exception through an Any under a
 * TypeCode that type builds once.
 */
package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
    *** Exception Helper class provides utility functions for an
    *** IDL exception.
    ***/

public abstract class ReadExceptionHelper
{
    private static TypeCode _type;

    private static ORB _orb() {
	return ORB.init();
    }

    public static ReadException read(InputStream in)
    {
        String _id = in.read_string();
        if (!_id.equals(id())) {
            throw new MARSHAL("Mismached repository id");
        }
        ReadException _value = new ReadException();
            
        // The field order here must match write and the member order in type: file_name,
        // line_number, then message.
        _value.file_name = in.read_string();

        // The unsigned long comes back as a Java int with the same 32 bits.
        _value.line_number = in.read_ulong();

        _value.message = in.read_string();

        return _value;
    }

    public static void write(OutputStream out, ReadException value)
    {
        out.write_string(id());
        out.write_string(value.file_name);

        out.write_ulong(value.line_number);

        out.write_string(value.message);

    }

    public static void insert(Any any, ReadException value)
    {
        OutputStream out = any.create_output_stream();
        write(out, value);
        any.read_value(out.create_input_stream(), type());
    }

    public static ReadException extract(Any any)
    {
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE();
        }
	return ReadExceptionHelper.read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if (_type == null) {
	    // Three members describe the fields, each with a primitive TypeCode and no IDLType.
	    StructMember[] _members = new StructMember[3];
	    _members[0] = new StructMember("file_name",
					   _orb().get_primitive_tc(TCKind.tk_string),
					   null);
            

	    _members[1] = new StructMember("line_number",
					   _orb().get_primitive_tc(TCKind.tk_ulong),
					   null);
            

	    _members[2] = new StructMember("message",
					   _orb().get_primitive_tc(TCKind.tk_string),
					   null);
	    // The exception TypeCode uses the same id that write puts first on the stream.
	    _type = _orb().create_exception_tc(id(), "ReadException", _members);
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:valrovio.com/tools/ir/ReadException:1.0";
    }

}
