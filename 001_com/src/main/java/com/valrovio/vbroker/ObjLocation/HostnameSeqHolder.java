/*
 * Wraps a string array in a public mutable field for passing by reference, with streaming and the
 * TypeCode delegated to HostnameSeqHelper.
 */
package com.valrovio.vbroker.ObjLocation;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class HostnameSeqHolder 
  implements Streamable 
{
  public String value[];
  /**
   * value stays null until assigned or filled by _read.
   */
  public HostnameSeqHolder() { }
  public HostnameSeqHolder(String[] _value) { value = _value; }
  public void _read(InputStream istream) { value = HostnameSeqHelper.read(istream); }
  public void _write(OutputStream ostream) { HostnameSeqHelper.write(ostream, value); }
  public TypeCode _type() { return HostnameSeqHelper.type(); }
}
