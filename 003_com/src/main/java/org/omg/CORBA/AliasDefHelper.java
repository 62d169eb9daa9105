package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/** AliasDefHelper is responsible for managing AliasDef object
 * @see AliasDef
 */
public abstract class AliasDefHelper {
    private static TypeCode _type;

    /** public static AliasDef narrow
     * narrows a CORBA object reference to AliasDef.
     */
    public static AliasDef narrow(Object o) {
        return narrow(o, false);
    }
            
    /**
     * A null input gives null, and a local AliasDef is returned unchanged. Any other reference
     * gets a new stub that shares its delegate.
     */
    private static AliasDef narrow(Object o, boolean is_a) {
        if ( o == null )
            return null;
        else if ( o instanceof AliasDef )
            return (AliasDef)o;
        else if ( !is_a && !o._is_a(id()) )
            return null;
	  
        AliasDef result = new _st_AliasDef();
        ((ObjectImpl)result)._set_delegate(((ObjectImpl)o)._get_delegate());
        return result;
    }
      
    /** public static AliasDef read
     * responsible for read AliasDef object from stream
     */
    public static AliasDef read(InputStream _input) {
        return narrow( _input.read_Object(), true );
    }
      
    /** public static void write
     * responsible for write AliasDef object to stream
     */
    public static void write(OutputStream _output,
                             AliasDef value) {
        _output.write_Object(value);
    }
      
    /** public static void insert
     * responsible for writing AliasDef object to Any type.
     * @see AliasDef
     */
    public static void insert(Any any, AliasDef value) {
	OutputStream output = any.create_output_stream();
        write(output, value);
        // Writing and then reading back through a stream stores the value in the Any under this
        // helper's typecode.
        any.read_value(output.create_input_stream(), type());
    }
      
    /** public static AliasDef extract
     * responsible for reading AliasDef object from Any type.
     * @see AliasDef
     */
    public static AliasDef extract(Any any) {
        // Only an Any whose type equals this typecode is accepted; any other type raises
        // BAD_TYPECODE.
        if ( !any.type().equal(type()) )
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }
      
    /** public static TypeCode type
     * responsible for creating TypeCode for AliasDef object.
     * @see TypeCode
     */
    public static TypeCode type() {
        // The typecode is built on first use and cached in _type.
        if ( _type == null ) {
            _type =
                ORB.init().create_interface_tc(id(), "AliasDef");
        }
        return _type;
    }
      
    /** public static String id
     * responsible for creating Repository id for IDL-flavor.
     */
    public static String id() {
        return "IDL:omg.org/CORBA/AliasDef:1.0";
    }
}
