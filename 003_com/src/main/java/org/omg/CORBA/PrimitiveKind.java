/*
 * Enumerates the primitive IDL kinds, from null and void through the wide string, as twenty-one
 * singleton instances paired with the integer codes 0 to 20. The int constants serve as switch
 * labels and the instances are what callers hold. from_int converts a code back to its singleton.
 * Because the constructor is private, two kinds with the same code are the same object and may be
 * compared with ==.
 */
package org.omg.CORBA;

public final class PrimitiveKind
{
  /**
   * Codes run from 0 to 20 with no gaps, and from_int's cases and error message assume that range,
   * so a new kind needs the next number, a matching case and an updated message.
   */
  public final static int _pk_null          = 0;
  public final static int _pk_void          = 1;
  public final static int _pk_short         = 2;
  public final static int _pk_long          = 3;
  public final static int _pk_ushort        = 4;
  public final static int _pk_ulong         = 5;
  public final static int _pk_float         = 6;
  public final static int _pk_double        = 7;
  public final static int _pk_boolean       = 8;
  public final static int _pk_char          = 9;
  public final static int _pk_octet         = 10;
  public final static int _pk_any           = 11;
  public final static int _pk_TypeCode      = 12;
  public final static int _pk_Principal     = 13;
  public final static int _pk_string        = 14;
  public final static int _pk_objref        = 15;
  public final static int _pk_longlong      = 16;
  public final static int _pk_ulonglong     = 17;
  public final static int _pk_longdouble    = 18;
  public final static int _pk_wchar         = 19;
  public final static int _pk_wstring       = 20;

  /**
   * Each instance is built once when the class loads; these constants are the only PrimitiveKind
   * objects that can exist.
   */
  public final static PrimitiveKind pk_null       = new PrimitiveKind(_pk_null);
  public final static PrimitiveKind pk_void       = new PrimitiveKind(_pk_void);
  public final static PrimitiveKind pk_short      = new PrimitiveKind(_pk_short);
  public final static PrimitiveKind pk_long       = new PrimitiveKind(_pk_long);
  public final static PrimitiveKind pk_ushort     = new PrimitiveKind(_pk_ushort);
  public final static PrimitiveKind pk_ulong      = new PrimitiveKind(_pk_ulong);
  public final static PrimitiveKind pk_float      = new PrimitiveKind(_pk_float);
  public final static PrimitiveKind pk_double     = new PrimitiveKind(_pk_double);
  public final static PrimitiveKind pk_boolean    = new PrimitiveKind(_pk_boolean);
  public final static PrimitiveKind pk_char       = new PrimitiveKind(_pk_char);
  public final static PrimitiveKind pk_octet      = new PrimitiveKind(_pk_octet);
  public final static PrimitiveKind pk_any        = new PrimitiveKind(_pk_any);
  public final static PrimitiveKind pk_TypeCode   = new PrimitiveKind(_pk_TypeCode);
  public final static PrimitiveKind pk_Principal  = new PrimitiveKind(_pk_Principal);
  public final static PrimitiveKind pk_string     = new PrimitiveKind(_pk_string);
  public final static PrimitiveKind pk_objref     = new PrimitiveKind(_pk_objref);
  public final static PrimitiveKind pk_longlong   = new PrimitiveKind(_pk_longlong);
  public final static PrimitiveKind pk_ulonglong  = new PrimitiveKind(_pk_ulonglong);
  public final static PrimitiveKind pk_longdouble = new PrimitiveKind(_pk_longdouble);
  public final static PrimitiveKind pk_wchar      = new PrimitiveKind(_pk_wchar);
  public final static PrimitiveKind pk_wstring    = new PrimitiveKind(_pk_wstring);

  /**
   * Returns the code the instance was built with, for example 14 for pk_string; from_int is its
   * inverse.
   */
  public int value()
  {
    return __value;
  }

  /**
   * Switches on the int constants to pick the singleton, for example 3 gives pk_long; a negative
   * code or one above 20 falls to default and raises BAD_PARAM with the bad value in the message.
   */
  public static PrimitiveKind from_int (int $value)
  {
    switch ($value)
    {
      case _pk_null:
                    return pk_null;
      case _pk_void:
                    return pk_void;
      case _pk_short:
                    return pk_short;
      case _pk_long:
                    return pk_long;
      case _pk_ushort:
                    return pk_ushort;
      case _pk_ulong:
                    return pk_ulong;
      case _pk_float:
                    return pk_float;
      case _pk_double:
                    return pk_double;
      case _pk_boolean:
                    return pk_boolean;
      case _pk_char:
                    return pk_char;
      case _pk_octet:
                    return pk_octet;
      case _pk_any:
                    return pk_any;
      case _pk_TypeCode:
                    return pk_TypeCode;
      case _pk_Principal:
                    return pk_Principal;
      case _pk_string:
                    return pk_string;
      case _pk_objref:
                    return pk_objref;
      case _pk_longlong:
                    return pk_longlong;
      case _pk_ulonglong:
                    return pk_ulonglong;
      case _pk_longdouble:
                    return pk_longdouble;
      case _pk_wchar:
                    return pk_wchar;
      case _pk_wstring:
                    return pk_wstring;
      default:
                    throw new BAD_PARAM("Enum out of range: [0..20]: "+$value);
    }
  }

  /**
   * Kept private so that no instance beyond the constants above can be made.
   */
  private PrimitiveKind(int $value)
  {
    __value = $value;
  }

  /**
   * Assigned only in the constructor and never changed afterwards.
   */
  private int __value;
}
