/*
 * Wraps one FailReason in a public mutable field so it can be passed where the value must be read
 * or replaced, delegating streaming and the TypeCode to FailReasonHelper.
 */
package com.valrovio.vbroker.ObjLocation;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class FailReasonHolder 
  implements Streamable 
{
  public FailReason value;
  /**
   * Leaves value null until it is assigned or filled by _read.
   */
  public FailReasonHolder() { }
  public FailReasonHolder(FailReason _value) { value = _value; }
  public void _read(InputStream istream) { value = FailReasonHelper.read(istream); }
  public void _write(OutputStream ostream) { FailReasonHelper.write(ostream, value); }
  public TypeCode _type() { return FailReasonHelper.type(); }
}
