/*
 * Extends the agent message with a reply type, the number of the request being answered and a
 * status code. read and write first handle the inherited header through super, then the three
 * reply fields in a fixed order. Only read assigns these fields, so a reply is obtained by
 * decoding it from a stream.
 */
package com.valrovio.vbroker.ds;

import org.omg.CORBA.MARSHAL;

public class DSAReply extends DSAMessage {
   private static final int VERSION_MISMATCH  = -100;
   private static final int TIME_OUT          = -99;
   private static final int FAIL              = -98;
   private static final int NO_MORE_LICENSES  = -97;
   /**
    * Status codes: zero means success, and the negative values name the failure kinds that
    * toString spells out.
    */
   private static final int SUCCESS           = 0;

   /*package*/ static final int REPLY_ACK                  = 1;
   /*package*/ static final int REPLY_ARE_YOU_ALIVE        = 2;
   /*package*/ static final int REPLY_GET_PROVIDER         = 3;
   /*package*/ static final int REPLY_NEW_PROVIDER         = 4;
   /*package*/ static final int REPLY_GET_CLIENT_HANDLER_ADDR    = 5;
   /*package*/ static final int REPLY_NO_MORE_LICENSES     = 6;
   /*package*/ static final int REPLY_UNKNOWN_REQ          = 7;
   /*package*/ static final int REPLY_GET_TCP_HANDLER_ADDR = 8;

   private static final String[] _replyTypeString = {
      null, "REPLY_ACK", "REPLY_ARE_YOU_ALIVE", "REPLY_GET_PROVIDER",
      "REPLY_NEW_PROVIDER", "REPLY_GET_CLIENT_HANDLER_ADDR",
      "REPLY_NO_MORE_LICENSES", "REPLY_UNKNOWN_REQ",
      "REPLY_GET_TCP_HANDLER_ADDR"
   };

   private int _replyType;
   private int _requestNumber;
   private int _status;

   DSAReply() { } // for Resource

   public void read(IStream in) {
      super.read(in);

      _replyType = in.read_int();
      // Accepts reply types 1 to 8, the range covered by _replyTypeString; anything else throws
      // MARSHAL.
      if (_replyType < REPLY_ACK || _replyType > REPLY_GET_TCP_HANDLER_ADDR) {
         throw new MARSHAL();
      }

      _requestNumber = in.read_int();
      _status = in.read_int();
   }

   public void write(OStream out) {
      super.write(out);

      out.write_int(_replyType);
      out.write_int(_requestNumber);
      out.write_int(_status);
   }

   /**
    * True only for status 0; a FAIL status of -98, or any unlisted value, gives false.
    */
   boolean ok() {
      if (_status != SUCCESS) {
         return false;
      }
      return true;
   }

   int replyType() { return _replyType; }

   int requestNumber() { return _requestNumber; }

   public String toString() {
      String s = "DSAReply["
         + "super=" + super.toString() + ", "
         + "replyType=" + _replyTypeString[_replyType] + ", "
         + "requestNumber=" + _requestNumber + ", "
         + "status=";
      switch (_status) {
         case SUCCESS: s += "SUCCESS";  break;
         case VERSION_MISMATCH: s += "VERSION_MISMATCH";  break;
         case TIME_OUT: s += "TIME_OUT";  break;
         case FAIL: s += "FAIL";  break;
         case NO_MORE_LICENSES: s += "NO_MORE_LICENSES";  break;
         default: s += "<invalid status: " + _status + ">";  break;
      }
      s += "]";
      return s;
   }
}
