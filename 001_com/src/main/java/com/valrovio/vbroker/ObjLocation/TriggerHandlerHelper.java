/*
 * Turns generic object references into TriggerHandler, binds to one through the ORB, and marshals
 * references to and from streams and Any values under an interface TypeCode. The private narrow
 * does the work for all of them. bind and read pass true, which wraps whatever reference arrives
 * without an _is_a check, while the public narrow asks the object first.
 */
package com.valrovio.vbroker.ObjLocation;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class TriggerHandlerHelper
{
  private static TypeCode _type;

  /**
   * The public form always runs the _is_a check before wrapping; null gives null, and an object
   * failing the check also gives null.
   */
  public static TriggerHandler narrow(org.omg.CORBA.Object o) {
    return narrow(o, false);
  }
  private static TriggerHandler narrow(org.omg.CORBA.Object o, boolean _useLocal) {
    if (o == null) 
      return null;
    // An object that already implements the interface, such as a local servant, is returned
    // unchanged.
    if (o instanceof TriggerHandler)
      return (TriggerHandler) o;
    if (_useLocal || o._is_a(TriggerHandlerHelper.id())) {
      // Builds a stub and gives it the same delegate as the incoming reference, on both the stub
      // and the object its _this() returns, and then returns that _this() value.
      _st_TriggerHandler s = new _st_TriggerHandler();
      s._set_delegate(((ObjectImpl) o)._get_delegate());
      ((ObjectImpl) s._this())._set_delegate(((ObjectImpl) o)._get_delegate());
      return s._this();
    }
    else {
      return null;
    }
  }
  public static TriggerHandler bind(ORB orb) {
    // The shorter overloads pass null for the name, host and options they are not given.
    return TriggerHandlerHelper.bind(orb, null, null, null);
  }
  public static TriggerHandler bind(ORB orb, String name) {
    return TriggerHandlerHelper.bind(orb, name, null, null);
  }
  public static TriggerHandler bind(ORB orb, String name, String host, BindOptions options) {
    // true skips the _is_a check on the bound reference; a null result from bind comes back as
    // null.
    return narrow(orb.bind(
      TriggerHandlerHelper.id(), 
      name, 
      host, 
      options
      ), true);
  }

  private static ORB _orb() {
    return ORB.init();
  }

  public static TriggerHandler read(InputStream istream) {
    // References read from a stream are wrapped without an _is_a check.
    return narrow(istream.read_Object(), true);
  }
  public static void write(OutputStream ostream, TriggerHandler value) {
    ostream.write_Object(value);
  }
  public static void insert(Any any, TriggerHandler value) {
    OutputStream ostream = any.create_output_stream();
    TriggerHandlerHelper.write(ostream, value);
    any.read_value(ostream.create_input_stream(), TriggerHandlerHelper.type());
  }
  public static TriggerHandler extract(Any any) {
    if (!any.type().equal(TriggerHandlerHelper.type()))
      throw new BAD_TYPECODE();
    return TriggerHandlerHelper.read(any.create_input_stream());
  }
  public static TypeCode type() {
    if (_type == null)
      _type = _orb().create_interface_tc(TriggerHandlerHelper.id(), "TriggerHandler");
    return _type;
  }
  public static String id() {
    return "IDL:valrovio.com/ObjLocation/TriggerHandler:1.0";
  }
}
