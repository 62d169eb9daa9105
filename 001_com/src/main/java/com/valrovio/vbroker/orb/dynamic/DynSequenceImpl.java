package com.valrovio.vbroker.orb.dynamic;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.DynSequence;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * This class is essentially the same as DynArrayImpl, but,
 * since the length is unchangeable in an array, and a sequence has
 * a dynamic length, here we have to modify that.
 *
 */

public class DynSequenceImpl extends DynArrayImpl
    implements DynSequence {

    private static String[] _ids = new String[] {
        "IDL:omg.org/CORBA/DynSequence:1.0",
        "IDL:omg.org/CORBA/DynAny:1.0" };

    public String[] _ids () {
        return _ids;
    }

    /**
     * Kept equal to components().size() by length(int).
     */
    private int _length;

    /**
     * The sequence length is read and written before the elements
     */

    void before_read (InputStream s) {
        // The length precedes the elements on the wire. Setting it resizes the components so
        // from_any reads exactly that many.
        length(s.read_long());
    }

    void before_write (OutputStream s) {
        s.write_long(length());
    }

    public int length () {
        return _length;
    }

    /**
     * After the length of the sequence is changed, we have to
     * update the vector which holds the attached components.
     */

    public void length (int n) {
        try {
            int len = type().length();
            // A bound of 0 means unbounded. With bound 5, n = 6 is rejected, while with bound 0
            // any n >= 0 is accepted.
            if (n < 0 || (len != 0 && n > len) ) {
                throw new BAD_PARAM("Invalid sequence length: "+n+
                                    " for: "+type());
            }
            TypeCode t = type().content_type();
            // Growing appends new content-type components, so going from 2 to 5 adds 3. Shrinking
            // drops the tail and keeps the earlier elements.
            if (n >= _length) {
                for (int i=0; i< n-_length; i++) {
                    addComponent(orb().create_dyn(t));
                }
            }
            else {
                components().setSize(n);
            }
            // Updated only after the resize succeeds.
            _length = n;
        }
        catch (BadKind e) {
            throw new INTERNAL(e.toString());
        }
    }

}
