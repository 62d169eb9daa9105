package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/** ConstantDefHelper is responsible for managing Constant object.
 * @see ConstantDef
 */
public abstract class ConstantDefHelper{
    private static TypeCode _type;

    /** public static ConstantDef narrow
     * narrows a CORBA object reference to ConstantDef.
     */
    public static ConstantDef narrow(Object o) {
        return narrow(o, false);
    }
            
    /**
     * A null input gives null, and a local ConstantDef is returned directly. Otherwise a fresh
     * stub reuses the reference's delegate.
     */
    private static ConstantDef narrow(Object o, boolean is_a) {
        if ( o == null )
            return null;
        else if ( o instanceof ConstantDef )
            return (ConstantDef)o;
        else if ( !is_a && !o._is_a(id()) )
            return null;
	  
        ConstantDef result = new _st_ConstantDef();
        ((ObjectImpl)result)._set_delegate(((ObjectImpl)o)._get_delegate());
        return result;
    }
      
    /** public static ConstantDef read
     * responsible for read Constant object from stream.
     */
    public static ConstantDef read(InputStream _input) {
        return narrow( _input.read_Object(), true );
    }
      
    /** public static void write
     * responsible for writing Constant object to stream
     */
    public static void write(OutputStream _output,
                             ConstantDef value) {
        _output.write_Object(value);
    }
      
    /** public static void insert
     * responsible for writting Constant object to Any type.
     */
    public static void insert(Any any, ConstantDef value) {
	OutputStream output = any.create_output_stream();
        write(output, value);
        // Passing the value through a stream makes the Any hold it under the ConstantDef typecode.
        any.read_value(output.create_input_stream(), type());
    }
      
    /** public static ConstantDef extract
     * responsible for reading Constant object from Any type.
     */
    public static ConstantDef extract(Any any) {
        // BAD_TYPECODE is raised unless the Any's type equals this typecode.
        if ( !any.type().equal(type()) )
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }
      
    /** public static TypeCode type
     * responsible for creating TypeCode for Constant.
     * Call type to get the result.
     */
    public static TypeCode type() {
        // The interface typecode is made once on demand and then kept in _type.
        if ( _type == null ) {
            _type =
                ORB.init().create_interface_tc(id(), "ConstantDef");
        }
        return _type;
    }
      
    /** public static String id
     * responsible for creating Repository id for IDL-flavor.
     * Call id to get the result
     */
    public static String id (){
        return "IDL:omg.org/CORBA/ConstantDef:1.0";
    }
}
