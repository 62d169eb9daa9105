/*
 * Static helper for ExceptionDef object references. It narrows generic CORBA objects, binds
 * through an ORB, marshals references on streams, and moves them in and out of Any values. Every
 * path that yields an ExceptionDef ends in the private narrow. insert and extract chain through
 * write, read and the TypeCode that type() builds once into _type.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class ExceptionDefHelper {
    /**
     * Interface TypeCode, created on the first type() call and returned by every later call.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static ExceptionDef narrow( org.omg.CORBA.Object obj ) {
        return narrow( obj, false );
    }

    /**
     * Results by case: a null object gives null, and an object that already implements
     * ExceptionDef is returned cast. When is_a is false and _is_a(id()) fails, the result is null.
     * Otherwise the object's delegate is wrapped in a new stub. read and bind pass true, so they
     * never run the _is_a check.
     */
    private static ExceptionDef narrow( org.omg.CORBA.Object obj, boolean is_a ) {
        if( obj == null )
            return null;
        else if( obj instanceof ExceptionDef )
            return (ExceptionDef)obj;
        else if( !is_a && !obj._is_a( id() ) )
            return null;
        else {
            // The delegate is set both on the stub and on the object stub._this() returns, and
            // that second object is what the caller receives.
            _st_ExceptionDef stub = new _st_ExceptionDef();
            ((ObjectImpl)stub)._set_delegate( ((ObjectImpl)obj)._get_delegate() );
            ((ObjectImpl)stub._this())._set_delegate( ((ObjectImpl)obj)._get_delegate() );
            return (ExceptionDef)stub._this();
        }
    }

    public static ExceptionDef bind( ORB orb ) {
        return bind( orb, null, null, null );
    }

    public static ExceptionDef bind( ORB orb, String server ) {
        return bind( orb, server, null, null );
    }

    public static ExceptionDef bind( ORB orb, String server, String host, BindOptions options ) {
        // The reference from orb.bind is wrapped without an _is_a check, because narrow gets true.
        return narrow( orb.bind( id(), server, host, options ), true );
    }

    private static ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static ExceptionDef read( InputStream r ) {
        return narrow( r.read_Object(), true );
    }

    public static void write( OutputStream w, ExceptionDef v ) {
        w.write_Object( v );
    }

    public static void insert( org.omg.CORBA.Any a, ExceptionDef v ) {
        OutputStream out = a.create_output_stream();
        write( out, v );
        // The value is first written into a scratch stream, then loaded into the Any under this
        // type's TypeCode.
        a.read_value( out.create_input_stream(), type() );
    }

    public static ExceptionDef extract( org.omg.CORBA.Any a ) {
        // Any whose TypeCode is not equal to type() raises BAD_TYPECODE before anything is read.
        if( !a.type().equal( type() ) )
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read( a.create_input_stream() );
    }

    public static org.omg.CORBA.TypeCode type() {
        if( _type == null )
            _type = _orb().create_interface_tc( id(), "ExceptionDef" );
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/ExceptionDef:1.0";
    }
}
