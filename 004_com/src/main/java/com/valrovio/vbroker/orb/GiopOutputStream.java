/*
 * Abstract base for GIOP output streams. Subclasses supply the buffer, offset, data offset, byte
 * order and encapsulation nesting, along with the request header, interceptor closure and
 * connection tied to the stream. write_estruct is rejected with BAD_OPERATION.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.interceptor.Closure;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.OutputStream;

public abstract class GiopOutputStream
   extends OutputStream
   implements GiopStream
{
   /**
    * Builds the BAD_OPERATION exception naming the unsupported method; write_estruct throws it.
    */
   private SystemException x(String name)
   {
      return new BAD_OPERATION(
      "Operation GiopOutputStream." + name + " not supported");
   }
   public abstract byte[] bytes();

   public abstract byte[] toByteArray();

   public abstract RequestHeader request();

   public abstract void request(RequestHeader header);

   public abstract Closure closure();

   public abstract void closure(Closure closure);

   public abstract GiopConnection connection();

   public abstract void connection(GiopConnection connection);

   // Not supported
   public void write_estruct(Object p1, String p2)
   {
      // The operation is not supported, so this call always throws.
      throw x("write_estruct");
   }

   public abstract int offset();

   public abstract void offset(int offset);

   public abstract boolean byteOrder();

   public abstract int dataOffset();

   public abstract void dataOffset(int dataOffset);

   public abstract void byteOrder(boolean byteOrder);

   public abstract void startEncapsulation();

   public abstract void endEncapsulation();

}
