/*
 * Converts the field-less InvalidObject exception to and from CORBA streams and Any values,
 * encoding it as its repository id string alone. insert and extract route through write and read,
 * and label the Any with the exception TypeCode from type().
 */
package com.valrovio.vbroker.interceptor;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class InvalidObjectHelper {

  private static ORB _orb() {
    return ORB.init();
    }

  private static TypeCode _type;

  public static InvalidObject read (InputStream in) {
    // A mismatched id throws MARSHAL; on a match a new, empty instance is returned.
    if (!in.read_string().equals(id()))
      throw new MARSHAL("Mismached repository id");
    InvalidObject wrapper = new InvalidObject();
    return wrapper;
  }

  public static void write (OutputStream out, InvalidObject wrapper) {
  	out.write_string(id());
  }

  public static void insert (Any a, InvalidObject that) {
    OutputStream out = a.create_output_stream();
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  public static InvalidObject extract (Any a) {
  	if (!a.type().equal(type()))
  		throw new BAD_TYPECODE();
    return read(a.create_input_stream());
  }

  public static TypeCode type () {
    // Built on the first call through the ORB.init() singleton, then reused.
    if (_type == null) {
      StructMember[] members = new StructMember[0];
      _type = _orb().create_exception_tc(id(), "InvalidObject", members);
    }
    return _type;
  }

  public static String id () {
    return "IDL:valrovio.com/interceptor/InvalidObject:1.0";
  }
}
