/*
 * Decodes CDR-encoded data from an in-memory byte array, keeping one read position that every
 * reader advances. Each primitive reader first skips padding so that a value of size n starts at
 * an offset that is a multiple of n. It then assembles the bytes big-endian when the byte-order
 * flag is false and little-endian when it is true. Strings, principals, anys, object references
 * and type codes are built on read_long, readByteArray and the ORB's factories. init must run
 * before any read, because it supplies the buffer and the ORB, and the java.io.InputStream methods
 * move the same cursor as the CDR readers.
 */
package com.valrovio.vbroker.CORBA;

import com.valrovio.vbroker.IOP.IORHelper;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Dictionary;
import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_RESOURCES;
import org.omg.CORBA.Principal;

/**
 *入力ストリームクラスです。
 * CDR形式から変換されたデータを読み込むためのメソッドを提供します。
 * このクラスは{@link java.io.InputStream InputStream}サブクラスですが、
 * read()、skip()など、CDR形式を意識する必要のないメソッドは
 * すべて実装されています。
 */

public class GiopInputStreamImpl extends GiopInputStream
    implements GiopStream, OrbObject {

    /**
     * The instance cannot read anything until init has supplied the ORB and the buffer.
     */
    GiopInputStreamImpl() {}

    /**
     * false selects big-endian decoding in every multi-byte reader, and true selects
     * little-endian.
     */
    boolean _byteOrder = false;
    /**
     * Index of the next byte to read in _bytes; it starts at 0, so alignment padding is counted
     * from the start of the buffer.
     */
    int _offset;
    Dictionary _typeCodes;
    byte[] _bytes;
    ORB _orb;

    //////////////////
    // GiopStream methods
    //////////////////

    public void init(ORB orb, Object[] args) {
        _orb = orb;
        // Only args[0] is read, and it must be the byte array to decode.
        _bytes = (byte[]) args[0];
    }

    public int offset() {
        return _offset;
    }

    public void offset(int offset) {
        // Moving the offset past the end makes available() report 0 and the next CDR read fail
        // with MARSHAL.
        _offset = offset;
    }

    public boolean byteOrder() {
        return _byteOrder;
    }

    public void byteOrder(boolean byteOrder) {
        _byteOrder = byteOrder;
    }

    /**
     * With _offset 5 and alignment 4, pad is 1 and the result is 3, so the next 4-byte value
     * starts at offset 8; at offset 8 the result is 0.
     */
    int computePad(int alignment) {

        // Number of bytes needed to reach the next multiple of alignment

        int pad = _offset % alignment;
        return (pad == 0) ? 0 : (alignment - pad);
    }

    //////////////////

    public Dictionary typeCodes() {
        // Created on the first request, so every later call returns the same table.
        if (_typeCodes == null) {
            _typeCodes = new Hashtable();
        }
        return _typeCodes;
    }

    //////////////////
    // Read methods
    //////////////////

    public org.omg.CORBA.Object read_Object() {
        // The reference is read as an IOR and handed to the ORB to be turned into an object.
        return _orb.iorToObject(IORHelper.read(this));
    }

    public org.omg.CORBA.TypeCode read_TypeCode() {
        return _orb.create_tc().read(this);
    }

    public Principal read_Principal() {
        // A Principal is a long count followed by that many raw bytes, and the count is checked by
        // readByteArray.
        int length = read_long();
        byte[] bytes = readByteArray(length);
        return _orb.create_Principal(bytes);
    }

    public Any read_any() {
        // The type code precedes the value on the wire, so it must be read first to tell the Any
        // how to decode the rest.
        org.omg.CORBA.TypeCode type = read_TypeCode();
        Any result = _orb.create_any();
        result.read_value(this, type);
        return result;
    }

    public boolean read_boolean() {
        // Any nonzero octet counts as true.
        if (read_octet() == 0) {
            return false;
        }
        return true;
    }

    public char read_char() {
        // One octet with no alignment; the cast sign-extends, so a byte of -1 becomes the char
        // 0xFFFF.
        return (char) read_octet();
    }

    public char read_wchar() {
        // A wide character is read as a 2-byte aligned short in the current byte order.
        return (char) read_short();
    }

    public byte read_octet() {
        try {
            // Running past the end of the buffer surfaces as MARSHAL rather than as an array
            // exception.
            return _bytes[_offset++];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new MARSHAL(e.toString());
        }
    }

    public short read_ushort() {
        // Signed and unsigned shorts share the same 16 bits, and the caller interprets the sign.
        return read_short();
    }

    public short read_short() {
        try {
            int pad = computePad(2);
            _offset += pad;
            // Masking with 0xff removes sign extension, so each byte contributes 0 to 255.
            int b0 = _bytes[_offset++] & 0x000000ff;
            int b1 = _bytes[_offset++] & 0x000000ff;
            int result;

            if (!byteOrder()) {
                // Big-endian bytes 0x01 0x02 give 0x0102 = 258, while the little-endian branch
                // gives 0x0201 = 513.
                result = (b0 << 8) + b1;
            } else {
                result = b0 + (b1 << 8);
            }
            // The cast keeps the low 16 bits, so 0xFFFF becomes -1.
            return (short) result;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new MARSHAL(e.toString());
        }
    }

    public int read_ulong() {
        return read_long();
    }

    public int read_long() {
        try {
            int pad = computePad(4);
            _offset += pad;
            int b0 = _bytes[_offset++] & 0x000000ff;
            int b1 = _bytes[_offset++] & 0x000000ff;
            int b2 = _bytes[_offset++] & 0x000000ff;
            int b3 = _bytes[_offset++] & 0x000000ff;
            int result;

            if (!byteOrder()) {
                // Bytes 00 00 01 02 yield 258 here, and 0x02010000 in the little-endian branch.
                result = (b0 << 24) + (b1 << 16) + (b2 << 8) + b3;
            } else {
                result = b0 + (b1 <<  8) + (b2 << 16) + (b3 << 24);
            }
            return result;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new MARSHAL(e.toString());
        }
    }

    public long read_ulonglong() {
        return read_longlong();
    }

    public long read_longlong() {
        try {
            int pad = computePad(8);
            _offset += pad;
            // Each byte is widened to long before shifting, because an int shift by 32 or more
            // would wrap the shift count.
            long b0 = _bytes[_offset++] & 0x000000ff;
            long b1 = _bytes[_offset++] & 0x000000ff;
            long b2 = _bytes[_offset++] & 0x000000ff;
            long b3 = _bytes[_offset++] & 0x000000ff;
            long b4 = _bytes[_offset++] & 0x000000ff;
            long b5 = _bytes[_offset++] & 0x000000ff;
            long b6 = _bytes[_offset++] & 0x000000ff;
            long b7 = _bytes[_offset++] & 0x000000ff;
            long result;

            if (!byteOrder()) {
                result = (b0 << 56) + (b1 << 48) + (b2 << 40) + (b3 << 32) + (b4 << 24) + (b5 << 16) + (b6 << 8) + b7;
            } else {
                result = b0 + (b1 << 8)  + (b2 << 16) + (b3 << 24) + (b4 << 32) + (b5 << 40) + (b6 << 48) + (b7 << 56);
            }
            return result;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new MARSHAL(e.toString());
        }
    }

    public float read_float() {
        // The 4-byte aligned bits are reinterpreted as an IEEE float without any numeric
        // conversion.
        return Float.intBitsToFloat(read_long());
    }

    public double read_double() {
        return Double.longBitsToDouble(read_longlong());
    }

    public String read_string() {
        // The count includes the trailing terminator byte.
        int length = read_long();
        String result;

        if (length == 0) {
            // A zero length yields null rather than an empty string.
            result = null;
        } else {
            // Each byte becomes a char with high byte 0 and the final byte is left out, so a
            // length of 6 holding "hello" and a zero gives "hello"; all length bytes are still
            // consumed.
            result = new String(readByteArray(length), 0, 0, (length - 1));
        }
        return result;
    }

    public String read_wstring() {
        int length = read_ulong();
        String result;

        if (length == 0) {
            result = null;
        } else {
            byte[] bytes = readByteArray(length);
            DataInputStream iin;

            try {
                iin =
                    new DataInputStream(new ByteArrayInputStream(bytes));
                // readUTF expects these octets to begin with a two-byte length followed by
                // modified UTF-8, and any decoding error is reported as MARSHAL showing the raw
                // bytes.
                result = iin.readUTF();
            } catch (IOException e) {
                throw new MARSHAL("Invalid unicode string: " +
                                  new OctetSequence(bytes));
            }
        }
        return result;
    }

    public void read_octet_array(byte[] bytes, int offset, int length) {
        try {
            // Octet arrays take no alignment, and _offset advances only after the copy has
            // succeeded.
            System.arraycopy(_bytes, _offset, bytes, offset, length);
            _offset += length;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new MARSHAL(e.toString());
        }
    }

    public byte[] readByteArray(int length) {
        // Checking against available() rejects negative or oversized counts before allocating, so
        // a corrupt length cannot request a huge array.
        if (length < 0 || length > available()) {
            throw new MARSHAL("Invalid length: " + length);
        }
        byte[] result = null;
        try {
            result = new byte[length];
        } catch (java.lang.OutOfMemoryError e) {
            // After a first OutOfMemoryError it forces a collection and tries once more,
            // serialized on the class so that concurrent streams do not all collect at once; a
            // second failure becomes NO_RESOURCES.
            synchronized (getClass()) {
                _orb.println("Forcing garbage collection due to limited memory...");
                System.gc();
                try {
                    result = new byte[length];
                } catch (java.lang.OutOfMemoryError e2) {
                    throw new NO_RESOURCES("Could not allocated " + length + " bytes");
                }
            }
        }
        read_octet_array(result, 0, length);
        return result;
    }

    public void read_boolean_array(boolean[] value, int offset, int length) {
        // Each element goes through the single-value reader, so padding is applied before every
        // element and not just the first; the same holds for the other array readers below.
        for (int i=offset; i<offset + length; i++) {
            value[i] = read_boolean();
        }
    }

    public void read_char_array(char[] value, int offset, int length) {
        for (int i=offset; i<offset + length; i++) {
            value[i] = read_char();
        }
    }

    public void read_wchar_array(char[] value, int offset, int length) {
        for (int i=offset; i<offset + length; i++) {
            value[i] = read_wchar();
        }
    }

    public void read_short_array(short[] value, int offset, int length) {
        for (int i=offset; i<offset + length; i++) {
            value[i] = read_short();
        }
    }

    public void read_ushort_array(short[] value, int offset, int length) {
        read_short_array(value, offset, length);
    }

    public void read_long_array(int[] value, int offset, int length) {
        for (int i=offset; i<offset + length; i++) {
            value[i] = read_long();
        }
    }

    public void read_ulong_array(int[] value, int offset, int length) {
        read_long_array(value, offset, length);
    }

    public void read_longlong_array(long[] value, int offset, int length) {
        for (int i=offset; i<offset + length; i++) {
            value[i] = read_longlong();
        }
    }

    public void read_ulonglong_array(long[] value, int offset, int length) {
        read_longlong_array(value, offset, length);
    }

    public void read_float_array(float[] value, int offset, int length) {
        for (int i=offset; i<offset + length; i++) {
            value[i] = read_float();
        }
    }

    public void read_double_array(double[] value, int offset, int length) {
        for (int i=offset; i<offset + length; i++) {
            value[i] = read_double();
        }
    }

    public int available() {
        // The result is clamped at 0 when the offset has been set beyond the end of the buffer.
        int result = _bytes.length - offset();
        if (result < 0) {
            result = 0;
        }
        return result;
    }

    public void close() throws IOException {
    }

    /**
     * mark does nothing and reset always throws, which agrees with markSupported returning false.
     */
    public void mark(int readlimit) {
    }

    public void reset() throws IOException {
        throw new IOException("mark/reset not supported");
    }

    public boolean markSupported() {
        return false;
    }

    public long skip(long n) throws IOException {
        // For n up to the remaining count the offset moves by n; a larger n moves to the end and
        // returns what remained, so with 10 bytes left, n 20 returns 10.
        int delta = available();

        if (n <= delta) {
            _offset += n;
            return n;
        }
        _offset = _bytes.length;
        return delta;
    }

    public int read() throws IOException {
        if (available() > 0) {
            // Masking returns 0 to 255, leaving -1 free to signal end of stream.
            return read_octet() & 0x000000ff;
        }
        return -1;
    }

    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    public int read(byte[] b, int off, int len) throws IOException {
        if (b == null) {
            // A null buffer discards up to len bytes instead of copying them.
            return (int) skip(len);
        }
        int l = available();

        if (l > 0) {
            // len is cut to both the remaining bytes and the room in b after off; with 3 bytes
            // remaining, len 10 and room 5, it copies 3.
            if (l < len) {
                len = l;
            }
            int m = b.length - off;

            if (m < len) {
                len = m;
            }
            System.arraycopy(_bytes, _offset, b, off, len);
            _offset += len;
            return len;
        }
        // -1 is returned only when nothing remains.
        return -1;
    }
}
