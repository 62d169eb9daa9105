/*
 * Reads one Java-serialized object out of this GIOP stream through an ObjectInputStream, limits it
 * with a class filter built from the repository ID, and turns read failures into CORBA MARSHAL
 * exceptions.
 */
package com.valrovio.vbroker.CORBA;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

import org.omg.CORBA.MARSHAL;

public
class CaffeineInputStream extends GiopInputStreamImpl {
    public Object read_estruct (String repositoryId) {
        // skip the length and flag written ahead of the serialized object
        read_ulong();
        read_boolean();
        ObjectInputStream object_in;
        try {
            // Wraps this stream itself, so the object is read from the bytes right after the
            // skipped header.
            object_in = new ObjectInputStream(this);
            // only the named class and what its fields declare are read
            object_in.setObjectInputFilter(com.valrovio.vbroker.orb.CaffeineInputStream.filter(repositoryId));
            Object result = object_in.readObject();
            return result;
        } catch (OptionalDataException e) {
            return null;
        } catch (StreamCorruptedException e) {
            throw new MARSHAL("serialized object is corrupted");
        } catch (ClassNotFoundException e) {
            throw new MARSHAL("class not available for serialized object");
        } catch (IOException e) {
            throw new MARSHAL("error reading serialized object");
        }
    }
}
