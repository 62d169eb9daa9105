/*
 * Holds one ServiceContext for out or inout use, passing all marshalling and the TypeCode to
 * ServiceContextHelper.
 */
package com.valrovio.vbroker.IOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * This is used to distinguish "out" and "inout" parameters.
**/

public  final class ServiceContextHolder implements Streamable
{
  public ServiceContext value;

  public ServiceContextHolder(){}
  public ServiceContextHolder(ServiceContext value)
  {
    this.value = value;
  }

  public void _read(InputStream input)
  {
    value = ServiceContextHelper.read(input);
  }

  public void _write(OutputStream output)
  {
    // The helper reads the fields of value, so value must be set before this call, for example
    // through the one-argument constructor.
    ServiceContextHelper.write(output,value);
  }

  public TypeCode _type()
  {
    return ServiceContextHelper.type();
  }

}
