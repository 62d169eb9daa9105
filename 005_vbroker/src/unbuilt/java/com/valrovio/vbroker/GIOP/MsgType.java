/*
 * Represents the eight GIOP message kinds as fixed singleton instances, each paired with an int
 * code from 0 to 7, in the style of an IDL-mapped enum. from_int turns a wire code back into its
 * instance and value() gives the code, so the two round-trip for every valid code. The constructor
 * is private, so these eight are the only instances and can be compared with ==.
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;

public final class MsgType {
   public static final int _Request = 0;
   public static final int _Reply = 1;
   public static final int _CancelRequest = 2;
   public static final int _LocateRequest = 3;
   public static final int _LocateReply = 4;
   public static final int _CloseConnection = 5;
   public static final int _MessageError = 6;
   public static final int _Fragment = 7;
   public static final MsgType Request = new MsgType(_Request);
   public static final MsgType Reply = new MsgType(_Reply);
   public static final MsgType CancelRequest = new MsgType(_CancelRequest);
   public static final MsgType LocateRequest = new MsgType(_LocateRequest);
   public static final MsgType LocateReply = new MsgType(_LocateReply);
   public static final MsgType CloseConnection = new MsgType(_CloseConnection);
   public static final MsgType MessageError = new MsgType(_MessageError);
   public static final MsgType Fragment = new MsgType(_Fragment);

   public int value() {
      return __value;
   }

   public static MsgType from_int(int value) {
      switch (value) {
         case _Request:
            return Request;
         case _Reply:
            return Reply;
         case _CancelRequest:
            return CancelRequest;
         case _LocateRequest:
            return LocateRequest;
         case _LocateReply:
            return LocateReply;
         case _CloseConnection:
            return CloseConnection;
         case _MessageError:
            return MessageError;
         case _Fragment:
            return Fragment;
         default:
            // Any code outside 0..7, such as 8 or -1, is rejected here rather than mapped.
            throw new BAD_PARAM("Enum out of range: [0..7]: " + value);
      }
   }

   public String toString() {
      // Builds the text by inserting this value into an Any from the default ORB and taking that
      // Any's text.
      Any any = ORB.init().create_any();
      MsgTypeHelper.insert(any, this);
      return any.toString();
   }

   private MsgType(int value) {
      __value = value;
   }

   private int __value;
}
