/*
 * Declares the abstract holder of one value plus its TypeCode; subclasses supply the storage.
 * Helpers move whole values through it: insert writes into create_output_stream, then calls
 * read_value on that stream with the helper's TypeCode, while extract compares type() and reads
 * from create_input_stream.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * A value of any IDL type together with its TypeCode.
 */
public abstract class Any
{
  /**
   * Reports the TypeCode of the current value, which helpers compare before extracting.
   */
  public abstract TypeCode type();
  public abstract void type(TypeCode type);
  public abstract boolean equal(Any other);
  /**
   * Replaces the held value by reading one value of the given type from input.
   */
  public abstract void read_value(InputStream input, TypeCode type);
  /**
   * Writes only the held value, not its TypeCode, to output.
   */
  public abstract void write_value(OutputStream output);
  public abstract InputStream create_input_stream();
  public abstract OutputStream create_output_stream();
  /**
   * Takes a holder's value, whose own _read, _write and _type do the marshalling.
   */
  public abstract void insert_Streamable(Streamable value);

  public abstract short extract_short();
  public abstract void insert_short(short value);
  public abstract int extract_long();
  public abstract void insert_long(int value);
  public abstract long extract_longlong();
  public abstract void insert_longlong(long value);
  /**
   * Unsigned IDL types use signed Java types of the same width, so a ushort of 65535 is held as
   * the short -1.
   */
  public abstract short extract_ushort();
  public abstract void insert_ushort(short value);
  public abstract int extract_ulong();
  public abstract void insert_ulong(int value);
  public abstract long extract_ulonglong();
  public abstract void insert_ulonglong(long value);
  public abstract float extract_float();
  public abstract void insert_float(float value);
  public abstract double extract_double();
  public abstract void insert_double(double value);
  public abstract boolean extract_boolean();
  public abstract void insert_boolean(boolean value);
  public abstract char extract_char();
  public abstract void insert_char(char value);
  /**
   * IDL wchar and char both map to the Java char.
   */
  public abstract char extract_wchar();
  public abstract void insert_wchar(char value);
  public abstract byte extract_octet();
  public abstract void insert_octet(byte value);
  public abstract Any extract_any();
  public abstract void insert_any(Any value);
  public abstract TypeCode extract_TypeCode();
  public abstract void insert_TypeCode(TypeCode value);
  public abstract Principal extract_Principal();
  public abstract void insert_Principal(Principal value);
  public abstract Object extract_Object();
  public abstract void insert_Object(Object value);
  /**
   * Variant that states the TypeCode the object reference is stored under.
   */
  public abstract void insert_Object(Object value, TypeCode type);
  public abstract String extract_string();
  public abstract void insert_string(String value);
  public abstract String extract_wstring();
  public abstract void insert_wstring(String value);
}
