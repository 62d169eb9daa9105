package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * This class implements helper methods for the {@link UnionDef} class.
 * All methods in the class are static and they do the usual helping work,
 * like reading, writing to streams and inserting into or extracting from
 * the Any.
 *
 */
public abstract class UnionDefHelper
{
  // The typecode, created once by type() and reused thereafter.
  private static TypeCode _type;

  /**
   * Narrow the passed object into the {@link UnionDef}. This method returns
   * null if the passed object does not have the {@link UnionDef} repository
   * id.
   *
   * @param object an object to narrow.
   *
   * @return <code>object</code> narrowed into {@link UnionDef}.
   */
  public static UnionDef narrow(Object object)
  {
    // The public form always makes the remote _is_a check before wrapping a foreign reference.
    // Only read() skips it.
    return UnionDefHelper.narrow(object, false);
  }

  /**
   * Narrow or cast the passed object into the {@link UnionDef}.
   *
   * @param object an object to narrow.
   * @param isA if true, omit the check for performance reasons.
   *
   * @return <code>object</code> narrowed into {@link UnionDef}.
   */
  private static UnionDef narrow(Object object, boolean isA)
  {
    if (object == null)
      return null;
    else if (object instanceof UnionDef)
      return (UnionDef) object;

    else if (isA || object._is_a(id()))
      {
        // The new stub takes over the delegate of the passed reference, so both objects reach the
        // same remote target. The cast needs an ObjectImpl.
        UnionDef l = new _st_UnionDef();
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
   * @return read {@link UnionDef}, narrowed from the scanned union definition.
   */
  public static UnionDef read(InputStream input)
  {
    // The stream is expected to hold a UnionDef reference, so the _is_a round trip is skipped. A
    // null reference comes back as null.
    return narrow(input.read_Object(), true);
  }

  /**
   * Write the object to CDR stream.
   *
   * @param output a CDR stream to write to.
   * @param value a {@link UnionDef} to write.
   */
  public static void write(OutputStream output, UnionDef value)
  {
    output.write_Object(value);
  }

  /**
   * Insert the object into the Any.
   *
   * @param any an Any to insert into.
   * @param value a {@link UnionDef} to insert.
   */
  public static void insert(Any any, UnionDef value)
  {
    OutputStream out = any.create_output_stream();
    write(out, value);
    // Reading the bytes back with type() gives the Any the UnionDef interface typecode, which
    // extract() then compares against.
    any.read_value(out.create_input_stream(), type());
  }

  /**
   * Extract the object of this type from the Any.
   *
   * @param any an Any to extract from.
   *
   * @return extracted {@link UnionDef}, narrowed from the scanned union
   * definition.
   */
  public static UnionDef extract(Any any)
  {
    // Any other typecode, including the generic object one, throws BAD_TYPECODE.
    if (any.type().equal(type()))
      return UnionDefHelper.read(any.create_input_stream());
    else
      throw new BAD_TYPECODE();
  }

  /**
   * Return the typecode of this object.
   * The value is taken only once and reused thereafter.
   *
   * @return the typecode of this object
   */
  public static TypeCode type()
  {
    if (_type == null)
      _type = ORB.init().create_interface_tc(id(), "UnionDef");
    return _type;
  }

  /**
   * Return the ID of this object (IDL:omg.org/CORBA/UnionDef:1.0).
   *
   * @return the ID of this object
   */
  public static String id()
  {
    return "IDL:omg.org/CORBA/UnionDef:1.0";
  }
}
