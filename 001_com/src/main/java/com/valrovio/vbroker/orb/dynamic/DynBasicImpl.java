/*
 * Dynamic value for a single basic kind, kept in one of two inherited fields: numbers, booleans
 * and characters in the long _number, and any, TypeCode, Principal, object reference and string
 * values in _object. from_any fills the field that matches the kind of the stored TypeCode, and
 * to_any reads it back into a new Any of the same kind.
 */
package com.valrovio.vbroker.orb.dynamic;

import org.omg.CORBA.Any;
import org.omg.CORBA.DynAnyPackage.Invalid;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class DynBasicImpl extends DynSimpleImpl {

  private static String[] _ids = {"IDL:omg.org/CORBA/DynAny:1.0"};

  public String[] _ids() {
    return _ids;
  }

  public void from_any(Any a) throws Invalid {

    // A value of any other type is rejected with Invalid before anything is stored.
    assertSameType(a.type());

    switch(type().kind().value()) {
      case TCKind._tk_null    :
      // null and void carry no value, so nothing is stored for them.
      case TCKind._tk_void    : break;
      // Narrower values widen into _number with sign extension, and to_any undoes this by casting
      // back. A ushort 65535 arrives as short -1, is kept as -1, and is inserted again as -1,
      // which is 65535.
      case TCKind._tk_short   : _number = a.extract_short();          break;
      case TCKind._tk_long    : _number = a.extract_long();           break;
      case TCKind._tk_ushort  : _number = a.extract_ushort();         break;
      case TCKind._tk_ulong   : _number = (long)a.extract_ulong();    break;
      case TCKind._tk_float   :
        // Floating values are kept as their raw bit patterns so the one long field holds them
        // exactly. to_any turns the bits back into the float or double.
        _number = Float.floatToIntBits(a.extract_float());
        break;
      case TCKind._tk_double  :
        _number = Double.doubleToLongBits(a.extract_double());
        break;
      // true is kept as 1 and false as 0, and to_any reads any non-zero value as true.
      case TCKind._tk_boolean : _number = a.extract_boolean() ? 1L : 0L;  break;
      case TCKind._tk_char    : _number = (long)a.extract_char();         break;
      case TCKind._tk_octet   : _number = (long)a.extract_octet();        break;
      case TCKind._tk_any     : _object = a.extract_any();            break;
      case TCKind._tk_TypeCode: _object = a.extract_TypeCode();       break;
      case TCKind._tk_Principal:_object = a.extract_Principal();      break;
      case TCKind._tk_objref  : _object = a.extract_Object();         break;
      case TCKind._tk_longlong: _number = a.extract_longlong();       break;
      case TCKind._tk_ulonglong:_number = a.extract_ulonglong();      break;
      case TCKind._tk_longdouble: throw longdouble();
      case TCKind._tk_wchar   : _number = (long)a.extract_wchar();        break;
      case TCKind._tk_string  : _object = a.extract_string();         break;
      case TCKind._tk_wstring : _object = a.extract_wstring();        break;
      // Constructed kinds such as struct or sequence are not handled here and give Invalid.
      default                 : throw new Invalid();
    }
  }
    
  public Any to_any() throws Invalid {
    // A new Any is created on each call.
    Any a = _orb().create_any();
    switch(type().kind().value()) {
      case TCKind._tk_null    :
      // null and void carry no value, so the Any only gets the primitive type code for the kind.
      case TCKind._tk_void    : a.type(_orb().get_primitive_tc(type().kind())); break;
      case TCKind._tk_short   : a.insert_short((short)_number);                 break;
      case TCKind._tk_long    : a.insert_long((int)_number);                    break;
      case TCKind._tk_ushort  : a.insert_ushort((short)_number);                break;
      case TCKind._tk_ulong   : a.insert_ulong((int)_number);                   break;
      case TCKind._tk_float   : a.insert_float(Float.intBitsToFloat((int)_number)); break;
      case TCKind._tk_double  : a.insert_double(Double.longBitsToDouble((long)_number)); break;
      case TCKind._tk_boolean : a.insert_boolean(_number != 0);          break;
      case TCKind._tk_char    : a.insert_char((char)_number);                   break;
      case TCKind._tk_octet   : a.insert_octet((byte)_number);                  break;
      case TCKind._tk_any     : a.insert_any((Any)_object);                 break;
      case TCKind._tk_TypeCode: a.insert_TypeCode((TypeCode)_object);           break;
      case TCKind._tk_Principal : a.insert_Principal((org.omg.CORBA.Principal)_object); break;
      case TCKind._tk_objref  : a.insert_Object((org.omg.CORBA.Object)_object);              break;
      case TCKind._tk_longlong: a.insert_longlong(_number);                     break;
      case TCKind._tk_ulonglong:a.insert_ulonglong(_number);                    break;
      case TCKind._tk_longdouble: throw longdouble();

      case TCKind._tk_wchar   : a.insert_wchar((char)_number);                   break;
      case TCKind._tk_string  : a.insert_string((String)_object);               break;
      case TCKind._tk_wstring : a.insert_wstring((String)_object);              break;
      // Kinds outside the list fail here as in from_any, so toString falls back to showing the
      // type.
      default                 : throw new Invalid();
    }
    return a;
  }

}
