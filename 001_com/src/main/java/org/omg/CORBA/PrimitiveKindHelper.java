/*
 * Marshals the PrimitiveKind enum as a CORBA long on portable streams and in Any values. type()
 * builds a 21-label enum TypeCode on first use and keeps it in a static field for later calls.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class PrimitiveKindHelper
{
  private static TypeCode _type;
  private static ORB _orb()
  {
    return ORB.init();
  }

  public static PrimitiveKind read(InputStream _in)
  {
    // The long read here is turned back into a PrimitiveKind instance by from_int.
    return PrimitiveKind.from_int(_in.read_long());
  }

  public static void write(OutputStream _out, PrimitiveKind _s)
  {
    _out.write_long(_s.value());
  }

  public static void insert(Any any, PrimitiveKind _s)
  {
    OutputStream _out = any.create_output_stream();
    write(_out, _s);
    any.read_value(_out.create_input_stream(), type());
  }

  public static PrimitiveKind extract(Any any)
  {
    if (!any.type().equal(type()))
      {
        throw new BAD_TYPECODE();
      }
    return read(any.create_input_stream());
  }

  public static TypeCode type()
  {
    if (_type == null)
      {
        // Array positions fix the ordinals, from pk_null at 0 to pk_wstring at 20. Inserting or
        // reordering a label would shift every later ordinal and break agreement with peers using
        // the same repository id.
        String[] _s = new String[21];
        _s[0] = "pk_null";
        _s[1] = "pk_void";
        _s[2] = "pk_short";
        _s[3] = "pk_long";
        _s[4] = "pk_ushort";
        _s[5] = "pk_ulong";
        _s[6] = "pk_float";
        _s[7] = "pk_double";
        _s[8] = "pk_boolean";
        _s[9] = "pk_char";
        _s[10] = "pk_octet";
        _s[11] = "pk_any";
        _s[12] = "pk_TypeCode";
        _s[13] = "pk_Principal";
        _s[14] = "pk_string";
        _s[15] = "pk_objref";
        _s[16] = "pk_longlong";
        _s[17] = "pk_ulonglong";
        _s[18] = "pk_longdouble";
        _s[19] = "pk_wchar";
        _s[20] = "pk_wstring";
        _type = _orb().create_enum_tc(id(), "PrimitiveKind", _s);
      }
    return _type;
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/PrimitiveKind:1.0";
  }

}
