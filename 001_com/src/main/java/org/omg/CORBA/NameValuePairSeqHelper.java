/*
 * Marshals NameValuePair arrays as a count followed by each element, with NameValuePairHelper
 * handling every element. insert and extract carry these arrays through Any values under an alias
 * TypeCode that is built once and kept in _type.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class NameValuePairSeqHelper {
    private static org.omg.CORBA.TypeCode _type;

    private static ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static NameValuePair[] read( InputStream r ) {
        int len = r.read_long();
        // A negative count is refused with MARSHAL. A count of 0 returns an empty array.
        if( len < 0 )
            throw new org.omg.CORBA.MARSHAL();
        java.util.ArrayList list = new java.util.ArrayList();
        for( int i = 0; i < len; i++ )
            list.add( NameValuePairHelper.read( r ) );
        return (NameValuePair[])list.toArray( new NameValuePair[list.size()] );
    }

    public static void write( OutputStream w, NameValuePair v[] ) {
        // The count goes first so read knows how many elements follow; a null array fails on
        // v.length.
        w.write_long( v.length );
        for( int i = 0; i < v.length; i++ )
            NameValuePairHelper.write( w, v[i] );
    }

    public static void insert( org.omg.CORBA.Any a, NameValuePair v[] ) {
        OutputStream out = a.create_output_stream();
        write( out, v );
        // Tagging the Any with the alias TypeCode lets extract accept it later.
        a.read_value( out.create_input_stream(), type() );
    }

    public static NameValuePair[] extract( org.omg.CORBA.Any a ) {
        if( !a.type().equal( type() ) )
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read( a.create_input_stream() );
    }

    public static org.omg.CORBA.TypeCode type() {
        if( _type == null ) {
            // Unbounded sequence, since bound is 0, of NameValuePairHelper's TypeCode, aliased as
            // NameValuePairSeq under id().
            org.omg.CORBA.TypeCode code = _orb().create_sequence_tc( 0, NameValuePairHelper.type() );
            _type = _orb().create_alias_tc( id(), "NameValuePairSeq", code );
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/NameValuePairSeq:1.0";
    }
}
