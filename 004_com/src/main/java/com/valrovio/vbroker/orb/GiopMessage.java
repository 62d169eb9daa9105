/*
 * Holds one GIOP message: a header that is copied field by field from what callers supply, the
 * input stream the ORB builds over the raw bytes, and an untyped operation header that only this
 * package can set.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.GIOP.MessageHeader;
import com.valrovio.vbroker.GIOP.MsgType;
import com.valrovio.vbroker.GIOP.Version;

public class GiopMessage
{
   private GiopInputStream _input;
   private Object _operationHeader;
   private MessageHeader _header = new MessageHeader();
   public GiopMessage(ORB orb, byte[] bytes)
   {
      _header.GIOP_version = new Version();
      _header.magic = new char[4];
      _input = orb.newGiopInputStream(bytes);
   }

   public MessageHeader header()
   {
      return _header;
   }
   /**
    * Copies values into the header built by the constructor rather than keeping the argument, so
    * later changes to the argument do not show here. The argument needs four magic chars and a
    * GIOP_version.
    */
   public void header(MessageHeader header)
   {
      _header.magic[0] = header.magic[0];
      _header.magic[1] = header.magic[1];
      _header.magic[2] = header.magic[2];
      _header.magic[3] = header.magic[3];
      _header.GIOP_version.major = header.GIOP_version.major;
      _header.GIOP_version.minor = header.GIOP_version.minor;
      _header.flags = header.flags;
      _header.message_type = header.message_type;
      _header.message_size = header.message_size;
   }
   public GiopInputStream buffer()
   {
      return _input;
   }
   public void buffer(GiopInputStream input)
   {
      _input = input;
   }
   public Object operationHeader()
   {
      return _operationHeader;
   }
   void operationHeader(Object operationHeader)
   {
      _operationHeader = operationHeader;
   }
   public MsgType type()
   {

      return MsgType.from_int(_header.message_type);
   }
   public void release()
   {
   }
}
