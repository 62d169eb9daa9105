package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * This class implements helper methods for the {@link UnionMember} class.
 * All methods in the class are static and they do the usual helping work,
 * like reading, writing to streams and inserting into or extracting from
 * the Any.
 *
 */
public abstract class UnionMemberHelper
{
  // The typecode, created once by type() and reused thereafter.
  private static TypeCode _type;

  /**
   * Read the object of this type from CDR stream.
   *
   * @param input the CDR stream to read from.
   *
   * @return {@link UnionMember}, read from the stream.
   */
  public static UnionMember read(InputStream input)
  {
    // Fields are read in the order that write() emits them and type() lists them: name, label,
    // type, type_def. Changing one of the three orders alone breaks decoding.
    UnionMember r = new UnionMember();
    r.name = input.read_string();
    // The label is an Any, so it carries its own typecode on the wire.
    r.label = input.read_any();
    r.type = input.read_TypeCode();
    r.type_def = IDLTypeHelper.read(input);
    return r;
  }

  /**
   * Write the object of this type to CDR stream.
   *
   * @param output the CDR output stream to write to.
   * @param value the {@link UnionMember} value to write.
   */
  public static void write(OutputStream output, UnionMember value)
  {
    output.write_string(value.name);
    output.write_any(value.label);
    output.write_TypeCode(value.type);
    IDLTypeHelper.write(output, value.type_def);
  }

  /**
   * Insert the object into the Any.
   *
   * @param any the Any to insert into.
   * @param value the {@link UnionMember} to insert.
   */
  public static void insert(Any any, UnionMember value)
  {
    OutputStream out = any.create_output_stream();
    write(out, value);
    any.read_value(out.create_input_stream(), type());
  }

  /**
   * Extract the object from the Any.
   *
   * @param any the Any where from to extract.
   *
   * @return {@link UnionMember}, extracted from the Any.
   */
  public static UnionMember extract(Any any)
  {
    if (any.type().equal(type()))
      return (UnionMember) UnionMemberHelper.read(any.create_input_stream());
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
        // The members must keep the read/write order, because insert() decodes the written bytes
        // against this typecode.
        StructMember[] members = new StructMember [ 4 ];
        members [ 0 ] = new StructMember("name", ORB.init().get_primitive_tc(
                                           TCKind.tk_string), null);

        members [ 1 ] = new StructMember("label", ORB.init().get_primitive_tc(
                                           TCKind.tk_any), null);

        members [ 2 ] = new StructMember("type", ORB.init().get_primitive_tc(
                                           TCKind.tk_TypeCode), null);

        // type_def is an object reference, so its typecode comes from IDLTypeHelper rather than
        // from a primitive kind.
        members [ 3 ] = new StructMember("type_def", IDLTypeHelper.type(), null);
        _type = ORB.init().create_struct_tc(id(), "UnionMember", members);
      }
    return _type;
  }

  /**
   * Return the ID of this object (IDL:omg.org/CORBA/UnionMember:1.0).
   *
   * @return the ID of this object
   */
  public static String id()
  {
    return "IDL:omg.org/CORBA/UnionMember:1.0";
  }
}
