/*
 * Carries one dynamic-skeleton call. invoke stores the method name and streams, then hands this
 * object to the implementation. The implementation supplies its parameter list through params,
 * which reads the IN values from the request stream at once. It then sets a result or an
 * exception, and after it returns, write marshals the reply.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.ARG_OUT;
import org.omg.CORBA.Any;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

public class ServerRequestImpl
    extends ServerRequest
    implements OrbObject
{
    private ORB          _orb;
    private String       _op_name;
    private InputStream  _input;
    private OutputStream _output;
    private NVList       _params;
    private Any          _result;
    private Any          _exception;

    public void
    init(ORB orb, Object init_data[])
    {
	_orb = orb;
    }

    public boolean
    invoke(DynamicImplementation impl, MethodPointer method,
	   InputStream input, OutputStream output)
    {
	_op_name = method.method_name;
	_input = input;
	_output = output;
	impl.invoke(this);
	// The return value comes from write: true when an exception was written, false otherwise.
	return write();
    }

    public String
    op_name()
    {
	return _op_name;
    }

    public org.omg.CORBA.Context
    ctx()
    {
	throw new INTERNAL();
    }

    public void
    params(NVList params)
    {
	_params = params;
	// Reading happens at once, so the implementation must pass a list whose items already carry
	// their types before it uses the values.
	read();
    }

    private void
    read()
    {
	if (_params == null) {
	    return;
	}

	try {
	    int count = _params.count();
	    for (int i = 0; i < count; ++i) {
		NamedValue param = _params.item(i);
		int flags = param.flags();
		if ((flags & ARG_IN.value) != 0) {
		    param.value().read_value(_input, param.value().type());
		    if (_orb.debug) {
			_orb.println("ServerRequest read param: " + param);
		    }
		}
	    }
	}
	catch (Bounds b) {
	    throw new INTERNAL(b.toString());
	}
    }

    private boolean
    write()
    {
	// An exception replaces the whole reply, so neither the result nor the OUT values are written.
	if (_exception != null) {
	    if (_orb.debug) {
		_orb.println("ServerRequest write exception: " +
			     _exception);
	    }
	    _exception.write_value(_output);
	    return true;
	}

	if (_result != null) {
	    if (_orb.debug) {
		_orb.println("ServerRequest write result: " + _result);
	    }
	    // Writes the result first and then the OUT values in list order, which is the order
	    // RequestImpl reads them on the client.
	    _result.write_value(_output);
	}

	if (_params != null) {
	    try {
		int count = _params.count();
		for (int i = 0; i < count; ++i) {
		    NamedValue param = _params.item(i);
		    int flags = param.flags();
		    if ((flags & ARG_OUT.value) != 0) {
			if (_orb.debug) {
			    _orb.println("ServerRequest write param: " +
					 param);
			}
			param.value().write_value(_output);
		    }
		}
	    }
	    catch (Bounds b) {
		throw new INTERNAL(b.toString());
	    }
	}

	return false;
    }

    public void
    result(Any result)
    {
	_result = result;
    }

    public void
    except(Any exception)
    {
	_exception = exception;
    }
}
