package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * This class implements helper methods for the sequence of
 * {@link UnionMember}. All methods in the class are static and they do the
 * usual helping work, like reading, writing to streams and inserting into or
 * extracting from the Any.
 *
 */
public abstract class UnionMemberSeqHelper
{
  // The typecode, created once by type() and reused thereafter.
  private static TypeCode _type;

  /**
   * Read the object of this type from CDR stream.
   *
   * @param input a CDR stream to read from.
   *
   * @return {@link UnionMember}[], read from the stream.
   */
  public static UnionMember[] read(InputStream input)
  {
    // The element count comes first. The array is allocated at that size before any element is
    // read, and a negative count throws NegativeArraySizeException.
    int _len3 = input.read_long();
    UnionMember[] r = new UnionMember [ _len3 ];
    for (int _o3 = 0; _o3 < r.length; _o3++)
      r [ _o3 ] = UnionMemberHelper.read(input);
    return r;
  }

  /**
   * Write the object to CDR stream.
   *
   * @param output a CDR stream to write to.
   * @param value a {@link UnionMember}[] value to write.
   */
  public static void write(OutputStream output, UnionMember[] value)
  {
    // An empty array writes only the count 0.
    output.write_long(value.length);
    for (int _i3 = 0; _i3 < value.length; _i3++)
      {
        UnionMemberHelper.write(output, value [ _i3 ]);
      }
  }

  /**
   * Insert the object into the Any.
   *
   * @param any an Any to insert into.
   * @param value a {@link UnionMember}[] to insert.
   */
  public static void insert(Any any, UnionMember[] value)
  {
    OutputStream out = any.create_output_stream();
    write(out, value);
    any.read_value(out.create_input_stream(), type());
  }

  /**
   * Extract the object of this type from the Any.
   *
   * @param any an Any to extract from.
   *
   * @return {@link UnionMember}[], extracted from the Any.
   */
  public static UnionMember[] extract(Any any)
  {
    if (any.type().equal(type()))
      return (UnionMember[]) UnionMemberSeqHelper.read(any.create_input_stream());
    else
      throw new BAD_TYPECODE();
  }

  /**
   * Return the typecode of this object.
   * The value is taken only once and reused thereafter.
   *
   * @return the typecode of this object.
   */
  public static TypeCode type()
  {
    if (_type == null)
      {
        // Bound 0 makes the sequence unbounded. The alias names it UnionMemberSeq, so extract()
        // rejects an Any typed as the bare sequence.
        TypeCode original_type = ORB.init().create_sequence_tc(0, UnionMemberHelper.type());
        _type = ORB.init().create_alias_tc(UnionMemberSeqHelper.id(),
          "UnionMemberSeq", original_type);
      }
    return _type;
  }

  /**
   * Return the ID of this object (IDL:omg.org/CORBA/UnionMemberSeq:1.0).
   *
   * @return the ID of this object
   */
  public static String id()
  {
    return "IDL:omg.org/CORBA/UnionMemberSeq:1.0";
  }
}
