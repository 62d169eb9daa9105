/*
 * Marshals StructMember arrays as an IDL sequence: a long count, then each element through
 * StructMemberHelper. The arrays also pass through an Any. Their TypeCode aliases an unbounded
 * sequence of the StructMember struct and is cached after the first build.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public abstract class StructMemberSeqHelper
{
  private static TypeCode _type = null;

  public StructMemberSeqHelper()
  {
  }

  public static StructMember [] read (org.omg.CORBA.portable.InputStream _input)
  {
    int i$ = _input.read_long ();
    // A negative count raises MARSHAL before anything else is read; a count of zero yields an
    // empty array.
    if (i$ < 0)
      throw new MARSHAL("Sequence length out of range: " + i$);
    java.util.List<org.omg.CORBA.StructMember> l$ =
      new java.util.ArrayList<org.omg.CORBA.StructMember>();

    for (int i = 0; i < i$; i++)
      l$.add(org.omg.CORBA.StructMemberHelper.read(_input));
    return l$.toArray(new org.omg.CORBA.StructMember[l$.size()]);
  }

  public static void write (org.omg.CORBA.portable.OutputStream _output,
                            StructMember [] _a$)
  {
    // The count goes first so that read knows how many members follow; for example, a two-element
    // array is written as 2 followed by both members.
    _output.write_long(_a$.length);
    for (int i = 0; i < _a$.length; i++)
    {
      org.omg.CORBA.StructMemberHelper.write(_output, _a$[i]);
    }
  }

  public static void insert (Any any, StructMember [] value)
  {
    OutputStream output = any.create_output_stream();
    write(output, value);
    any.read_value(output.create_input_stream(), type());
  }

  /**
   * Any TypeCode other than this alias raises BAD_TYPECODE.
   */
  public static StructMember [] extract (Any any)
  {
    if (!any.type().equal(type()))
    {
      throw new BAD_TYPECODE();
    }
    return read(any.create_input_stream());
  }

  public static TypeCode type ()
  {
    if (_type == null)
    {
      TypeCode tc$ = ORB.init().create_sequence_tc(0, StructMemberHelper.type());
       _type = ORB.init().create_alias_tc(id(), "StructMemberSeq", tc$);
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:omg.org/CORBA/StructMemberSeq:1.0";
  }
}
