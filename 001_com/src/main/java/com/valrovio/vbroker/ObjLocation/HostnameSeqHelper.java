/*
 * Marshals an array of strings as a count followed by each element in order, and describes it with
 * a TypeCode that names an unbounded string sequence HostnameSeq. insert and extract pass the
 * array through a scratch stream under that TypeCode, so extract only accepts an Any built with
 * the same one.
 */
package com.valrovio.vbroker.ObjLocation;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class HostnameSeqHelper
{
  private static TypeCode _type;

  private static ORB _orb() {
    return ORB.init();
  }

  public static String[] read(InputStream _is) {
    String __value[] = null;
     	// The leading long is the element count: a stream starting with 3 yields a three-element
     	// array filled in order, while a negative count makes the array allocation throw
     	// NegativeArraySizeException.
     	int _len0 = _is.read_long();
  	__value = new String[_len0];
  	for (int i=0;i < __value.length; i++)
  	  __value[i] = _is.read_string();
  	  
    return __value;
  }
  public static void write(OutputStream _os, String[] _value) {
    // The count is written first so read can size its array before reading any element; a null
    // array fails right here on length.
    _os.write_long(_value.length);
    for (int i=0;i < _value.length; i++)
      _os.write_string(_value[i]);
  }
  public static void insert(Any any, String[] value) {
    OutputStream ostream = any.create_output_stream();
    HostnameSeqHelper.write(ostream, value);
    any.read_value(ostream.create_input_stream(), HostnameSeqHelper.type());
  }
  public static String[] extract(Any any) {
    if (!any.type().equal(HostnameSeqHelper.type()))
      throw new BAD_TYPECODE();
    return HostnameSeqHelper.read(any.create_input_stream());
  }
  public static TypeCode type() {
    if (_type == null) {
      // A bound of 0 declares the sequence unbounded.
      TypeCode inner0 = _orb().create_sequence_tc(
        0, 
        _orb().get_primitive_tc(TCKind.tk_string)
        );
      _type = _orb().create_alias_tc(HostnameSeqHelper.id(), "HostnameSeq", inner0);
    }
    return _type;
  }
  public static String id() {
    return "IDL:valrovio.com/ObjLocation/HostnameSeq:1.0";
  }
}
