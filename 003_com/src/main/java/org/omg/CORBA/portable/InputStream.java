/*
 * Reads CORBA values back from a marshalled buffer, one typed method per IDL type. Each read
 * consumes the next value in order, so callers must read in the same order the writer wrote.
 */
package org.omg.CORBA.portable;

import org.omg.CORBA.Any;
import org.omg.CORBA.Principal;
import org.omg.CORBA.TypeCode;

/**
 * Reads CORBA values from a marshalled buffer; the ORB's streams implement it.
 */
public abstract class InputStream extends java.io.InputStream
{
  public abstract boolean read_boolean();
  public abstract char read_char();
  public abstract char read_wchar();
  public abstract byte read_octet();
  public abstract short read_short();
  /**
   * read_ushort and read_ulong use the signed Java types, so an unsigned value above 32767 or
   * 2147483647 can only appear as a negative number.
   */
  public abstract short read_ushort();
  public abstract int read_long();
  public abstract int read_ulong();
  public abstract long read_longlong();
  public abstract long read_ulonglong();
  public abstract float read_float();
  public abstract double read_double();
  public abstract String read_string();
  public abstract String read_wstring();
  /**
   * Fills value from index offset for length bytes; the caller supplies the array.
   */
  public abstract void read_octet_array(byte[] value, int offset, int length);
  public abstract org.omg.CORBA.Object read_Object();
  public abstract TypeCode read_TypeCode();
  public abstract Any read_any();
  public abstract Principal read_Principal();
  public abstract Object read_estruct(String id);
}
