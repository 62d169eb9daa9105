/*
 * Holds a CORBA Any as a type code plus a Java object, and moves it to and from streams made by
 * the ORB. Primitive kinds are kept boxed (short, ushort, long, ulong, enum and octet all as
 * Integer), while structs, exceptions, unions, arrays and sequences are kept as the encoded bytes
 * that copy_value produces. read_value decodes from a stream into that form, write_value encodes
 * it back, and copy_value walks a type code recursively to move one value between two streams
 * without building objects. The insert and extract methods go through replace and check, which
 * keep the stored value's Java class in step with the type code's kind. init must run before use,
 * because the streams and primitive type codes come from the ORB it stores.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.Principal;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.UserException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Implementation of <code>Any</code> instances.
 */

public class AnyImpl extends Any implements OrbObject
{
  /**
   * The current type code; after replace or read_value it is never an alias, since both unwrap
   * aliases down to the type they name.
   */
  private TypeCode _type;
  /**
   * Java form of the value by kind: Integer for short, ushort, long, ulong, enum and octet; Long
   * for longlong and ulonglong; Character for char and wchar; String, Float, Double and Boolean as
   * named; encoded bytes in a byte[] for struct, union, sequence, array, except and estruct; null
   * for null and void.
   */
  private Object _value;

  /**
   * Source of primitive type codes and GIOP streams; it must be set by init before any method that
   * reaches it is called.
   */
  private ORB _orb;

  /**
   * Default constructor; <code>init</code> must be called before use.
   */

  public AnyImpl()
  {
  }

  /**
   * Constructs an <code>AnyImpl</code> with the null type code.
   */

  private AnyImpl(ORB orb)
  {
    // Nested values such as alias defaults, union members and discriminators are built this way,
    // so they share the outer ORB and start as tk_null.
    init(orb, null);
  }

  /**
   * Initializes this <code>AnyImpl</code> for use within the specified
   * <code>ORB</code>.
   */

  public void init(ORB orb, Object[] args)
  {
    // The ORB is stored first because the initial type code is fetched through it.
    _orb = orb;
    // A fresh Any is tk_null with a null value.
    _type = _orb.get_primitive_tc(TCKind.tk_null);
  }

  /**
   * Gets the <code>org.omg.CORBA.portable.OutputStream</code> for writing
   * instances of this <code>Any</code>. The <code>write_value</code> method
   * may later be called to write to the returned stream.
   *
   * @return A new "encapsulation" stream.
   */

  public OutputStream create_output_stream()
  {
    return _orb.newGiopOutputStream();
  }

  /**
   * Gets the <code>org.omg.CORBA.portable.InputStream</code> for reading
   * instances of this <code>Any</code>. The <code>read_value</code> method
   * may later be called to read from the returned stream.
   *
   * @return A new "encapsulation" stream.
   */

  public InputStream create_input_stream()
  {
    if (_value instanceof byte[])
      return _orb.newGiopInputStream((byte[])_value);
    OutputStream output = _orb.newGiopOutputStream();
    write_value(output);
    return output.create_input_stream();
  }

  /**
   * Gets the type of the data in this <code>AnyImpl</code>.
   */

  public TypeCode type()
  {
    return _type;
  }

  /**
   * Sets the type of data in this <code>AnyImpl</code>.
   *
   * @param type The specified type code.
   */

  public void type(TypeCode type)
  {
    Object value;

    // Picks a default value for the kind, then replace checks it and stores both; a kind whose
    // default fails that check, such as tk_fixed with null, ends in BAD_PARAM.
    TCKind kind = type.kind();
    switch (kind.value())
    {
    case TCKind._tk_TypeCode:
      value = type;
      break;
    case TCKind._tk_any:
      // An any-typed Any starts out holding a fresh Any of type tk_null.
      value = new AnyImpl(_orb);
      break;
    case TCKind._tk_alias:
      try
      {
	// Resolves the aliased type's default; for an alias of long this yields Integer 0, and replace
	// then stores the long type code rather than the alias.
	AnyImpl any = new AnyImpl(_orb);
	any.type(type.content_type());
	// An alias starts with the default value of the aliased type.
	value = any._value;
      }
      catch (BadKind e)
      {
	// BadKind from content_type becomes the unchecked INTERNAL, since this method declares no
	// checked exceptions.
	throw new INTERNAL(e.toString());
      }
      break;
    case TCKind._tk_enum:
      // Enums are stored by ordinal, so 0 means the first member.
      value = new Integer(0);
      break;
    case TCKind._tk_Principal:
      // An empty Principal serves as the default.
      value = _orb.create_Principal(new byte[0]);
      break;
    case TCKind._tk_struct:
    case TCKind._tk_except:
    case TCKind._tk_estruct:
    case TCKind._tk_array:
    case TCKind._tk_sequence:
      // Constructed kinds are held as encoded bytes, starting empty.
      value = new byte[0];
      break;
    case TCKind._tk_union:
      value = new byte[0];
      break;

    // Kind does not have data
    case TCKind._tk_null:
    case TCKind._tk_void:
      value = null;
      break;

    // Kind is primitive
    case TCKind._tk_boolean:
      value = new Boolean(false);
      break;
    case TCKind._tk_char:
    case TCKind._tk_wchar:
      value = new Character((char)0);
      break;
    case TCKind._tk_double:
      value = new Double(0.0);
      break;
    case TCKind._tk_float:
      value = new Float(0.0f);
      break;
    case TCKind._tk_long:
    case TCKind._tk_octet:
    case TCKind._tk_ulong:
    case TCKind._tk_short:
    case TCKind._tk_ushort:
      // Each integer kind narrower than 64 bits uses Integer, matching what read_value and replace
      // expect.
      value = new Integer(0);
      break;
    case TCKind._tk_longlong:
    case TCKind._tk_ulonglong:
      value = new Long(0);
      break;
    // Object references, strings and any other kind default to null; replace accepts null for
    // objref and the string kinds.
    case TCKind._tk_objref:
    case TCKind._tk_string:
    case TCKind._tk_wstring:
    default:
      value = null;
      break;
    }

    replace(type, value);
  }

  /**
   * Replaces the contents of this <code>AnyImpl</code> with the specified
   * type and value.
   */

  private Any replace(TypeCode type, Object value)
  {
    // Checks the value's Java class against the kind; _type and _value change only after the check
    // passes, so a failed call leaves the Any as it was.
    boolean validValue = false;
    switch (type.kind().value())
    {
    case TCKind._tk_any:
      validValue = value instanceof Any;
      break;
    case TCKind._tk_TypeCode:
      validValue = value instanceof TypeCode;
      break;
    case TCKind._tk_Principal:
      validValue = value instanceof Principal;
      break;
    case TCKind._tk_objref:
      // A null object reference is allowed.
      validValue = (value == null) ||
	(value instanceof org.omg.CORBA.Object);
      break;
    case TCKind._tk_octet:
    case TCKind._tk_short:
    case TCKind._tk_ushort:
    case TCKind._tk_long:
    case TCKind._tk_ulong:
    case TCKind._tk_enum:
      // Enum shares Integer with the integer kinds because it is stored as an ordinal.
      validValue = value instanceof Integer;
      break;
    case TCKind._tk_longlong:
    case TCKind._tk_ulonglong:
      validValue = value instanceof Long;
      break;
    case TCKind._tk_float:
      validValue = value instanceof Float;
      break;
    case TCKind._tk_double:
      validValue = value instanceof Double;
      break;
    case TCKind._tk_boolean:
      validValue = value instanceof Boolean;
      break;
    case TCKind._tk_char:
    case TCKind._tk_wchar:
      validValue = value instanceof Character;
      break;
    case TCKind._tk_struct:
    case TCKind._tk_union:
    case TCKind._tk_sequence:
    case TCKind._tk_array:
    case TCKind._tk_except:
    case TCKind._tk_estruct:
      // Constructed values must already be in encoded byte form.
      validValue = value instanceof byte[];
      break;
    case TCKind._tk_string:
    case TCKind._tk_wstring:
      // Strings may be null, unlike the boxed primitives.
      validValue = (value == null) || (value instanceof String);
      break;
    case TCKind._tk_alias:
      // Aliases can nest, so the recursion repeats until a non-alias type code is reached, and
      // that one is stored.
      try
      {
	// An alias is stored under the type it aliases.
	return replace(type.content_type(), value);
      }
      catch (BadKind e)
      {
	throw new INTERNAL(e.toString());
      }
    // Fixed and unknown kinds leave validValue false and so end in BAD_PARAM below.
    case TCKind._tk_fixed:
    default:
      break;

    // Kind is void or null.
    // Does not have a value
    case TCKind._tk_void:
    case TCKind._tk_null:
      // Null and void carry no data, so the value check passes for them.
      validValue = true;
      break;
    }

    if (!validValue)
      throw new BAD_PARAM(
	"Type " + type + " incompatible with value " + value);

    _type = type;
    _value = value;

    // Returning this lets the alias branch hand back the recursive result directly.
    return this;
  }

  /**
   * Reads the value for a union from the specified InputStream. The union
   * type is passed in. An <code>AnyImpl</code> containing the value read
   * is returned.
   */

  private AnyImpl union_value(TypeCode type, Any discrim, InputStream input)
    throws UserException
  {
    TypeCode member_type = null;

    // Scans member labels in order and takes the first that equals the discriminator; with labels
    // 1, 2, 3 and discriminator 2, member 1 is chosen.
    int count = type.member_count();
    for (int i = 0; i < count; i++)
    {
      if (discrim.equal(type.member_label(i)))
      {
	member_type = type.member_type(i);
	break;
      }
    }

    // No label matched, so the member at default_index is used; BadKind or Bounds raised here
    // reach the caller as UserException.
    if (member_type == null)
      member_type = type.member_type(type.default_index());

    // The member is read straight after the discriminator, so the stream must already be
    // positioned there.
    AnyImpl result = new AnyImpl(_orb);
    result.read_value(input, member_type);
    return result;
  }

  /**
   * Copies a value from the specified input stream to the specified
   * output stream. This uses the specified type as well, as some encodings
   * require a type lookup.
   */

  private void copy_value(
    InputStream input, OutputStream output, TypeCode type)
  {
    // Each field is read and then written in the same order, so input and output stay in step;
    // nothing is stored in this Any.
    try
    {
      TCKind kind = type.kind();
      switch (kind.value())
      {
      // Null and void carry no data
      case TCKind._tk_null:
      case TCKind._tk_void:
        break;

      // Kind is primitive
      case TCKind._tk_short:
        output.write_short(input.read_short());
        break;
      case TCKind._tk_long:
        output.write_long(input.read_long());
        break;
      case TCKind._tk_ushort:
        output.write_ushort(input.read_ushort());
        break;
      case TCKind._tk_ulong:
      // Enums travel as an unsigned long ordinal, the same four bytes as ulong.
      case TCKind._tk_enum:
        output.write_ulong(input.read_ulong());
        break;
      case TCKind._tk_float:
        output.write_float(input.read_float());
        break;
      case TCKind._tk_double:
        output.write_double(input.read_double());
        break;
      case TCKind._tk_boolean:
        output.write_boolean(input.read_boolean());
        break;
      case TCKind._tk_char:
        output.write_char(input.read_char());
        break;
      case TCKind._tk_octet:
        output.write_octet(input.read_octet());
        break;
      case TCKind._tk_any:
        // Nested Anys carry their own type code, which read_any and write_any handle.
        output.write_any(input.read_any());
        break;
      case TCKind._tk_TypeCode:
        output.write_TypeCode(input.read_TypeCode());
        break;
      case TCKind._tk_Principal:
        output.write_Principal(input.read_Principal());
        break;
      case TCKind._tk_objref:
        output.write_Object(input.read_Object());
        break;
      case TCKind._tk_except:
        // Exception names are written as strings while struct names are not.
        output.write_string(input.read_string());
        // fall through
      case TCKind._tk_struct:
        {
          // Struct members, and exception members after the id string, are copied in declaration
          // order, recursing into nested types.
          int count = type.member_count();
          for (int i = 0; i < count; i++)
            copy_value(input, output, type.member_type(i));
        }
        break;
      case TCKind._tk_estruct:
        {
          // write_estruct puts the value in an encapsulation: its length, then that many octets.
          int length = input.read_ulong();
          byte[] bytes = new byte[length];
          input.read_octet_array(bytes, 0, length);
          // The length prefix is written before the octets, so the output keeps the same layout as
          // the input.
          output.write_ulong(length);
          output.write_octet_array(bytes, 0, length);
        }
        break;

      // The count comes from the type for arrays and from the stream for
      // sequences.
      case TCKind._tk_sequence:
      case TCKind._tk_array:
        {
          int count;
          // An array of length 3 copies three elements with no count on the wire; a sequence of
          // three copies the count 3 first, then the three elements.
          if (kind == TCKind.tk_array)
            count = type.length();
          else
          {
            count = input.read_long();
            output.write_long(count);
          }
          TypeCode content_type = type.content_type();
          for (int i = 0; i < count; i++)
            copy_value(input, output, content_type);
        }
        break;

      case TCKind._tk_alias:
        copy_value(input, output, type.content_type());
        break;

      // The discriminator is read first; it selects the member to copy.
      case TCKind._tk_union:
        {
          // The discriminator is decoded into a temporary Any so union_value can compare it with
          // the member labels, and it is written back unchanged.
          AnyImpl any = new AnyImpl(_orb);
          any.read_value(input, type.discriminator_type());
          any.write_value(output);

          // The chosen member is then read and re-written the same way.
          any = union_value(type, any, input);
          any.write_value(output);
        }
        break;
      case TCKind._tk_longlong:
        output.write_longlong(input.read_longlong());
        break;
      case TCKind._tk_ulonglong:
        output.write_ulonglong(input.read_ulonglong());
        break;
      case TCKind._tk_wchar:
        output.write_wchar(input.read_wchar());
        break;
      case TCKind._tk_string:
        output.write_string(input.read_string());
        break;
      case TCKind._tk_wstring:
        output.write_wstring(input.read_wstring());
        break;

      // Kind not available in this IDL-Java language binding.
      case TCKind._tk_fixed:

      // Unknown kind
      default:
        // Fixed and unknown kinds cannot be copied and raise MARSHAL.
        throw new MARSHAL("Illegal type: " + type);
      }
    }
    catch (UserException e)
    {
      // BadKind and Bounds from the TypeCode accessors become INTERNAL, since this method declares
      // no checked exceptions.
      throw new INTERNAL(e.toString());
    }
  }

  /**
   * Reads the specified input stream to initialize this <code>AnyImpl</code>.
   *
   * @param input The specified input stream.
   * @param type  The type code for the data in the stream.
   */

  public void read_value(InputStream input, TypeCode type)
  {
    try
    {
      // The type is set before decoding; for an alias the recursive call below overwrites it with
      // the content type.
      _type = type;

      TCKind kind = _type.kind();
      switch (kind.value())
      {
      // Null and void carry no data
      case TCKind._tk_null:
      case TCKind._tk_void:
        break;

      // Kind is primitive
      case TCKind._tk_short:
        // Signed and unsigned 16- and 32-bit values are all boxed as Integer from the Java short
        // or int the stream returns, so ushort 65535 read as short -1 is stored as Integer -1.
        _value = new Integer(input.read_short());
        break;
      case TCKind._tk_long:
        _value = new Integer(input.read_long());
        break;
      case TCKind._tk_ushort:
        _value = new Integer(input.read_ushort());
        break;
      case TCKind._tk_ulong:
      case TCKind._tk_enum:
        _value = new Integer(input.read_ulong());
        break;
      case TCKind._tk_float:
        _value = new Float(input.read_float());
        break;
      case TCKind._tk_double:
        _value = new Double(input.read_double());
        break;
      case TCKind._tk_boolean:
        _value = new Boolean(input.read_boolean());
        break;
      case TCKind._tk_char:
        _value = new Character(input.read_char());
        break;
      case TCKind._tk_octet:
        // read_octet returns a signed byte, so octet 255 is stored as Integer -1.
        _value = new Integer(input.read_octet());
        break;
      case TCKind._tk_any:
        _value = input.read_any();
        break;
      case TCKind._tk_TypeCode:
        _value = input.read_TypeCode();
        break;
      case TCKind._tk_Principal:
        _value = input.read_Principal();
        break;
      case TCKind._tk_objref:
        _value = input.read_Object();
        break;
      case TCKind._tk_except:
      case TCKind._tk_estruct:
      case TCKind._tk_struct:
      case TCKind._tk_union:
      case TCKind._tk_array:
      case TCKind._tk_sequence:
        // These are just read raw.
	{
          // Constructed values are re-encoded into a new GIOP stream and kept as its bytes, so
          // nested members are walked but no objects are built.
          GiopOutputStream output = _orb.newGiopOutputStream();
          copy_value(input, output, _type);
          _value = output.toByteArray();
        }
        break;

      // An alias is read as the type it aliases.

      case TCKind._tk_alias:
        // The recursion replaces _type with the content type, so an alias is never what ends up
        // stored.
        read_value(input, _type.content_type());
        break;
      case TCKind._tk_longlong:
        _value = new Long(input.read_longlong());
        break;
      case TCKind._tk_ulonglong:
        // ulonglong is kept in a signed Long, preserving its bit pattern.
        _value = new Long(input.read_ulonglong());
        break;
      case TCKind._tk_wchar:
        _value = new Character(input.read_wchar());
        break;
      case TCKind._tk_string:
        _value = input.read_string();
        break;
      case TCKind._tk_wstring:
        _value = input.read_wstring();
        break;
      //
      // Kind is not supported in this IDL-Java language binding.
      //
      case TCKind._tk_fixed:

      //
      // Unknown kind
      //
      default:
        // Fixed and unknown kinds raise MARSHAL.
        throw new MARSHAL("Illegal type: " + _type);
      }
    }
    catch (BadKind e)
    {
      // BadKind from content_type becomes INTERNAL.
      throw new INTERNAL(e.toString());
    }
  }

  /**
   * Writes this data to the specified output stream.
   *
   * @param output The output stream to write to.
   */

  public void write_value(OutputStream output)
  {
    // The casts in each branch rely on _value having the class that replace or read_value gave it
    // for the current kind.
    TCKind kind = _type.kind();
    //
    // Write out the appropriate type.
    //
    switch (kind.value())
    {
    //
    // Null and void carry no data
    //
    case TCKind._tk_null:
    case TCKind._tk_void:
      break;
    //
    // Kind is primitive
    //
    case TCKind._tk_ushort:
    case TCKind._tk_short:
      // ushort and short share write_short because both are 16 bits; the Integer is narrowed, so
      // Integer 65535 writes the same bits as -1.
      output.write_short((short)((Integer)_value).intValue());
      break;
    case TCKind._tk_long:
    case TCKind._tk_ulong:
    case TCKind._tk_enum:
      // long, ulong and enum share write_long: the same 32 bits on the wire.
      output.write_long(((Integer)_value).intValue());
      break;
    case TCKind._tk_float:
      output.write_float(((Float)_value).floatValue());
      break;
    case TCKind._tk_double:
      output.write_double(((Double)_value).doubleValue());
      break;
    case TCKind._tk_boolean:
      output.write_boolean(((Boolean)_value).booleanValue());
      break;
    case TCKind._tk_char:
      output.write_char(((Character)_value).charValue());
      break;
    case TCKind._tk_octet:
      // The Integer is narrowed to a byte, keeping its low 8 bits.
      output.write_octet((byte)((Integer)_value).intValue());
      break;
    case TCKind._tk_any:
      output.write_any((Any)_value);
      break;
    case TCKind._tk_TypeCode:
      output.write_TypeCode((TypeCode)_value);
      break;
    case TCKind._tk_Principal:
      output.write_Principal((Principal)_value);
      break;
    case TCKind._tk_objref:
      output.write_Object((org.omg.CORBA.Object)_value);
      break;
    case TCKind._tk_except:
    case TCKind._tk_estruct:
    case TCKind._tk_struct:
    case TCKind._tk_union:
    case TCKind._tk_array:
    case TCKind._tk_sequence:
      // Just bytes so just write it out.
      {
        // The stored bytes are decoded against the type code and re-emitted field by field, so
        // alignment follows the target stream's position rather than the stored buffer's.
        InputStream input = _orb.newGiopInputStream((byte[])_value);
        copy_value(input, output, _type);
      }
      break;

    case TCKind._tk_longlong:
    case TCKind._tk_ulonglong:
      output.write_longlong(((Long)_value).longValue());
      break;
    case TCKind._tk_wchar:
      output.write_wchar(((Character)_value).charValue());
      break;
    case TCKind._tk_string:
      output.write_string((String)_value);
      break;
    case TCKind._tk_wstring:
      output.write_wstring((String)_value);
      break;

    //
    // Kind is not supported in this IDL-Java language binding.
    //
    case TCKind._tk_fixed:

    //
    // Unknown kind
    //
    default:
      // Fixed and unknown kinds raise INTERNAL here, not MARSHAL as on reading.
      throw new INTERNAL();
    }
  }

  /**
   * Tests this <code>AnyImpl</code> for equality with another
   * <code>Any</code>.
   *
   * @param rhs    the <code>Any</code> with which comparison is to be made.
   *
   * @return       <code>true</code> if they are equal;
   * 		   <code>false</code> if they are not equal.
   */

  public boolean equal(Any rhs)
  {
    // Identity first, then null, then matching type codes, before any value is looked at.
    if ((Any)this == rhs)
      return true;
    if (rhs == null)
      return false;

    if (!_type.equal(rhs.type()))
      return false;

    // The other value is reached through a cast to AnyImpl, so rhs is expected to be this class.
    Object rhsValue = ((AnyImpl)rhs)._value;
    // The same object or both null counts as equal; a single null does not.
    if (_value == rhsValue)
      return true;
    if ((_value == null) || (rhsValue == null))
      return false;

    TCKind kind = _type.kind();
    switch (kind.value())
    {
    case TCKind._tk_boolean:
    case TCKind._tk_float:
    case TCKind._tk_double:
    case TCKind._tk_wstring:
    case TCKind._tk_longlong:
    case TCKind._tk_ulonglong:
    case TCKind._tk_short:
    case TCKind._tk_long:
    case TCKind._tk_ushort:
    case TCKind._tk_ulong:
    case TCKind._tk_string:
    case TCKind._tk_char:
    case TCKind._tk_wchar:
    case TCKind._tk_enum:
    case TCKind._tk_octet:
      // Boxed primitives and strings compare with equals, so two separate Integer 5 objects are
      // equal.
      return _value.equals(rhsValue);

    case TCKind._tk_objref:
      // Object references compare with _is_equivalent on the extracted references.
      return extract_Object()._is_equivalent(rhs.extract_Object());

    case TCKind._tk_Principal:
      return extract_Principal().equals(rhs.extract_Principal());

    case TCKind._tk_struct:
    case TCKind._tk_estruct:
    case TCKind._tk_union:
    case TCKind._tk_array:
    case TCKind._tk_sequence:
    case TCKind._tk_except:
    {
      // Constructed values compare by their encoded bytes, octet for octet, under type codes
      // already found equal.
      if (!type().equal(rhs.type()))
        return false;
      byte[] these = (byte[]) _value;
      byte[] those = (byte[]) rhsValue;
      if (these.length != those.length)
	return false;
      for (int i = 0; i < these.length; ++i)
      {
	if (these[i] != those[i])
	  return false;
      }
      return true;
    }
    case TCKind._tk_any:
      // Nested Anys and type codes compare through their own equal.
      return extract_any().equal(rhs.extract_any());
    case TCKind._tk_TypeCode:
      return extract_TypeCode().equal(rhs.extract_TypeCode());
    case TCKind._tk_void:
    case TCKind._tk_null:
      // Null and void carry no value, so matching types are enough.
      return true;
    case TCKind._tk_longdouble:
    default:
      // longdouble and unknown kinds raise INTERNAL.
      throw new INTERNAL();
    }
  }

  /**
   * Returns the stored value only when the current kind is exactly the one asked for, otherwise
   * BAD_PARAM naming both type codes; an alias can never match since _type is stored unaliased.
   */
  private Object check(TCKind kind)
  {
    if (_type.kind() != kind)
      throw new BAD_PARAM("Type code mismatch: " + _type +
			  " != " + _orb.get_primitive_tc(kind));
    return _value;
  }

  /**
   * Encodes the Streamable with its own _write, then decodes that stream with its type code,
   * leaving the Any in the same form read_value gives for wire data.
   */
  public void insert_Streamable(Streamable value)
  {
    OutputStream output = create_output_stream();
    value._write(output);
    read_value(output.create_input_stream(), value._type());
  }

  public short extract_short()
  {
    // The stored Integer is narrowed back to short.
    return (short)((Integer)check(TCKind.tk_short)).intValue();
  }

  public void insert_short(short value)
  {
    // The short is widened to Integer and the type set to the primitive short code, replacing any
    // earlier content.
    replace(_orb.get_primitive_tc(TCKind.tk_short), new Integer(value));
  }

  public int extract_long()
  {
    return ((Integer)check(TCKind.tk_long)).intValue();
  }

  public void insert_long(int value)
  {
    replace(_orb.get_primitive_tc(TCKind.tk_long),
            new Integer((int)value));
  }

  public long extract_longlong()
  {
    return ((Long)check(TCKind.tk_longlong)).longValue();
  }

  public void insert_longlong(long value)
  {
    replace(_orb.get_primitive_tc(TCKind.tk_longlong),
            new Long(value));
  }

  public short extract_ushort()
  {
    // ushort comes back in a Java short, so values above 32767 appear negative.
    return (short)((Integer)check(TCKind.tk_ushort)).intValue();
  }

  public void insert_ushort(short value)
  {
    replace(_orb.get_primitive_tc(TCKind.tk_ushort),
            new Integer(value));
  }

  public int extract_ulong()
  {
    return ((Integer)check(TCKind.tk_ulong)).intValue();
  }

  public void insert_ulong(int value)
  {
    replace(_orb.get_primitive_tc(TCKind.tk_ulong),
            new Integer((int)value));
  }

  public long extract_ulonglong()
  {
    return ((Long)check(TCKind.tk_ulonglong)).longValue();
  }

  public void insert_ulonglong(long value)
  {
    replace(_orb.get_primitive_tc(TCKind.tk_ulonglong),
            new Long(value));
  }

  public float extract_float()
  {
    return ((Float)check(TCKind.tk_float)).floatValue();
  }

  public void insert_float(float value)
  {
    replace(_orb.get_primitive_tc(TCKind.tk_float),
            new Float(value));
  }

  public double extract_double()
  {
    return ((Double)check(TCKind.tk_double)).doubleValue();
  }

  public void insert_double(double value)
  {
    replace(_orb.get_primitive_tc(TCKind.tk_double),
            new Double(value));
  }

  public boolean extract_boolean()
  {
    return ((Boolean)check(TCKind.tk_boolean)).booleanValue();
  }

  public void insert_boolean(boolean value)
  {
    replace(_orb.get_primitive_tc(TCKind.tk_boolean),
            new Boolean(value));
  }

  public char extract_char()
  {
    return ((Character)check(TCKind.tk_char)).charValue();
  }

  public void insert_char(char value)
  {
    replace(_orb.get_primitive_tc(TCKind.tk_char),
            new Character(value));
  }

  public char extract_wchar()
  {
    return ((Character)check(TCKind.tk_wchar)).charValue();
  }

  public void insert_wchar(char value)
  {
    replace(_orb.get_primitive_tc(TCKind.tk_wchar),
            new Character(value));
  }

  public byte extract_octet()
  {
    // The stored Integer is narrowed to a byte, the same range as octet's Java form.
    return (byte)((Integer)check(TCKind.tk_octet)).intValue();
  }

  public void insert_octet(byte value)
  {
    replace(_orb.get_primitive_tc(TCKind.tk_octet),
            new Integer(value));
  }

  public int extract_enum(TypeCode type)
  {
    // The whole type code is compared, not just the kind, so an enum of a different declaration is
    // rejected.
    if (!_type.equal(type))
      throw new BAD_PARAM("Type code mismatch: " + _type + " != " + type);
    return ((Integer)_value).intValue();
  }

  public void insert_enum(int value, TypeCode type)
  {
    // The caller's type code is stored as given, unwrapped if it is an alias; replace accepts an
    // Integer for any Integer-stored kind.
    replace(type, new Integer((int)value));
  }

  public Any extract_any()
  {
    return (Any)check(TCKind.tk_any);
  }

  public void insert_any(Any value)
  {
    // Inserting null fails with BAD_PARAM, since replace requires an Any instance for this kind.
    replace(_orb.get_primitive_tc(TCKind.tk_any), value);
  }

  public TypeCode extract_TypeCode()
  {
    return (TypeCode)check(TCKind.tk_TypeCode);
  }

  public void insert_TypeCode(TypeCode value)
  {
    replace(_orb.get_primitive_tc(TCKind.tk_TypeCode), value);
  }

  public Principal extract_Principal()
  {
    return (Principal)check(TCKind.tk_Principal);
  }

  public void insert_Principal(Principal value)
  {
    replace(_orb.get_primitive_tc(TCKind.tk_Principal), value);
  }

  public org.omg.CORBA.Object extract_Object()
  {
    return (org.omg.CORBA.Object)
      check(TCKind.tk_objref);
  }

  public void insert_Object(org.omg.CORBA.Object value)
  {
    replace(_orb.get_primitive_tc(TCKind.tk_objref), value);
  }

  public void insert_Object(org.omg.CORBA.Object value, TypeCode type)
  {
    // Only a type code whose kind is objref passes, so an alias of an objref is rejected here.
    if (type.kind() != TCKind.tk_objref)
      throw new BAD_PARAM("Type " + type + " must be an objref");
    replace(type, value);
  }

  public String extract_string()
  {
    return (String)check(TCKind.tk_string);
  }

  public void insert_string(String value)
  {
    // A null string is accepted and stored.
    replace(_orb.get_primitive_tc(TCKind.tk_string), value);
  }

  public String extract_wstring()
  {
    return (String)check(TCKind.tk_wstring);
  }

  public void insert_wstring(String value)
  {
    replace(_orb.get_primitive_tc(TCKind.tk_wstring), value);
  }

  /**
   * Gets a <code>String</code> representation of this <code>AnyImpl</code>.
   *
   * @return       The value of this <code>AnyImpl</code> formatted as text.
   */

  public String toString()
  {
    // Builds text by kind; constructed kinds are shown by re-encoding this Any and decoding it
    // member by member.
    String result = "";
    try
    {
      TCKind kind = _type.kind();
      switch (kind.value())
      {
      case TCKind._tk_null:
      case TCKind._tk_void:
        result += _type;
        break;
      case TCKind._tk_short:
      case TCKind._tk_long:
      case TCKind._tk_ushort:
      case TCKind._tk_ulong:
      case TCKind._tk_longlong:
      case TCKind._tk_ulonglong:
      case TCKind._tk_octet:
        result += _value;
        break;
      case TCKind._tk_float:
      case TCKind._tk_double:
        {
          String tmp = null;
          if (kind == TCKind.tk_float)
	    tmp = String.valueOf(extract_float());
          else if (kind == TCKind.tk_double)
	    tmp = String.valueOf(extract_double());

	  // Make sure the text always reads as a floating point number.
	  if (tmp.indexOf('.') == -1 && 
	      tmp.indexOf('e') == -1 &&
	      tmp.indexOf('E') == -1) 
	  {
	    // A text with no point and no exponent, such as "3", would become "3.0".
	    tmp += ".0";
	  }
          result += tmp;
        }
        break;
      case TCKind._tk_boolean:
        result += (extract_boolean() ? "TRUE" : "FALSE");
        break;
      case TCKind._tk_char:
      case TCKind._tk_wchar:
        {
          char c;
          if (kind == TCKind.tk_char)
            c = extract_char();
          else
            c = extract_wchar();
          // Printable ASCII from space to tilde is shown quoted as is.
          if ((c >= ' ') && (c <= '~'))
          {
            result += "'" + c + "'";
          }
          else
          {
            // Non-printable characters are shown as octal escapes.
            String octal = "\\";
            boolean started = false;
            // Takes 3-bit groups from bit 15 down, skipping leading zero groups but always
            // printing the last; newline (10) gives groups 0,0,0,0,1,2 and so the escape 12, and
            // char 0 gives the escape 0.
            for (int i = 15; i >= 0; i -= 3)
            {
              int o = (c >> i) & 7;
              if (started || (o != 0) || (i == 0))
              {
                started = true;
                octal += o;
              }
            }
            result += "'" + octal + "'";
          }
          break;
        }
      case TCKind._tk_except:
      case TCKind._tk_struct:
      case TCKind._tk_estruct:
        {
          // The value is re-encoded and read back; for an exception the leading id string is read
          // and discarded before the members.
          OutputStream output = _orb.create_output_stream();
          write_value(output);
          InputStream input = output.create_input_stream();

          if (kind == TCKind.tk_except)
            input.read_string();

          if (kind == TCKind.tk_struct)
            result += "struct ";
          else if (kind == TCKind.tk_estruct)
            result += "estruct ";
          else
            result += "exception ";
          result += _type.name() + "{";

          int count = _type.member_count();
          // One AnyImpl is reused for every member, since read_value sets its type each time.
          AnyImpl any = new AnyImpl(_orb);
          for (int i = 0; i < count; i++)
          {
            TypeCode member_type = _type.member_type(i);
            any.read_value(input, member_type);
            // Each member shows as its type, name, '=' and value, ending in ';'.
            result += member_type + " " +
              _type.member_name(i) + "=" + any + ";";
          }
          result += "}";
        }
        break;
      case TCKind._tk_union:
        {
          OutputStream output = _orb.create_output_stream();
          write_value(output);
          InputStream input = output.create_input_stream();

          AnyImpl discrim = new AnyImpl(_orb);
          // The discriminator is read first and, through union_value, selects the one member
          // shown.
          discrim.read_value(input, _type.discriminator_type());

          AnyImpl value = union_value(_type, discrim, input);

          result += "union " + _type.name() + "{" + value.type() +
            " " + value + "}";
        }
        break;
      case TCKind._tk_enum:
        {
          int num = ((Integer)_value).intValue();
          // The ordinal indexes the member names, so ordinal 2 of an enum with members A, B, C
          // prints C.
          result += _type.member_name(num);
        }
        break;
      case TCKind._tk_array:
      case TCKind._tk_sequence:
        {
          OutputStream output = _orb.create_output_stream();
          write_value(output);
          InputStream input = output.create_input_stream();

          TypeCode content_type = _type.content_type();

          int count;
          if (kind == TCKind.tk_sequence)
          {
            if (content_type.kind() == TCKind.tk_octet)
            {
              // Octet sequences are formatted by OctetSequence from the stream, and this break
              // leaves the switch, skipping the brace form below.
              result += new OctetSequence(input);
              break;
            }
            else
            {
              count = input.read_long();
            }
          }
          else
          {
            count = _type.length();
          }

          result += "{";
          AnyImpl any = new AnyImpl(_orb);
          for (int i = 0; i < count; i++)
          {
            // No comma follows the last element, so three elements print as {a,b,c}.
            String comma = (i == count - 1 ? "" : ",");
            any.read_value(input, content_type);
            result += any + comma;
          }
          result += "}";
        }
        break;
      case TCKind._tk_string:
        result += '\"' + extract_string() + '\"';
        break;
      case TCKind._tk_wstring:
        result += '\"' + extract_wstring() + '\"';
        break;
      //
      // Kind is not supported in this IDL-Java language binding.
      //
      case TCKind._tk_fixed:
      case TCKind._tk_longdouble:

      //
      // Other or unknown kind
      //
      case TCKind._tk_alias:
      case TCKind._tk_objref:
      case TCKind._tk_Principal:
      case TCKind._tk_any:
      case TCKind._tk_TypeCode:
      default:
        // Remaining kinds fall back to the stored value's own text, or "null".
        result += _value;
        break;
      }
    }
    catch (UserException e)
    {
      // BadKind or Bounds from the type code is embedded in the text between <<< and >>> instead
      // of being thrown.
      result += "<<<" + e + ">>>";
    }

    return result;
  }

  public boolean equals(Object rhs)
  {
    // Any instance compares through equal; anything else is never equal.
    if (rhs instanceof Any)
      return equal((Any)rhs);
    else
      return false;
  }

  public int hashCode()
  {
    // An empty value hashes to -1; otherwise the stored value's own hash is used.
    if (_value == null)
      return -1;
    return _value.hashCode();
  }

}
