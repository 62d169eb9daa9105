package com.valrovio.vbroker.ds;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.MARSHAL;

/**
 * OStream is a means for writing data c.f. CDR Output Stream
 */
public class OStream {

    /**
     * Strings are padded so the bytes after their length prefix fill a whole multiple of this many
     * bytes.
     */
    private static final int BOUNDARY = 4;
    /**
     * One lock shared by all instances, so sends through a shared socket from different streams
     * never interleave.
     */
    private static final Object SEND_SYNCHRONIZER = new Object();

    public OStream()
    {
        // The first four bytes hold a zero placeholder that flush() overwrites with the total
        // packet length, header included.
        write_int(0); // Reserve space for the length; see flush() below.
    }

    /**
     * write the contents to the socket, replying to the sender of the given stream's packet
     */
    public void flush(DatagramSocket socket, IStream stream)
    {
        flush(socket, stream._packet.getAddress(), stream._packet.getPort());
    }

    /**
     * write the contents to the socket, using the InetAddress and port for the parameter
     */
    public void flush(DatagramSocket socket, InetAddress inetAddress, int port)
    {
        // The length is taken after the reserved header, so a stream with nothing else written
        // still sends 4 bytes, reporting length 4.
        byte[] packet = _out.toByteArray();
        int packetLength = packet.length;

        // Write the packet length into the beginning of the packet.
        packet[0] = (byte) (packetLength >> 24);
        packet[1] = (byte) (packetLength >> 16);
        packet[2] = (byte) (packetLength >> 8);
        packet[3] = (byte) packetLength;

        try
        {
            synchronized (OStream.SEND_SYNCHRONIZER)
            {
                // Exceptions from send become COMM_FAILURE, so callers see a CORBA system
                // exception rather than an IOException.
                socket.send(new DatagramPacket(packet, packet.length,
                                               inetAddress, port));
            }
        }
        catch (IOException e)
        {
            throw new COMM_FAILURE(e.toString());
        }

        if (debug)
            System.out.println("Sent packet with " + packet.length + " bytes");
    }

    public void write_int(int value)
    {
        if (debug)
        {
            System.out.print("[write_int(" + value + ")]");
            System.out.flush();
        }
	    // Big-endian order: the most significant byte goes first, matching the length header
	    // written in flush().
	    _out.write((value >> 24) & 0xFF);
	    _out.write((value >> 16) & 0xFF);
        _out.write((value >> 8) & 0xFF);
	    _out.write(value & 0xFF);
    }

    public void write_char(char value)
    {
        if (debug)
        {
            System.out.print("[write_char(" + value + ")]");
            System.out.flush();
        }
	    // Only the low byte of the char is kept, and it is padded to a full 4-byte slot; for
	    // example ':' becomes 3A 00 00 00.
	    _out.write(value & 0xFF);
	    _out.write(0);
	    _out.write(0);
	    _out.write(0);
    }

    public void write_bytes(byte[] value)
    {
        if (debug)
        {
            System.out.print("[write_bytes(" + value.length + ")]");
            System.out.flush();
        }
	    _out.write(value, 0, value.length);
    }

    public void write_String(String value)
    {
        if (debug)
        {
            System.out.print("[write_String(" + value + ")]");
            System.out.flush();
        }
	    int length = value.length();
	    // The padding always adds at least one byte, so a string of length 4 takes 8 bytes and
	    // length 5 also takes 8; unused bytes stay zero.
	    int bytes = length + (BOUNDARY - (length & (BOUNDARY - 1)));
    	write_int(bytes);
	    byte[] bytebuf = new byte[bytes];
	    // The deprecated getBytes keeps only the low 8 bits of each char.
	    value.getBytes(0, length, bytebuf, 0);
    	write_bytes(bytebuf);
    }

    /** this is not a CORBA-style helper method */
    public void write_Resource(DSResource r)
    {
        if (debug)
        {
            System.out.print("[write_Resource(" + r + ")]");
            System.out.flush();
        }
        // Every resource, even a null one, starts with a ':' marker char.
        write_char(':'); // resource boundary


        if (r == null)  // actually, a resource name of ::
        {
            // A null resource is encoded as the type name "::" with no body after it.
            write_String("::");
            return;
        }

        String classname = r.getClass().getName();

        if (!classname.startsWith(CLASS_PREFIX))
        {
            // Only classes in this package can be written, because the reader rebuilds the type
            // from the name with the package prefix removed.
            throw new MARSHAL();
        }

        int typeend = classname.length();
        
        // The type name is the class name with the package prefix removed; for example
        // "com.valrovio.vbroker.ds.Foo" becomes "Foo".
        String typename = classname.substring(CLASS_PREFIX_LENGTH, typeend);

        write_String(typename);
        // The resource writes its own body after the type name, so the reader must consume fields
        // in the same order.
        r.write(this);
    }

    private ByteArrayOutputStream _out = new ByteArrayOutputStream();
    private static final String CLASS_PREFIX = "com.valrovio.vbroker.ds.";
    private static final int CLASS_PREFIX_LENGTH = CLASS_PREFIX.length();


    public static boolean debug = false;
}
