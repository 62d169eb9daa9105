/*
 * Holds one IOR as an out or inout argument, and IORHelper does all marshalling and supplies the
 * struct TypeCode.
 */
package com.valrovio.vbroker.IOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder is used to distinguish "out" and "inout" parameters.
**/

public  final class IORHolder implements Streamable
{
  public IOR value;

  public IORHolder(){}
  public IORHolder(IOR value)
  {
    this.value = value;
  }

  public void _read(InputStream input)
  {
    // If the stream gives a negative profile count, this fails with MARSHAL and leaves value as it
    // was.
    value = IORHelper.read(input);
  }

  public void _write(OutputStream output)
  {
    IORHelper.write(output,value);
  }

  public TypeCode _type()
  {
    return IORHelper.type();
  }

}
