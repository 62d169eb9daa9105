/*
 * Marshals InterfaceDef arrays as a count followed by each reference, with InterfaceDefHelper
 * doing the per-element work. insert and extract carry these arrays through Any values under an
 * alias TypeCode created once into _type.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class InterfaceDefSeqHelper {
    private static org.omg.CORBA.TypeCode _type;

    private static ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static InterfaceDef[] read( InputStream r ) {
        int len = r.read_long();
        // A negative count raises MARSHAL. Zero produces an empty array.
        if( len < 0 )
            throw new org.omg.CORBA.MARSHAL();
        java.util.ArrayList list = new java.util.ArrayList();
        for( int i = 0; i < len; i++ )
            list.add( InterfaceDefHelper.read( r ) );
        return (InterfaceDef[])list.toArray( new InterfaceDef[list.size()] );
    }

    public static void write( OutputStream w, InterfaceDef v[] ) {
        // Count precedes elements, the order read consumes; a null array throws on v.length.
        w.write_long( v.length );
        for( int i = 0; i < v.length; i++ )
            InterfaceDefHelper.write( w, v[i] );
    }

    public static void insert( org.omg.CORBA.Any a, InterfaceDef v[] ) {
        OutputStream out = a.create_output_stream();
        write( out, v );
        // The alias TypeCode tags the Any so extract's equality check can pass.
        a.read_value( out.create_input_stream(), type() );
    }

    public static InterfaceDef[] extract( org.omg.CORBA.Any a ) {
        if( !a.type().equal( type() ) )
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read( a.create_input_stream() );
    }

    public static org.omg.CORBA.TypeCode type() {
        if( _type == null )
        {
            // Bound 0 means unbounded. The alias names the sequence InterfaceDefSeq under id(),
            // and extract checks Anys against that alias.
            org.omg.CORBA.TypeCode code = _orb().create_sequence_tc( 0, InterfaceDefHelper.type() );
            _type = _orb().create_alias_tc( id(), "InterfaceDefSeq", code );
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/InterfaceDefSeq:1.0";
    }
}
