/*
 * Identifies a service by name plus an octet sequence, created only by reading a stream. write
 * emits the value 4, then the name and the sequence, so the stream constructor expects the reader
 * to be positioned after that leading long.
 */
package com.valrovio.vbroker.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ServiceId
	extends ObjectId
{
	private String _serviceName;
    OctetSequence _id;

    public ServiceId(ORB orb, InputStream input) {
            super(orb);
            _serviceName = input.read_string();
            _id = new OctetSequence(input);
	}

	public void write(OutputStream output)
	{
        output.write_long(4);
        output.write_string(_serviceName);
        _id.write(output);
	}

	public boolean isPersistent()
	{
		return true;
	}


    public String toString()
    {
        String result = "ServiceId[" + "serviceName=" + _serviceName + ",id=" + _id + "]";
        return result;
    }

}
