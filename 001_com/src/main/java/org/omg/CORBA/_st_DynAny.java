/*
 * Forwards each DynAny operation to a remote object by building a request named after the
 * operation, marshalling the arguments onto it, invoking it and unmarshalling the reply. Every
 * method loops with no limit: a TRANSIENT failure discards the attempt and starts a new request
 * from scratch, while any other system exception leaves the method. Methods that declare a user
 * exception pass a StringHolder to _invoke and treat a non-null value afterwards as the repository
 * id of an exception whose body follows in the reply. A matching id is rethrown as the declared
 * exception, and any other id becomes MARSHAL. The stub holds no value or iterator position of its
 * own; next, seek and rewind act on the remote object's state.
 */
package org.omg.CORBA;

import org.omg.CORBA.DynAnyPackage.Invalid;
import org.omg.CORBA.DynAnyPackage.InvalidHelper;
import org.omg.CORBA.DynAnyPackage.InvalidValue;
import org.omg.CORBA.DynAnyPackage.InvalidValueHelper;
import org.omg.CORBA.DynAnyPackage.TypeMismatch;
import org.omg.CORBA.DynAnyPackage.TypeMismatchHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Stub for {@link DynAny}. Each method sends the corresponding remote
 * request and repeats it as long as it fails with {@link TRANSIENT}.
 */
public class _st_DynAny
  extends org.omg.CORBA.portable.ObjectImpl implements org.omg.CORBA.DynAny
{
  protected DynAny _wrapper;

  /**
   * Return self.
   */
  public org.omg.CORBA.DynAny _this()
  {
    // Returns the stub itself, since the stub already implements DynAny.
    return this;
  }

  /**
   * Return the array of repository ids.
   */
  public String[] _ids()
  {
    // The same static array is returned without copying, so every instance shares it, and a caller
    // that modifies it changes it for all stubs.
    return __ids;
  }

  /**
   * The repository ids.
   */
  private static String[] __ids = {
    "IDL:omg.org/CORBA/DynAny:1.0"};

  /**
   * Get the dynamic type.
   */
  public TypeCode type()
  {
    // The loop exits only by returning a result or through an exception other than TRANSIENT, so a
    // peer that keeps answering TRANSIENT keeps this call spinning with no limit or delay.
    while (true)
      {
	// true asks for a response, which the TypeCode result needs. The stream is rebuilt on each
	// pass, so a retry never reuses a stream that a failed invocation has already consumed.
	OutputStream os = _request("type", true);
	try
	  {
	    // Passing null instead of a holder means no user exception is checked for here, which
	    // matches the method's empty throws clause.
	    return _invoke(os, null).read_TypeCode();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Copy the value of another DynAny.
   */
  public void assign(DynAny dyn_any) throws Invalid
  {
    // Same retry loop as in type, but here the argument must be written again inside the loop,
    // because each pass starts with an empty request.
    while (true)
      {
	OutputStream os = _request("assign", true);
	// The DynAny argument is marshalled through DynAnyHelper, the same helper that copy and
	// current_component use to decode replies.
	DynAnyHelper.write(os, dyn_any);
	String uex = null;
	// After _invoke, a non-null value in this holder names the user exception the remote side
	// raised; null means a normal reply.
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    // The exception id must be checked before anything else is read, because when it is set
	    // the stream holds the exception body rather than a result.
	    if ((uex = id.value) != null)
	      {
		// Invalid is the only user exception assign declares, so it is unmarshalled from the reply
		// and rethrown; it is not TRANSIENT, so it leaves the loop.
		if (uex.equals(InvalidHelper.id()))
		  throw InvalidHelper.read(is);
		// Any other id cannot be reported through the declared signature, so it is turned into a
		// MARSHAL system exception that carries the id in its message.
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Initialize the DynAny from an Any.
   */
  public void from_any(Any value) throws Invalid
  {
    while (true)
      {
	OutputStream os = _request("from_any", true);
	// write_any marshals the Any together with its TypeCode, which the remote side needs in order
	// to decode the value.
	os.write_any(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidHelper.id()))
		  throw InvalidHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Convert the DynAny to an Any.
   */
  public org.omg.CORBA.Any to_any() throws Invalid
  {
    while (true)
      {
	OutputStream os = _request("to_any", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidHelper.id()))
		  throw InvalidHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    // The result is read only after the exception id is known to be null; read_any decodes the
	    // TypeCode first and then the value it describes.
	    return is.read_any();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Destroy this DynAny.
   */
  public void destroy()
  {
    while (true)
      {
	// destroy sends no arguments and expects an empty reply; a TRANSIENT failure resends it like
	// any other call.
	OutputStream os = _request("destroy", true);
	try
	  {
	    // The reply stream is discarded because destroy returns nothing, and null means no user
	    // exception is checked.
	    _invoke(os, null);
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Make a copy.
   */
  public DynAny copy()
  {
    while (true)
      {
	OutputStream os = _request("copy", true);
	try
	  {
	    // The reply is decoded by DynAnyHelper into the DynAny handed back to the caller.
	    return DynAnyHelper.read(_invoke(os, null));
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Insert the boolean value into this Any.
   */
  public void insert_boolean(boolean value) throws InvalidValue
  {
    // Every insert_ method repeats this pattern: a request named after the method, one argument
    // written with the matching write_ call, and InvalidValue as the only user exception mapped.
    while (true)
      {
	OutputStream os = _request("insert_boolean", true);
	// The value must be written after the request is opened and before _invoke; writing it later
	// would send the request without its argument.
	os.write_boolean(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		// Insert methods map InvalidValue, not Invalid or TypeMismatch, so the id is compared with
		// InvalidValueHelper.id().
		if (uex.equals(InvalidValueHelper.id()))
		  throw InvalidValueHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Insert the byte value into this Any.
   */
  public void insert_octet(byte value) throws InvalidValue
  {
    while (true)
      {
	OutputStream os = _request("insert_octet", true);
	// An octet travels as one uninterpreted byte, so a Java byte of -1 reaches the remote side as
	// 255.
	os.write_octet(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidValueHelper.id()))
		  throw InvalidValueHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Insert the char value into this Any.
   */
  public void insert_char(char value) throws InvalidValue
  {
    while (true)
      {
	OutputStream os = _request("insert_char", true);
	// write_char sends the narrow character form; insert_wchar uses write_wchar for the wide form.
	os.write_char(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidValueHelper.id()))
		  throw InvalidValueHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Insert the short value into this Any.
   */
  public void insert_short(short value) throws InvalidValue
  {
    while (true)
      {
	OutputStream os = _request("insert_short", true);
	os.write_short(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidValueHelper.id()))
		  throw InvalidValueHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Insert the unsigned short value into this Any.
   */
  public void insert_ushort(short value) throws InvalidValue
  {
    while (true)
      {
	OutputStream os = _request("insert_ushort", true);
	// An IDL unsigned short is carried in a Java short, so values above 32767 arrive here
	// negative: 65535 is passed as (short) -1 and sent as the same 16 bits.
	os.write_ushort(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidValueHelper.id()))
		  throw InvalidValueHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Insert the int value into this Any.
   */
  public void insert_long(int value) throws InvalidValue
  {
    while (true)
      {
	OutputStream os = _request("insert_long", true);
	// IDL long is 32 bits, hence the Java int parameter; insert_longlong handles the 64-bit form.
	os.write_long(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidValueHelper.id()))
		  throw InvalidValueHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Insert the unsigned int value into this Any.
   */
  public void insert_ulong(int value) throws InvalidValue
  {
    while (true)
      {
	OutputStream os = _request("insert_ulong", true);
	// Unsigned 32-bit values use the same bits as a Java int: 4294967295 is passed as -1, and
	// 2147483648 as Integer.MIN_VALUE.
	os.write_ulong(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidValueHelper.id()))
		  throw InvalidValueHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Insert the float value into this Any.
   */
  public void insert_float(float value) throws InvalidValue
  {
    while (true)
      {
	OutputStream os = _request("insert_float", true);
	os.write_float(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidValueHelper.id()))
		  throw InvalidValueHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Insert the double value into this Any.
   */
  public void insert_double(double value) throws InvalidValue
  {
    while (true)
      {
	OutputStream os = _request("insert_double", true);
	os.write_double(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidValueHelper.id()))
		  throw InvalidValueHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Insert the String value into this Any.
   */
  public void insert_string(String value) throws InvalidValue
  {
    while (true)
      {
	OutputStream os = _request("insert_string", true);
	// write_string sends the narrow string form; insert_wstring uses write_wstring for wide text.
	os.write_string(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidValueHelper.id()))
		  throw InvalidValueHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Insert the reference into this Any.
   */
  public void insert_reference(org.omg.CORBA.Object value) throws InvalidValue
  {
    while (true)
      {
	OutputStream os = _request("insert_reference", true);
	// write_Object marshals the reference, not the object's state, so the remote side receives
	// another reference to the same object.
	os.write_Object(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidValueHelper.id()))
		  throw InvalidValueHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Insert the TypeCode into this Any.
   */
  public void insert_typecode(TypeCode value) throws InvalidValue
  {
    while (true)
      {
	OutputStream os = _request("insert_typecode", true);
	// The TypeCode is sent as a data value, the same way the other insert_ methods send theirs.
	os.write_TypeCode(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidValueHelper.id()))
		  throw InvalidValueHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Insert the long long value into this Any.
   */
  public void insert_longlong(long value) throws InvalidValue
  {
    while (true)
      {
	OutputStream os = _request("insert_longlong", true);
	// IDL long long is 64 bits, the same width as a Java long.
	os.write_longlong(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidValueHelper.id()))
		  throw InvalidValueHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Insert the unsigned long long value into this Any.
   */
  public void insert_ulonglong(long value) throws InvalidValue
  {
    while (true)
      {
	OutputStream os = _request("insert_ulonglong", true);
	// As with insert_ulong, values above Long.MAX_VALUE are passed as negative longs: 2^64 - 1 is
	// passed as -1.
	os.write_ulonglong(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidValueHelper.id()))
		  throw InvalidValueHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Insert the wide char value into this Any.
   */
  public void insert_wchar(char value) throws InvalidValue
  {
    while (true)
      {
	OutputStream os = _request("insert_wchar", true);
	// write_wchar sends the wide form, which can carry characters that the narrow write_char
	// cannot.
	os.write_wchar(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidValueHelper.id()))
		  throw InvalidValueHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Insert the wide String value into this Any.
   */
  public void insert_wstring(String value) throws InvalidValue
  {
    while (true)
      {
	OutputStream os = _request("insert_wstring", true);
	os.write_wstring(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidValueHelper.id()))
		  throw InvalidValueHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Insert the Any into this Any.
   */
  public void insert_any(org.omg.CORBA.Any value) throws InvalidValue
  {
    while (true)
      {
	OutputStream os = _request("insert_any", true);
	// The nested Any is written with its own TypeCode, so the inserted component describes its own
	// type.
	os.write_any(value);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(InvalidValueHelper.id()))
		  throw InvalidValueHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Get the boolean value.
   */
  public boolean get_boolean() throws TypeMismatch
  {
    // Every get_ method sends a request with no arguments, reads one value of the named type from
    // the reply, and maps TypeMismatch as its only user exception.
    while (true)
      {
	OutputStream os = _request("get_boolean", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		// A TypeMismatch id is read from the reply and rethrown; since it is not TRANSIENT, it
		// ends the loop.
		if (uex.equals(TypeMismatchHelper.id()))
		  throw TypeMismatchHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    // The read call must match the type the remote side wrote; reading a different type here
	    // would misread the reply bytes.
	    return is.read_boolean();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Get the octet value.
   */
  public byte get_octet() throws TypeMismatch
  {
    while (true)
      {
	OutputStream os = _request("get_octet", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(TypeMismatchHelper.id()))
		  throw TypeMismatchHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    // read_octet returns a signed Java byte, so a remote 255 comes back as -1; masking with
	    // 0xFF restores 255.
	    return is.read_octet();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Get the char value.
   */
  public char get_char() throws TypeMismatch
  {
    while (true)
      {
	OutputStream os = _request("get_char", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(TypeMismatchHelper.id()))
		  throw TypeMismatchHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return is.read_char();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Get the short value.
   */
  public short get_short() throws TypeMismatch
  {
    while (true)
      {
	OutputStream os = _request("get_short", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(TypeMismatchHelper.id()))
		  throw TypeMismatchHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return is.read_short();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Get the unsigned short value.
   */
  public short get_ushort() throws TypeMismatch
  {
    while (true)
      {
	OutputStream os = _request("get_ushort", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(TypeMismatchHelper.id()))
		  throw TypeMismatchHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    // The unsigned value comes back in a signed short, so a remote 65535 reads as -1; (value &
	    // 0xFFFF) restores 65535.
	    return is.read_ushort();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Get the int value.
   */
  public int get_long() throws TypeMismatch
  {
    while (true)
      {
	OutputStream os = _request("get_long", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(TypeMismatchHelper.id()))
		  throw TypeMismatchHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return is.read_long();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Get the unsigned int value.
   */
  public int get_ulong() throws TypeMismatch
  {
    while (true)
      {
	OutputStream os = _request("get_ulong", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(TypeMismatchHelper.id()))
		  throw TypeMismatchHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    // A remote 4294967295 comes back as -1; Integer.toUnsignedLong restores the unsigned
	    // value.
	    return is.read_ulong();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Get the float value.
   */
  public float get_float() throws TypeMismatch
  {
    while (true)
      {
	OutputStream os = _request("get_float", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(TypeMismatchHelper.id()))
		  throw TypeMismatchHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return is.read_float();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Get the double value.
   */
  public double get_double() throws TypeMismatch
  {
    while (true)
      {
	OutputStream os = _request("get_double", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(TypeMismatchHelper.id()))
		  throw TypeMismatchHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return is.read_double();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Get the String value.
   */
  public String get_string() throws TypeMismatch
  {
    while (true)
      {
	OutputStream os = _request("get_string", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(TypeMismatchHelper.id()))
		  throw TypeMismatchHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return is.read_string();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Get the reference value.
   */
  public org.omg.CORBA.Object get_reference() throws TypeMismatch
  {
    while (true)
      {
	OutputStream os = _request("get_reference", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(TypeMismatchHelper.id()))
		  throw TypeMismatchHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    // read_Object yields a reference to the object named in the reply, not a local copy of its
	    // state.
	    return is.read_Object();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Get the TypeCode value.
   */
  public TypeCode get_typecode() throws TypeMismatch
  {
    while (true)
      {
	OutputStream os = _request("get_typecode", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(TypeMismatchHelper.id()))
		  throw TypeMismatchHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return is.read_TypeCode();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Get the long long value.
   */
  public long get_longlong() throws TypeMismatch
  {
    while (true)
      {
	OutputStream os = _request("get_longlong", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(TypeMismatchHelper.id()))
		  throw TypeMismatchHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return is.read_longlong();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Get the unsigned long long value.
   */
  public long get_ulonglong() throws TypeMismatch
  {
    while (true)
      {
	OutputStream os = _request("get_ulonglong", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(TypeMismatchHelper.id()))
		  throw TypeMismatchHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    // Values above Long.MAX_VALUE come back as negative longs; Long.toUnsignedString prints
	    // them unsigned, so -1 prints as 18446744073709551615.
	    return is.read_ulonglong();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Get the wide char value.
   */
  public char get_wchar() throws TypeMismatch
  {
    while (true)
      {
	OutputStream os = _request("get_wchar", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(TypeMismatchHelper.id()))
		  throw TypeMismatchHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return is.read_wchar();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Get the wide String value.
   */
  public String get_wstring() throws TypeMismatch
  {
    while (true)
      {
	OutputStream os = _request("get_wstring", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(TypeMismatchHelper.id()))
		  throw TypeMismatchHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    return is.read_wstring();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Get the Any value.
   */
  public org.omg.CORBA.Any get_any() throws TypeMismatch
  {
    while (true)
      {
	OutputStream os = _request("get_any", true);
	String uex = null;
	StringHolder id = new StringHolder();
	try
	  {
	    InputStream is = _invoke(os, id);
	    if ((uex = id.value) != null)
	      {
		if (uex.equals(TypeMismatchHelper.id()))
		  throw TypeMismatchHelper.read(is);
		throw new MARSHAL("Unexpected User Exception: " + uex);
	      }				
	    // read_any decodes the component's TypeCode first and then its value.
	    return is.read_any();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Return the current component.
   */
  public DynAny current_component()
  {
    while (true)
      {
	OutputStream os = _request("current_component", true);
	try
	  {
	    // The component comes back as its own DynAny, decoded by DynAnyHelper; which component
	    // that is depends on the position held by the remote object.
	    return DynAnyHelper.read(_invoke(os, null));
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Force iterator to point on the next component.
   */
  public boolean next()
  {
    while (true)
      {
	OutputStream os = _request("next", true);
	try
	  {
	    // Following DynAny, the boolean reports whether a next component exists; the stub keeps no
	    // position of its own, so only the remote iterator moves.
	    return _invoke(os, null).read_boolean();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Set the component with the given position as the current component.
   */
  public boolean seek(int index)
  {
    while (true)
      {
	OutputStream os = _request("seek", true);
	// The index is written as a 32-bit IDL long, the same width as the Java int parameter.
	os.write_long(index);
	try
	  {
	    // No exception is declared for a bad index; following DynAny, false in the reply means
	    // there is no component at that position.
	    return _invoke(os, null).read_boolean();
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }

  /**
   * Set the first component as the current component.
   */
  public void rewind()
  {
    while (true)
      {
	OutputStream os = _request("rewind", true);
	try
	  {
	    // rewind has no result, so the reply is only awaited, not read.
	    _invoke(os, null);
	    return;
	  }
	catch (TRANSIENT tr)
	  {
	    // Retry.
	  }
      }
  }
}
