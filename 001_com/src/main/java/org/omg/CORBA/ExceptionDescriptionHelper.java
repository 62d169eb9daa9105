/*
 * Marshals the ExceptionDescription struct field by field and builds its struct TypeCode, which
 * insert and extract use to pass values through Any. read, write and the member list in type()
 * share one order: name, id, defined_in, version, type. Changing any one of the three without the
 * others breaks round trips.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class ExceptionDescriptionHelper {
    private static org.omg.CORBA.TypeCode _type;

    private static ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static ExceptionDescription read( InputStream r ) {
        // A fresh object per call, filled in the same order write emits.
        ExceptionDescription v = new ExceptionDescription();
        v.name = r.read_string();
        v.id = r.read_string();
        v.defined_in = r.read_string();
        v.version = r.read_string();
        v.type = r.read_TypeCode();
        return v;
    }

    public static void write( OutputStream w, ExceptionDescription v ) {
        w.write_string( v.name );
        w.write_string( v.id );
        w.write_string( v.defined_in );
        w.write_string( v.version );
        // The TypeCode field goes last, after the four strings.
        w.write_TypeCode( v.type );
    }

    public static void insert( org.omg.CORBA.Any a, ExceptionDescription v ) {
        OutputStream out = a.create_output_stream();
        write( out, v );
        // The bytes just written are read back into the Any under the struct TypeCode.
        a.read_value( out.create_input_stream(), type() );
    }

    public static ExceptionDescription extract( org.omg.CORBA.Any a ) {
        // A mismatched TypeCode raises BAD_TYPECODE before any field is read.
        if( !a.type().equal( type() ) )
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read( a.create_input_stream() );
    }

    public static org.omg.CORBA.TypeCode type() {
        if( _type == null ) {
            // Five members, one per field that read and write handle, with primitive string and
            // TypeCode kinds; the finished struct TypeCode is stored so later calls skip this.
            StructMember members[] = new StructMember[5];
            members[0] = new StructMember( "name", _orb().get_primitive_tc(TCKind.tk_string), null );
            members[1] = new StructMember( "id", _orb().get_primitive_tc(TCKind.tk_string), null );
            members[2] = new StructMember( "defined_in", _orb().get_primitive_tc(TCKind.tk_string), null );
            members[3] = new StructMember( "version", _orb().get_primitive_tc(TCKind.tk_string), null );
            members[4] = new StructMember( "type", _orb().get_primitive_tc(TCKind.tk_TypeCode), null );
            _type = _orb().create_struct_tc( id(), "ExceptionDescription", members );
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/ExceptionDescription:1.0";
    }
}
