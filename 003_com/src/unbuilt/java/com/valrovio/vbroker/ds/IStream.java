/*
 * Decodes a DS UDP datagram into values in the same order OStream wrote them. The constructor
 * checks the leading length word against the packet size. After that, read_int, read_char and
 * read_String advance one shared cursor through big-endian, 4-byte-padded fields. read_Resource
 * reads a ':' tag and a class name, creates that class from the ds package and lets the object
 * read its own fields from this stream, so reads must follow the sender's write order.
 */
package com.valrovio.vbroker.ds;

import java.net.DatagramPacket;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.SystemException;

/**
* Input stream for a DS UDP packet.
* 
* This is not the normal CDR stream. In particular, int is 4 bytes (instead
* of requiring alignment at 4 bytes), and there is no need to maintain long, short,
* char or anything else.
*/
public class IStream {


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

   DatagramPacket _packet;

   /**
    * Backing array of the packet; _index is the read cursor into it, and every read advances it.
    */
   private byte[] _bytes;
   private int _index;

   /////////////////////////////////////////////////////////////////////////
   //
   //  Public Methods
   //
   /////////////////////////////////////////////////////////////////////////

   public IStream(DatagramPacket packet) {
      _packet = packet;
      _index  = 0;
      _bytes  = packet.getData();

            // OStream.flush overwrites its first word with the total byte count, so a truncated or
            // padded datagram fails here with COMM_FAILURE.
            int length  = read_int();     // read the length from the packet
            if (length != _packet.getLength()) {
               throw new COMM_FAILURE();
            }
   }

   public int read_int() {
      try {
               int i = _index;
               int b1 = _bytes[i    ] & 0xFF;
               int b2 = _bytes[i + 1] & 0xFF;
               int b3 = _bytes[i + 2] & 0xFF;
               int b4 = _bytes[i + 3] & 0xFF;
               int x;
               _index += BOUNDARY;
               // Big-endian assembly, e.g. bytes 00 00 01 02 give 258; the & 0xFF masks stop
               // negative bytes from sign-extending.
               x = (b1 << 24) +
                   (b2 << 16) +
                   (b3 <<  8) + b4;
               return x;
            }
            catch (ArrayIndexOutOfBoundsException e) {
               // Reading past the end of the buffer is reported as a CORBA MARSHAL error instead
               // of an array exception.
               throw new MARSHAL(e.toString());
            }
   }

   public char read_char() {
      try {
                       int i = _index;
               char result = (char) _bytes[i];
               // Only the first byte carries the character, but the cursor skips a whole word
               // because OStream.write_char pads it with three zero bytes.
               _index += BOUNDARY;
               return result;
            }
            catch (ArrayIndexOutOfBoundsException e) {
               throw new MARSHAL(e.toString());
            }
   }

   byte[] read_bytes(int length) {
      try {
                       byte bytes[] = new byte[length];
               System.arraycopy(_bytes, _index, bytes, 0, length);
               _index += length;
               return bytes;
            }
            catch (ArrayIndexOutOfBoundsException e) {
               throw new MARSHAL(e.toString());
            }
   }

   public String read_String() {
      int length = read_int();
      byte[] bytes = read_bytes(length);
      // A padded field whose first byte is zero reads as null, so an empty string written by
      // OStream comes back as null.
      if (bytes[0] == 0) {
         return null;
      }
      // Padding is at most 4 bytes, so only the last word is scanned for the terminating zero;
      // e.g. "abc" is packed into 4 bytes and stops at i = 3, while "Name" is packed into 8 and
      // stops at i = 4.
      int i = length - 4;
      while (i < length) {
         if (bytes[i] == 0) {
            break;
         }
         i++;
      }
      // The deprecated constructor turns each byte into a char with a zero high byte.
      return new String(bytes, 0, 0, i);
   }

   /////////////////////////////////////////////////////////////////////////
   //
   //  Resource wrapper methods
   //
   //  Routines for manipulating DS objects and arrays
   //
   /////////////////////////////////////////////////////////////////////////

   /**
    * The prefix of the DS class name (i.e. "ds.Name" for just "Name")
    */
   private static final String CLASS_PREFIX = "com.valrovio.vbroker.ds.";

   /**
    * Read a DSResource object from the stream. This creates the object of the correct
    * class, based upon the class name written into the stream.
   */
   public DSResource read_Resource() {
      try {
         char delimiter = read_char();
         switch (delimiter) {
            ///////////////////////////////////////////////////////////////////
            case '#':
            case '@':
               // should not get an initializer or backpointer
               throw new INTERNAL(
                       "Not supporting delimiter \"" + delimiter + "\"");
   
            ///////////////////////////////////////////////////////////////////
            case ':':
               String className = read_String();
               // "::" is the marker OStream.write_Resource writes for a null resource.
               if (className.equals("::")) {
                  return null;
               }
               else {
                  try {
                     // Passing false loads the class without running its static initializers; the
                     // isAssignableFrom check then limits the names in the packet to DSResource
                     // types.
                     Class resourceClass = Class.forName(CLASS_PREFIX + className, false,
                                                         IStream.class.getClassLoader());
                     if (!DSResource.class.isAssignableFrom(resourceClass)) {
                        throw new INTERNAL("Not a DS resource class: " + className);
                     }
                     // The class needs a public no-argument constructor; its read method then
                     // consumes the remaining fields from this stream.
                     DSResource result = (DSResource) resourceClass.newInstance();
                     result.read(this);
                     return result;
                  }
                  catch (Exception e) {
                     throw new INTERNAL(
                             "Error using DS class: "+className+":" + e.toString());
                  }
               }
            
            ///////////////////////////////////////////////////////////////////
            default:
               throw new INTERNAL("Invalid delimiter \"" + delimiter + "\"");
         }
      }
      catch (SystemException e) {
         // Every SystemException raised while decoding ends here, so callers get null, not an
         // exception. DSUser.invoke treats that null as a non-matching reply and keeps waiting.
         e.printStackTrace();
         try {
            byte bytes[] = _packet.getData();
            for (int i = 0; i < _packet.getLength(); i++) {
               byte b = bytes[i];
               System.out.print("[");
               // Printable ASCII is shown as the character padded with spaces; other bytes are
               // printed as hundreds, tens and units digits.
               if (b >= 0x20 && b <= 0x7e) {
                  char ch[] = new char[] {' ', (char) b, ' '};
                  System.out.print(ch);
               }
               else {
                  System.out.print(Character.forDigit(b / 100 , 10));
                  System.out.print(Character.forDigit((b / 10) % 10, 10));
                  System.out.print(Character.forDigit(b % 10, 10));
               }
               System.out.print("]");
            }
            System.out.println();
         }
         catch (Exception e1) {
            ;
         }
         return null;
      }
   }
}
