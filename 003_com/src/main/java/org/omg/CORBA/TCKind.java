/*
 * Enum-style type for TypeCode kinds, written before Java enums existed. Each kind has an int
 * constant for switch statements and one shared TCKind instance. value() turns an instance into
 * its int, and from_int turns an int back into the instance. Because the constructor is private
 * and only the static fields call it, exactly one object exists per kind. Code may therefore
 * compare kinds with == as well as by value().
 */
package org.omg.CORBA;

/**
 * Enum-style class for the TypeCode kinds: the standard kinds 0 through 28 and the vendor kind
 * tk_estruct, valued 32.
 */
public final class TCKind
{
  /**
   * Wire numbers of the kinds. They must be compile-time constants because from_int switches on
   * them, and each must stay distinct or two cases would collide.
   */
  public final static int _tk_null       = 0;
  public final static int _tk_void       = 1;
  public final static int _tk_short      = 2;
  public final static int _tk_long       = 3;
  public final static int _tk_ushort     = 4;
  public final static int _tk_ulong      = 5;
  public final static int _tk_float      = 6;
  public final static int _tk_double     = 7;
  public final static int _tk_boolean    = 8;
  public final static int _tk_char       = 9;
  public final static int _tk_octet      = 10;
  public final static int _tk_any        = 11;
  public final static int _tk_TypeCode   = 12;
  public final static int _tk_Principal  = 13;
  public final static int _tk_objref     = 14;
  public final static int _tk_struct     = 15;
  public final static int _tk_union      = 16;
  public final static int _tk_enum       = 17;
  public final static int _tk_string     = 18;
  public final static int _tk_sequence   = 19;
  public final static int _tk_array      = 20;
  public final static int _tk_alias      = 21;
  public final static int _tk_except     = 22;
  public final static int _tk_longlong   = 23;
  public final static int _tk_ulonglong  = 24;
  public final static int _tk_longdouble = 25;
  public final static int _tk_wchar      = 26;
  public final static int _tk_wstring    = 27;
  public final static int _tk_fixed      = 28;
  /**
   * Values 29 to 31 are skipped, so no kind exists for them and from_int rejects them.
   */
  public final static int _tk_estruct    = 32;

  /**
   * Built once when the class loads. Each wraps the matching int above, so tk_short.value()
   * returns 2.
   */
  public final static TCKind tk_null       = new TCKind(_tk_null);
  public final static TCKind tk_void       = new TCKind(_tk_void);
  public final static TCKind tk_short      = new TCKind(_tk_short);
  public final static TCKind tk_long       = new TCKind(_tk_long);
  public final static TCKind tk_ushort     = new TCKind(_tk_ushort);
  public final static TCKind tk_ulong      = new TCKind(_tk_ulong);
  public final static TCKind tk_float      = new TCKind(_tk_float);
  public final static TCKind tk_double     = new TCKind(_tk_double);
  public final static TCKind tk_boolean    = new TCKind(_tk_boolean);
  public final static TCKind tk_char       = new TCKind(_tk_char);
  public final static TCKind tk_octet      = new TCKind(_tk_octet);
  public final static TCKind tk_any        = new TCKind(_tk_any);
  public final static TCKind tk_TypeCode   = new TCKind(_tk_TypeCode);
  public final static TCKind tk_Principal  = new TCKind(_tk_Principal);
  public final static TCKind tk_objref     = new TCKind(_tk_objref);
  public final static TCKind tk_struct     = new TCKind(_tk_struct);
  public final static TCKind tk_union      = new TCKind(_tk_union);
  public final static TCKind tk_enum       = new TCKind(_tk_enum);
  public final static TCKind tk_string     = new TCKind(_tk_string);
  public final static TCKind tk_sequence   = new TCKind(_tk_sequence);
  public final static TCKind tk_array      = new TCKind(_tk_array);
  public final static TCKind tk_alias      = new TCKind(_tk_alias);
  public final static TCKind tk_except     = new TCKind(_tk_except);
  public final static TCKind tk_longlong   = new TCKind(_tk_longlong);
  public final static TCKind tk_ulonglong  = new TCKind(_tk_ulonglong);
  public final static TCKind tk_longdouble = new TCKind(_tk_longdouble);
  public final static TCKind tk_wchar      = new TCKind(_tk_wchar);
  public final static TCKind tk_wstring    = new TCKind(_tk_wstring);
  public final static TCKind tk_fixed      = new TCKind(_tk_fixed);
  public final static TCKind tk_estruct    = new TCKind(_tk_estruct);

  /**
   * Returns the number given at construction, which is also what TCKindHelper writes to the
   * stream.
   */
  public int value()
  {
    return __value;
  }

  /**
   * Maps a wire number back to its shared instance. For example, from_int(19) returns tk_sequence
   * and from_int(32) returns tk_estruct. Any of 29, 30, 31, negative numbers or anything above 32
   * falls through to the default case.
   */
  public static TCKind from_int (int $value)
  {
    switch ($value)
    {
      case _tk_null:
                    return tk_null;
      case _tk_void:
                    return tk_void;
      case _tk_short:
                    return tk_short;
      case _tk_long:
                    return tk_long;
      case _tk_ushort:
                    return tk_ushort;
      case _tk_ulong:
                    return tk_ulong;
      case _tk_float:
                    return tk_float;
      case _tk_double:
                    return tk_double;
      case _tk_boolean:
                    return tk_boolean;
      case _tk_char:
                    return tk_char;
      case _tk_octet:
                    return tk_octet;
      case _tk_any:
                    return tk_any;
      case _tk_TypeCode:
                    return tk_TypeCode;
      case _tk_Principal:
                    return tk_Principal;
      case _tk_objref:
                    return tk_objref;
      case _tk_struct:
                    return tk_struct;
      case _tk_union:
                    return tk_union;
      case _tk_enum:
                    return tk_enum;
      case _tk_string:
                    return tk_string;
      case _tk_sequence:
                    return tk_sequence;
      case _tk_array:
                    return tk_array;
      case _tk_alias:
                    return tk_alias;
      case _tk_except:
                    return tk_except;
      case _tk_longlong:
                    return tk_longlong;
      case _tk_ulonglong:
                    return tk_ulonglong;
      case _tk_longdouble:
                    return tk_longdouble;
      case _tk_wchar:
                    return tk_wchar;
      case _tk_wstring:
                    return tk_wstring;
      case _tk_fixed:
                    return tk_fixed;
      case _tk_estruct:
                    return tk_estruct;
      // BAD_PARAM needs no throws clause here, so it is unchecked. The message ends with the
      // rejected value, for example 'Enum out of range: [0..28, 32]: 29'.
      default:
                    throw new BAD_PARAM("Enum out of range: [0..28, 32]: "+$value);
    }
  }

  /**
   * Private, so no kinds beyond the constants above can ever be created.
   */
  private TCKind(int $value)
  {
    __value = $value;
  }

  /**
   * Set only by the constructor and never changed afterward.
   */
  private int __value;
}
