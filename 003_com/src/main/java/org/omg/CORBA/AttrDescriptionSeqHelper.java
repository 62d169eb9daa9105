package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/** AttrDescriptionSeqHelper is resposible for managing AttributeDescription sequence.
 * @see AttributeDescription
 */
public abstract class AttrDescriptionSeqHelper {
    private static TypeCode _type;

    /** public static AttributeDescription[] read
     * responsible for read a sequense of AttrDecription from stream.
     */
    public static AttributeDescription[] read(InputStream _input) {
        // The length prefix is a CORBA long; a negative count makes the array allocation throw
        // NegativeArraySizeException.
        int length = _input.read_long();
        AttributeDescription[] result = new AttributeDescription[length];
        for (int i = 0; i < length; i++) {
            result[i] = AttributeDescriptionHelper.read(_input);
        }
        return result;
    }
            
    /** public static void write
     * responsible for writting a sequence of AttrDescription to stream
     */
    public static void write(OutputStream _output,
                             AttributeDescription[] value) {
        // Wire form is the element count followed by each element in order, matching read.
        _output.write_long(value.length);
        for (int i = 0; i < value.length; i++) {
            AttributeDescriptionHelper.write(_output, value[i]);
        }
    }
      
    /** public static void insert
     * responsible for storing sequence of AttrDescription to Any.
     */
    public static void insert(Any any, AttributeDescription[] value) {
	OutputStream output = any.create_output_stream();
        write(output, value);
        any.read_value(output.create_input_stream(), type());
    }
      
    /** public static AttributeDescription[]  extract
     * reponsible for get AttributeDescription[] from Any.
     * @see AttributeDescription
     */
    public static AttributeDescription[] extract(Any any) {
        // The comparison is against the alias typecode, so an Any carrying the bare sequence
        // typecode may not pass.
        if ( !any.type().equal(type()) )
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }
      
    /** public static TypeCode type 
     * responsible for creating TypeCode for sequence of AttributeDescription.
     * Call type to get the result.
     */
    public static TypeCode type() {
        if ( _type == null ) {
            // Bound 0 makes the sequence unbounded; the alias wraps it with the AttrDescriptionSeq
            // id and name.
            TypeCode tmp = ORB.init().create_sequence_tc(0, AttributeDescriptionHelper.type());
            _type = ORB.init().create_alias_tc(id(), "AttrDescriptionSeq", tmp);
        }
        return _type;
    }
      
    /** public static String id
     * responsible for creating Repository id for IDL-flavor.
     * Call id to get the result
     */
    public static String id (){
        return "IDL:omg.org/CORBA/AttrDescriptionSeq:1.0";
    }
}
