/*
 * Holds one TaggedComponent for out or inout use, and TaggedComponentHelper does the reading, the
 * writing and the TypeCode.
 */
package com.valrovio.vbroker.IOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder is used to distinguish "out" and "inout" parameters.
**/

public  final class TaggedComponentHolder implements Streamable
{
  public TaggedComponent value;

  public TaggedComponentHolder(){}
  public TaggedComponentHolder(TaggedComponent value)
  {
    this.value = value;
  }

  public void _read(InputStream input)
  {
    // A negative data length in the stream raises MARSHAL before value is assigned, so the old
    // value stays.
    value = TaggedComponentHelper.read(input);
  }

  public void _write(OutputStream output)
  {
    TaggedComponentHelper.write(output,value);
  }

  public TypeCode _type()
  {
    return TaggedComponentHelper.type();
  }

}
