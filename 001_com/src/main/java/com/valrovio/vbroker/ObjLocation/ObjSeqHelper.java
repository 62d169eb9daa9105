/*
 * Marshals an array of object references as a count followed by each reference, and describes it
 * with an unbounded object-reference sequence TypeCode named ObjSeq. insert and extract route the
 * array through a scratch stream under that TypeCode, and extract rejects any Any of another type.
 */
package com.valrovio.vbroker.ObjLocation;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ObjSeqHelper
{
  private static TypeCode _type;

  private static ORB _orb() {
    return ORB.init();
  }

  public static org.omg.CORBA.Object[] read(InputStream _is) {
    org.omg.CORBA.Object __value[] = null;
     	// The leading long sets the array size, so 2 reads exactly two references; a negative
     	// count throws NegativeArraySizeException.
     	int _len0 = _is.read_long();
  	__value = new org.omg.CORBA.Object[_len0];
  	for (int i=0;i < __value.length; i++)
  	  __value[i] = _is.read_Object();
  	  
    return __value;
  }
  public static void write(OutputStream _os, org.omg.CORBA.Object[] _value) {
    // Writing the count before the elements is what lets read size its array up front.
    _os.write_long(_value.length);
    for (int i=0;i < _value.length; i++)
      _os.write_Object(_value[i]);
  }
  public static void insert(Any any, org.omg.CORBA.Object[] value) {
    OutputStream ostream = any.create_output_stream();
    ObjSeqHelper.write(ostream, value);
    any.read_value(ostream.create_input_stream(), ObjSeqHelper.type());
  }
  public static org.omg.CORBA.Object[] extract(Any any) {
    if (!any.type().equal(ObjSeqHelper.type()))
      throw new BAD_TYPECODE();
    return ObjSeqHelper.read(any.create_input_stream());
  }
  public static TypeCode type() {
    if (_type == null) {
      // A bound of 0 makes the sequence unbounded.
      TypeCode inner0 = _orb().create_sequence_tc(
        0, 
        _orb().get_primitive_tc(TCKind.tk_objref)
        );
      _type = _orb().create_alias_tc(ObjSeqHelper.id(), "ObjSeq", inner0);
    }
    return _type;
  }
  public static String id() {
    return "IDL:valrovio.com/ObjLocation/ObjSeq:1.0";
  }
}
