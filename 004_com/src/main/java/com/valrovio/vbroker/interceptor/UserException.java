/*
 * Carries a repository id and an InputStream of exception data in public fields, both null after
 * the no-argument constructor; toString prints them bracketed after the class name instead of
 * going through an Any.
 */
package com.valrovio.vbroker.interceptor;

import org.omg.CORBA.portable.InputStream;

public final class UserException extends org.omg.CORBA.UserException
{
	public String repository_id;
	public InputStream exception_data;

	public UserException()
	{
		super();
	}

	public UserException(String repository_id, InputStream exception_data)
	{
		super();
		this.repository_id = repository_id;
		this.exception_data = exception_data;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("com.valrovio.vbroker.interceptor.UserException").append("[");
		sb.append("repository_id=").append(repository_id).append(",");
		sb.append("exception_data=").append(exception_data).append("]");
		return sb.toString();
	}
}
