/*
 * Wraps one RequestHeader as a Streamable; _read replaces value with a newly read header, while
 * _write and _type hand the work to RequestHeaderHelper.
 */
package com.valrovio.vbroker.GIOP;

/**
 * RequestHeader Holder.
 * 
 */
public final class RequestHeaderHolder implements org.omg.CORBA.portable.Streamable
{
    public RequestHeader value;

    public RequestHeaderHolder() { }
    public RequestHeaderHolder(RequestHeader value) { this.value = value; }

    public void _read(org.omg.CORBA.portable.InputStream input)
	{
		value = RequestHeaderHelper.read(input);
	}		

    public void _write(org.omg.CORBA.portable.OutputStream output)
	{
		RequestHeaderHelper.write(output,value);
	}

    public org.omg.CORBA.TypeCode _type()
    {
    	return RequestHeaderHelper.type();
    }
  
}
