/*
 * An object id holding only a raw object key: it has no name, writes just the key, and caches its
 * encoded bytes.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.portable.OutputStream;

public class ForeignId extends ObjectId {

    private OctetSequence _object_key;
    private String _repId;
    
    public ForeignId(ORB orb, byte[] object_key) {
        super(orb);
        _object_key = new OctetSequence(object_key);
    }

    void write(OutputStream stream)
    {
        _object_key.write(stream);
    }

    public String objectName()
    {
	return null;
    }

    public String toString()
    {
        // An empty key gives null instead of a description.
        if (_object_key.length() == 0)
            return null;
        return "ForeignId" + "[" + "object_key=" + _object_key + "]";
    }

    public byte[] bytes()
    {
	// Encoded once through a fresh GIOP stream and kept in _bytes; later calls return the same
	// array.
	if (_bytes == null){
	    GiopOutputStream out = _orb.newGiopOutputStream();
	    write(out);
	    _bytes = out.toByteArray();
	}
	return _bytes;
    }
}
