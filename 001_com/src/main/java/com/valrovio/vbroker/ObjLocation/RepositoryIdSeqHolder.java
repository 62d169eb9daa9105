/*
 * Wraps a string array in a public mutable field for passing by reference, with streaming and the
 * TypeCode delegated to RepositoryIdSeqHelper.
 */
package com.valrovio.vbroker.ObjLocation;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RepositoryIdSeqHolder 
  implements Streamable 
{
  public String value[];
  /**
   * value stays null until assigned or filled by _read.
   */
  public RepositoryIdSeqHolder() { }
  public RepositoryIdSeqHolder(String[] _value) { value = _value; }
  public void _read(InputStream istream) { value = RepositoryIdSeqHelper.read(istream); }
  public void _write(OutputStream ostream) { RepositoryIdSeqHelper.write(ostream, value); }
  public TypeCode _type() { return RepositoryIdSeqHelper.type(); }
}
