package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/** ContainedHelper is responsible for managing Contained object.
 * @see Contained
 */
public abstract class ContainedHelper{
    private static TypeCode _type;

    /** public static Contained narrow
     * narrows a CORBA object reference to Contained.
     */
    public static Contained narrow(Object o) {
        return narrow(o, false);
    }
            
    /**
     * A null input gives null, and a local Contained is returned as is. Otherwise a new stub
     * shares the reference's delegate.
     */
    private static Contained narrow(Object o, boolean is_a) {
        if ( o == null )
            return null;
        else if ( o instanceof Contained )
            return (Contained)o;
        else if ( !is_a && !o._is_a(id()) )
            return null;
          
        Contained result = new _st_Contained();
        ((ObjectImpl)result)._set_delegate(((ObjectImpl)o)._get_delegate());
        return result;
    }
      
    /** public static Contained read
     * responsible for read Contained object from stream.
     */
    public static Contained read(InputStream _input) {
        return narrow( _input.read_Object(), true );
    }
      
    /** public static void write
     * responsible for writing Contained object to stream
     */
    public static void write(OutputStream _output,
                             Contained value) {
        _output.write_Object(value);
    }
      
    /** public static void insert
     * responsible for writting Contained object to Any type.
     */
    public static void insert(Any any, Contained value) {
        OutputStream output = any.create_output_stream();
        write(output, value);
        // The value is written out and read back so that the Any carries it with the Contained
        // typecode.
        any.read_value(output.create_input_stream(), type());
    }
      
    /** public static Contained extract
     * responsible for reading Contained object from Any type.
     */
    public static Contained extract(Any any) {
        // BAD_TYPECODE is thrown when the Any's type does not equal this typecode.
        if ( !any.type().equal(type()) )
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }
      
    /** public static TypeCode type
     * responsible for creating TypeCode for Contained.
     * Call type to get the result.
     */
    public static TypeCode type() {
        // The typecode is created on first request and cached in _type.
        if ( _type == null ) {
            _type =
                ORB.init().create_interface_tc(id(), "Contained");
        }
        return _type;
    }
      
    /** public static String id
     * responsible for creating Repository id for IDL-flavor.
     * Call id to get the result
     */
    public static String id (){
        return "IDL:omg.org/CORBA/Contained:1.0";
    }
}
