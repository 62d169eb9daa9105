/*
 * Identifies an object key by repository id, server id and creation time, and carries it to and
 * from CDR streams. One constructor stamps a new id with the current time; the other reads the
 * three fields in the order write emits them after its leading tag. equals and hashCode use the
 * same three fields, so equal ids hash alike.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class TransientId extends KeyId {

    private String _repId;
    private int _creationTime;

    public TransientId(ORB orb, String repId) {
        super(orb);
        _repId = repId;
        // Only the low 32 bits of the millisecond clock are kept, which fits the CDR long that
        // write emits.
        _creationTime = (int) System.currentTimeMillis();
    }

    public TransientId(ORB orb, InputStream inStream) {
        super(orb, 0);
        _repId = inStream.read_string();
        _serverId = inStream.read_long();
        _creationTime = inStream.read_long();
    }

    public void write(OutputStream outStream) {
        // key id type tag
        outStream.write_long(1);
        outStream.write_string(_repId);
        outStream.write_long(_serverId);
        outStream.write_long(_creationTime);
    }

    public String repId() {
        return _repId;
    }

    public int hashCode(){
        // XOR of the three fields.
        return _serverId ^
               _creationTime ^
               _repId.hashCode();
    }

    public boolean equals(Object o) {
        if (o instanceof TransientId) {
            TransientId id = (TransientId) o;
            if (_serverId == id._serverId &&
                _creationTime == id._creationTime &&
                _repId.equals(id._repId))
                return true;
        }
        return false;
    }

    public String toString() {
        return "TransientId[" +
               "repId=" + _repId + "," +
               "serverId=" + _serverId + "," +
               "creationTime=" + _creationTime +
               "]";
    }
}
