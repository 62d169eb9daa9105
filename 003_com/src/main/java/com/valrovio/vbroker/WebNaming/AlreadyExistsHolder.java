/*
 * Wraps an AlreadyExists value as a Streamable, so it can be used where a Streamable is expected.
 * Reading, writing and type lookup all go through AlreadyExistsHelper, which marshals only the
 * repository id string.
 */
package com.valrovio.vbroker.WebNaming;

import org.omg.CORBA.portable.Streamable;

public final class AlreadyExistsHolder implements Streamable {

  public com.valrovio.vbroker.WebNaming.AlreadyExists value;

  public AlreadyExistsHolder() {
  }

  public AlreadyExistsHolder(AlreadyExists initial_value) {
    value = initial_value;
  }

  public void _read (org.omg.CORBA.portable.InputStream in) {
    value = AlreadyExistsHelper.read(in);
  }

  public void _write (org.omg.CORBA.portable.OutputStream out) {
     AlreadyExistsHelper.write(out,value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return AlreadyExistsHelper.type();
  }
}
