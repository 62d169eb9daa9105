package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHelper;
import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.interceptor.Closure;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.Principal;

/**
 * The CDR writer: the mirror of GiopInputStreamImpl. Writes into a byte array that grows as
 * needed; the data written so far are the bytes before offset().
 */
public class GiopOutputStreamImpl
   extends GiopOutputStream
   implements GiopStream, OrbObject
{
   /**
    * Pushed by startEncapsulation and popped by endEncapsulation, innermost last, so nested
    * encapsulations restore each enclosing alignment origin and byte order in reverse order.
    */
   final class EncapsulationState
   {
      EncapsulationState(int align, boolean byteOrder, int lengthOffset)
      {
         this.align = align;
         this.byteOrder = byteOrder;
         this.lengthOffset = lengthOffset;
      }

      int align;
      boolean byteOrder;
      int lengthOffset;
   }

   /**
    * Only the ORB is kept and args are ignored. It must be set before write_TypeCode,
    * write_string, write_wstring, write_Object or create_input_stream, which all consult it.
    */
   public void init(ORB orb, Object args[])
   {
      _orb = orb;
   }

   public int offset()
   {
      return _offset;
   }

   public void offset(int offset)
   {
      _offset = offset;
   }

   public int dataOffset()
   {
      return _dataOffset;
   }

   public void dataOffset(int dataOffset)
   {
      _dataOffset = dataOffset;
   }

   public boolean byteOrder()
   {
      return _byteOrder;
   }

   public void byteOrder(boolean byteOrder)
   {
      _byteOrder = byteOrder;
   }

   public RequestHeader request()
   {
      return _request;
   }

   public void request(RequestHeader request)
   {
      _request = request;
   }

   public Closure closure()
   {
      return _closure;
   }

   public void closure(Closure closure)
   {
      _closure = closure;
   }

   public GiopConnection connection()
   {
      return _connection;
   }

   public void connection(GiopConnection connection)
   {
      _connection = connection;
   }

   public void startEncapsulation()
   {
      // The length is not known yet: room is kept for it, and endEncapsulation fills it in.
      align(4);
      // The saved offset is the 4-aligned slot of the length. The saved _align and _byteOrder are
      // the enclosing ones, which endEncapsulation puts back.
      _encapsulations.addElement(
      new EncapsulationState(_align, _byteOrder, _offset));
      // The length slot is skipped without writing; endEncapsulation patches those four bytes.
      _offset += INT_SIZE;
      // As on input, the byte-order flag is offset 0 of the encapsulation.
      _align = _offset;
      // The flag byte is the first byte the encapsulation length counts.
      write_boolean(_byteOrder);
   }

   public void endEncapsulation()
   {
      // Must pair with the latest startEncapsulation. With no encapsulation open, lastElement
      // throws NoSuchElementException.
      final EncapsulationState state =
      (EncapsulationState) _encapsulations.lastElement();
      _encapsulations.removeElement(state);
      _align = state.align;
      _byteOrder = state.byteOrder;
      final int lengthOffset = state.lengthOffset;
      // _byteOrder is restored first, so the length goes out in the enclosing stream's byte order.
      // It counts the bytes after the slot: a slot at 20 with _offset 40 gives 16.
      putInt(lengthOffset, _offset - lengthOffset - INT_SIZE);
   }

   final void align(int alignment)
   {
      // Padding is measured from _align, as in GiopInputStreamImpl, and is written as zeros.
      final int modulo = (_offset - _align) % alignment;
      // With _align 8, _offset 13 and alignment 4, (13 - 8) % 4 = 1, so 3 zero bytes move _offset
      // to 16.
      if (modulo != 0)
      {
         final int pad = alignment - modulo;
         reserve(pad);
         for (int i = 0; i < pad; i++)
         {
            _bytes[_offset++] = 0;
         }
      }
   }

   /**
    * Makes room for length more bytes at the current offset.
    */
   private void reserve(int length)
   {
      // The array doubles, or jumps straight to the size needed. With 256 bytes, 250 used and 10
      // wanted, it becomes 512; with 600 wanted, 850.
      if (_offset + length > _bytes.length)
      {
         int size = 2 * _bytes.length;
         if (size < _offset + length)
         {
            size = _offset + length;
         }
         byte[] bytes = new byte[size];
         System.arraycopy(_bytes, 0, bytes, 0, _bytes.length);
         _bytes = bytes;
      }
   }

   /**
    * Writes at a given offset without moving _offset or growing the array, so all four bytes must
    * already lie inside _bytes.
    */
   private void putInt(int offset, int value)
   {
      if (!_byteOrder)
      {
         _bytes[offset++] = (byte) (value >>> 24);
         _bytes[offset++] = (byte) (value >>> 16);
         _bytes[offset++] = (byte) (value >>> 8);
         _bytes[offset] = (byte) value;
      }
      else
      {
         _bytes[offset++] = (byte) value;
         _bytes[offset++] = (byte) (value >>> 8);
         _bytes[offset++] = (byte) (value >>> 16);
         _bytes[offset] = (byte) (value >>> 24);
      }
   }

   /**
    * This is the backing array itself, usually longer than the data. Only the bytes before
    * offset() are written data.
    */
   public byte[] bytes()
   {
      return _bytes;
   }

   /**
    * A copy trimmed to offset(); later writes do not change it.
    */
   public byte[] toByteArray()
   {
      byte[] result = new byte[_offset];
      System.arraycopy(_bytes, 0, result, 0, _offset);
      return result;
   }

   public org.omg.CORBA.portable.InputStream create_input_stream()
   {
      // The input reads a copy from offset 0, with this stream's current byte order.
      final GiopInputStream input = _orb.newGiopInputStream(toByteArray());
      input.byteOrder(_byteOrder);
      return input;
   }

   public void write_Object(org.omg.CORBA.Object object)
   {
      // A nil reference goes out as an IOR with an empty type id and no profiles.
      if (object == null)
      {
         IORHelper.write(this, new IOR("", new TaggedProfile[0]));
      }
      else
      {
         IORHelper.write(this, _orb.getDelegate(object).ior(object));
      }
   }

   public void write_TypeCode(org.omg.CORBA.TypeCode tc)
   {
      // Each TypeCode written is remembered at its offset, so one met again inside itself (a
      // recursive sequence) goes out as an indirection that read_TypeCode follows back.
      if (_nesting++ == 0)
      {
         _typeCodes = new IdentityHashMap();
      }
      try
      {
         final Integer offset = (Integer) _typeCodes.get(tc);
         if (offset != null)
         {
            // -1 stands in place of a kind to mark an indirection.
            write_long(-1);
            // Measured from the offset field itself, which follows the aligned -1, so it is
            // negative. A kind at 100 and -1 at 140 give 100 - 144 = -44, or -48 with
            // backwardCompatible.
            int ofsToTC = offset.intValue() - _offset;
            if (_orb.backwardCompatible)
            {
               ofsToTC = ofsToTC - 4;
            }
            write_long(ofsToTC);
         }
         else
         {
            // Kept after alignment, at the kind, as read_TypeCode keeps it.
            align(4);
            // Keyed by identity, so an equal but distinct TypeCode is written out again in full.
            _typeCodes.put(tc, new Integer(_offset));
            ((TypeCode) tc).write(this, _orb.backwardCompatible);
         }
      }
      finally
      {
         // The table lives only for the outermost call and is dropped even when a write throws.
         // Offsets therefore never carry over into the next top-level TypeCode.
         if (--_nesting == 0)
         {
            _typeCodes = null;
         }
      }
   }

   public void write_Principal(Principal principal)
   {
      final byte[] name = principal.name();
      // The length counts octets only; no terminator follows.
      write_long(name.length);
      write_octet_array(name, 0, name.length);
   }

   public void write_any(Any any)
   {
      write_TypeCode(any.type());
      any.write_value(this);
   }

   public void write_boolean(boolean value)
   {
      write_octet(value ? (byte) 1 : (byte) 0);
   }

   public void write_char(char value)
   {
      // Only the low 8 bits of the char go out.
      write_octet((byte) value);
   }

   public void write_wchar(char value)
   {
      write_short((short) value);
   }

   public void write_octet(byte value)
   {
      reserve(BYTE_SIZE);
      _bytes[_offset++] = value;
   }

   public void write_ushort(short value)
   {
      write_short(value);
   }

   public void write_short(short value)
   {
      align(SHORT_SIZE);
      // Reserved after aligning, so the room is counted from the padded offset.
      reserve(SHORT_SIZE);
      // A false _byteOrder means big-endian; true means little-endian.
      if (!_byteOrder)
      {
         _bytes[_offset++] = (byte) (value >>> 8);
         _bytes[_offset++] = (byte) value;
      }
      else
      {
         _bytes[_offset++] = (byte) value;
         _bytes[_offset++] = (byte) (value >>> 8);
      }
   }

   public void write_ulong(int value)
   {
      write_long(value);
   }

   public void write_long(int value)
   {
      align(INT_SIZE);
      reserve(INT_SIZE);
      putInt(_offset, value);
      _offset += INT_SIZE;
   }

   public void write_ulonglong(long value)
   {
      write_longlong(value);
   }

   public void write_longlong(long value)
   {
      align(LONG_SIZE);
      reserve(LONG_SIZE);
      for (int i = 0; i < LONG_SIZE; i++)
      {
         // Big-endian puts the top byte first: i 0 shifts by 56. Little-endian starts with a shift
         // of 0.
         final int shift = _byteOrder ? 8 * i : 8 * (LONG_SIZE - 1 - i);
         _bytes[_offset++] = (byte) (value >>> shift);
      }
   }

   public void write_float(float value)
   {
      // The IEEE bit pattern goes out as a long, so a float takes the long's alignment and byte
      // order.
      write_long(Float.floatToIntBits(value));
   }

   public void write_double(double value)
   {
      write_longlong(Double.doubleToLongBits(value));
   }

   public void write_string(String value)
   {
      // A null String goes out as length 0, which read_string takes back as null only when the
      // ORB allows null strings.
      if (value == null)
      {
         if (_orb.nullString == false)
         {
            throw new MARSHAL("null Strings are illegal in IIOP.  Please correct your application or run the ORB in backward compatibility mode.");
         }
         write_long(0);
         return;
      }
      // The length counts the trailing null. Each char goes out as its low byte, as read_string
      // takes each byte back as one char.
      final int length = value.length();
      // "abc" goes out as length 4, then 'a', 'b', 'c' and a zero byte.
      write_long(length + 1);
      // Reserved after write_long, so any alignment padding is already in _offset.
      reserve(length + 1);
      value.getBytes(0, length, _bytes, _offset);
      _offset += length;
      _bytes[_offset++] = 0;
   }

   public void write_wstring(String value)
   {
      if (value == null)
      {
         if (_orb.nullString == false)
         {
            throw new MARSHAL("null Strings are illegal in IIOP.  Please correct your application or run the ORB in backward compatibility mode.");
         }
         write_long(0);
         return;
      }
      final int length = value.length();
      // The length counts the chars plus the terminating zero char. Each char is a 2-byte short,
      // so "ab" gives length 3 and 6 bytes after it.
      write_long(length + 1);
      for (int i = 0; i < length; i++)
      {
         write_wchar(value.charAt(i));
      }
      write_wchar((char) 0);
   }

   public void write_octet_array(byte[] value, int offset, int length)
   {
      // No alignment is applied; offset and length select a slice of value.
      reserve(length);
      System.arraycopy(value, offset, _bytes, _offset, length);
      _offset += length;
   }

   // XXX Begin OutputStream methods

   public void write(int b)
   {
      // Only the low byte of b is written.
      write_octet((byte) b);
   }

   public void write(byte[] b, int offset, int length)
   {
      write_octet_array(b, offset, length);
   }

   // XXX End OutputStream methods

   private Vector _encapsulations = new Vector();
   private int _align; // The alignment origin of the innermost
   // encapsulation (or of the stream if not within an encap)
   private ORB _orb;
   private byte[] _bytes = new byte[INITIAL_SIZE];
   private int _offset;
   private int _dataOffset;
   private boolean _byteOrder;
   private RequestHeader _request;
   private Closure _closure;
   private GiopConnection _connection;
   private Map _typeCodes;
   private int _nesting;

   private static final int INITIAL_SIZE = 256;
}
