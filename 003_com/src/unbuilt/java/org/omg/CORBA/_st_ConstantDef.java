package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;

/**
 * Interface definition: ConstantDef.
 * <p>
 * Describes an IDL constant statement.
 * @see org.omg.CORBA.ConstantDef for more details.
 */
public class _st_ConstantDef extends org.omg.CORBA._st_Contained implements ConstantDef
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
      "IDL:omg.org/CORBA/ConstantDef:1.0",
      "IDL:omg.org/CORBA/Contained:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0",
    };

  /**
   * Implementation of the ConstantDef.type method.
   */
  public org.omg.CORBA.TypeCode
    type()
    {
      // On TRANSIENT the call is repeated with no retry limit.
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_get_type", true);
          InputStream _input = _invoke(_output, null);
          org.omg.CORBA.TypeCode _result = _input.read_TypeCode();
          return _result;
        }
      catch (TRANSIENT exc)
        {
          // Retries by recursion, so persistent TRANSIENT faults grow the stack.
          return type();
        }
    }

  /**
   * Implementation of the ConstantDef.type_def method.
   */
  public void
    type_def(org.omg.CORBA.IDLType arg1)
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_set_type_def", true);
          IDLTypeHelper.write(_output, arg1);
          _invoke(_output, null);
        }
      catch (TRANSIENT exc)
        {
          // The same IDLType is sent again on retry.
          type_def(arg1);
        }
    }

  /**
   * Implementation of the ConstantDef.type_def method.
   */
  public org.omg.CORBA.IDLType
    type_def()
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_get_type_def", true);
          InputStream _input = _invoke(_output, null);
          org.omg.CORBA.IDLType _result = IDLTypeHelper.read(_input);
          return _result;
        }
      catch (TRANSIENT exc)
        {
          return type_def();
        }
    }

  /**
   * Implementation of the ConstantDef.value method.
   */
  public void
    value(org.omg.CORBA.Any arg1)
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_set_value", true);
          // The Any is written with its TypeCode, so the server gets both the value and its type.
          _output.write_any(arg1);
          _invoke(_output, null);
        }
      catch (TRANSIENT exc)
        {
          // The same Any is sent again on retry.
          value(arg1);
        }
    }

  /**
   * Implementation of the ConstantDef.value method.
   */
  public org.omg.CORBA.Any
    value()
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_get_value", true);
          InputStream _input = _invoke(_output, null);
          org.omg.CORBA.Any _result = _input.read_any();
          return _result;
        }
      catch (TRANSIENT exc)
        {
          // Retries until the call stops raising TRANSIENT.
          return value();
        }
    }
}
