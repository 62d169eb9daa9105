package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * This class implements helper methods for the {@link VersionSpec} class.
 * All methods in the class are static and they do the usual helping work,
 * like reading, writing to streams and inserting into or extracting from
 * the Any.
 *
 */
public abstract class VersionSpecHelper
{
  // The typecode, created once by type() and reused thereafter.
  private static TypeCode _type;

  /**
   * Read the object of this type from CDR stream.
   *
   * @param input the CDR stream from where to read the object.
   *
   * @return {@link VersionSpec}, read from the stream.
   */
  public static VersionSpec read(InputStream input)
  {
    VersionSpec r = new VersionSpec();
    // read_ushort yields a Java short, so wire values above 32767 come back negative. For example,
    // 65535 comes back as -1. major precedes minor, as in write() and type().
    r.major = input.read_ushort();
    r.minor = input.read_ushort();
    return r;
  }

  /**
   * Write the object to CDR stream.
   *
   * @param output a CDR stream to write to.
   * @param value {@link VersionSpec} to write.
   */
  public static void write(OutputStream output,
                           VersionSpec value
                          )
  {
    // The short goes out as its unsigned 16-bit pattern, so -1 is sent as 65535.
    output.write_ushort(value.major);
    output.write_ushort(value.minor);
  }

  /**
   * Insert the object into the Any.
   *
   * @param any the Any to insert into.
   * @param value {@link VersionSpec} to insert.
   */
  public static void insert(Any any, VersionSpec value)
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
   * @return {@link VersionSpec}, extracted from the Any.
   */
  public static VersionSpec extract(Any any)
  {
    if (any.type().equal(type()))
      return VersionSpecHelper.read(any.create_input_stream());
    else
      throw new BAD_TYPECODE();
  }

  /**
   * Return the typecode of this object.
   * The value is taken only once and reused thereafter.
   *
   * @return the typecode of this object
   */
  public static TypeCode type()
  {
    if (_type == null)
      {
        // The order major, minor must match read() and write(), because insert() decodes the
        // written bytes against this typecode.
        StructMember[] members = new StructMember [ 2 ];
        members [ 0 ] = new StructMember("major", ORB.init().get_primitive_tc(
                                           TCKind.tk_ushort), null);

        members [ 1 ] = new StructMember("minor", ORB.init().get_primitive_tc(
                                           TCKind.tk_ushort), null);

        _type = ORB.init().create_struct_tc(id(), "VersionSpec", members);
      }
    return _type;
  }

  /**
   * Return the ID of this object (IDL:omg.org/CORBA/VersionSpec:1.0).
   *
   * @return the ID of this object
   */
  public static String id()
  {
    return "IDL:omg.org/CORBA/VersionSpec:1.0";
  }
}
