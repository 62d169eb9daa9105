/*
 * Server-side dispatch base for the Debugger interface. A request arrives as a MethodPointer taken
 * from _methods, and the instance _execute checks its interface index. It then hands the streams
 * to the static _execute, which unmarshals the arguments for the numbered operation and calls the
 * matching abstract method that a subclass implements. The argument order in each case must match
 * the order the _st_Debugger stub writes them, or the stream is misread. None of the five
 * operations writes anything to the reply stream.
 */
package com.valrovio.vbroker.debug;

/**
 * See the IDL for a description of this class.
 */
public abstract class _DebuggerImplBase extends org.omg.CORBA.portable.Skeleton implements Debugger
{
	protected Debugger _wrapper;
	public Debugger _this () { return this; }

	protected _DebuggerImplBase (String instanceName)
	{
		super (instanceName);
	} // _DebuggerImplBase

	public _DebuggerImplBase ()
	{
	} // _DebuggerImplBase

	/**
	 * Returns the shared static array itself, which holds the single repository id for this
	 * interface.
	 */
	public String[] _ids ()
	{
		return __ids;
	} // _ids

	private static String[] __ids = {
		"IDL:valrovio.com/debug/Debugger:1.0"
	};

	/**
	 * Each entry pairs an operation name with interface index 0 and a method index. The method
	 * index is the case label the static _execute switches on, so reordering this list without
	 * renumbering breaks dispatch.
	 */
	public org.omg.CORBA.portable.MethodPointer[] _methods () 
	{
		org.omg.CORBA.portable.MethodPointer[] methods = {
			new org.omg.CORBA.portable.MethodPointer ("register_me", 0, 0),
			new org.omg.CORBA.portable.MethodPointer ("send_request", 0, 1),
			new org.omg.CORBA.portable.MethodPointer ("receive_request", 0, 2),
			new org.omg.CORBA.portable.MethodPointer ("send_reply", 0, 3),
			new org.omg.CORBA.portable.MethodPointer ("receive_reply", 0, 4)
		};

		return methods;
	} // _methods

	public boolean _execute (org.omg.CORBA.portable.MethodPointer method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.OutputStream out)
	{
		// Only interface index 0 exists here; any other value is rejected with MARSHAL.
		switch (method.interface_id) {
			case 0:
				return _execute (_this (), method.method_id, in, out);
			default:
				throw new org.omg.CORBA.MARSHAL ();
		}
	} // _execute

	/**
	 * Static, so it can dispatch to any Debugger target. An unknown method index, such as 5,
	 * throws MARSHAL before anything is read.
	 */
	public static boolean _execute (Debugger target, int methodId, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.OutputStream out)
	{
		switch (methodId) {
		case 0: {
			Process process = ProcessHelper.read (in);
			String handlerName = in.read_string ();

			target.register_me (process, handlerName);
			return false;
		}
		case 1: {
			Process process = ProcessHelper.read (in);
			org.omg.CORBA.Object object = in.read_Object ();
			byte[] requestId = BytesHelper.read (in);

			target.send_request (process, object, requestId);
			return false;
		}
		case 2: {
			Process process = ProcessHelper.read (in);
			org.omg.CORBA.Object object = in.read_Object ();
			byte[] requestId = BytesHelper.read (in);

			target.receive_request (process, object, requestId);
			return false;
		}
		// send_reply and receive_reply read the operation string between the object reference and
		// the request id, unlike cases 1 and 2.
		case 3: {
			Process process = ProcessHelper.read (in);
			org.omg.CORBA.Object object = in.read_Object ();
			String operation = in.read_string ();
			byte[] requestId = BytesHelper.read (in);

			target.send_reply (process, object, operation, requestId);
			return false;
		}
		case 4: {
			Process process = ProcessHelper.read (in);
			org.omg.CORBA.Object object = in.read_Object ();
			String operation = in.read_string ();
			byte[] requestId = BytesHelper.read (in);

			target.receive_reply (process, object, operation, requestId);
			return false;
		}
		default:
			throw new org.omg.CORBA.MARSHAL ();
		}
	} // _execute

	public abstract void register_me (Process process, String handlerName);
	public abstract void send_request (Process process, org.omg.CORBA.Object object, byte[] requestId);
	public abstract void receive_request (Process process, org.omg.CORBA.Object object, byte[] requestId);
	public abstract void send_reply (Process process, org.omg.CORBA.Object object, String operation, byte[] requestId);
	public abstract void receive_reply (Process process, org.omg.CORBA.Object object, String operation, byte[] requestId);
}
