/*
 * An object id made of a service name plus an octet sequence, written to a stream after a leading
 * type tag 4 that matches type(). It always reports itself persistent. Equality and hashing both
 * use the service name and the id bytes, so equal ids hash alike.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ServiceId
    extends ObjectId
{
    private String _serviceName;
    private OctetSequence  _id;

    public ServiceId(ORB orb, InputStream in)
    {
	super(orb);
	_serviceName = in.read_string();
	_id = new OctetSequence(in);
    }

    public ServiceId(ORB orb, String serviceName, byte[] id)
    {
	super(orb);
	_serviceName = serviceName;
	_id = new OctetSequence(id);
    }

    public void
    write(OutputStream out)
    {
	// The tag must come first and match type(), because the stream constructor starts reading
	// after it, at the name and bytes.
	out.write_long(4);
	out.write_string(_serviceName);
	_id.write(out);
    }

    public int
    type()
    {
	return 4;
    }

    public boolean
    isPersistent()
    {
	return true;
    }

    public String
    serviceName()
    {
	return _serviceName;
    }

    public byte[]
    id()
    {
	return _id.toBytes();
    }

    public int
    hashCode()
    {
	return _serviceName.hashCode() ^ _id.hashCode();
    }

    public boolean
    equals(Object obj)
    {
	if (obj instanceof ServiceId) {
	    ServiceId serviceId = (ServiceId)obj;
	    return (_serviceName.equals(serviceId._serviceName) &&
		    _id.equals(serviceId._id));
	}
	return false;
    }

    public String toString()
    {
	return "ServiceId[service=" + _serviceName + ",id=" + _id + "]";
    }
}
