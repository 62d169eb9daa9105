/*
 * Decodes directory server objects from a received datagram's byte array, moving a single read
 * index forward. The constructor checks that the first big-endian int equals the packet length.
 * After that, ints and chars each take one 4-byte unit and strings are length-prefixed byte runs.
 * read_Resource turns a ':' marker and a class name into a DSResource built by reflection, which
 * then reads its own fields from this same stream. Decoding errors become CORBA system exceptions,
 * except inside read_Resource, which prints them and returns null.
 */
package com.valrovio.vbroker.ds;

import java.net.DatagramPacket;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.SystemException;

/**
 * This class is used to read in directory server objects
 * from a byte buffer (usually this is a member of DatagramPacket
 * object).  A DSResource could be anything from a DSRequest
 * object to a DSProvider object.
 */

public class IStream
{
    // Size in bytes of one aligned unit in the stream.
    private static final int BOUNDARY = 4;
    private static final String CLASS_PREFIX =
        "com.valrovio.vbroker.ds.";

    DatagramPacket _packet;
    private byte[] _bytes;
    private int _index;

    public static boolean debug = false;

    public IStream(DatagramPacket packet)
    {
        _packet = packet;
        _index = 0;
        // Reading starts at index 0 of the backing array, and the total length is the first int
        // consumed.
        _bytes = packet.getData();
        int length = read_int();
        // If the encoded total differs from the datagram's length, COMM_FAILURE is thrown before
        // any field is read.
        if (length != _packet.getLength()) {
            throw new COMM_FAILURE();
        }
        if (debug)
        {
            System.out.println("Reading packet with " + length +
                               " bytes");
        }
    }

    public int read_int()
    {
        try
        {
            if (debug)
            {
                System.out.print("[read_int(" + _index +
                                 ")]");
            }
            int b1 = _bytes[_index + 0] & 0xff;
            int b2 = _bytes[_index + 1] & 0xff;
            int b3 = _bytes[_index + 2] & 0xff;
            int b4 = _bytes[_index + 3] & 0xff;
            _index += BOUNDARY;
            // The bytes are combined big-endian, so 00 00 01 02 gives 258; masking with 0xff first
            // stops negative bytes from sign-extending.
            int val = (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
            if (debug)
            {
                System.out.print(": " + val + "]");
                System.out.flush();
            }
            return val;
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            throw new MARSHAL(e.toString());
        }
    }

    public char read_char()
    {
        try
        {
            if (debug)
            {
                System.out.print("[read_char(" + _index +
                                 ")]");
            }
            // Only the first byte of the unit is used; the other three are padding.
            char buf = (char)_bytes[_index];
            // align to 4 byte boundary
            _index += BOUNDARY;
            if (debug)
            {
                System.out.print(": " + buf + "]");
                System.out.flush();
            }
            return buf;
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            throw new MARSHAL(e.toString());
        }
    }

    byte[] read_bytes(int len)
    {
        try
        {
            if (debug)
            {
                System.out.print("[read_bytes: " + len + "]");
                System.out.flush();
            }
            // Negative lengths and runs past the end of the array are rejected, so the copy below
            // stays in bounds. The index then moves by exactly len, with no alignment step.
            if (len < 0 || len > _bytes.length - _index)
            {
                throw new MARSHAL("Invalid length: " + len);
            }
            byte[] buf = new byte[len];
            System.arraycopy(_bytes, _index, buf, 0, len);
            _index += len;
            return buf;
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            throw new MARSHAL(e.toString());
        }
    }

    public String read_String()
    {
        if (debug)
        {
            System.out.print("[read_String(" + _index + ")]");
        }
        // The length covers the whole padded run, terminator included. For example, length 8
        // holding 'abcde' and three zeros starts the scan at 4, stops at the zero at 5, and yields
        // "abcde".
        int length = read_int();
        byte[] buf = read_bytes(length);
        int i;
        // A zero first byte encodes a null string rather than an empty one.
        if (buf[0] == 0)
        {
            // NULL string
            return null;
        }
        // find the terminating zero within the last aligned unit
        for (i = length - BOUNDARY;
             (i < length) && (buf[i] != 0);
             i++)
        {
        }
        // This deprecated constructor makes one char per byte with a high byte of 0, so only
        // single-byte characters come through unchanged.
        return new String(buf, 0, 0, i);
    }

    public DSResource read_Resource()
    {
        char delimiter;
        try
        {
            if (debug)
            {
                System.out.print("[read_Resource(" + _index +
                                 ")]");
            }
            switch (delimiter = read_char())
            {
            case ':':
                // read in the string and convert it to a
                // class object.
                String className = read_String();
                if (debug) {
                    System.out.println("read the class named: " +
                                       className);
                }
                // "::" in place of a class name encodes a null resource.
                if (className.equals("::"))
                {
                    return null;
                }
                try
                {
                    // The name is resolved inside this package, so the class needs a reachable
                    // no-argument constructor and must implement DSResource. Any failure,
                    // including one during its own read, becomes INTERNAL.
                    DSResource ret = (DSResource)Class.forName(
                        CLASS_PREFIX + className).newInstance();
                    ret.read(this);
                    return ret;
                }
                catch (Exception e)
                {
                    throw new INTERNAL(
                        "Error using DS class: " +
                        className + ":" + e.toString());
                }
                // NEVER REACHED
            case '@':
            case '#':
                throw new INTERNAL("Not supporting delimiter \"" +
                                   delimiter + "\"");
            default:
                throw new INTERNAL("Invalid delimiter \"" +
                                   delimiter + "\"");
            }
        }
        catch (SystemException e)
        {

            // Every system exception raised above, including the INTERNAL wrappers, ends here. The
            // stack trace and packet bytes are printed and null is returned, so callers cannot
            // tell a failure from the '::' marker.
            e.printStackTrace();
            // dump as much as we can
            try
            {

                byte[] buf = _packet.getData();
                byte b;
                for (int i = 0; i < _packet.getLength(); i++)
                {
                    b = buf[i];
                    System.out.print("[");
                    // Printable ASCII bytes show as the character between spaces, and other bytes
                    // show as three decimal digits, so byte 10 prints as [010].
                    if ((b >= 0x20) && (b <= 0x7e))
                    {
                        char[] output = { ' ', (char)b, ' ' };
                        System.out.print(output);
                    }
                    else
                    {
                        System.out.print(Character.forDigit(
                            b / 100, 10));
                        System.out.print(Character.forDigit(
                            (b / 10) % 10, 10));
                        System.out.print(Character.forDigit(
                            b % 10, 10));
                    }
                    System.out.print("]");
                }
                System.out.println();
            }
            catch (Exception x)
            {
                // ignore
            }
            return null;
        }
    }
}
