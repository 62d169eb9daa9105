package com.valrovio.vbroker.ds;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.MARSHAL;

/**
 * Output stream for a DS UDP packet.
 * 
 */
public class OStream {

 	/////////////////////////////////////////////////////////////////////////
	//
	//  Constants
	//
	/////////////////////////////////////////////////////////////////////////
	
	private static final int BOUNDARY = 4;	
	
 	/////////////////////////////////////////////////////////////////////////
	//
	//  Data members
	//
	/////////////////////////////////////////////////////////////////////////
	
	private ByteArrayOutputStream _out;
	
	/////////////////////////////////////////////////////////////////////////
	//
	//  Public Methods
	//
	/////////////////////////////////////////////////////////////////////////

        public OStream() {
                this._out = new ByteArrayOutputStream();
                write_int(0); // reserve 4 bytes because the stream should start with the length
        }

        public void flush(DatagramSocket dout, IStream in) {
                // Sends the reply to the address and port the request came from.
                this.flush(dout, in._packet.getAddress(), in._packet.getPort());
        }

        public void flush(DatagramSocket dout, InetAddress address, int port) {
     // write the length
                byte bytes[] = this._out.toByteArray(); // first four bytes are the packet length
                // The header counts the whole packet including its own four bytes; after one
                // write_int the packet is 8 bytes and starts 00 00 00 08. Only the copy is
                // patched, so the buffer keeps its zero placeholder.
                int length = bytes.length;
       bytes[0] = (byte) (length >> 24);
       bytes[1] = (byte) (length >> 16);
       bytes[2] = (byte) (length >>  8);
       bytes[3] = (byte) (length      );

                try {
                        dout.send(new DatagramPacket(bytes, bytes.length, address, port));
                }
                catch (IOException ex) {
                        throw new COMM_FAILURE(ex.toString());
                }
        }

        /**
         * Big-endian, read back by IStream.read_int.
         */
        public void write_int(int value) {
                this._out.write((value >> 24) & 0xFF);
                this._out.write((value >> 16) & 0xFF);
                this._out.write((value >>  8) & 0xFF);
                this._out.write((value      ) & 0xFF);
        }

        /**
         * Only the low byte of the char is kept, padded to the 4-byte slot IStream.read_char
         * expects.
         */
        public void write_char(char value) {
                this._out.write(value & 0xFF);
                this._out.write(0);
                this._out.write(0);
                this._out.write(0);
        }

        public void write_bytes(byte[] value) {
                this._out.write(value, 0, value.length);
        }

        public void write_String(String value) {
      int length = value.length();
      // Rounds up to the next multiple of 4 but always adds at least one byte, so the text ends in
      // one to four zeros: 3 gives 4, 4 gives 8, 0 gives 4. The subtraction binds first, so this
      // masks with 3.
      int packLength = length + (BOUNDARY - (length & BOUNDARY - 1));
                this.write_int(packLength);
      byte bytes[] = new byte[packLength];
      // Keeps the low eight bits of each char; the rest of the array stays zero as padding.
      value.getBytes(0, length, bytes, 0);
                this.write_bytes(bytes);
        }

 	/////////////////////////////////////////////////////////////////////////
	//
	//  Resource wrapper methods
	//
	//  Methods to manipulate DS objects and arrays.  The object name is sent as
	//  a string, and the receiver constructs the object using the base name (e.g.
	//  I.Resource.Name will construct an object of class "ds.Name", and send
	//  the object over as a flat stream. (The delimeter characters are
	//  preserved, but not used. The only one that is really needed is the ':' for
	//  an object.
	//
 	/////////////////////////////////////////////////////////////////////////

	/**
	* The prefix of the DS class name (i.e. "ds.Name" for just "Name")
	*/
	private static final String CLASS_PREFIX = "com.valrovio.vbroker.ds.";
	private static final int CLASS_PREFIX_LENGTH = CLASS_PREFIX.length();

	/**
	* Write a resource object to the stream.
	*/	
        public void write_Resource(DSResource value) {
                this.write_char(':');
                if (value == null) {
                        // The reader maps "::" back to null.
                        this.write_String("::");
                }
                else {
                        // Only classes in this package can be sent, since the reader rebuilds the
                        // name with the same prefix; com.valrovio.vbroker.ds.Name is written as
                        // "Name".
                        String className = value.getClass().getName();

      // verify that the class is syntactically correct

      if (!className.startsWith(CLASS_PREFIX)) {
         throw new MARSHAL();
      }

      // extract the object (assuming that ds.Name is represented by Name)

      className = className.substring(CLASS_PREFIX_LENGTH, className.length());

      // write out the object
      
      this.write_String(className);
      // The fields follow the name and must be written in the order the class's read method
      // consumes them.
      value.write(this);
        }
   }
}
