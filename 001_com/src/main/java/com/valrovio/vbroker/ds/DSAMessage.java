/*
 * Holds the header that prefixes each agent message: a version string, a type code, a sequence
 * number, an embedded resource and a short user-data block. The public constructor fills these
 * fields for sending, while the no-argument one leaves them empty for read to populate from a
 * stream. read checks the version, the type range and the user-data length, and throws MARSHAL on
 * any mismatch. read and write handle the fields in the same order, so a change to one must be
 * made in both.
 */
package com.valrovio.vbroker.ds;

import org.omg.CORBA.MARSHAL;

class DSAMessage implements DSResource {
   /*package*/ static final DSString VERSION = new DSString("ORBeline 2.0");

   /*package*/ static final int USER_DATA_LENGTH = 4;
   /*package*/ static final byte[] USER_DATA = new byte[USER_DATA_LENGTH];

   /*package*/ static final int HEARTBEAT = 1;
   /*package*/ static final int ARE_YOU_ALIVE = 2;
   /*package*/ static final int NEW_PROVIDER = 3;
   /*package*/ static final int GET_PROVIDER = 4;
   /*package*/ static final int REPLY = 5;
   /*package*/ static final int GET_CLIENT_HANDLER_ADDR = 6;
   /*package*/ static final int MARK_SUSPECT = 7;
   /*package*/ static final int ORDERLY_RELEASE = 8;
   /*package*/ static final int GET_TCP_CLIENT_HANDLER_ADDR = 9;

   /**
    * Indexed directly by message type; slot 0 is null because type codes start at 1.
    */
   private static final String[] _messageTypeString = {
      null, "HEARTBEAT", "ARE_YOU_ALIVE",
      "NEW_PROVIDER", "GET_PROVIDER", "REPLY",
      "GET_CLIENT_HANDLER_ADDR", "MARK_SUSPECT",
      "ORDERLY_RELEASE", "GET_TCP_CLIENT_HANDLER_ADDR"};

   private DSString _version;
   private int _messageType;
   private int _messageNumber;
   private DSResource _messageObject;
   private int _userDataLength;
   private byte[] _userData;

   DSAMessage() { } // for Resource

   public DSAMessage(int messageType, DSResource messageObject) {
      _version = VERSION;
      _messageType = messageType;
      // The number comes from DSUser.counter, so each new message takes whatever value that shared
      // counter returns next.
      _messageNumber = DSUser.counter();
      _messageObject = messageObject;
      _userDataLength = USER_DATA_LENGTH;
      // Every message built here refers to the one static USER_DATA array rather than a copy of
      // it.
      _userData = USER_DATA;
   }

   public void read(IStream in) {
      _version = new DSString(in);
      if (!_version.string().equals(VERSION.string())) {
         throw new MARSHAL("Invalid version: " + _version);
      }

      _messageType = in.read_int();
      if (_messageType < HEARTBEAT || _messageType > GET_TCP_CLIENT_HANDLER_ADDR) {
         throw new MARSHAL("Invalid type: " + _messageType);
      }

      _messageNumber = in.read_int();
      _messageObject = in.read_Resource();
      _userDataLength = in.read_int();
      // Accepts lengths 0 to 4, so a declared length of 5 or a negative length fails before any
      // bytes are read.
      if (_userDataLength < 0 || _userDataLength > USER_DATA_LENGTH) {
         throw new MARSHAL("Invalid user data length: " + _userDataLength);
      }
      _userData = in.read_bytes(_userDataLength);
   }

   public void write(OStream out) {
      _version.write(out);
      out.write_int(_messageType);
      out.write_int(_messageNumber);
      out.write_Resource(_messageObject);
      out.write_int(_userDataLength);
      out.write_bytes(_userData);
   }

   public String toString() {
      String s = "DSAMessage["
         + "version=" + _version + ", "
         + "messageType=" + _messageTypeString[_messageType] + ", "
         + "messageNumber=" + _messageNumber + ", "
         + "messageObject=" + _messageObject + ", "
         + "userDataLength=" + _userDataLength + ", "
         + "userData=";
      for (int i=0; i<_userDataLength; i++) {
         s += "[" + _userData[i] + "]";
      }
      return s += "]";
   }

   /*package*/ int messageNumber() { return _messageNumber; }

   /*package*/ DSResource messageObject() { return _messageObject; }
}
