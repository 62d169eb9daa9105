/*
 * Holds an object-reference array in a public mutable field for passing by reference, delegating
 * streaming and the TypeCode to ObjSeqHelper.
 */
package com.valrovio.vbroker.ObjLocation;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ObjSeqHolder 
  implements Streamable 
{
  public org.omg.CORBA.Object value[];
  /**
   * value stays null until assigned or filled by _read.
   */
  public ObjSeqHolder() { }
  public ObjSeqHolder(org.omg.CORBA.Object[] _value) { value = _value; }
  public void _read(InputStream istream) { value = ObjSeqHelper.read(istream); }
  public void _write(OutputStream ostream) { ObjSeqHelper.write(ostream, value); }
  public TypeCode _type() { return ObjSeqHelper.type(); }
}
