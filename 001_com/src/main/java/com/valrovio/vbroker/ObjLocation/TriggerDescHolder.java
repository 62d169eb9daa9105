/*
 * Holds one TriggerDesc in a public mutable field for passing by reference, delegating streaming
 * and the TypeCode to TriggerDescHelper.
 */
package com.valrovio.vbroker.ObjLocation;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class TriggerDescHolder 
  implements Streamable 
{
  public TriggerDesc value;
  /**
   * value stays null until assigned or filled by _read.
   */
  public TriggerDescHolder() { }
  public TriggerDescHolder(TriggerDesc _value) { value = _value; }
  public void _read(InputStream istream) { value = TriggerDescHelper.read(istream); }
  public void _write(OutputStream ostream) { TriggerDescHelper.write(ostream, value); }
  public TypeCode _type() { return TriggerDescHelper.type(); }
}
