package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/** AttributeDefHelper is responsible for managing Attribute object.
 * @see AttributeDef
 */
public abstract class AttributeDefHelper {
    private static TypeCode _type;

    /** public static AttributeDef narrow
     * narrows a CORBA object reference to AttributeDef.
     */
    public static AttributeDef narrow(Object o) {
        return narrow(o, false);
    }
            
    /**
     * A null input gives null, and a local AttributeDef is returned as is. Otherwise a new stub
     * takes over the reference's delegate.
     */
    private static AttributeDef narrow(Object o, boolean is_a) {
        if ( o == null )
            return null;
        else if ( o instanceof AttributeDef )
            return (AttributeDef)o;
        else if ( !is_a && !o._is_a(id()) )
            return null;
	  
        AttributeDef result = new _st_AttributeDef();
        ((ObjectImpl)result)._set_delegate(((ObjectImpl)o)._get_delegate());
        return result;
    }
      
    /** public static AttributeDef read
     * responsible for read Attribute object from stream.
     */
    public static AttributeDef read(InputStream _input) {
        return narrow( _input.read_Object(), true );
    }
      
    /** public static void write
     * responsible for write Attribute Object to stream
     */
    public static void write(OutputStream _output,
                             AttributeDef value) {
        _output.write_Object(value);
    }
      
    /** public static void insert
     * responsible for writing Attribute Object to Any.
     */
    public static void insert(Any any, AttributeDef value) {
	OutputStream output = any.create_output_stream();
        write(output, value);
        // The value goes through a stream so that the Any ends up holding it with the AttributeDef
        // typecode.
        any.read_value(output.create_input_stream(), type());
    }
      
    /** public static AttributeDef extract
     * responsible for reading Attribute Object from Any type.
     */
    public static AttributeDef extract(Any any) {
        // BAD_TYPECODE is thrown unless the Any's type equals this typecode.
        if ( !any.type().equal(type()) )
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }
      
    /** public static TypeCode type
     * responsible for creating TypeCode for Attribute.
     * Call type to get the result.
     */
    public static TypeCode type() {
        // Created on the first call and cached in _type afterwards.
        if ( _type == null ) {
            _type =
                ORB.init().create_interface_tc(id(), "AttributeDef");
        }
        return _type;
    }
      
    /** public static String id
     * responsible for getting Attribute repository id for IDL-flavor.
     * Call id to get the result.
     */
    public static String id() {
        return "IDL:omg.org/CORBA/AttributeDef:1.0";
    }
}
