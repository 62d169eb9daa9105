/*
 * Client stub for an operation definition in an interface repository. Most members forward to a
 * standard OperationDef stub that _set_delegate creates on the same delegate. isUsingWChar is
 * marshalled here directly, as a vendor request that takes no arguments and returns one boolean.
 */
package com.valrovio.vbroker.ir;

public class _st_OperationDef extends com.valrovio.vbroker.ir._st_Contained
	implements com.valrovio.vbroker.ir.OperationDef
{
	public String[] _ids()
	{
		return __ids;
	}

	/**
	 * The standard OperationDef id comes last, after the vendor id that extends it.
	 */
	private static String[] __ids = {
	"IDL:valrovio.com/ir/OperationDef:1.0",
	"IDL:valrovio.com/ir/Contained:1.0",
	"IDL:valrovio.com/ir/IRObject:1.0",
	"IDL:omg.org/CORBA/IRObject:1.0",
	"IDL:valrovio.com/ir/Visitable:1.0",
	"IDL:omg.org/CORBA/Contained:1.0",
	"IDL:omg.org/CORBA/OperationDef:1.0"
	};

	public boolean isUsingWChar()
	{
		// Each pass builds a new request, because a stream that has been sent cannot be reused. A
		// TRANSIENT failure starts the loop over with no limit, and any other exception leaves the
		// method.
		while(true) {
			org.omg.CORBA.portable.OutputStream _output = _request("isUsingWChar", true);
			try {
				org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
				boolean _result = _input.read_boolean();
				return _result;
			}
			catch ( org.omg.CORBA.TRANSIENT e )
			{
				continue;
			}
		}
	}

	public void _set_delegate(org.omg.CORBA.portable.Delegate _d)
	{
		super._set_delegate(_d);
		// Until this runs the field is null, and every forwarding method below throws
		// NullPointerException.
		__org_omg_CORBA_OperationDef = new org.omg.CORBA._st_OperationDef();
		((org.omg.CORBA.portable.ObjectImpl)__org_omg_CORBA_OperationDef)._set_delegate(_d);
	}

	private org.omg.CORBA.OperationDef __org_omg_CORBA_OperationDef;
	public void result_def(org.omg.CORBA.IDLType result_def)
	{
		__org_omg_CORBA_OperationDef.result_def(result_def);
	}
	public org.omg.CORBA.IDLType result_def()
	{
		return __org_omg_CORBA_OperationDef.result_def();
	}
	public org.omg.CORBA.TypeCode result()
	{
		return __org_omg_CORBA_OperationDef.result();
	}
	public void params(org.omg.CORBA.ParameterDescription[] params)
	{
		__org_omg_CORBA_OperationDef.params(params);
	}
	public org.omg.CORBA.ParameterDescription[] params()
	{
		return __org_omg_CORBA_OperationDef.params();
	}
	public void exceptions(org.omg.CORBA.ExceptionDef[] exceptions)
	{
		__org_omg_CORBA_OperationDef.exceptions(exceptions);
	}
	public org.omg.CORBA.ExceptionDef[] exceptions()
	{
		return __org_omg_CORBA_OperationDef.exceptions();
	}
	public void mode(org.omg.CORBA.OperationMode mode)
	{
		__org_omg_CORBA_OperationDef.mode(mode);
	}
	public org.omg.CORBA.OperationMode mode()
	{
		return __org_omg_CORBA_OperationDef.mode();
	}
	public void contexts(java.lang.String[] contexts)
	{
		__org_omg_CORBA_OperationDef.contexts(contexts);
	}
	public java.lang.String[] contexts()
	{
		return __org_omg_CORBA_OperationDef.contexts();
	}
}
