/*
 * GIOP output stream that can marshal a Java object by value with Java serialization.
 */
package com.valrovio.vbroker.CORBA;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;

import org.omg.CORBA.MARSHAL;

public
class CaffeineOutputStream extends GiopOutputStreamImpl {
    public void write_estruct (Object object, String repositoryId) {
        // Writes a ulong length placeholder, a false boolean and the serialized object, then
        // backpatches the length to cover the boolean plus the object bytes, e.g. 1 + 200 = 201.
        int beforeWriteLength = offset();
        write_ulong(0); // length placeholder
        int beforeWriteObjectOffset = offset();
        write_boolean(false);
        ObjectOutputStream object_out;
        try {
            object_out = new ObjectOutputStream(this);
            object_out.writeObject(object);
        } catch (InvalidClassException e) {
            throw new MARSHAL("attempt to pass invalid object by value");
        } catch (IOException e) {
            throw new MARSHAL("serialization error");
        }
        int afterWriteObjectOffset = offset();
        offset(beforeWriteLength);
        write_ulong(afterWriteObjectOffset - beforeWriteObjectOffset);
        offset(afterWriteObjectOffset);
    }
}
