package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class TCKindHelper {
    /**
     * On the wire the kind is its integer value; unknown values raise BAD_PARAM.
     */
    public static TCKind read(InputStream _input) {
        return TCKind.from_int(_input.read_long());
    }

    /**
     * Writes the kind as a 32-bit long; read expects exactly that width.
     */
    public static void write(OutputStream _output,
                             TCKind value) {
        _output.write_long(value.value());
    }

    /**
     * Repository id of the TCKind enum.
     */
    public static String id (){
        return "IDL:omg.org/CORBA/TCKind:1.0";
    }
}
