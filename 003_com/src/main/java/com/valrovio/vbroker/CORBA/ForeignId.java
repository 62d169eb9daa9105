/*
 * Object id for an object key that arrives as raw bytes: it wraps the key in an OctetSequence,
 * writes that sequence to an output stream, and reports no object name.
 */
package com.valrovio.vbroker.CORBA;

import org.omg.CORBA.portable.OutputStream;

public
class ForeignId
    extends ObjectId {
    
    // constructors

    public ForeignId (ORB orb, byte[] object_key) {
        super(orb);
        _object_key = new OctetSequence(object_key);
    }

    // write:
    
    void write(OutputStream output) {
        _object_key.write(output);
    }

    // objectName:
    
    public String objectName() {
        return null;
    }

    // toString:
    
    public String toString() {
        // An empty key gives null instead of a description.
        if (_object_key.length() == 0) return null;
        return new StringBuffer()
            .append("ForeignId[")
            .append("object_key=").append(_object_key)
            .append("]")
            .toString();
    }

    // data members:

    private String _repId;
    private OctetSequence _object_key;
}
