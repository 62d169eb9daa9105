/*
 * Copies raw GIOP bytes out of the ORB's own stream classes for the interceptors. Callers must
 * pass a GiopInputStream or GiopOutputStream, because both methods cast without a check.
 */
package com.valrovio.vbroker.debug;

import com.valrovio.vbroker.orb.GiopInputStream;
import com.valrovio.vbroker.orb.GiopOutputStream;

import java.io.IOException;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class InterceptorUtil {

    /**
     * Reverses the byte order of an int; e.g. 0x11223344 becomes 0x44332211.
     */
    static int swapInPlace(int a) {
        return
            ((a&0x000000FF)<<24) |
            (((a>>>8)&0x000000FF)<<16) |
            (((a>>>16)&0x000000FF)<<8) |
            ((a>>>24)&0x000000FF);
    }


    static byte[] get_output_bytes(OutputStream o) {
        GiopOutputStream out = (GiopOutputStream)o;
        return out.toByteArray();
    }


    static byte[] get_input_bytes(InputStream i) {
        GiopInputStream in = (GiopInputStream)i;
        // The read position is saved and restored after the copy, so later readers still find the
        // stream where it was. The copy starts at offset 0, so it includes bytes that were already
        // read.
        int p = in.offset();
        in.offset(0);   // reset to position 0 to get entire stream
        byte[] b = null;
        try {
            b = new byte[in.available()];
        }
        catch (IOException e) {
            throw new INTERNAL(e.toString());
        }
        in.read_octet_array(b, 0, b.length);
        in.offset(p);
        return b;
    }

}
