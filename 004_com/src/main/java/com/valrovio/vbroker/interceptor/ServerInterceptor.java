/*
 * Callbacks a server-side ORB invokes at its stages: object location, request receipt, reply
 * preparation and sending, completion, failures and shutdown. Every method except shutdown also
 * takes a Closure argument.
 */
package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.ReplyHeaderHolder;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHolder;
import com.valrovio.vbroker.interceptor.ServerInterceptorPackage.ShutdownReason;

import org.omg.CORBA.Environment;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Provides hooks into the internal server-side ORB stages.
 **/
public interface ServerInterceptor
{
	public IOR locate(int requestId, byte[] objectKey, Closure closure);

	public void locate_succeeded(int requestId, Closure closure);

	/**
	 * The forward target arrives in an IORHolder, so an implementation can reassign it.
	 */
	public void locate_forwarded(int requestId, IORHolder fwdTo, Closure closure);

	public IOR locate_failed(int requestId, byte[] objectKey, Closure closure);

	/**
	 * Returning an InputStream lets an implementation hand back the given stream or a replacement,
	 * and the ObjectHolder lets it reassign the servant.
	 */
	public InputStream receive_request(RequestHeader reqHdr, ObjectHolder servant, InputStream is, Closure closure);

	/**
	 * The reply header comes in a holder, so it can be replaced before sending.
	 */
	public void prepare_reply(RequestHeader reqHdr, ReplyHeaderHolder repHdr, org.omg.CORBA.Object servant, Closure closure);
	
	/**
	 * Returns the OutputStream to use, either the given one or a substitute.
	 */
	public OutputStream send_reply(RequestHeader reqHdr, ReplyHeader repHdr, org.omg.CORBA.Object servant, OutputStream os, Environment env, Closure closure);

	public void send_reply_failed(RequestHeader reqHdr, ReplyHeader repHdr, org.omg.CORBA.Object servant, Environment env, Closure closure);

	public void request_completed(RequestHeader reqHdr, org.omg.CORBA.Object servant, Closure closure);

	public void shutdown(ShutdownReason reason);

	public void exception_occurred(RequestHeader reqHdr, Environment env, Closure closure);
}
