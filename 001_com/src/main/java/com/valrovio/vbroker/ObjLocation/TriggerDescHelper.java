/*
 * Marshals TriggerDesc as its three strings in a fixed order, repository_id, instance_name and
 * then host_name, and builds a matching struct TypeCode on first use. The stream carries no field
 * names, so read, write and the TypeCode members must all keep that same order. insert and extract
 * reuse read and write with a scratch stream and check the Any's TypeCode first.
 */
package com.valrovio.vbroker.ObjLocation;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class TriggerDescHelper
{
  private static TypeCode _type;

  private static ORB _orb() {
    return ORB.init();
  }

  public static TriggerDesc read(InputStream istream) {
    // Each read builds a new object and fills its fields in the order they were written.
    TriggerDesc value = new TriggerDesc();
    value.repository_id = istream.read_string();
    value.instance_name = istream.read_string();
    value.host_name = istream.read_string();
    return value;
  }
  public static void write(OutputStream ostream, TriggerDesc value) {
    // Same order as read; swapping two lines here would silently move values into the wrong fields
    // on the receiving side.
    ostream.write_string(value.repository_id);
    ostream.write_string(value.instance_name);
    ostream.write_string(value.host_name);
  }
  public static void insert(Any any, TriggerDesc value) {
    OutputStream ostream = any.create_output_stream();
    TriggerDescHelper.write(ostream, value);
    any.read_value(ostream.create_input_stream(), TriggerDescHelper.type());
  }
  public static TriggerDesc extract(Any any) {
    if (!any.type().equal(TriggerDescHelper.type()))
      throw new BAD_TYPECODE();
    return TriggerDescHelper.read(any.create_input_stream());
  }
  public static TypeCode type() {
    if (_type == null) {
      // Member order mirrors read and write, so the struct TypeCode describes the same layout as
      // the stream.
      StructMember _members[] = new StructMember[3];
      _members[0] = new StructMember("repository_id", _orb().get_primitive_tc(TCKind.tk_string), null);
      _members[1] = new StructMember("instance_name", _orb().get_primitive_tc(TCKind.tk_string), null);
      _members[2] = new StructMember("host_name", _orb().get_primitive_tc(TCKind.tk_string), null);
      _type = _orb().create_struct_tc(TriggerDescHelper.id(), "TriggerDesc", _members);
    }
    return _type;
  }
  public static String id() {
    return "IDL:valrovio.com/ObjLocation/TriggerDesc:1.0";
  }
}
