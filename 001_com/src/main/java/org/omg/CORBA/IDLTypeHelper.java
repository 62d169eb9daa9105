/*
 * Static helper for IDLType object references. It narrows generic CORBA objects, binds through an
 * ORB, marshals references on streams, and moves them in and out of Any values. read and bind
 * reach the result through the private narrow. insert and extract chain through write, read and
 * the TypeCode cached in _type.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class IDLTypeHelper {
    /**
     * Interface TypeCode, built once by type() and reused afterwards.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static IDLType narrow( org.omg.CORBA.Object obj ) {
        return narrow( obj, false );
    }

    /**
     * Null input yields null, and an existing IDLType is returned unchanged. With is_a false, a
     * failed _is_a(id()) yields null. Every other object gets a new stub that shares its delegate.
     * Passing true, as read and bind do, skips the _is_a check.
     */
    private static IDLType narrow( org.omg.CORBA.Object obj, boolean is_a ) {
        if( obj == null )
            return null;
        else if( obj instanceof IDLType )
            return (IDLType)obj;
        else if( !is_a && !obj._is_a( id() ) )
            return null;
        else {
            // The delegate is copied to the stub and to stub._this(), and the latter is returned.
            _st_IDLType stub = new _st_IDLType();
            ((ObjectImpl)stub)._set_delegate( ((ObjectImpl)obj)._get_delegate() );
            ((ObjectImpl)stub._this())._set_delegate( ((ObjectImpl)obj)._get_delegate() );
            return (IDLType)stub._this();
        }
    }

    public static IDLType bind( ORB orb ) {
        return bind( orb, null, null, null );
    }

    public static IDLType bind( ORB orb, String server ) {
        return bind( orb, server, null, null );
    }

    public static IDLType bind( ORB orb, String server, String host, BindOptions options ) {
        // true here wraps whatever orb.bind returns without asking _is_a.
        return narrow( orb.bind( id(), server, host, options ), true );
    }

    private static ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static IDLType read( InputStream r ) {
        return narrow( r.read_Object(), true );
    }

    public static void write( OutputStream w, IDLType v ) {
        w.write_Object( v );
    }

    public static void insert( org.omg.CORBA.Any a, IDLType v ) {
        OutputStream out = a.create_output_stream();
        write( out, v );
        // Written to a scratch stream, then read into the Any under type().
        a.read_value( out.create_input_stream(), type() );
    }

    public static IDLType extract( org.omg.CORBA.Any a ) {
        // Rejects an Any whose TypeCode is not equal to this one with BAD_TYPECODE.
        if( !a.type().equal( type() ) )
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read( a.create_input_stream() );
    }

    public static org.omg.CORBA.TypeCode type() {
        if( _type == null )
            _type = _orb().create_interface_tc( id(), "IDLType" );
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/IDLType:1.0";
    }
}
