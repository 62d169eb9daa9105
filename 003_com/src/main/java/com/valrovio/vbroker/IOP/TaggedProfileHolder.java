/*
 * Holds one TaggedProfile for out or inout use, passing marshalling and the TypeCode to
 * TaggedProfileHelper.
 */
package com.valrovio.vbroker.IOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder distinguishes "out" and "inout" parameters.
**/

public  final class TaggedProfileHolder implements Streamable
{
  public TaggedProfile value;

  public TaggedProfileHolder(){}
  public TaggedProfileHolder(TaggedProfile value)
  {
    this.value = value;
  }

  public void _read(InputStream input)
  {
    value = TaggedProfileHelper.read(input);
  }

  public void _write(OutputStream output)
  {
    // value must be set before writing, since the helper reads its tag and the length of its
    // profile_data.
    TaggedProfileHelper.write(output,value);
  }

  public TypeCode _type()
  {
    return TaggedProfileHelper.type();
  }

}
