package com.valrovio.vbroker.WebNaming;

import org.omg.CORBA.TypeCode;

/**
 * Helper class for : InvalidURL
*/
public abstract class InvalidURLHelper {

  /**
   * Built by type() on first use and reused by every later call.
   */
  private static TypeCode typeCode = null;

  /**
   * Read InvalidURL from a marshalled stream
   * @param in the stream
   * @return the read InvalidURL value
  */
  public static com.valrovio.vbroker.WebNaming.InvalidURL read(org.omg.CORBA.portable.InputStream in) {
    com.valrovio.vbroker.WebNaming.InvalidURL _a = null;
    // InvalidURL has no members, so its whole wire form is the repository id string. Any other id
    // means the stream holds a different type.
    String _id = in.read_string();
    if (! _id.equals(id()))
      throw new org.omg.CORBA.MARSHAL("Mismached repository id");
    _a = new com.valrovio.vbroker.WebNaming.InvalidURL();
  return _a;
  }

  /**
   * Write InvalidURL into a marshalled stream
   * @param out the output stream
   * @param _s the InvalidURL value
  */
  public static void write(org.omg.CORBA.portable.OutputStream out, com.valrovio.vbroker.WebNaming.InvalidURL _s) {
    // Only the id is written. _s is never read, so none of its state reaches the stream.
    out.write_string(id());
  }

  /**
   * Insert InvalidURL into an any
   * @param a an any
   * @param _s the InvalidURL value
  */
  public static void insert(org.omg.CORBA.Any a, com.valrovio.vbroker.WebNaming.InvalidURL _s) {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream() ;
    write(out,_s);
    // The any is filled by reading back the bytes just written, tagged with this exception's
    // TypeCode.
    a.read_value(out.create_input_stream(),type());
  }

  /**
   * Extract a InvalidURL from an any
   * @param a an any
   * @return the extracted InvalidURL value
  */
  public static com.valrovio.vbroker.WebNaming.InvalidURL extract(org.omg.CORBA.Any a) {
    // Extraction requires a TypeCode equal to this one, not merely a matching id.
    if ( ! a.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE() ;
    return read(a.create_input_stream());
  }

  /**
   * Return the InvalidURL TypeCode
   * @return a TypeCode
  */
  public static org.omg.CORBA.TypeCode type() {
    if (typeCode == null) {
      org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[0];
      // The empty member list matches the id-only form used by read and write.
      typeCode = org.omg.CORBA.ORB.init().create_exception_tc(id(), "InvalidURL", members);
    }
    return typeCode;
  }

  /**
   * Return the InvalidURL repository id
   * @return a repository id
  */
  public static String id() {
    return "IDL:valrovio.com/WebNaming/InvalidURL:1.0";
  }

}
