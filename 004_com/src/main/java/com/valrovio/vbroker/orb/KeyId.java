/*
 * Object id holding one int server id; new ids come from a counter shared by all instances, and
 * equality and hashing use that id alone.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * A KeyId is an ObjectId identified by an integer server id.
 */

public class KeyId extends ObjectId {

    protected int _serverId;
    private static int _counter;

    static Class keyIdClass = null;

    public KeyId( ORB orb) {
        super( orb );
        // The lock is the KeyId class object, loaded once, so increments from different ORBs do
        // not race; the first id handed out is 1.
        synchronized( (keyIdClass == null) ? (keyIdClass = classForName("com.valrovio.vbroker.orb.KeyId")) : keyIdClass ) {
            _serverId = ++_counter;
        }
    }

    public KeyId( ORB orb, InputStream in) {
        super( orb );
        // Reads only the id; the leading 3 that write emits is not consumed here.
        _serverId = in.read_long();
    }

    protected KeyId( ORB orb, int serverId) {
        super( orb );
        _serverId = serverId;
    }

    void write(OutputStream out) {
        out.write_long(3);
        out.write_long(_serverId);
    }

    public int key() {
        return _serverId;
    }

    public int hashCode() {
        return _serverId;
    }

    public boolean equals(Object o) {
        // Any KeyId, a subclass included, with the same id counts as equal.
        if(o instanceof KeyId) {
            if(_serverId != ((KeyId) o)._serverId)
                return false;
            else
                return true;
        }

        return false;
    }

    public String toString() {
        return "KeyId[serverId="+_serverId+"]";
    }

    static Class classForName(String qname) {
        try {
            return Class.forName( qname );
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError( ex.getMessage() );
        }
    }
}
