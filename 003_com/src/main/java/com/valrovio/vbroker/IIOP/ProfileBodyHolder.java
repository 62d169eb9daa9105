/*
 * Wraps one ProfileBody so it can be passed as an out or inout argument, handing marshalling and
 * its TypeCode to ProfileBodyHelper.
 */
package com.valrovio.vbroker.IIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder is used to distinguish "out" and "inout" parameters.
**/

public  final class ProfileBodyHolder implements Streamable
{
  public ProfileBody value;

  public ProfileBodyHolder(){}
  public ProfileBodyHolder(ProfileBody value)
  {
    this.value = value;
  }

  public void _read(InputStream input)
  {
    // Replaces whatever value held before with a newly read struct.
    value = ProfileBodyHelper.read(input);
  }

  public void _write(OutputStream output)
  {
    ProfileBodyHelper.write(output,value);
  }

  public TypeCode _type()
  {
    return ProfileBodyHelper.type();
  }

}
