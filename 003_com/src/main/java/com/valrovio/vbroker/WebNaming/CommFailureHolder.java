/*
 * Wraps a CommFailure value as a Streamable, so it can be used where a Streamable is expected.
 * Reading, writing and type lookup all go through CommFailureHelper, which marshals only the
 * repository id string.
 */
package com.valrovio.vbroker.WebNaming;

import org.omg.CORBA.portable.Streamable;

public final class CommFailureHolder implements Streamable {

  public com.valrovio.vbroker.WebNaming.CommFailure value;

  public CommFailureHolder() {
  }

  public CommFailureHolder(CommFailure initial_value) {
    value = initial_value;
  }

  public void _read (org.omg.CORBA.portable.InputStream in) {
    value = CommFailureHelper.read(in);
  }

  public void _write (org.omg.CORBA.portable.OutputStream out) {
     CommFailureHelper.write(out,value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return CommFailureHelper.type();
  }
}
