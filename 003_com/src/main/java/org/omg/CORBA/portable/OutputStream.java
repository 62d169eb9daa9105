/*
 * Declares the abstract marshaling operations of a CORBA output stream: one write method for each
 * IDL primitive, plus strings, octet arrays, object references, TypeCodes, anys and principals.
 * create_input_stream gives a stream that reads back what was written. Because the class extends
 * java.io.OutputStream, byte-level writes and CORBA writes can share one stream.
 */
package org.omg.CORBA.portable;

import org.omg.CORBA.Any;
import org.omg.CORBA.Principal;
import org.omg.CORBA.TypeCode;

/**
 * Marshals CORBA values into a buffer; the ORB's streams implement it.
 */
public abstract class OutputStream extends java.io.OutputStream
{
  /**
   * A stream that reads back what has been written so far.
   */
  public abstract InputStream create_input_stream();

  public abstract void write_boolean(boolean value);
  public abstract void write_char(char value);
  public abstract void write_wchar(char value);
  public abstract void write_octet(byte value);
  public abstract void write_short(short value);
  /**
   * The unsigned variants take the signed Java type of the same width. GiopOutputStreamImpl passes
   * each one to its signed counterpart, so the bits go out unchanged.
   */
  public abstract void write_ushort(short value);
  public abstract void write_long(int value);
  public abstract void write_ulong(int value);
  public abstract void write_longlong(long value);
  public abstract void write_ulonglong(long value);
  public abstract void write_float(float value);
  public abstract void write_double(double value);
  public abstract void write_string(String value);
  public abstract void write_wstring(String value);
  public abstract void write_octet_array(byte[] value, int offset, int length);
  public abstract void write_Object(org.omg.CORBA.Object value);
  public abstract void write_TypeCode(TypeCode value);
  public abstract void write_any(Any value);
  public abstract void write_Principal(Principal value);
  public abstract void write_estruct(Object value, String id);
}
