/*
 * Identifies a transient object by repository id, a server id held in the KeyId base, and a
 * creation stamp. write emits the value 1 followed by those three fields, and the stream
 * constructor reads the three fields back without the leading 1.
 */
package com.valrovio.vbroker.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class TransientId
    extends KeyId
{
    private String _repId;
    private int _creationTime;

    public TransientId(ORB orb, String repId) {
            super(orb);
            _repId = repId;
            // The cast keeps only the low 32 bits of the millisecond clock, so the stamp wraps and
            // can be negative.
            _creationTime = (int)System.currentTimeMillis();
            }
    public TransientId(ORB orb, InputStream input) {
            super(orb);
            _repId = input.read_string();
            // _serverId is inherited from KeyId; write and toString call intValue on it.
            _serverId = new Integer(input.read_long());
            _creationTime = input.read_long();
            }

	public void write(OutputStream output)
	{
        output.write_long(1);
        output.write_string(_repId);
        output.write_long(_serverId.intValue());
        output.write_long(_creationTime);
	}

	public String repId() {
		return _repId;
        }

    public String toString()
    {
        String result = "TransientId[" + "repId=" + _repId + ",serverId=" + _serverId.intValue() + ",creationTime=" + _creationTime + "]";
        return result;
    }
}
