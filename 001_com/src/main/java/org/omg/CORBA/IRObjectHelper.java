/*
 * Static helper for IRObject references. It converts generic CORBA objects into IRObject through
 * the private narrow, used by narrow, bind and read alike. It also writes references to streams
 * and carries them in Any values. The Any paths rely on the interface TypeCode that type() builds
 * once into _type.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class IRObjectHelper {
    /**
     * Interface TypeCode, lazily built by type() and shared by insert and extract.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static IRObject narrow( org.omg.CORBA.Object obj ) {
        return narrow( obj, false );
    }

    /**
     * A null object gives null, and an object already implementing IRObject is returned as is.
     * When is_a is false, a failed _is_a(id()) gives null. Any other object is wrapped in a new
     * stub on its delegate. read and bind pass true to skip the _is_a test.
     */
    private static IRObject narrow( org.omg.CORBA.Object obj, boolean is_a ) {
        if( obj == null )
            return null;
        else if( obj instanceof IRObject )
            return (IRObject)obj;
        else if( !is_a && !obj._is_a( id() ) )
            return null;
        else {
            // The source delegate goes both to the stub and to stub._this(), whose object is the
            // return value.
            _st_IRObject stub = new _st_IRObject();
            stub._set_delegate( ((ObjectImpl)obj)._get_delegate() );
            ((ObjectImpl)stub._this())._set_delegate( ((ObjectImpl)obj)._get_delegate() );
            return (IRObject)stub._this();
        }
    }

    public static IRObject bind( ORB orb ) {
        return bind( orb, null, null, null );
    }

    public static IRObject bind( ORB orb, String server ) {
        return bind( orb, server, null, null );
    }

    public static IRObject bind( ORB orb, String server, String host, BindOptions options ) {
        // Narrowing with true wraps the bound reference without a type query.
        return narrow( orb.bind( id(), server, host, options ), true );
    }

    private static ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static IRObject read( InputStream r ) {
        return narrow( r.read_Object(), true );
    }

    public static void write( OutputStream w, IRObject v ) {
        w.write_Object( v );
    }

    public static void insert( org.omg.CORBA.Any a, IRObject v ) {
        OutputStream out = a.create_output_stream();
        write( out, v );
        // Round trip through a scratch stream fills the Any and tags it with type().
        a.read_value( out.create_input_stream(), type() );
    }

    public static IRObject extract( org.omg.CORBA.Any a ) {
        // Mismatched TypeCode means BAD_TYPECODE and no read.
        if( !a.type().equal( type() ) )
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read( a.create_input_stream() );
    }

    public static org.omg.CORBA.TypeCode type() {
        if( _type == null )
            _type = _orb().create_interface_tc( id(), "IRObject" );
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/IRObject:1.0";
    }
}
