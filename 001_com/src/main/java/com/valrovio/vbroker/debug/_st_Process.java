/*
 * Client-side stub for the Process interface. Each method sends a request that expects a response
 * and reads its result from the stream returned by _invoke. On TRANSIENT, each method returns the
 * result of repeating the whole call.
 */
package com.valrovio.vbroker.debug;

/**
 * See the IDL for a description of this class.
 */
public class _st_Process extends org.omg.CORBA.portable.ObjectImpl implements Process
{
	protected Process _wrapper;
	public Process _this () { return this; }

	public String[] _ids ()
	{
		return __ids;
	} // _ids

	private static String[] __ids = {
		"IDL:valrovio.com/debug/Process:1.0"
	};

	public org.omg.CORBA.Object[] all_objects ()
	{
		try {
			org.omg.CORBA.portable.OutputStream _output = _request ("all_objects", true);
			org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);
			// The reply carries only the object sequence, decoded with the same helper the
			// skeleton uses to write it.
			org.omg.CORBA.Object[] _result = ObjectSeqHelper.read (_input);

			return _result;
		} // try
		catch (org.omg.CORBA.TRANSIENT e) {
			return all_objects ();
		} // catch

	} // all_objects

	public boolean set_verbose_mode (boolean mode)
	{
		try {
			org.omg.CORBA.portable.OutputStream _output = _request ("set_verbose_mode", true);
			_output.write_boolean (mode);
			org.omg.CORBA.portable.InputStream _input = _invoke (_output, null);
			boolean _result = _input.read_boolean ();

			return _result;
		} // try
		catch (org.omg.CORBA.TRANSIENT e) {
			return set_verbose_mode (mode);
		} // catch

	} // set_verbose_mode
}
