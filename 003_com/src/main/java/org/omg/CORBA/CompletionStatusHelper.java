package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/** CompletionStatusHelper is responsible for managing completion status.
 * @see CompletionStatus
 */
public abstract class CompletionStatusHelper{
    private static TypeCode _type;

    /** public static CompletionStatus read
     * responsible for read completion status from stream.
     */
    public static CompletionStatus read(InputStream _input) {
        // Completion status travels as its integer value, read as a CORBA long.
        return CompletionStatus.from_int(_input.read_long());
    }

    /** public static void write
     * responsible for writing completion status to stream.
     */
    public static void write(OutputStream _output,
                             CompletionStatus value) {
        _output.write_long(value.value());
    }
      
    /** public static void insert
     * responsible for writting completion status to Any type.
     */
    public static void insert(Any any, CompletionStatus value) {
	// A stream round trip stores the value in the Any under the CompletionStatus enum typecode.
	OutputStream output = any.create_output_stream();
        write(output, value);
        any.read_value(output.create_input_stream(), type());
    }
      
    /** public static CompletionStatus extract
     * responsible for reading completion status from Any type.
     */
    public static CompletionStatus extract(Any any) {
        // An Any of any other type raises BAD_TYPECODE.
        if ( !any.type().equal(type()) )
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }
      
    /** public static TypeCode type
     * responsible for creating TypeCode for completion status.
     * Call type to get the result.
     */
    public static TypeCode type() {
        if ( _type == null ) {
            // Member positions match the CORBA ordering: COMPLETED_YES 0, COMPLETED_NO 1,
            // COMPLETED_MAYBE 2; the order must not change.
            String[] members = new String[3];
            members [0] =
                new String("COMPLETED_YES");
            members [1] =
                new String("COMPLETED_NO");
            members [2] =
                new String("COMPLETED_MAYBE");
            // Built lazily on the first call and then cached in _type.
            _type =
                ORB.init().create_enum_tc(id(), "CompletionStatus", members);
        }
        return _type;
    }
      
    /** public static String id
     * responsible for getting repository id in IDL flavor.
     * Call id to get the result
     */
    public static String id (){
        return "IDL:omg.org/CORBA/CompletionStatus:1.0";
    }
}
