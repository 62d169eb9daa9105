package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;

/**
 * Interface definition: AttributeDef.
 * <p>
 * Describes an IDL attribute.
 * @see org.omg.CORBA.AttributeDef for more details.
 */
public class _st_AttributeDef extends org.omg.CORBA._st_Contained implements AttributeDef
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
      "IDL:omg.org/CORBA/AttributeDef:1.0",
      "IDL:omg.org/CORBA/Contained:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0",
    };

  /**
   * Implementation of the AttributeDef.type method.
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
   * Implementation of the AttributeDef.type_def method.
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
   * Implementation of the AttributeDef.type_def method.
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
   * Implementation of the AttributeDef.mode method.
   */
  public void
    mode(AttributeMode arg1)
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_set_mode", true);
          // The enum is sent as its int value, and the server must map it back with the same
          // numbering.
          _output.write_long(arg1.value());
          _invoke(_output, null);
        }
      catch (TRANSIENT exc)
        {
          // The same mode is sent again on retry.
          mode(arg1);
        }
    }

  /**
   * Implementation of the AttributeDef.mode method.
   */
  public AttributeMode
    mode()
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_get_mode", true);
          InputStream _input = _invoke(_output, null);
          // from_int maps the received value back to the enum. An unknown value depends on how
          // AttributeMode handles it.
          AttributeMode _result = AttributeMode.from_int(_input.read_long());
          return _result;
        }
      catch (TRANSIENT exc)
        {
          // Retries until the call stops raising TRANSIENT.
          return mode();
        }
    }
}
