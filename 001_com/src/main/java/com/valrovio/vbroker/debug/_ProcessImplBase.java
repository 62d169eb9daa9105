/*
 * Server-side dispatch base for the Process interface, following the same scheme as the Debugger
 * skeleton. The instance _execute accepts interface index 0, and the static _execute maps method
 * index 0 to all_objects and 1 to set_verbose_mode. Unlike the Debugger operations, both cases
 * write a result to the reply stream.
 */
package com.valrovio.vbroker.debug;

/**
 * See the IDL for a description of this class.
 */
public abstract class _ProcessImplBase extends org.omg.CORBA.portable.Skeleton implements Process
{
	protected Process _wrapper;
	public Process _this () { return this; }

	protected _ProcessImplBase (String instanceName)
	{
		super (instanceName);
	} // _ProcessImplBase

	public _ProcessImplBase ()
	{
	} // _ProcessImplBase

	public String[] _ids ()
	{
		return __ids;
	} // _ids

	private static String[] __ids = {
		"IDL:valrovio.com/debug/Process:1.0"
	};

	public org.omg.CORBA.portable.MethodPointer[] _methods () 
	{
		org.omg.CORBA.portable.MethodPointer[] methods = {
			new org.omg.CORBA.portable.MethodPointer ("all_objects", 0, 0),
			new org.omg.CORBA.portable.MethodPointer ("set_verbose_mode", 0, 1)
		};

		return methods;
	} // _methods

	public boolean _execute (org.omg.CORBA.portable.MethodPointer method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.OutputStream out)
	{
		switch (method.interface_id) {
			case 0:
				return _execute (_this (), method.method_id, in, out);
			default:
				throw new org.omg.CORBA.MARSHAL ();
		}
	} // _execute

	public static boolean _execute (Process target, int methodId, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.OutputStream out)
	{
		switch (methodId) {
		// Reads no arguments; the returned array is marshalled whole with ObjectSeqHelper.
		case 0: {
			org.omg.CORBA.Object[] allObjects = target.all_objects ();
			ObjectSeqHelper.write (out, allObjects);
			return false;
		}
		case 1: {
			// The single boolean argument is read before the call, and the target's boolean result
			// is written back, which is what the _st_Process stub reads.
			boolean mode = in.read_boolean ();

			boolean result = target.set_verbose_mode (mode);
			out.write_boolean (result);
			return false;
		}
		default:
			throw new org.omg.CORBA.MARSHAL ();
		}
	} // _execute

	public abstract org.omg.CORBA.Object[] all_objects ();
	public abstract boolean set_verbose_mode (boolean mode);
}
