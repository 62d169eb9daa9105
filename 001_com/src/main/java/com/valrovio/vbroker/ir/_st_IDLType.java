/*
 * Client proxy for a remote IDL type whose type() call forwards to a standard IDLType stub sharing
 * this object's delegate; the stub is created in _set_delegate, so type() throws a
 * NullPointerException if called before it.
 */
package com.valrovio.vbroker.ir;

public class _st_IDLType
    extends _st_IRObject
    implements IDLType
{
  private static String[] __ids = {
    "IDL:valrovio.com/ir/IDLType:1.0",
    "IDL:valrovio.com/ir/IRObject:1.0",
    "IDL:omg.org/CORBA/IRObject:1.0",
    "IDL:omg.org/CORBA/IDLType:1.0"};

  public String[] _ids() { return __ids; }

  public void _set_delegate (org.omg.CORBA.portable.Delegate delegate) {
    super._set_delegate (delegate);
    _org_o_ID = new org.omg.CORBA._st_IDLType();
    ((org.omg.CORBA.portable.ObjectImpl)_org_o_ID)._set_delegate (delegate);
  }
  private org.omg.CORBA.IDLType _org_o_ID;
  public org.omg.CORBA.TypeCode type () {
    return _org_o_ID.type();
  }
}
