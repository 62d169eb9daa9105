package com.valrovio.vbroker.orb;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

import org.omg.CORBA.MARSHAL;

public class CaffeineInputStream extends GiopInputStreamImpl {

    /**
     * Reads the layout written by CaffeineOutputStream.write_estruct: ulong length, boolean flag,
     * then Java-serialized bytes. The length and flag are read only to skip them, and tid is not
     * used.
     */
    public Object read_estruct(String tid) {
	read_ulong(); // encapsulation length
	read_boolean(); // object type flag
	try {
	    return (new ObjectInputStream(this)).readObject();
	} catch (OptionalDataException ode) {
	    // Primitive data where an object was expected gives null, not an exception.
	    return null;
	} catch (StreamCorruptedException sce) {
	    throw new MARSHAL("serialized object is corrupted");
	} catch (ClassNotFoundException cnfe) {
	    throw new MARSHAL("class not available for serialized object");
	} catch (IOException ioe) {
	    throw new MARSHAL("error reading serialized object");
	}
    }

}
