package com.valrovio.vbroker.ObjLocation;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holds one TriggerHandler reference in a public mutable field for passing by reference, with
 * streaming and the TypeCode delegated to TriggerHandlerHelper.
 */
public final class TriggerHandlerHolder 
  implements Streamable 
{
  public TriggerHandler value;
  /**
   * value stays null until assigned or filled by _read.
   */
  public TriggerHandlerHolder() { }
  public TriggerHandlerHolder(TriggerHandler _value) { value = _value; }
  public void _read(InputStream istream) { value = TriggerHandlerHelper.read(istream); }
  public void _write(OutputStream ostream) { TriggerHandlerHelper.write(ostream, value); }
  public TypeCode _type() { return TriggerHandlerHelper.type(); }
}
