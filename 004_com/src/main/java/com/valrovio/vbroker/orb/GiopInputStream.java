package com.valrovio.vbroker.orb;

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
}
