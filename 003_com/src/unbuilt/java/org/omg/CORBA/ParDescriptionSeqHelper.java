/*
 * Marshals ParameterDescription arrays as an IDL sequence: a long count, then each element through
 * ParameterDescriptionHelper. Such arrays also move in and out of an Any. The TypeCode is an alias
 * over an unbounded sequence, built on first use and cached in _type.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public abstract class ParDescriptionSeqHelper
{
  private static TypeCode _type = null;

  public ParDescriptionSeqHelper()
  {
  }

  public static ParameterDescription [] read (org.omg.CORBA.portable.InputStream _input)
  {
    int i$ = _input.read_long ();
    // A negative count from the stream is rejected with MARSHAL before any element is read; a
    // count of zero gives an empty array.
    if (i$ < 0)
      throw new MARSHAL("Sequence length out of range: " + i$);
    java.util.List<org.omg.CORBA.ParameterDescription> l$ =
      new java.util.ArrayList<org.omg.CORBA.ParameterDescription>();

    for (int i = 0; i < i$; i++)
      l$.add(org.omg.CORBA.ParameterDescriptionHelper.read(_input));
    return l$.toArray(new org.omg.CORBA.ParameterDescription[l$.size()]);
  }

  public static void write (org.omg.CORBA.portable.OutputStream _output,
                            ParameterDescription [] _a$)
  {
    _output.write_long(_a$.length);
    for (int i = 0; i < _a$.length; i++)
    {
      org.omg.CORBA.ParameterDescriptionHelper.write(_output, _a$[i]);
    }
  }

  public static void insert (Any any, ParameterDescription [] value)
  {
    OutputStream output = any.create_output_stream();
    write(output, value);
    // The value is written to a scratch stream and read back into the Any under this alias
    // TypeCode, which is the type extract later checks for.
    any.read_value(output.create_input_stream(), type());
  }

  public static ParameterDescription [] extract (Any any)
  {
    // Only an Any whose TypeCode equals this alias is accepted; any other raises BAD_TYPECODE
    // instead of being misread.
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
      TypeCode tc$ = ORB.init().create_sequence_tc(0, ParameterDescriptionHelper.type());
       _type = ORB.init().create_alias_tc(id(), "ParDescriptionSeq", tc$);
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:omg.org/CORBA/ParDescriptionSeq:1.0";
  }
}
