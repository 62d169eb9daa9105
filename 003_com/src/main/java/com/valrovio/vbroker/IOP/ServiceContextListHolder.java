/*
 * Holds a ServiceContext array as an out or inout argument, while ServiceContextListHelper does
 * the marshalling and gives the alias TypeCode.
 */
package com.valrovio.vbroker.IOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder is used to distinguish "out" and "inout" parameters.
**/

public  final class ServiceContextListHolder implements Streamable
{
  public ServiceContext[] value;

  public ServiceContextListHolder(){}
  public ServiceContextListHolder(ServiceContext[] value)
  {
    this.value = value;
  }

  public void _read(InputStream input)
  {
    // The helper rejects a negative count with MARSHAL before anything is assigned, so value keeps
    // its old contents in that case.
    value = ServiceContextListHelper.read(input);
  }

  public void _write(OutputStream output)
  {
    ServiceContextListHelper.write(output,value);
  }

  public TypeCode _type()
  {
    return ServiceContextListHelper.type();
  }

}
