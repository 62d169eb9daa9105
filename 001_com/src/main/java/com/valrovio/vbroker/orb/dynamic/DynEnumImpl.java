/*
 * Holds an enum value as a member index in the inherited _number. The index is checked against the
 * member count, which is read from the enum TypeCode when the type is set. Name conversions search
 * the TypeCode's member names, and Any conversions encode the index as a CORBA long.
 */
package com.valrovio.vbroker.orb.dynamic;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.DynAnyPackage.InconsistentTypeCode;
import org.omg.CORBA.DynAnyPackage.Invalid;
import org.omg.CORBA.DynEnum;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Class to implement the DynEnum interface (see spec)
 *
 */

public class DynEnumImpl extends DynSimpleImpl implements DynEnum {

    private static String[] _ids = new String[] {
        "IDL:omg.org/CORBA/DynEnum:1.0",
        "IDL:omg.org/CORBA/DynAny:1.0" };

    /**
     * Cached from the TypeCode in type(t); value_as_ulong uses it as the exclusive upper bound.
     */
    private int _member_count;

    /**
     * See if this is a valid enum TypeCode
     */

    public void type (TypeCode t) throws InconsistentTypeCode {
        super.type(t);
        // Any failure here is reported as InconsistentTypeCode, whether it is a non-enum kind or
        // an error reading member_count.
        try {
            if (type().kind() != TCKind.tk_enum) {
                throw new InconsistentTypeCode();
            }
            _member_count = type().member_count();
        }
        catch (Exception e) {
            throw new InconsistentTypeCode();
        }
    }

    public String[] _ids () {
        return _ids;
    }

    public void from_any (Any a) throws Invalid {
        assertSameType(a.type());
        // The Any's stream starts with the index, so only 0..member count-1 is accepted; other
        // values raise BAD_PARAM.
        value_as_ulong(a.create_input_stream().read_long());
    }

    public Any to_any () throws Invalid {
        OutputStream sout = _orb().create_output_stream();
        sout.write_long(value_as_ulong());
        Any res = _orb().create_any();
        InputStream stream = sout.create_input_stream();
        res.read_value(stream, type());
        return res;
    }

    public void value_as_string (String name) {
        try {
        // The first matching name wins. For members RED, GREEN the name "GREEN" sets index 1, and
        // an unknown name falls through to BAD_PARAM.
        for (int i=0; i< _member_count; i++) {
            if (type().member_name(i).equals(name)) {
                value_as_ulong(i);
                return;
            }
        }
        }
        catch (Exception e) {
            throw new INTERNAL(e.toString());
        }
        throw new BAD_PARAM("Invalid enum member: "+name);
    }

    public String value_as_string () {
        try {
            return type().member_name(value_as_ulong());
        }
        catch (Exception e) {
            throw new INTERNAL(e.toString());
        }
    }

    /**
     * The enum value is kept as its member index in _number
     */

    public void value_as_ulong (int val) {
        // For a three-member enum, 0, 1 and 2 are accepted, while 3 or -1 throw BAD_PARAM and
        // leave _number unchanged.
        if (val < 0 || val >= _member_count) {
            throw new BAD_PARAM("Invalid enum member: "+val);
        }
        _number = val;
    }

    public int value_as_ulong () {
        return (int)_number;
    }

}
