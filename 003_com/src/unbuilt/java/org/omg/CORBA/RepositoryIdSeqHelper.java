/*
 * Marshals string arrays as a repository id sequence: a long count, then each string. The arrays
 * pass through an Any under an alias of an unbounded string sequence TypeCode, built once and
 * cached in _type.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public abstract class RepositoryIdSeqHelper
{
  private static TypeCode _type = null;

  public RepositoryIdSeqHelper()
  {
  }

  public static String [] read (org.omg.CORBA.portable.InputStream _input)
  {
    int i$ = _input.read_long ();
    // A negative count raises MARSHAL before any string is read; a count of zero yields an empty
    // array.
    if (i$ < 0)
      throw new MARSHAL("Sequence length out of range: " + i$);
    java.util.List<java.lang.String> l$ = new java.util.ArrayList<java.lang.String>();

    for (int i = 0; i < i$; i++)
      l$.add(_input.read_string());
    return l$.toArray(new java.lang.String[l$.size()]);
  }

  public static void write (org.omg.CORBA.portable.OutputStream _output,
                            String [] _a$)
  {
    // The count is written first so that read knows how many strings follow; for example, {"a",
    // "b"} goes out as 2, "a", "b".
    _output.write_long(_a$.length);
    for (int i = 0; i < _a$.length; i++)
    {
      _output.write_string(_a$[i]);
    }
  }

  public static void insert (Any any, String [] value)
  {
    OutputStream output = any.create_output_stream();
    write(output, value);
    any.read_value(output.create_input_stream(), type());
  }

  public static String [] extract (Any any)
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
// Kind = tk_sequence
      TypeCode tc$ = ORB.init().create_sequence_tc(0, ORB.init().get_primitive_tc(TCKind.tk_string));
       // The alias wraps the plain sequence with this id and name, and extract compares incoming
       // Any values against this alias.
       _type = ORB.init().create_alias_tc(id(), "RepositoryIdSeq", tc$);
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:omg.org/CORBA/RepositoryIdSeq:1.0";
  }
}
