/*
 * Client proxy for a remote enum definition whose members accessors forward to a standard EnumDef
 * stub bound to this object's delegate; that stub is created only in _set_delegate, so members
 * calls made earlier throw a NullPointerException.
 */
package com.valrovio.vbroker.ir;

public class _st_EnumDef
    extends _st_TypedefDef
    implements EnumDef
{
  private static String[] __ids = {
    "IDL:valrovio.com/ir/EnumDef:1.0",
    "IDL:valrovio.com/ir/TypedefDef:1.0",
    "IDL:valrovio.com/ir/Contained:1.0",
    "IDL:valrovio.com/ir/IRObject:1.0",
    "IDL:omg.org/CORBA/IRObject:1.0",
    "IDL:valrovio.com/ir/Visitable:1.0",
    "IDL:omg.org/CORBA/Contained:1.0",
    "IDL:valrovio.com/ir/IDLType:1.0",
    "IDL:omg.org/CORBA/IDLType:1.0",
    "IDL:omg.org/CORBA/TypedefDef:1.0",
    "IDL:omg.org/CORBA/EnumDef:1.0"};

  public String[] _ids() { return __ids; }

  /**
   * Runs the inherited setup first, then binds the EnumDef stub to the same delegate.
   */
  public void _set_delegate (org.omg.CORBA.portable.Delegate delegate) {
    super._set_delegate (delegate);
    _org_o_Se = new org.omg.CORBA._st_EnumDef();
    ((org.omg.CORBA.portable.ObjectImpl)_org_o_Se)._set_delegate (delegate);
  }
  private org.omg.CORBA.EnumDef _org_o_Se;
  public void members (String[] value) {
    _org_o_Se.members(value);
  }
  public String[] members () {
    return _org_o_Se.members();
  }
}
