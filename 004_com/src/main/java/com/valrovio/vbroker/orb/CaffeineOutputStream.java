/*
 * Writes a Java-serialized value as a length-prefixed block: a placeholder length, a false
 * object-type flag, then the serialized bytes.
 */
package com.valrovio.vbroker.orb;

import java.io.IOException;
import java.io.ObjectOutputStream;

import org.omg.CORBA.MARSHAL;

public class CaffeineOutputStream extends GiopOutputStreamImpl {

    public void write_estruct(Object value, String rid) 
    {
	int sizePosition = offset();
	write_ulong(0);
	int stringBeg = offset();
	write_boolean(false); //ObjType
	try {
	    (new ObjectOutputStream(this)).writeObject(value);
	} catch (IOException ioe) {
	    throw new MARSHAL(ioe.toString());
	}
	int stringEnd = offset();
	// The count starts at the flag, so it covers the flag's byte plus the serialized data, but not
	// the length field itself.
	int length = stringEnd - stringBeg;
	offset(sizePosition);
	write_ulong(length);
	offset(stringEnd);
    }

}
