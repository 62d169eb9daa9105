/*
 * Serializes NoHandler, which has no members, as just its repository id and carries it inside Any
 * values. type() lazily caches an exception TypeCode with an empty member list, which insert uses
 * to label the Any and extract uses to validate it.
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

public abstract class NoHandlerHelper {

  private static ORB _orb() {
    return ORB.init();
    }

  private static TypeCode _type;

  public static NoHandler read (InputStream in) {
    // The id string is the whole payload, so read only verifies it, raising MARSHAL on any other
    // string.
    if (!in.read_string().equals(id()))
      throw new MARSHAL("Mismached repository id");
    NoHandler wrapper = new NoHandler();
    return wrapper;
  }

  public static void write (OutputStream out, NoHandler wrapper) {
  	out.write_string(id());
  }

  public static void insert (Any a, NoHandler that) {
    OutputStream out = a.create_output_stream();
    write(out, that);
    // Reloading the written bytes sets both the Any's value and its TypeCode.
    a.read_value(out.create_input_stream(), type());
  }

  public static NoHandler extract (Any a) {
  	if (!a.type().equal(type()))
  		throw new BAD_TYPECODE();
    return read(a.create_input_stream());
  }

  public static TypeCode type () {
    if (_type == null) {
      StructMember[] members = new StructMember[0];
      _type = _orb().create_exception_tc(id(), "NoHandler", members);
    }
    return _type;
  }

  public static String id () {
    return "IDL:valrovio.com/interceptor/NoHandler:1.0";
  }
}
