/*
 * Represents a network endpoint as an IPv4 address packed into one int plus a port, and these two
 * ints are all that read and write put on the wire. Built from a host name, it resolves the name
 * once and packs the four address bytes. Built from a stream, it holds only the two ints, and the
 * host-name text and InetAddress are derived lazily from the packed number and cached on first
 * request.
 */
package com.valrovio.vbroker.ds;

import com.valrovio.vbroker.orb.ORB;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;

class DSAddr implements DSResource {
   private int _inetNumber;
   private int _portNumber;
   private String _hostName;
   private InetAddress _inetAddress;

   DSAddr() { } // for Resource

   /*package*/ DSAddr(String hostName, int portNumber) {
      InetAddress inetAddress = getAddress(hostName);
      byte[] b = inetAddress.getAddress();
      // Only four-byte addresses fit the packed form; a 16-byte IPv6 result raises INTERNAL.
      if (b.length != 4) {
         throw new INTERNAL();
      }
      // Masking with 0xFF stops sign extension, so a byte of (byte)0xC0 adds 0xC0 rather than -64.
      // A first byte of 0x80 or more makes the int negative, which the reverse shifts in hostName
      // still undo.
      _inetNumber = ((b[0] & 0xFF) << 24)
         + ((b[1] & 0xFF) << 16)
         + ((b[2] & 0xFF) << 8)
         + (b[3] & 0xFF);
      _portNumber = portNumber;
   }

   /*package*/ DSAddr(IStream in) {
      read(in);
   }

   public void read(IStream in) {
      _inetNumber = in.read_int();
      _portNumber = in.read_int();
   }

   public void write(OStream out) {
      out.write_int(_inetNumber);
      out.write_int(_portNumber);
   }

   private InetAddress getAddress(String hostName) {
      // Lower-cases the name before lookup. An unresolvable name becomes an INITIALIZE whose
      // message includes that lower-cased name.
      String hn = hostName.toLowerCase();
      try {
         return InetAddress.getByName(hn);
      }
      catch (UnknownHostException e) {
         throw new INITIALIZE("\nWARNING:\n" +
            "    The host \"" + hn + "\" could not be resolved by\n" +
            "    java.net.InetAddress.getByName.  This may be due to a bug in\n" +
            "    the JDK version 1.0.X.  Please specify the \"OSAGENT_ADDR\"\n" +
            "    parameter in a different form (i.e., as a host name, not as\n" +
            "    numeric IP address).\n" +
            "    Exception: " + e);
      }
   }

   /*package*/ String hostName() {
      if (_hostName == null) {
         // Each shift moves one byte of the packed int into the low position, and the cast keeps
         // those eight bits, reversing the packing done in the constructor.
         byte[] b = new byte[4];
         b[0] = (byte)(_inetNumber >> 24);
         b[1] = (byte)(_inetNumber >> 16);
         b[2] = (byte)(_inetNumber >> 8);
         b[3] = (byte)(_inetNumber);
         _hostName = ORB.inetAddressBytesToString(b);
      }
      return _hostName;
   }

   /*package*/ InetAddress inetAddress() {
      if (_inetAddress == null) {
         _inetAddress = getAddress(hostName());
      }
      return _inetAddress;
   }

   /*package*/ int portNumber() { return _portNumber; }

   public String toString() {
      return "DSAddr["
         + "hostName=" + hostName() + ", "
         + "portNumber=" + _portNumber + "]";
   }
}
