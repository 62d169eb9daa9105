package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * This class implements helper methods for the {@link WstringDef} class.
 * All methods in the class are static and they do the usual helping work,
 * like reading, writing to streams and inserting into or extracting from
 * the Any.
 *
 */
public abstract class WstringDefHelper
{
  // The typecode, created once by type() and reused thereafter.
  private static TypeCode _type;

  /**
   * Narrow the passed object into the {@link WstringDef}. This method returns
   * null if the passed object does not have the {@link WstringDef}
   * repository id.
   *
   * @param object an object to narrow.
   *
   * @return <code>object</code> narrowed into {@link WstringDef}.
   */
  public static WstringDef narrow(Object object)
  {
    // Callers of the public form always get the remote _is_a check for a foreign reference. A
    // WstringDef instance is returned as it is.
    return WstringDefHelper.narrow(object, false);
  }

  /**
   * Narrow or cast the passed object into the {@link WstringDef}.
   *
   * @param object an object to narrow.
   * @param isA if true, omit the check for performance reasons.
   *
   * @return <code>object</code> narrowed into {@link WstringDef}.
   */
  private static WstringDef narrow(Object object, boolean isA)
  {
    if (object == null)
      return null;
    else if (object instanceof WstringDef)
      return (WstringDef) object;

    else if (isA || object._is_a(id()))
      {
        // The stub shares the delegate of the passed reference, so calls through it reach the same
        // remote object. The cast requires an ObjectImpl.
        WstringDef l = new _st_WstringDef();
        ((ObjectImpl) l)._set_delegate(((ObjectImpl) object)._get_delegate());
        return l;
      }

    else
      return null;
  }

  /**
   * Read the object of this type from CDR stream without further checks.
   *
   * @param input a CDR stream to read from.
   *
   * @return read {@link WstringDef}, narrowed from the scanned wide string
   * definition.
   */
  public static WstringDef read(InputStream input)
  {
    // The _is_a round trip is skipped because the stream is expected to carry a WstringDef
    // reference. A null reference yields null.
    return WstringDefHelper.narrow(input.read_Object(), true);
  }

  /**
   * Write the object of this type to CDR stream.
   *
   * @param output a CDR stream to write to.
   * @param value a {@link WstringDef} to write.
   */
  public static void write(OutputStream output, WstringDef value)
  {
    output.write_Object(value);
  }

  /**
   * Insert the object into the Any.
   *
   * @param any an Any to insert into.
   * @param value {@link WstringDef} to insert.
   */
  public static void insert(Any any, WstringDef value)
  {
    OutputStream out = any.create_output_stream();
    write(out, value);
    // Reading the bytes back with type() stamps the Any with the WstringDef interface typecode
    // that extract() checks for.
    any.read_value(out.create_input_stream(), type());
  }

  /**
   * Extract the object of this type from the Any.
   *
   * @param any an Any to extract from.
   *
   * @return extracted {@link WstringDef}, narrowed from the scanned wide
   * string definition.
   */
  public static WstringDef extract(Any any)
  {
    // Typecodes are compared with equal(). Any mismatch throws BAD_TYPECODE instead of returning
    // null.
    if (any.type().equal(type()))
      return WstringDefHelper.read(any.create_input_stream());
    else
      throw new BAD_TYPECODE();
  }

  /**
   * Return the typecode of this object. The value is taken only once and
   * reused thereafter.
   *
   * @return the typecode of this object.
   */
  public static TypeCode type()
  {
    if (_type == null)
      _type = ORB.init().create_interface_tc(id(), "WstringDef");
    return _type;
  }

  /**
   * Return the ID of this object (IDL:omg.org/CORBA/WstringDef:1.0).
   *
   * @return the ID of this object.
   */
  public static String id()
  {
    return "IDL:omg.org/CORBA/WstringDef:1.0";
  }
}
