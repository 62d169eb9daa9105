/*
 * Marshals the ModuleDescription struct as four consecutive strings and builds the matching struct
 * TypeCode for Any transport. read, write and the member list in type() share the order name, id,
 * defined_in, version, and any change must be made in all three.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class ModuleDescriptionHelper {
    private static org.omg.CORBA.TypeCode _type;

    private static ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static ModuleDescription read( InputStream r ) {
        // A new object per call, filled in write's order.
        ModuleDescription v = new ModuleDescription();
        v.name = r.read_string();
        v.id = r.read_string();
        v.defined_in = r.read_string();
        v.version = r.read_string();
        return v;
    }

    public static void write( OutputStream w, ModuleDescription v ) {
        w.write_string( v.name );
        w.write_string( v.id );
        w.write_string( v.defined_in );
        w.write_string( v.version );
    }

    public static void insert( org.omg.CORBA.Any a, ModuleDescription v ) {
        OutputStream out = a.create_output_stream();
        write( out, v );
        // Bytes from write are loaded into the Any tagged with the struct TypeCode.
        a.read_value( out.create_input_stream(), type() );
    }

    public static ModuleDescription extract( org.omg.CORBA.Any a ) {
        // A mismatched TypeCode raises BAD_TYPECODE before any string is read.
        if( !a.type().equal( type() ) )
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read( a.create_input_stream() );
    }

    public static org.omg.CORBA.TypeCode type() {
        if( _type == null ) {
            // Four string members in the same order as the fields; the finished TypeCode is stored
            // in _type so this block runs once.
            StructMember members[] = new StructMember[4];
            members[0] = new StructMember( "name", _orb().get_primitive_tc(TCKind.tk_string), null );
            members[1] = new StructMember( "id", _orb().get_primitive_tc(TCKind.tk_string), null );
            members[2] = new StructMember( "defined_in", _orb().get_primitive_tc(TCKind.tk_string), null );
            members[3] = new StructMember( "version", _orb().get_primitive_tc(TCKind.tk_string), null );
            _type = _orb().create_struct_tc( id(), "ModuleDescription", members );
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/ModuleDescription:1.0";
    }
}
