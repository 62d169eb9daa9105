/*
 * Marshals OperationDescription arrays as a count followed by each element, with
 * OperationDescriptionHelper handling every element. insert and extract move these arrays through
 * Any values under an alias TypeCode named OpDescriptionSeq, created once and held in _type.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class OpDescriptionSeqHelper {
    private static org.omg.CORBA.TypeCode _type;

    private static ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static OperationDescription[] read( InputStream r ) {
        int len = r.read_long();
        // A negative count raises MARSHAL. Zero yields an empty array.
        if( len < 0 )
            throw new org.omg.CORBA.MARSHAL();
        java.util.ArrayList list = new java.util.ArrayList();
        for( int i = 0; i < len; i++ )
            list.add( OperationDescriptionHelper.read( r ) );
        return (OperationDescription[])list.toArray( new OperationDescription[list.size()] );
    }

    public static void write( OutputStream w, OperationDescription v[] ) {
        // Count first, then elements in index order, exactly as read consumes them; a null array
        // throws on v.length.
        w.write_long( v.length );
        for( int i = 0; i < v.length; i++ )
            OperationDescriptionHelper.write( w, v[i] );
    }

    public static void insert( org.omg.CORBA.Any a, OperationDescription v[] ) {
        OutputStream out = a.create_output_stream();
        write( out, v );
        // The alias TypeCode on the Any is what extract compares against.
        a.read_value( out.create_input_stream(), type() );
    }

    public static OperationDescription[] extract( org.omg.CORBA.Any a ) {
        // BAD_TYPECODE unless the Any carries this alias TypeCode.
        if( !a.type().equal( type() ) )
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read( a.create_input_stream() );
    }

    public static org.omg.CORBA.TypeCode type() {
        if( _type == null ) {
            // Bound 0 gives an unbounded sequence of OperationDescription, which the alias then
            // names under id().
            org.omg.CORBA.TypeCode code = _orb().create_sequence_tc( 0, OperationDescriptionHelper.type() );
            _type = _orb().create_alias_tc( id(), "OpDescriptionSeq", code );
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/OpDescriptionSeq:1.0";
    }
}
