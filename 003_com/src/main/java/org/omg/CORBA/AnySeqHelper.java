/*
 * Marshals arrays of Any as an IDL sequence: a long count and then each element. insert and
 * extract carry such an array inside an Any, and type builds the AnySeq alias TypeCode once and
 * caches it.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class AnySeqHelper {
    private static org.omg.CORBA.TypeCode _type;

    private static ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static Any[] read( InputStream r ) {
        int len = r.read_long();
        // A negative count is refused with MARSHAL before any element is read; a count of 0 gives
        // an empty array.
        if( len < 0 )
            throw new org.omg.CORBA.MARSHAL();
        java.util.ArrayList list = new java.util.ArrayList();
        for( int i = 0; i < len; i++ )
            list.add( r.read_any() );
        return (Any[])list.toArray( new Any[list.size()] );
    }

    public static void write( OutputStream w, Any v[] ) {
        w.write_long( v.length );
        for( int i = 0; i < v.length; i++ )
            w.write_any( v[i] );
    }

    public static void insert( org.omg.CORBA.Any a, Any v[] ) {
        // Writes the array into the Any's own stream, then loads it back as the Any's value under
        // the AnySeq alias TypeCode.
        OutputStream out = a.create_output_stream();
        write( out, v );
        a.read_value( out.create_input_stream(), type() );
    }

    public static Any[] extract( org.omg.CORBA.Any a ) {
        // An Any whose TypeCode differs gives BAD_TYPECODE, and nothing is read.
        if( !a.type().equal( type() ) )
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read( a.create_input_stream() );
    }

    public static org.omg.CORBA.TypeCode type() {
        if( _type == null )
        {
            // Bound 0 makes the sequence unbounded; the alias then names it with id() and
            // "AnySeq".
            org.omg.CORBA.TypeCode code = _orb().create_sequence_tc( 0, _orb().get_primitive_tc( TCKind.tk_any ) );
            _type = _orb().create_alias_tc( id(), "AnySeq", code );
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/AnySeq:1.0";
    }
}
