/*
 * Converts FailReason to and from CORBA streams and Any values as a single long holding its code,
 * and lazily builds the enum TypeCode that insert and extract depend on. insert writes the code
 * into a scratch stream and loads it back into the Any with that TypeCode, while extract rejects
 * an Any whose TypeCode differs.
 */
package com.valrovio.vbroker.ObjLocation;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class FailReasonHelper
{
  /**
   * Built on the first type() call and reused after that.
   */
  private static TypeCode _type;

  private static ORB _orb() {
    return ORB.init();
  }

  public static FailReason read(InputStream istream) {
    // A code outside 0..4 on the stream surfaces as BAD_PARAM from from_int.
    return FailReason.from_int(istream.read_long());
  }
  public static void write(OutputStream ostream, FailReason value) {
    ostream.write_long(value.value());
  }
  public static void insert(Any any, FailReason value) {
    OutputStream ostream = any.create_output_stream();
    FailReasonHelper.write(ostream, value);
    any.read_value(ostream.create_input_stream(), FailReasonHelper.type());
  }
  public static FailReason extract(Any any) {
    if (!any.type().equal(FailReasonHelper.type()))
      throw new BAD_TYPECODE();
    return FailReasonHelper.read(any.create_input_stream());
  }
  public static TypeCode type() {
    // Names are listed in code order, so position 0 is NO_AGENT_AVAILABLE, matching value 0, and
    // so on up to AGENT_ERROR at 4.
    if (_type == null)
      _type = _orb().create_enum_tc(
        FailReasonHelper.id(),
        "FailReason",
        new String[] { "NO_AGENT_AVAILABLE", "INVALID_REPOSITORY_ID", "INVALID_OBJECT_NAME", "NO_SUCH_TRIGGER", "AGENT_ERROR" }
        );
    return _type;
  }
  public static String id() {
    return "IDL:valrovio.com/ObjLocation/FailReason:1.0";
  }
}
