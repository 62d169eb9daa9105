/*
 * Holds a TaggedComponent array as an out or inout argument, and MultipleComponentProfileHelper
 * supplies the reading, the writing and the TypeCode.
 */
package com.valrovio.vbroker.IOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder is used to distinguish "out" and "inout" parameters.
**/

public  final class MultipleComponentProfileHolder implements Streamable
{
  public TaggedComponent[] value;

  public MultipleComponentProfileHolder(){}
  public MultipleComponentProfileHolder(TaggedComponent[] value)
  {
    this.value = value;
  }

  public void _read(InputStream input)
  {
    // A freshly read array replaces the old reference.
    value = MultipleComponentProfileHelper.read(input);
  }

  public void _write(OutputStream output)
  {
    // value must be non-null here, since the helper writes value.length as the count.
    MultipleComponentProfileHelper.write(output,value);
  }

  public TypeCode _type()
  {
    return MultipleComponentProfileHelper.type();
  }

}
