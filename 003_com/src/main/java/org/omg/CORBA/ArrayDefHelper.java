package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/** ArrayDefHelper is responsible for managing ArrayDef object.
 * @see ArrayDef
 */
public abstract class ArrayDefHelper {
    private static TypeCode _type;

    /** public static ArrayDef narrow
     * narrows a CORBA object reference to ArrayDef.
     */
    public static ArrayDef narrow(Object o) {
        return narrow(o, false);
    }
            
    /**
     * A null input gives null, and a local ArrayDef is returned as is. Otherwise a fresh stub is
     * created that shares the reference's delegate, so both address the same object.
     */
    private static ArrayDef narrow(Object o, boolean is_a) {
        if ( o == null )
            return null;
        else if ( o instanceof ArrayDef )
            return (ArrayDef)o;
        else if ( !is_a && !o._is_a(id()) )
            return null;
	  
        ArrayDef result = new _st_ArrayDef();
        ((ObjectImpl)result)._set_delegate(((ObjectImpl)o)._get_delegate());
        return result;
    }
      
    /** public static ArrayDef read
     * responsible for read ArrayDef object from stream
     */
    public static ArrayDef read(InputStream _input) {
        return narrow( _input.read_Object(), true );
    }
      
    /** public static void write
     * responsible for write ArrayDef object to stream.
     * @see ArrayDef
     */
    public static void write(OutputStream _output,
                             ArrayDef value) {
        _output.write_Object(value);
    }
      
    /** public static void insert
     * responsible for writing ArrayDef object to Any type.
     * @see ArrayDef
     */
    public static void insert(Any any, ArrayDef value) {
	OutputStream output = any.create_output_stream();
        write(output, value);
        // The round trip through a stream stores the value in the Any under the ArrayDef typecode.
        any.read_value(output.create_input_stream(), type());
    }
      
    /** public static ArrayDef extract
     * responsible for reading ArrayDef object from Any type.
     */
    public static ArrayDef extract(Any any) {
        // An Any whose type differs from this typecode is rejected with BAD_TYPECODE.
        if ( !any.type().equal(type()) )
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }
      
    /** public static TypeCode type
     * responsible for creating TypeCode for ArrayDef object.
     * Call type to get the result.
     * @see TypeCode
     */
    public static TypeCode type() {
        // The typecode is created lazily and kept in _type for later calls.
        if ( _type == null ) {
            _type =
                ORB.init().create_interface_tc(id(), "ArrayDef");
        }
        return _type;
    }
      
    /** public static String id
     * responsible for creating Repository id for IDL-flavor.
     * Call id to get the result
     */
    public static String id() {
        return "IDL:omg.org/CORBA/ArrayDef:1.0";
    }
}
