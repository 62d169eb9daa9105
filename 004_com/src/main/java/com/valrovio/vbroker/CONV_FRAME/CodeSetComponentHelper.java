/*
 * Marshals a CodeSetComponent, a native code set followed by a sequence of conversion code sets,
 * to and from portable streams. insert writes into the Any's output stream and then loads that
 * data with type(). extract checks the Any's TypeCode before reading, so both go through write and
 * read. The struct TypeCode is built on first use and cached.
 */
package com.valrovio.vbroker.CONV_FRAME;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class CodeSetComponentHelper
{
    /**
     * Cached TypeCode, null until type() first runs.
     */
    private static TypeCode _type;

    /**
     * Each call goes to ORB.init(), the no-argument singleton ORB, used only as a TypeCode
     * factory.
     */
    private static ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    
    public static void write(OutputStream out, CodeSetComponent that)
    {
        out.write_ulong(that.native_code_set);
        // The element count comes before the elements, which is the order read expects.
        out.write_long(that.conversion_code_sets.length);
        for (int i = 0; i < that.conversion_code_sets.length; i++)
            out.write_ulong(that.conversion_code_sets[i]);
    }

    public static CodeSetComponent read(InputStream in)
    {
        CodeSetComponent that;
        
        that = new CodeSetComponent();
        that.native_code_set = in.read_ulong();
        int sz = in.read_long();
        // A negative count cannot be a sequence length, so it is rejected as a MARSHAL error.
        if (sz < 0)
            throw new MARSHAL();
        // Capacity starts at no more than 256, so a huge declared count does not allocate up
        // front. The array doubles as elements actually arrive, capped at sz. For sz = 1000 it
        // goes from 256 to 512 to 1000.
        int[] codes = new int[Math.min(sz, 256)];
        for (int i = 0; i < sz; i++) {
            if (i == codes.length)
                codes = java.util.Arrays.copyOf(codes, (int) Math.min((long) sz, 2L * codes.length));
            codes[i] = in.read_ulong();
        }
        that.conversion_code_sets = codes;
        return that;
    }
    
    public static void insert(Any a, CodeSetComponent that)
    {
        OutputStream out = a.create_output_stream();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static CodeSetComponent extract(Any a)
    {
        // A mismatched TypeCode fails before any bytes are read.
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
            fields[0] = new StructMember("native_code_set", _orb().get_primitive_tc(TCKind.tk_ulong), null);
            // A bound of 0 makes the sequence unbounded.
            fields[1] = new StructMember("conversion_code_sets", _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_ulong)), null);
            _type = _orb().create_struct_tc(id(), "CodeSetComponent", fields);
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:valrovio.com/CONV_FRAME/CodeSetComponent:1.0";
    }        
}
