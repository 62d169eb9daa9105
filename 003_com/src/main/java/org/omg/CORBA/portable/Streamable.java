package org.omg.CORBA.portable;

import org.omg.CORBA.TypeCode;

/**
 * A value that marshals itself (holders and the ORB's own structures).
 */
public interface Streamable
{
  /**
   * _read must consume exactly what _write produces, in the same order.
   */
  public void _read(InputStream input);
  public void _write(OutputStream output);
  public TypeCode _type();
}
