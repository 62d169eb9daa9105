/*
 * Static helper for InterfaceDef object references. It narrows generic objects, binds through an
 * ORB, and marshals references on streams and through Any values. The private narrow is the single
 * point where an InterfaceDef is produced. insert and extract add the interface TypeCode from
 * type(), cached in _type, to the stream paths.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class InterfaceDefHelper {
    /**
     * Interface TypeCode, created on first use and then reused.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static InterfaceDef narrow( org.omg.CORBA.Object obj ) {
        return narrow( obj, false );
    }

    /**
     * Null input returns null, and an object that already is an InterfaceDef is returned cast.
     * With is_a false, a failed _is_a(id()) returns null. Otherwise a new stub takes over the
     * object's delegate. True from read and bind bypasses the _is_a step.
     */
    private static InterfaceDef narrow( org.omg.CORBA.Object obj, boolean is_a ) {
        if( obj == null )
            return null;
        else if( obj instanceof InterfaceDef )
            return (InterfaceDef)obj;
        else if( !is_a && !obj._is_a( id() ) )
            return null;
        else {
            // Both the stub and the object from stub._this() receive the delegate, and the latter
            // is handed back.
            _st_InterfaceDef stub = new _st_InterfaceDef();
            ((ObjectImpl)stub)._set_delegate( ((ObjectImpl)obj)._get_delegate() );
            ((ObjectImpl)stub._this())._set_delegate( ((ObjectImpl)obj)._get_delegate() );
            return (InterfaceDef)stub._this();
        }
    }

    public static InterfaceDef bind( ORB orb ) {
        return bind( orb, null, null, null );
    }

    public static InterfaceDef bind( ORB orb, String server ) {
        return bind( orb, server, null, null );
    }

    public static InterfaceDef bind( ORB orb, String server, String host, BindOptions options ) {
        // Whatever orb.bind returns is wrapped directly, since narrow gets true.
        return narrow( orb.bind( id(), server, host, options ), true );
    }

    private static ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static InterfaceDef read( InputStream r ) {
        return narrow( r.read_Object(), true );
    }

    public static void write( OutputStream w, InterfaceDef v ) {
        w.write_Object( v );
    }

    public static void insert( org.omg.CORBA.Any a, InterfaceDef v ) {
        OutputStream out = a.create_output_stream();
        write( out, v );
        // Marshals into a scratch stream, then loads those bytes into the Any with the interface
        // TypeCode.
        a.read_value( out.create_input_stream(), type() );
    }

    public static InterfaceDef extract( org.omg.CORBA.Any a ) {
        // BAD_TYPECODE is thrown when the Any's TypeCode is not equal to type().
        if( !a.type().equal( type() ) )
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read( a.create_input_stream() );
    }

    public static org.omg.CORBA.TypeCode type() {
        if( _type == null )
            _type = _orb().create_interface_tc( id(), "InterfaceDef" );
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/InterfaceDef:1.0";
    }
}
