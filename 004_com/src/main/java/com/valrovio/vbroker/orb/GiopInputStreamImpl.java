/*
 * Decodes GIOP values from a byte array, keeping a read position in _offset that every read
 * advances after padding to the value's natural alignment. Alignment is measured from _align, and
 * multi-byte values are assembled big-endian when _byteOrder is false and little-endian when it is
 * true. startEncapsulation and endEncapsulation push and pop both settings so that nested
 * encapsulations can use their own. TypeCodes are cached by their start offset while read_TypeCode
 * calls are nested, so indirections can point back to them. Index overruns surface as MARSHAL, and
 * the last methods expose the same buffer as InputStream-style byte reads.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.IORHelper;

import java.io.IOException;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.DATA_CONVERSION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_RESOURCES;
import org.omg.CORBA.Principal;

public class GiopInputStreamImpl
   extends GiopInputStream
   implements GiopStream, OrbObject
{
   /**
    * Holds the outer alignment base and byte order, pushed when an encapsulation starts and
    * restored when it ends.
    */
   final class EncapsulationState
   {
      EncapsulationState(int align, boolean byteOrder)
      {
         this.align = align;
         this.byteOrder = byteOrder;
      }

      int align;
      boolean byteOrder;
   }

   /**
    * Takes the message bytes from args[0] and sets the logical length to the whole array. The
    * offset is not reset, so a fresh instance reads from index 0; until this runs _bytes is null
    * and any read fails.
    */
   public void init(ORB orb, Object args[])
   {
      _orb = orb;
      _bytes = (byte[]) args[0];
      _length = _bytes.length;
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

   /**
    * Only available() and the InputStream-style reads use _length; the value readers bound-check
    * against the full array instead.
    */
   public void length(int length)
   {
      _length = length;
   }

   public int length()
   {
      return _length;
   }

   public boolean byteOrder()
   {
      return _byteOrder;
   }

   public void byteOrder(boolean byteOrder)
   {
      _byteOrder = byteOrder;
   }

   /**
    * Reads and discards the 4-byte length, saves the outer state, then rebases alignment on the
    * current offset, where the byte-order octet sits, and reads that octet as the new byte order.
    * Example: if the length ends at 20, _align becomes 20; the flag is read at 20, and a following
    * read_long pads 21 to 24.
    */
   public void startEncapsulation()
   {
      int ignoreTotalLength = read_long();
      _encapsulations.addElement(
      new EncapsulationState(_align, _byteOrder));
      _align = _offset;
      _byteOrder = read_boolean();
   }
   /**
    * Restores the state saved by the matching startEncapsulation without moving _offset, so the
    * caller must already have read the whole encapsulation. Calling it with none open makes
    * lastElement throw NoSuchElementException.
    */
   public void endEncapsulation()
   {
      final EncapsulationState state =
      (EncapsulationState) _encapsulations.lastElement();
      _encapsulations.removeElement(state);
      _align = state.align;
      _byteOrder = state.byteOrder;
   }
   /**
    * Pads _offset up to the next multiple of alignment counted from _align. Example: with _align
    * 13, _offset 18 and alignment 4, (18-13)%4 is 1, so _offset moves by 3 to 21.
    */
   final void align(int alignment)
   {
      final int modulo = (_offset - _align) % alignment;
      if (modulo != 0)
      {
         _offset += (alignment - modulo);
      }
   }
   public byte[] bytes()
   {
      return _bytes;
   }
   /**
    * IORHelper decodes the IOR through this stream, and the ORB turns it into an object reference.
    */
   public org.omg.CORBA.Object read_Object()
   {
      return _orb.iorToObject(IORHelper.read(this));
   }
   public org.omg.CORBA.TypeCode read_TypeCode()
   {
      align(4);
      // Offset of the kind field; it is the cache key and the point tc.read restarts from.
      final int offset = _offset;
      final int kind = read_long();
      TypeCode tc = null;
      try
      {
         // _nesting counts active calls, so TypeCodes nested inside one another share a single
         // table that only the outermost call creates.
         if (_nesting++ == 0)
         {
            _typeCodes = new Hashtable();
         }
         if (kind == -1)
         {
            // The indirection is relative to the offset field itself, and _offset is already 4
            // past it, so 4 is subtracted unless the ORB is backward compatible. Example: with the
            // field at 104 and ofsToTC -56, _offset is 108, so toff = 108 - 56 - 4 = 48, the kind
            // offset of an earlier TypeCode.
            int ofsToTC = read_long();
            int toff = _offset + ofsToTC;
            if(!_orb.backwardCompatible) {
                toff = toff - 4;
            }
            tc = (TypeCode) _typeCodes.get(new Integer(toff));
            if (tc == null)
            {
               throw new MARSHAL(
               "Invalid TypeCode offset: " + toff + "/" + ofsToTC);
            }
         }
         else
         {
            // Rewinds over the kind so that tc.read sees the whole TypeCode, and registers it
            // before reading so that recursive indirections inside it resolve.
            _offset = offset;
            tc = (TypeCode) _orb.create_tc();
            _typeCodes.put(new Integer(offset), tc);
            tc.read(this, _orb.backwardCompatible);
         }
      }
      finally
      {
         // Runs even when MARSHAL is thrown. In backward-compatible mode the counter is never
         // decremented, so the table created on the first call is kept across later calls.
         if (!_orb.backwardCompatible)
         {
            if (--_nesting == 0)
            {
               _typeCodes = null;
            }
         }
      }
      return tc;
   }
   public Principal read_Principal()
   {
      final int length = read_long();
      return _orb.create_Principal(readByteArray(length));
   }
   /**
    * The TypeCode comes first and tells read_value how to decode the value that follows.
    */
   public Any read_any()
   {
      final org.omg.CORBA.TypeCode tc = read_TypeCode();
      final Any any = _orb.create_any();
      any.read_value(this, tc);

      return any;
   }
   /**
    * Any nonzero octet counts as true, not only 1.
    */
   public boolean read_boolean()
   {
      final byte b = read_octet();
      if (b == 0)
      {
         return false;
      }
      return true;
   }
   public char read_char()
   {
      return(char) read_octet();
   }
   public char read_wchar()
   {
      // Rejects values from -0x2800 to -0x2001, which are 0xD800 to 0xDFFF unsigned, the UTF-16
      // surrogates.
      final short c = read_short();
      if ((c <= -0x2001) && (c >= -0x2800))
      {
         throw new DATA_CONVERSION(
         "Cannot convert UTF-16 value to Unicode");
      }
      return(char) c;
   }
   public byte read_octet()
   {
      try
      {
         return _bytes[_offset++];
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
         throw new MARSHAL(e.toString());
      }
   }
   /**
    * Returns the same bits as read_short; callers who want 0 to 65535 must mask with 0xffff.
    */
   public short read_ushort()
   {
      return read_short();
   }
   public short read_short()
   {
      try
      {
         align(2);
         final int c = _bytes[_offset++] & 0xff;
         final int d = _bytes[_offset++] & 0xff;
         int e;
         // Example: the bytes 0x01 0x02 give 258 when _byteOrder is false and 513 when it is true.
         if (!_byteOrder)
         {
            e = (c << 8) + d;
         }
         else
         {
            e = c + (d << 8);
         }
         return(short) e;
      }
      catch (ArrayIndexOutOfBoundsException ioob)
      {
         throw new MARSHAL(ioob.toString());
      }
   }
   public int read_ulong()
   {
      return read_long();
   }
   public int read_long()
   {
      try
      {
         align(4);
         final int c = _bytes[_offset++] & 0xff;
         final int d = _bytes[_offset++] & 0xff;
         final int e = _bytes[_offset++] & 0xff;
         final int f = _bytes[_offset++] & 0xff;
         int h;
         if (!_byteOrder)
         {
            // Bytes 00 00 01 00 give 256 here and 65536 in the little-endian branch.
            h = (c << 24) + (d << 16) + (e << 8) + f;
         }
         else
         {
            h = c + (d << 8) + (e << 16) + (f << 24);
         }
         return h;
      }
      catch (ArrayIndexOutOfBoundsException ioob)
      {
         throw new MARSHAL(ioob.toString());
      }
   }
   public long read_ulonglong()
   {
      return read_longlong();
   }
   public long read_longlong()
   {
      try
      {
         align(8);
         // The bytes are widened to long so that shifts of up to 56 bits are not taken mod 32, as
         // int shifts would be.
         final long c = _bytes[_offset++] & 0xff;
         final long d = _bytes[_offset++] & 0xff;
         final long e = _bytes[_offset++] & 0xff;
         final long f = _bytes[_offset++] & 0xff;
         final long g = _bytes[_offset++] & 0xff;
         final long h = _bytes[_offset++] & 0xff;
         final long i = _bytes[_offset++] & 0xff;
         final long j = _bytes[_offset++] & 0xff;
         long k;
         if (!_byteOrder)
         {
            k = (c << 56)
            + (d << 48)
            + (e << 40)
            + (f << 32)
            + (g << 24)
            + (h << 16)
            + (i << 8)
            + (j);
         }
         else
         {
            k = c
            + (d << 8)
            + (e << 16)
            + (f << 24)
            + (g << 32)
            + (h << 40)
            + (i << 48)
            + (j << 56);
         }
         return k;
      }
      catch (ArrayIndexOutOfBoundsException ioob)
      {
         throw new MARSHAL(ioob.toString());
      }
   }
   /**
    * Reinterprets the raw bits, so alignment and byte order follow read_long.
    */
   public float read_float()
   {
      return Float.intBitsToFloat(read_long());
   }
   public double read_double()
   {
      return Double.longBitsToDouble(read_longlong());
   }
   public String read_string()
   {
      // The length counts the trailing NUL; 0 means a null string, which is accepted only when the
      // ORB allows null strings.
      final int length = read_long();
      String s = null;
      if (length == 0)
      {
         if (_orb.nullString == false)
         {
            throw new MARSHAL("null Strings are illegal in IIOP.  Please correct your application or run the ORB in backward compatibility mode.");
         }
         s = null;
      }
      else
      {
         // The hibyte-0 String constructor maps each byte to the char of the same value, 0 to 255,
         // and length - 1 drops the terminator. Example: a length of 6 over "hello" plus NUL
         // yields 5 chars.
         s = new String(readByteArray(length), 0, 0, length - 1);
      }
      return s;
   }
   public String read_wstring()
   {
      final int length = read_long();
      String string = null;
      if (length == 0)
      {
         if (_orb.nullString == false)
         {
            throw new MARSHAL("null Strings are illegal in IIOP.  Please correct your application or run the ORB in backward compatibility mode.");
         }
         string = null;
      }
      else
      {
         // Checks the count before allocating, so a corrupt length cannot request a buffer larger
         // than the message.
         if (length < 0 || length > _bytes.length - _offset)
         {
            throw new MARSHAL("Invalid wstring length: " + length);
         }
         final char[] buffer = new char[length - 1];
         // The length counts wide chars including the terminator, which is read after the content
         // and dropped.
         read_wchar_array(buffer, 0, length - 1);
         read_wchar();                                       // Ignore null character
         string = new String(buffer);
      }
      return string;
   }
   /**
    * Copies raw bytes with no alignment, and _offset advances only after the copy succeeds.
    */
   public void read_octet_array(byte[] arg, int offset, int length)
   {
      try
      {
         System.arraycopy(_bytes, _offset, arg, offset, length);
         _offset += length;
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
         throw new MARSHAL(e.toString());
      }
   }
   public byte[] readByteArray(int length)
   {

      byte target[] = null;

      // Checking against the bytes left in the array turns a bad length into MARSHAL instead of a
      // huge allocation.
      if (length < 0 || length > _bytes.length - _offset)
      {
         throw new MARSHAL("Invalid sequence length: " + length);
      }

      try
      {

         target = new byte[length];
      }
      catch (OutOfMemoryError oom)
      {
         // Locking on the class object serializes this recovery across instances: log, request a
         // collection, retry once, and throw NO_RESOURCES if that fails too.
         synchronized (getClass())
         {
            _orb.println("Forcing garbage collection due to limited memory...");
            System.gc();
            try
            {
               target = new byte[length];
            }
            catch (OutOfMemoryError oom2)
            {
               throw new NO_RESOURCES("Could not allocate " + length + " bytes");
            }
         }
      }

      read_octet_array(target, 0, length);
      return target;
   }

   /**
    * Fills arg[offset] up to arg[offset+length-1] one element at a time. The loops below work the
    * same way, each element aligned by its single-value reader.
    */
   public void read_boolean_array(boolean[] arg, int offset, int length)
   {
      for (int i = offset; i < offset + length; i++)
      {
         arg[i] = read_boolean();
      }
   }

   public void read_char_array(char[] arg, int offset, int length)
   {
      for (int i = offset; i < offset + length; i++)
      {
         arg[i] = read_char();
      }
   }

   public void read_wchar_array(char[] arg, int offset, int length)
   {
      for (int i = offset; i < offset + length; i++)
      {
         arg[i] = read_wchar();
      }
   }

   /**
    * Only the first element can need padding. Example: starting from offset 5, one pad byte is
    * skipped, then shorts are read at 6, 8 and 10.
    */
   public void read_short_array(short[] arg, int offset, int length)
   {
      for (int i = offset; i < offset + length; i++)
      {
         arg[i] = read_short();
      }
   }

   public void read_ushort_array(short[] arg, int offset, int length)
   {
      read_short_array(arg, offset, length);
   }

   public void read_long_array(int[] arg, int offset, int length)
   {
      for (int i = offset; i < offset + length; i++)
      {
         arg[i] = read_long();
      }
   }

   public void read_ulong_array(int[] arg, int offset, int length)
   {
      read_long_array(arg, offset, length);
   }

   public void read_longlong_array(long[] arg, int offset, int length)
   {
      for (int i = offset; i < offset + length; i++)
      {
         arg[i] = read_longlong();
      }
   }

   public void read_ulonglong_array(long[] arg, int offset, int length)
   {
      read_longlong_array(arg, offset, length);
   }

   public void read_float_array(float[] arg, int offset, int length)
   {
      for (int i = offset; i < offset + length; i++)
      {
         arg[i] = read_float();
      }
   }

   public void read_double_array(double[] arg, int offset, int length)
   {
      for (int i = offset; i < offset + length; i++)
      {
         arg[i] = read_double();
      }
   }
   // XXX Begin InputStream methods

   public int available()
   {
      // Clamped at 0 once a read has run past _length.
      int len = length() - offset();
      if (len < 0)
      {
         len = 0;
      }
      return len;
   }

   public void close()
      throws IOException
   {
   }

   public void mark(int p1)
   {
   }

   public void reset()
      throws IOException
   {
      throw new IOException("mark/reset not supported");
   }

   public boolean markSupported()
   {
      return false;
   }

   /**
    * A count within what is available advances _offset by exactly that much; otherwise _offset
    * jumps to the array end, not to _length, and the remaining count is returned.
    */
   public long skip(long p1)
      throws IOException
   {
      long avail = available();
      if (p1 <= avail)
      {
         _offset += p1;
         return p1;
      }
      else
      {
         _offset = _bytes.length;
         return avail;
      }
   }

   public int read()
      throws IOException
   {
      if (available() > 0)
      {
         int i = read_octet();
         return i & 0xff;
      }
      else
      {
         return -1;
      }
   }

   public int read(byte[] p1)
   throws IOException
   {
      return read(p1, 0, p1.length);
   }

   public int read(byte[] p1, int p2, int p3)
      throws IOException
   {
      // A null buffer skips up to p3 bytes and returns the number skipped.
      if (p1 == null)
      {
         return(int) skip(p3);
      }

      // Check availability
      int avail = available();
      // Example: with avail 10, p2 10, p3 20 and a 16-byte buffer, p3 drops to 10 and then to 6.
      // With nothing available, -1 is returned even when p3 is 0.
      if (avail > 0)
      {
         // Read as many bytes as available
         if (avail < p3)
         {
            p3 = avail;
         }

         // Read as many bytes as buffer will hold
         if ((int)(p1.length - p2) < p3)
         {
            p3 = p1.length - p2;
         }

         // Assumes keeping track of where reading from in offset
         System.arraycopy(_bytes, _offset, // source
         p1, p2,    // target
         p3);      // number of bytes
         _offset += p3;
         return p3;
      }
      else
      {
         return -1;
      }
   }

   // Keep a vector of encapsulations, so that we can nest...

   // XXX End InputStream methods

   private Vector _encapsulations = new Vector();
   private int _align; // The alignment constraint of the innermost
   // encapsulation (or the positions in the
   // current giop message if not within an encap)
   private ORB _orb;
   /**
    * _offset indexes this array absolutely, even inside encapsulations, which is why TypeCode
    * cache keys stay valid.
    */
   private byte[] _bytes;
   private int _offset;
   private int _dataOffset;
   private boolean _byteOrder;
   private int _length;
   /**
    * Maps the start offset of each TypeCode read during the current outermost read_TypeCode call
    * to its object.
    */
   private Dictionary _typeCodes;
   private int _nesting;
   /**
    * Starts big-endian, and init must supply the buffer before any read.
    */
   GiopInputStreamImpl()
   {
      _byteOrder = false;
   }

}
