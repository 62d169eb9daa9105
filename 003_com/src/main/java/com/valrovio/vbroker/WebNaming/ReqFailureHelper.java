package com.valrovio.vbroker.WebNaming;

import org.omg.CORBA.TypeCode;

/**
 * Helper class for : ReqFailure
*/
public abstract class ReqFailureHelper {

  /**
   * Built by type() on first use and reused by every later call.
   */
  private static TypeCode typeCode = null;

  /**
   * Read ReqFailure from a marshalled stream
   * @param in the stream
   * @return the read ReqFailure value
  */
  public static com.valrovio.vbroker.WebNaming.ReqFailure read(org.omg.CORBA.portable.InputStream in) {
    com.valrovio.vbroker.WebNaming.ReqFailure _a = null;
    // ReqFailure has no members, so its whole wire form is the repository id string. Any other id
    // means the stream holds a different type.
    String _id = in.read_string();
    if (! _id.equals(id()))
      throw new org.omg.CORBA.MARSHAL("Mismached repository id");
    _a = new com.valrovio.vbroker.WebNaming.ReqFailure();
  return _a;
  }

  /**
   * Write ReqFailure into a marshalled stream
   * @param out the output stream
   * @param _s the ReqFailure value
  */
  public static void write(org.omg.CORBA.portable.OutputStream out, com.valrovio.vbroker.WebNaming.ReqFailure _s) {
    // Only the id is written. _s is never read, so none of its state reaches the stream.
    out.write_string(id());
  }

  /**
   * Insert ReqFailure into an any
   * @param a an any
   * @param _s the ReqFailure value
  */
  public static void insert(org.omg.CORBA.Any a, com.valrovio.vbroker.WebNaming.ReqFailure _s) {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream() ;
    write(out,_s);
    // The any is filled by reading back the bytes just written, tagged with this exception's
    // TypeCode.
    a.read_value(out.create_input_stream(),type());
  }

  /**
   * Extract a ReqFailure from an any
   * @param a an any
   * @return the extracted ReqFailure value
  */
  public static com.valrovio.vbroker.WebNaming.ReqFailure extract(org.omg.CORBA.Any a) {
    // Extraction requires a TypeCode equal to this one, not merely a matching id.
    if ( ! a.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE() ;
    return read(a.create_input_stream());
  }

  /**
   * Return the ReqFailure TypeCode
   * @return a TypeCode
  */
  public static org.omg.CORBA.TypeCode type() {
    if (typeCode == null) {
      org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[0];
      // The empty member list matches the id-only form used by read and write.
      typeCode = org.omg.CORBA.ORB.init().create_exception_tc(id(), "ReqFailure", members);
    }
    return typeCode;
  }

  /**
   * Return the ReqFailure repository id
   * @return a repository id
  */
  public static String id() {
    return "IDL:valrovio.com/WebNaming/ReqFailure:1.0";
  }

}
