package com.valrovio.vbroker.WebNaming;

import org.omg.CORBA.TypeCode;

/**
 * Helper class for : AlreadyExists
*/
public abstract class AlreadyExistsHelper {

  /**
   * Built by type() on first use and reused by every later call.
   */
  private static TypeCode typeCode = null;

  /**
   * Read AlreadyExists from a marshalled stream
   * @param in the stream
   * @return the read AlreadyExists value
  */
  public static com.valrovio.vbroker.WebNaming.AlreadyExists read(org.omg.CORBA.portable.InputStream in) {
    com.valrovio.vbroker.WebNaming.AlreadyExists _a = null;
    // AlreadyExists has no members, so its whole wire form is the repository id string. Any other
    // id means the stream holds a different type.
    String _id = in.read_string();
    if (! _id.equals(id()))
      throw new org.omg.CORBA.MARSHAL("Mismached repository id");
    _a = new com.valrovio.vbroker.WebNaming.AlreadyExists();
  return _a;
  }

  /**
   * Write AlreadyExists into a marshalled stream
   * @param out the output stream
   * @param _s the AlreadyExists value
  */
  public static void write(org.omg.CORBA.portable.OutputStream out, com.valrovio.vbroker.WebNaming.AlreadyExists _s) {
    // Only the id is written. _s is never read, so none of its state reaches the stream.
    out.write_string(id());
  }

  /**
   * Insert AlreadyExists into an any
   * @param a an any
   * @param _s the AlreadyExists value
  */
  public static void insert(org.omg.CORBA.Any a, com.valrovio.vbroker.WebNaming.AlreadyExists _s) {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream() ;
    write(out,_s);
    // The any is filled by reading back the bytes just written, tagged with this exception's
    // TypeCode.
    a.read_value(out.create_input_stream(),type());
  }

  /**
   * Extract a AlreadyExists from an any
   * @param a an any
   * @return the extracted AlreadyExists value
  */
  public static com.valrovio.vbroker.WebNaming.AlreadyExists extract(org.omg.CORBA.Any a) {
    // Extraction requires a TypeCode equal to this one, not merely a matching id.
    if ( ! a.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE() ;
    return read(a.create_input_stream());
  }

  /**
   * Return the AlreadyExists TypeCode
   * @return a TypeCode
  */
  public static org.omg.CORBA.TypeCode type() {
    if (typeCode == null) {
      org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[0];
      // The empty member list matches the id-only form used by read and write.
      typeCode = org.omg.CORBA.ORB.init().create_exception_tc(id(), "AlreadyExists", members);
    }
    return typeCode;
  }

  /**
   * Return the AlreadyExists repository id
   * @return a repository id
  */
  public static String id() {
    return "IDL:valrovio.com/WebNaming/AlreadyExists:1.0";
  }

}
