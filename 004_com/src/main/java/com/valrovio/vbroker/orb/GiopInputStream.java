package com.valrovio.vbroker.orb;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;

/**
 * A CDR input stream over the bytes of a GIOP message or an encapsulation.
 */
public abstract class GiopInputStream
   extends InputStream
   implements GiopStream
{
   /**
    * The number of bytes of the stream's data; reading stops there.
    */
   public abstract int length();

   // Not supported; CaffeineInputStream, which the ORB uses, reads estructs
   public Object read_estruct(String p1)
   {
      // Always throws. Where the object stream classes exist, the ORB maps index 5 to
      // CaffeineInputStream, which reads estructs.
      throw new BAD_OPERATION("Operation GiopInputStream.read_estruct not supported");
   }
}
