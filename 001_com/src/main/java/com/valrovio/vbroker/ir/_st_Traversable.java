/*
 * Client stub for the vendor traversal interface: traverse sends a visitor to the remote object
 * and returns its boolean answer.
 */
package com.valrovio.vbroker.ir;

public class _st_Traversable extends org.omg.CORBA.portable.ObjectImpl
	implements com.valrovio.vbroker.ir.Traversable
{
	protected com.valrovio.vbroker.ir.Traversable _wrapper;
	public com.valrovio.vbroker.ir.Traversable _this()
	{
		return this;
	}

	public String[] _ids()
	{
		return __ids;
	}

	private static String[] __ids = {
	"IDL:valrovio.com/ir/Traversable:1.0"
	};

	public boolean traverse(com.valrovio.vbroker.ir.Visitor visitor)
	{
		// A TRANSIENT failure writes the visitor into a new request and tries again without limit.
		while(true) {
			org.omg.CORBA.portable.OutputStream _output = _request("traverse", true);
			com.valrovio.vbroker.ir.VisitorHelper.write(_output, visitor);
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
}
