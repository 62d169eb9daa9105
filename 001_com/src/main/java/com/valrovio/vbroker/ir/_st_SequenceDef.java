/*
 * Client stub for a sequence type definition. The element type and bound members forward to a
 * standard SequenceDef stub bound in _set_delegate. The offset attribute is read and written
 * through its own requests, named _get_offset and _set_offset.
 */
package com.valrovio.vbroker.ir;

public class _st_SequenceDef extends com.valrovio.vbroker.ir._st_IDLType
	implements com.valrovio.vbroker.ir.SequenceDef
{
	public String[] _ids()
	{
		return __ids;
	}

	private static String[] __ids = {
	"IDL:valrovio.com/ir/SequenceDef:1.0",
	"IDL:valrovio.com/ir/IDLType:1.0",
	"IDL:valrovio.com/ir/IRObject:1.0",
	"IDL:omg.org/CORBA/IRObject:1.0",
	"IDL:omg.org/CORBA/IDLType:1.0",
	"IDL:omg.org/CORBA/SequenceDef:1.0"
	};

	public void offset(int _p)
	{
		while(true) {
			org.omg.CORBA.portable.OutputStream _output = _request("_set_offset", true);
			// The Java int goes out as an unsigned long with the same bits, so -1 arrives as
			// 4294967295.
			_output.write_ulong(_p);
			try {
				_invoke(_output, null);
				return;
			}
			catch ( org.omg.CORBA.TRANSIENT e )
			{
				continue;
			}
		}
	}

	public int offset()
	{
		// A TRANSIENT failure rebuilds the request and loops; any other exception propagates to
		// the caller.
		while(true) {
			org.omg.CORBA.portable.OutputStream _output = _request("_get_offset", true);
			try {
				org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
				// A remote value above 2147483647 comes back negative, since read_ulong keeps the
				// 32 bits in a signed int; 4294967295 reads as -1.
				int _result = _input.read_ulong();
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
		__org_omg_CORBA_SequenceDef = new org.omg.CORBA._st_SequenceDef();
		((org.omg.CORBA.portable.ObjectImpl)__org_omg_CORBA_SequenceDef)._set_delegate(_d);
	}

	private org.omg.CORBA.SequenceDef __org_omg_CORBA_SequenceDef;
	public void element_type_def(org.omg.CORBA.IDLType element_type_def)
	{
		__org_omg_CORBA_SequenceDef.element_type_def(element_type_def);
	}
	public org.omg.CORBA.IDLType element_type_def()
	{
		return __org_omg_CORBA_SequenceDef.element_type_def();
	}
	public org.omg.CORBA.TypeCode element_type()
	{
		return __org_omg_CORBA_SequenceDef.element_type();
	}
	public void bound(int bound)
	{
		__org_omg_CORBA_SequenceDef.bound(bound);
	}
	public int bound()
	{
		return __org_omg_CORBA_SequenceDef.bound();
	}
}
