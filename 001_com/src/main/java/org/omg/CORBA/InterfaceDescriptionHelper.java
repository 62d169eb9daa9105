/*
 * Marshals the InterfaceDescription struct and builds its struct TypeCode for Any transport. The
 * four strings name, id, defined_in and version are followed by base_interfaces, which
 * RepositoryIdSeqHelper reads and writes. read, write and the member list in type() must keep this
 * same order, or values no longer round-trip.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class InterfaceDescriptionHelper {
    private static org.omg.CORBA.TypeCode _type;

    private static ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static InterfaceDescription read( InputStream r ) {
        // New object per call, filled in the order write uses.
        InterfaceDescription v = new InterfaceDescription();
        v.name = r.read_string();
        v.id = r.read_string();
        v.defined_in = r.read_string();
        v.version = r.read_string();
        // The base interface list is read as a whole sequence after the four strings.
        v.base_interfaces = RepositoryIdSeqHelper.read( r );
        return v;
    }

    public static void write( OutputStream w, InterfaceDescription v ) {
        w.write_string( v.name );
        w.write_string( v.id );
        w.write_string( v.defined_in );
        w.write_string( v.version );
        RepositoryIdSeqHelper.write( w, v.base_interfaces );
    }

    public static void insert( org.omg.CORBA.Any a, InterfaceDescription v ) {
        OutputStream out = a.create_output_stream();
        write( out, v );
        // The freshly written bytes are loaded back into the Any under the struct TypeCode.
        a.read_value( out.create_input_stream(), type() );
    }

    public static InterfaceDescription extract( org.omg.CORBA.Any a ) {
        // An Any with a different TypeCode gets BAD_TYPECODE before reading.
        if( !a.type().equal( type() ) )
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read( a.create_input_stream() );
    }

    public static org.omg.CORBA.TypeCode type() {
        if( _type == null ) {
            // Five members mirror the five fields read and write handle; the struct TypeCode is
            // cached so this runs once.
            StructMember members[] = new StructMember[5];
            members[0] = new StructMember( "name", _orb().get_primitive_tc(TCKind.tk_string), null );
            members[1] = new StructMember( "id", _orb().get_primitive_tc(TCKind.tk_string), null );
            members[2] = new StructMember( "defined_in", _orb().get_primitive_tc(TCKind.tk_string), null );
            members[3] = new StructMember( "version", _orb().get_primitive_tc(TCKind.tk_string), null );
            // Here base_interfaces is declared as an unbounded sequence of plain strings, built
            // directly rather than taken from a helper.
            members[4] = new StructMember( "base_interfaces", _orb().create_sequence_tc( 0, _orb().get_primitive_tc(TCKind.tk_string) ), null );
            _type = _orb().create_struct_tc( id(), "InterfaceDescription", members );
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/InterfaceDescription:1.0";
    }
}
