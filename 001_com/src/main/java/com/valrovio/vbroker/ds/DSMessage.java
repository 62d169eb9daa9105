/*
 * Simpler counterpart of the agent message header, with only two types (request and reply) and no
 * embedded resource. It reuses the version string and user-data block from DSAMessage and takes
 * its number from DSUser.counter. Its read rejects a wrong version, a type outside 1 to 2, or a
 * user-data length outside 0 to 4 with MARSHAL.
 */
package com.valrovio.vbroker.ds;

import org.omg.CORBA.MARSHAL;

class DSMessage implements DSResource {
   /*package*/ static final int REQUEST_MSG = 1;
   /*package*/ static final int REPLY_MSG = 2;

   /**
    * Indexed by message type, so slot 0 is null and types 1 and 2 map to their names.
    */
   private static final String[] _messageTypeString = {
      null, "REQUEST_MSG", "REPLY_MSG"};

   private DSString _version;
   private int _messageType;
   private int _messageNumber;
   private int _userDataLength;
   private byte[] _userData;

   DSMessage() { } // for Resource

   DSMessage(int messageType) {
      _version = DSAMessage.VERSION;
      _messageType = messageType;
      _messageNumber = DSUser.counter();
      _userDataLength = DSAMessage.USER_DATA_LENGTH;
      _userData = DSAMessage.USER_DATA;
   }

   public void read(IStream in) {
      _version = new DSString(in);
      if (!_version.string().equals(DSAMessage.VERSION.string())) {
         throw new MARSHAL("Invalid version: " + _version);
      }

      _messageType = in.read_int();
      if (_messageType < REQUEST_MSG || _messageType > REPLY_MSG) {
         throw new MARSHAL("Invalid type: " + _messageType);
      }

      _messageNumber = in.read_int();
      // The length is checked before read_bytes, so a corrupt value such as -1 or 100 fails before
      // any bytes are read.
      _userDataLength = in.read_int();
      if (_userDataLength < 0 || _userDataLength > DSAMessage.USER_DATA_LENGTH) {
         throw new MARSHAL("Invalid user data length: " + _userDataLength);
      }
      _userData = in.read_bytes(_userDataLength);
   }

   public void write(OStream out) {
      _version.write(out);
      out.write_int(_messageType);
      out.write_int(_messageNumber);
      out.write_int(_userDataLength);
      out.write_bytes(_userData);
   }

   public String toString() {
      String s = "DSMessage["
         + "version=" + _version + ", "
         + "messageType=" + _messageTypeString[_messageType] + ", "
         + "messageNumber=" + _messageNumber + ", "
         + "userDataLength=" + _userDataLength + ", "
         + "userData=";
      for (int i=0; i<_userDataLength; i++) {
         s += "[" + _userData[i] + "]";
      }
      return s += "]";
   }

   /*package*/ int messageNumber() { return _messageNumber; }
}
