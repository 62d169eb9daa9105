/*
 * Static helper for ModuleDef references. Generic CORBA objects become ModuleDef only through the
 * private narrow, which narrow, bind and read all call. Streams carry the references with
 * write_Object and read_Object. insert and extract wrap those stream paths with the interface
 * TypeCode that type() builds once into _type.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class ModuleDefHelper {
    /**
     * Interface TypeCode, filled by the first type() call.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static ModuleDef narrow( org.omg.CORBA.Object obj ) {
        return narrow( obj, false );
    }

    /**
     * Null gives null, and an existing ModuleDef is returned as is. With is_a false, an object
     * failing _is_a(id()) gives null. The rest are wrapped in a new stub sharing their delegate.
     * read and bind call with true and skip the _is_a query.
     */
    private static ModuleDef narrow( org.omg.CORBA.Object obj, boolean is_a ) {
        if( obj == null )
            return null;
        else if( obj instanceof ModuleDef )
            return (ModuleDef)obj;
        else if( !is_a && !obj._is_a( id() ) )
            return null;
        else {
            // The delegate is assigned to the stub and to stub._this(), and the stub._this()
            // object is returned.
            _st_ModuleDef stub = new _st_ModuleDef();
            ((ObjectImpl)stub)._set_delegate( ((ObjectImpl)obj)._get_delegate() );
            ((ObjectImpl)stub._this())._set_delegate( ((ObjectImpl)obj)._get_delegate() );
            return (ModuleDef)stub._this();
        }
    }

    public static ModuleDef bind( ORB orb ) {
        return bind( orb, null, null, null );
    }

    public static ModuleDef bind( ORB orb, String server ) {
        return bind( orb, server, null, null );
    }

    public static ModuleDef bind( ORB orb, String server, String host, BindOptions options ) {
        // true makes the bound reference go straight to wrapping.
        return narrow( orb.bind( id(), server, host, options ), true );
    }

    private static ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static ModuleDef read( InputStream r ) {
        return narrow( r.read_Object(), true );
    }

    public static void write( OutputStream w, ModuleDef v ) {
        w.write_Object( v );
    }

    public static void insert( org.omg.CORBA.Any a, ModuleDef v ) {
        OutputStream out = a.create_output_stream();
        write( out, v );
        // The value is written to a scratch stream and read into the Any under type().
        a.read_value( out.create_input_stream(), type() );
    }

    public static ModuleDef extract( org.omg.CORBA.Any a ) {
        // Throws BAD_TYPECODE unless the Any's TypeCode equals this interface TypeCode.
        if( !a.type().equal( type() ) )
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read( a.create_input_stream() );
    }

    public static org.omg.CORBA.TypeCode type() {
        if( _type == null )
            _type = _orb().create_interface_tc( id(), "ModuleDef" );
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/ModuleDef:1.0";
    }
}
