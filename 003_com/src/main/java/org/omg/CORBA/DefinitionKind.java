/*
 * Closed set of repository definition kinds, each an int code from 0 to 19 paired with one shared
 * instance. value and from_int convert between the two forms. Container operations take these
 * instances as the limit_type filter, and def_kind returns one of them.
 */
package org.omg.CORBA;

/**
 * Enum-style class for the kinds of interface repository definitions, in the order of
 * DefinitionKindHelper's enum TypeCode.
 */
public final class DefinitionKind
{
  /**
   * The codes run from 0 to 19 without gaps; each must match its instance below and its case in
   * from_int. A new kind needs a code, an instance and a case, and the range in the error text
   * must grow to match.
   */
  public final static int _dk_none       = 0;
  public final static int _dk_all        = 1;
  public final static int _dk_Attribute  = 2;
  public final static int _dk_Constant   = 3;
  public final static int _dk_Exception  = 4;
  public final static int _dk_Interface  = 5;
  public final static int _dk_Module     = 6;
  public final static int _dk_Operation  = 7;
  public final static int _dk_Typedef    = 8;
  public final static int _dk_Alias      = 9;
  public final static int _dk_Struct     = 10;
  public final static int _dk_Union      = 11;
  public final static int _dk_Enum       = 12;
  public final static int _dk_Primitive  = 13;
  public final static int _dk_String     = 14;
  public final static int _dk_Sequence   = 15;
  public final static int _dk_Array      = 16;
  public final static int _dk_Repository = 17;
  public final static int _dk_Wstring    = 18;
  public final static int _dk_Estruct    = 19;

  /**
   * Built once when the class loads; since from_int returns only these objects and the constructor
   * is private, kinds can be compared with ==.
   */
  public final static DefinitionKind dk_none       = new DefinitionKind(_dk_none);
  public final static DefinitionKind dk_all        = new DefinitionKind(_dk_all);
  public final static DefinitionKind dk_Attribute  = new DefinitionKind(_dk_Attribute);
  public final static DefinitionKind dk_Constant   = new DefinitionKind(_dk_Constant);
  public final static DefinitionKind dk_Exception  = new DefinitionKind(_dk_Exception);
  public final static DefinitionKind dk_Interface  = new DefinitionKind(_dk_Interface);
  public final static DefinitionKind dk_Module     = new DefinitionKind(_dk_Module);
  public final static DefinitionKind dk_Operation  = new DefinitionKind(_dk_Operation);
  public final static DefinitionKind dk_Typedef    = new DefinitionKind(_dk_Typedef);
  public final static DefinitionKind dk_Alias      = new DefinitionKind(_dk_Alias);
  public final static DefinitionKind dk_Struct     = new DefinitionKind(_dk_Struct);
  public final static DefinitionKind dk_Union      = new DefinitionKind(_dk_Union);
  public final static DefinitionKind dk_Enum       = new DefinitionKind(_dk_Enum);
  public final static DefinitionKind dk_Primitive  = new DefinitionKind(_dk_Primitive);
  public final static DefinitionKind dk_String     = new DefinitionKind(_dk_String);
  public final static DefinitionKind dk_Sequence   = new DefinitionKind(_dk_Sequence);
  public final static DefinitionKind dk_Array      = new DefinitionKind(_dk_Array);
  public final static DefinitionKind dk_Repository = new DefinitionKind(_dk_Repository);
  public final static DefinitionKind dk_Wstring    = new DefinitionKind(_dk_Wstring);
  public final static DefinitionKind dk_Estruct    = new DefinitionKind(_dk_Estruct);

  /**
   * Returns the int code, the form written to a stream; from_int is its inverse.
   */
  public int value()
  {
    return __value;
  }

  /**
   * Turns a code back into its shared instance, so 14 returns dk_String and 19 returns dk_Estruct.
   * Any value below 0 or above 19 reaches the default case and raises BAD_PARAM, with the value in
   * the message.
   */
  public static DefinitionKind from_int (int $value)
  {
    switch ($value)
    {
      case _dk_none:
                    return dk_none;
      case _dk_all:
                    return dk_all;
      case _dk_Attribute:
                    return dk_Attribute;
      case _dk_Constant:
                    return dk_Constant;
      case _dk_Exception:
                    return dk_Exception;
      case _dk_Interface:
                    return dk_Interface;
      case _dk_Module:
                    return dk_Module;
      case _dk_Operation:
                    return dk_Operation;
      case _dk_Typedef:
                    return dk_Typedef;
      case _dk_Alias:
                    return dk_Alias;
      case _dk_Struct:
                    return dk_Struct;
      case _dk_Union:
                    return dk_Union;
      case _dk_Enum:
                    return dk_Enum;
      case _dk_Primitive:
                    return dk_Primitive;
      case _dk_String:
                    return dk_String;
      case _dk_Sequence:
                    return dk_Sequence;
      case _dk_Array:
                    return dk_Array;
      case _dk_Repository:
                    return dk_Repository;
      case _dk_Wstring:
                    return dk_Wstring;
      case _dk_Estruct:
                    return dk_Estruct;
      default:
                    throw new BAD_PARAM("Enum out of range: [0..19]: "+$value);
    }
  }

  /**
   * Private, so the twenty constants above are the only instances that can exist.
   */
  private DefinitionKind(int $value)
  {
    __value = $value;
  }

  /**
   * Assigned only by the constructor and never changed after that, so an instance keeps its code
   * for its whole life.
   */
  private int __value;
}
