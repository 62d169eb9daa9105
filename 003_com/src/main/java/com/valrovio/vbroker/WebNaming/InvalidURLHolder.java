/*
 * Wraps an InvalidURL value as a Streamable, so it can be used where a Streamable is expected.
 * Reading, writing and type lookup all go through InvalidURLHelper, which marshals only the
 * repository id string.
 */
package com.valrovio.vbroker.WebNaming;

import org.omg.CORBA.portable.Streamable;

public final class InvalidURLHolder implements Streamable {

  public com.valrovio.vbroker.WebNaming.InvalidURL value;

  public InvalidURLHolder() {
  }

  public InvalidURLHolder(InvalidURL initial_value) {
    value = initial_value;
  }

  public void _read (org.omg.CORBA.portable.InputStream in) {
    value = InvalidURLHelper.read(in);
  }

  public void _write (org.omg.CORBA.portable.OutputStream out) {
     InvalidURLHelper.write(out,value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return InvalidURLHelper.type();
  }
}
