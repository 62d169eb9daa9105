package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class NameValuePairHelper {
    private static org.omg.CORBA.TypeCode _type;

    private static ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Fields in declaration order: id, then value.
     */
    public static NameValuePair read( InputStream r ) {
        NameValuePair v = new NameValuePair();
        v.id = r.read_string();
        v.value = r.read_any();
        return v;
    }

    public static void write( OutputStream w, NameValuePair v ) {
        w.write_string( v.id );
        w.write_any( v.value );
    }

    public static void insert( org.omg.CORBA.Any a, NameValuePair v ) {
        OutputStream out = a.create_output_stream();
        write( out, v );
        a.read_value( out.create_input_stream(), type() );
    }

    public static NameValuePair extract( org.omg.CORBA.Any a ) {
        if( !a.type().equal( type() ) )
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read( a.create_input_stream() );
    }

    public static org.omg.CORBA.TypeCode type() {
        if( _type == null ) {
            StructMember[] members = new StructMember[2];
            members[0] = new StructMember( "id", _orb().create_alias_tc( "IDL:omg.org/CORBA/FieldName:1.0", "FieldName", _orb().get_primitive_tc( TCKind.tk_string ) ), null );
            members[1] = new StructMember( "value", _orb().get_primitive_tc( TCKind.tk_any ), null );
            _type = _orb().create_struct_tc( id(), "NameValuePair", members );
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/NameValuePair:1.0";
    }
}
