/*
 * Marshals the Strings alias, an unbounded sequence of strings, to and from CORBA streams and Any
 * values. read and write are inverses, and the type code is built lazily from the singleton ORB.
 */
package com.valrovio.vbroker.gatekeeper;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

import java.util.ArrayList;

public abstract class StringsHelper {
  private static TypeCode _type;
  
  private static ORB _orb()
    {
    return ORB.init();
  }

  
  /**
   * Reads a long count, then that many strings; a negative count raises MARSHAL. Example: count 2
   * followed by "a" and "b" yields {"a", "b"}, and count 0 yields an empty array.
   */
  public static String[] read(InputStream __is) {
    int _len = __is.read_long();
    if (_len < 0) {
      throw new MARSHAL();
    }
    ArrayList items = new ArrayList();
    for(int i=0; i < _len; i++) {
      items.add(__is.read_string());
    }
    String[] value = new String[items.size()];
    items.toArray(value);
    return value;
  }


  public static void write(OutputStream __os, String[] value) {
    __os.write_long(value.length);
    for(int i=0; i < value.length; i++) {
      __os.write_string(value[i]);
    }
  }


  public static void insert(Any __any, String[] value) {
    OutputStream _od = __any.create_output_stream();
    StringsHelper.write(_od, value);
    // The value is written and then read back into the Any together with the alias type code,
    // which sets both its contents and its type.
    __any.read_value(_od.create_input_stream(), StringsHelper.type());
  }


  public static String[] extract(Any __any) {
    // Only an Any whose type code equals the Strings alias is accepted; anything else raises
    // BAD_TYPECODE.
    if(!__any.type().equal(StringsHelper.type())) {
      throw new BAD_TYPECODE();
    }
    return StringsHelper.read(__any.create_input_stream());
  }


  public static TypeCode type() {
    if(_type == null) {
      // A bound of 0 makes the sequence unbounded.
      TypeCode _seq = _orb().create_sequence_tc(0, _orb().get_primitive_tc(TCKind.tk_string));
      _type = _orb().create_alias_tc(id(), "Strings", _seq);
    }
    return _type;
  }


  public static String id() {
    return "IDL:valrovio.com/gatekeeper/Strings:1.0";
  }


}
