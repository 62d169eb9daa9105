/*
 * Marshals CodeSetComponentInfo by writing its char component and then its wchar component through
 * CodeSetComponentHelper, and reads them back in the same order. insert and extract round-trip
 * through an Any with this struct's TypeCode. type() builds the TypeCode on first call from the
 * component TypeCode used twice and caches it.
 */
package com.valrovio.vbroker.CONV_FRAME;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class CodeSetComponentInfoHelper
{
    private static TypeCode _type;

    private static ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    
    public static void write(OutputStream out, CodeSetComponentInfo that)
    {
        // The order must match read: the char component first, then the wchar component.
        CodeSetComponentHelper.write(out, that.ForCharData);
        CodeSetComponentHelper.write(out, that.ForWcharData);
    }

    public static CodeSetComponentInfo read(InputStream in)
    {
        CodeSetComponentInfo that;
        
        that = new CodeSetComponentInfo();
        that.ForCharData = CodeSetComponentHelper.read(in);
        that.ForWcharData = CodeSetComponentHelper.read(in);
        return that;
    }
    
    public static void insert(Any a, CodeSetComponentInfo that)
    {
        OutputStream out = a.create_output_stream();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static CodeSetComponentInfo extract(Any a)
    {
        // The TypeCode must equal the full struct TypeCode, including both nested component
        // members, or BAD_TYPECODE is thrown.
        if (!a.type().equal(type()))
            throw new BAD_TYPECODE();
        InputStream in = a.create_input_stream();
        return read(in);
    }

    public static TypeCode type()
    {
        if (_type == null) {
            StructMember[] fields;
            fields = new StructMember[2];
            // Both members share the single cached TypeCode from CodeSetComponentHelper.
            fields[0] = new StructMember("ForCharData", CodeSetComponentHelper.type(), null);
            fields[1] = new StructMember("ForWcharData", CodeSetComponentHelper.type(), null);
            _type = _orb().create_struct_tc(id(), "CodeSetComponentInfo", fields);
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:valrovio.com/CONV_FRAME/CodeSetComponentInfo:1.0";
    }        
}
