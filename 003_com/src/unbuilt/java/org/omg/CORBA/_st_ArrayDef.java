package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;

/**
 * Interface definition: ArrayDef.
 * <p>
 * Describes an IDL array statement.
 * @see org.omg.CORBA.ArrayDef for more details.
 */
public class _st_ArrayDef extends org.omg.CORBA._st_IDLType implements ArrayDef
{
  /**
   * Return all RepositoryIDs that this object can respond to,
   * according to the CORBA specifications.
   */
  public String[] _ids()
    {
      // The shared static array is returned itself, so writes into it affect every stub.
      return __ids;
    }

  /** All RepositoryIDs, that this function can respond to. */
  private static String[] __ids =
    {
      "IDL:omg.org/CORBA/ArrayDef:1.0",
      "IDL:omg.org/CORBA/IDLType:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0",
    };

  /**
   * Implementation of the ArrayDef.length method.
   */
  public void
    length(int arg1)
    {
      // On TRANSIENT the whole call is repeated. There is no retry limit, so a fault that never
      // clears recurses until the stack overflows.
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_set_length", true);
          // The length is sent as IDL unsigned long. Negative Java ints go out as their unsigned
          // bit pattern.
          _output.write_ulong(arg1);
          _invoke(_output, null);
        }
      catch (TRANSIENT exc)
        {
          // A new request is built on the retry, so a half-written output stream is never reused.
          length(arg1);
        }
    }

  /**
   * Implementation of the ArrayDef.length method.
   */
  public int
    length()
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_get_length", true);
          InputStream _input = _invoke(_output, null);
          // Lengths above 2^31-1 come back as negative ints.
          int _result = _input.read_ulong();
          return _result;
        }
      catch (TRANSIENT exc)
        {
          // The getter is retried the same way, again with no limit.
          return length();
        }
    }

  /**
   * Implementation of the ArrayDef.element_type method.
   */
  public org.omg.CORBA.TypeCode
    element_type()
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_get_element_type", true);
          InputStream _input = _invoke(_output, null);
          org.omg.CORBA.TypeCode _result = _input.read_TypeCode();
          return _result;
        }
      catch (TRANSIENT exc)
        {
          // The retry issues a new request to the remote object.
          return element_type();
        }
    }

  /**
   * Implementation of the ArrayDef.element_type_def method.
   */
  public void
    element_type_def(org.omg.CORBA.IDLType arg1)
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_set_element_type_def", true);
          IDLTypeHelper.write(_output, arg1);
          _invoke(_output, null);
        }
      catch (TRANSIENT exc)
        {
          // The same argument is sent again on retry.
          element_type_def(arg1);
        }
    }

  /**
   * Implementation of the ArrayDef.element_type_def method.
   */
  public org.omg.CORBA.IDLType
    element_type_def()
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_get_element_type_def", true);
          InputStream _input = _invoke(_output, null);
          org.omg.CORBA.IDLType _result = IDLTypeHelper.read(_input);
          return _result;
        }
      catch (TRANSIENT exc)
        {
          // Retries until the call stops raising TRANSIENT.
          return element_type_def();
        }
    }
}
