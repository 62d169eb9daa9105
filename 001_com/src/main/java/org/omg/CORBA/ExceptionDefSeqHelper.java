/*
 * Marshals ExceptionDef arrays as a count followed by each element, with ExceptionDefHelper
 * handling every element. insert and extract move these arrays through Any values under an alias
 * TypeCode that is built once and kept in _type.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class ExceptionDefSeqHelper {
    private static org.omg.CORBA.TypeCode _type;

    private static ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static ExceptionDef[] read( InputStream r ) {
        int len = r.read_long();
        // A negative count raises MARSHAL. A count of 0 yields an empty array.
        if( len < 0 )
            throw new org.omg.CORBA.MARSHAL();
        java.util.ArrayList list = new java.util.ArrayList();
        for( int i = 0; i < len; i++ )
            list.add( ExceptionDefHelper.read( r ) );
        return (ExceptionDef[])list.toArray( new ExceptionDef[list.size()] );
    }

    public static void write( OutputStream w, ExceptionDef v[] ) {
        // The count is written before the elements, matching the order read expects; a null array
        // fails here on v.length.
        w.write_long( v.length );
        for( int i = 0; i < v.length; i++ )
            ExceptionDefHelper.write( w, v[i] );
    }

    public static void insert( org.omg.CORBA.Any a, ExceptionDef v[] ) {
        OutputStream out = a.create_output_stream();
        write( out, v );
        // The Any gets the alias TypeCode, so extract of the same Any passes its equality check.
        a.read_value( out.create_input_stream(), type() );
    }

    public static ExceptionDef[] extract( org.omg.CORBA.Any a ) {
        if( !a.type().equal( type() ) )
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read( a.create_input_stream() );
    }

    public static org.omg.CORBA.TypeCode type() {
        if( _type == null ) {
            // Bound 0 makes the sequence unbounded. The alias puts it under id() and the name
            // ExceptionDefSeq, and extract compares against this alias.
            org.omg.CORBA.TypeCode code = _orb().create_sequence_tc( 0, ExceptionDefHelper.type() );
            _type = _orb().create_alias_tc( id(), "ExceptionDefSeq", code );
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/ExceptionDefSeq:1.0";
    }
}
