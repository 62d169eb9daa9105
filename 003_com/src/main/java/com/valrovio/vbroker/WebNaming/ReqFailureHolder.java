/*
 * Wraps a ReqFailure value as a Streamable, so it can be used where a Streamable is expected.
 * Reading, writing and type lookup all go through ReqFailureHelper, which marshals only the
 * repository id string.
 */
package com.valrovio.vbroker.WebNaming;

import org.omg.CORBA.portable.Streamable;

public final class ReqFailureHolder implements Streamable {

  public com.valrovio.vbroker.WebNaming.ReqFailure value;

  public ReqFailureHolder() {
  }

  public ReqFailureHolder(ReqFailure initial_value) {
    value = initial_value;
  }

  public void _read (org.omg.CORBA.portable.InputStream in) {
    value = ReqFailureHelper.read(in);
  }

  public void _write (org.omg.CORBA.portable.OutputStream out) {
     ReqFailureHelper.write(out,value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return ReqFailureHelper.type();
  }
}
