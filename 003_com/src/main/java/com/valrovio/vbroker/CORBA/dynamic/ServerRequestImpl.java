/*
 * Carries one dynamic-skeleton call on the server side. invoke records the operation name and
 * streams, then passes itself to the skeleton, which is expected to call params and then result or
 * except before write marshals the reply. params reads in arguments from the input stream at once,
 * so it only works during skeleton.invoke, after _input is set.
 */
package com.valrovio.vbroker.CORBA.dynamic;

import com.valrovio.vbroker.CORBA.ORB;
import com.valrovio.vbroker.CORBA.OrbObject;
import com.valrovio.vbroker.CORBA.ServerRequest;

import org.omg.CORBA.Any;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.Context;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

public class ServerRequestImpl extends ServerRequest implements OrbObject {
    private ORB _orb;
    private String _op_name;
    private InputStream _input;
    private OutputStream _output;
    private NVList _params;
    private Any _result;
    private Any _exception;

    public void init(ORB orb, Object[] args) {
	_orb = orb;
    }

    public boolean invoke(DynamicImplementation skeleton,
	MethodPointer method, InputStream input, OutputStream output) {
	_op_name = method.method_name;
	_input = input;
	_output = output;
	skeleton.invoke(this);
	// The return value tells the caller whether an exception, rather than a normal reply, was
	// written.
	return write();
    }

    public String op_name() {
	return _op_name;
    }

    public Context ctx() {
	// Request contexts are not supported here; any call fails with INTERNAL.
	throw new INTERNAL();
    }

    public void params(NVList params) {
	_params = params;
	read();
    }

    private void read() {
	if (_params != null) {
	    try {
		int count = _params.count();
		for (int i = 0; i < count; i++) {
		    NamedValue arg = _params.item(i);
		    // 1 is the in flag
		    if ((arg.flags() & 1) != 0) {
			// Each Any must already hold its TypeCode, since that decides what is consumed from
			// the input.
			arg.value().read_value(_input, arg.value().type());
		    }
		}
	    } catch (Bounds e) {
		// should not happen
		throw new INTERNAL(e.toString());
	    }
	}
    }

    /**
     * return true iff the exception was written
     */
    private boolean write() {
	// An exception replaces the whole reply, so result and out arguments are skipped. Otherwise
	// the result comes first, then out and inout arguments in list order, the layout
	// RequestImpl._invoke reads back.
	if (_exception != null) {
	    _exception.write_value(_output);
	    return true;
	}
	if (_result != null) {
	    _result.write_value(_output);
	}
	if (_params != null) {
	    try {
		int count = _params.count();
		for (int i = 0; i < count; i++) {
		    NamedValue arg = _params.item(i);
		    // 2 is the out flag
		    if ((arg.flags() & 2) != 0) {
			arg.value().write_value(_output);
		    }
		}
	    } catch (Bounds e) {
		// should not happen
		throw new INTERNAL(e.toString());
	    }
	}
	return false;
    }

    public void result(Any result) {
	_result = result;
    }

    public void except(Any exception) {
	_exception = exception;
    }
}
