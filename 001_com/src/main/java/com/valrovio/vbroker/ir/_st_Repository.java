/*
 * Client stub for the root of an interface repository. Lookup, the create factories and
 * get_primitive forward to a standard Repository stub bound in _set_delegate to the same delegate.
 * private_add_id and private_remove_id are vendor requests written here; each sends one contained
 * entry and reads nothing from the reply.
 */
package com.valrovio.vbroker.ir;

public class _st_Repository extends com.valrovio.vbroker.ir._st_Container
	implements com.valrovio.vbroker.ir.Repository
{
	public String[] _ids()
	{
		return __ids;
	}

	private static String[] __ids = {
	"IDL:valrovio.com/ir/Repository:1.0",
	"IDL:valrovio.com/ir/Container:1.0",
	"IDL:valrovio.com/ir/IRObject:1.0",
	"IDL:omg.org/CORBA/IRObject:1.0",
	"IDL:valrovio.com/ir/Traversable:1.0",
	"IDL:omg.org/CORBA/Container:1.0",
	"IDL:omg.org/CORBA/Repository:1.0"
	};

	public void _set_delegate(org.omg.CORBA.portable.Delegate _d)
	{
		super._set_delegate(_d);
		// The standard stub shares this delegate, so lookups and factory calls reach the same
		// remote repository as the private requests.
		__org_omg_CORBA_Repository = new org.omg.CORBA._st_Repository();
		((org.omg.CORBA.portable.ObjectImpl)__org_omg_CORBA_Repository)._set_delegate(_d);
	}

	private org.omg.CORBA.Repository __org_omg_CORBA_Repository;
	public org.omg.CORBA.Contained lookup_id(java.lang.String search_id)
	{
		return __org_omg_CORBA_Repository.lookup_id(search_id);
	}
	public void private_add_id(com.valrovio.vbroker.ir.Contained entry)
	{
		while(true) {
			// Marshalling sits outside the try, so a failure while writing the entry is not
			// retried. Only a TRANSIENT thrown by the invocation sends a fresh request, as often
			// as it recurs.
			org.omg.CORBA.portable.OutputStream _output = _request("private_add_id", true);
			com.valrovio.vbroker.ir.ContainedHelper.write(_output, entry);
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
	public org.omg.CORBA.SequenceDef create_sequence(int bound,org.omg.CORBA.IDLType element_type)
	{
		return __org_omg_CORBA_Repository.create_sequence(bound,element_type);
	}
	public org.omg.CORBA.ArrayDef create_array(int length,org.omg.CORBA.IDLType element_type)
	{
		return __org_omg_CORBA_Repository.create_array(length,element_type);
	}
	public org.omg.CORBA.PrimitiveDef get_primitive(org.omg.CORBA.PrimitiveKind kind)
	{
		return __org_omg_CORBA_Repository.get_primitive(kind);
	}
	public void private_remove_id(com.valrovio.vbroker.ir.Contained entry)
	{
		while(true) {
			// Same retry shape as private_add_id; only the operation name differs.
			org.omg.CORBA.portable.OutputStream _output = _request("private_remove_id", true);
			com.valrovio.vbroker.ir.ContainedHelper.write(_output, entry);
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
	public org.omg.CORBA.StringDef create_string(int bound)
	{
		return __org_omg_CORBA_Repository.create_string(bound);
	}
	public org.omg.CORBA.WstringDef create_wstring(int max_length)
	{
		return __org_omg_CORBA_Repository.create_wstring(max_length);
	}
}
