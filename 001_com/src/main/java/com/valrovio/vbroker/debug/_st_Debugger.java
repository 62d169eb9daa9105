/*
 * Client-side stub for the Debugger interface. Each of the five operations opens a request named
 * after the operation with a response expected, marshals its arguments in the order the skeleton's
 * static _execute reads them, and invokes it. The reply stream is discarded because no operation
 * returns a value. When the invocation raises TRANSIENT, each method calls itself again with the
 * same arguments, which builds a fresh request stream for the new attempt.
 */
package com.valrovio.vbroker.debug;

/**
 * See the IDL for a description of this class.
 */
public class _st_Debugger extends org.omg.CORBA.portable.ObjectImpl implements Debugger
{
	protected Debugger _wrapper;
	public Debugger _this () { return this; }

	public String[] _ids ()
	{
		return __ids;
	} // _ids

	private static String[] __ids = {
		"IDL:valrovio.com/debug/Debugger:1.0"
	};

	public void register_me (Process process, String handlerName)
	{
		try {
			// The operation name passed here must equal the name in the skeleton's MethodPointer
			// list for the server to route the call to the right case.
			org.omg.CORBA.portable.OutputStream _output = _request ("register_me", true);
			ProcessHelper.write (_output, process);
			_output.write_string (handlerName);
			_invoke (_output, null);

			return;
		} // try
		catch (org.omg.CORBA.TRANSIENT e) {
			register_me (process, handlerName);
			return;
		} // catch

	} // register_me

	public void send_request (Process process, org.omg.CORBA.Object object, byte[] requestId)
	{
		try {
			org.omg.CORBA.portable.OutputStream _output = _request ("send_request", true);
			ProcessHelper.write (_output, process);
			_output.write_Object (object);
			// The request id goes last, after the object reference, mirroring case 1 of the
			// skeleton.
			BytesHelper.write (_output, requestId);
			_invoke (_output, null);

			return;
		} // try
		catch (org.omg.CORBA.TRANSIENT e) {
			send_request (process, object, requestId);
			return;
		} // catch

	} // send_request

	public void receive_request (Process process, org.omg.CORBA.Object object, byte[] requestId)
	{
		try {
			org.omg.CORBA.portable.OutputStream _output = _request ("receive_request", true);
			ProcessHelper.write (_output, process);
			_output.write_Object (object);
			BytesHelper.write (_output, requestId);
			_invoke (_output, null);

			return;
		} // try
		catch (org.omg.CORBA.TRANSIENT e) {
			receive_request (process, object, requestId);
			return;
		} // catch

	} // receive_request

	public void send_reply (Process process, org.omg.CORBA.Object object, String operation, byte[] requestId)
	{
		try {
			org.omg.CORBA.portable.OutputStream _output = _request ("send_reply", true);
			ProcessHelper.write (_output, process);
			_output.write_Object (object);
			// The operation string sits between the object reference and the request id. Swapping
			// these writes would put the skeleton's reads out of step with the stream.
			_output.write_string (operation);
			BytesHelper.write (_output, requestId);
			_invoke (_output, null);

			return;
		} // try
		catch (org.omg.CORBA.TRANSIENT e) {
			send_reply (process, object, operation, requestId);
			return;
		} // catch

	} // send_reply

	public void receive_reply (Process process, org.omg.CORBA.Object object, String operation, byte[] requestId)
	{
		try {
			org.omg.CORBA.portable.OutputStream _output = _request ("receive_reply", true);
			ProcessHelper.write (_output, process);
			_output.write_Object (object);
			_output.write_string (operation);
			BytesHelper.write (_output, requestId);
			_invoke (_output, null);

			return;
		} // try
		catch (org.omg.CORBA.TRANSIENT e) {
			receive_reply (process, object, operation, requestId);
			return;
		} // catch

	} // receive_reply
}
