/*
 * Builds and sends a dynamic CORBA request. init takes the target, operation, argument list,
 * result holder and optional exception and context lists, and callers then add arguments and set
 * the return type. _invoke gets a request stream from the target's stub delegate, marshals in
 * arguments in list order and invokes. It then reads back either a listed user exception, or the
 * result followed by out arguments. Most failures are stored in the Environment from env() rather
 * than thrown, and send_deferred runs the call on a thread that get_response and poll_response
 * wait on or check.
 */
package com.valrovio.vbroker.CORBA.dynamic;

import com.valrovio.vbroker.CORBA.Delegate;
import com.valrovio.vbroker.CORBA.ORB;
import com.valrovio.vbroker.CORBA.OrbObject;
import com.valrovio.vbroker.CORBA.StubDelegate;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.Environment;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Request;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.UserException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class RequestImpl extends Request implements OrbObject {
    private ORB _orb;
    private org.omg.CORBA.Object _target;
    private Context _ctx;
    private String _operation;
    private NVList _arguments;
    private NamedValue _result;
    private ExceptionList _exceptions;
    private ContextList _contexts;
    private Environment _env;
    /**
     * Set only by send_deferred and null for synchronous calls, which is what checkThread tests.
     */
    private Thread _thread;

    /**
     * Expects args in fixed positions: target, context, operation, arguments, result, exceptions,
     * contexts; positions 0 and 2 must be non-null.
     */
    public void init(ORB orb, Object[] args) {
	org.omg.CORBA.Object target = (org.omg.CORBA.Object)args[0];
	Context ctx = (Context)args[1];
	String operation = (String)args[2];
	NVList arguments = (NVList)args[3];
	NamedValue result = (NamedValue)args[4];
	ExceptionList exceptions = (ExceptionList)args[5];
	ContextList contexts = (ContextList)args[6];
	_orb = orb;

	if (target == null || operation == null) {
	    throw new BAD_PARAM();
	}

	_target = target;
	_ctx = ctx;
	_operation = operation;

	_arguments = arguments;
	// A missing argument list or result is replaced by an empty one, so _invoke and return_value
	// need no null checks.
	if (_arguments == null) {
	    _arguments = _orb.create_list(0);
	}

	_result = result;
	if (_result == null) {
	    _result = _orb.create_named_value(null, _orb.create_any(), 0);
	}

	_exceptions = exceptions;
	_contexts = contexts;
	_env = _orb.create_environment();
    }

    public org.omg.CORBA.Object target() {
	return _target;
    }

    public String operation() {
	return _operation;
    }

    public NVList arguments() {
	return _arguments;
    }

    public NamedValue result() {
	return _result;
    }

    public Environment env() {
	return _env;
    }

    public ExceptionList exceptions() {
	// Created on first use, so the exceptions() calls in _invoke see an empty list, not null, when
	// none was given.
	if (_exceptions == null) {
	    _exceptions = _orb.create_exception_list();
	}
	return _exceptions;
    }

    public ContextList contexts() {
	if (_contexts == null) {
	    _contexts = _orb.create_context_list();
	}
	return _contexts;
    }

    public void ctx(Context ctx) {
	_ctx = ctx;
    }

    public Context ctx() {
	return _ctx;
    }

    /**
     * The flag decides how _invoke treats the argument: 1 is marshalled before the call, 2 is read
     * back after it, and 3 has both bits, so it is written and then read.
     */
    public Any add_named_in_arg(String name) {
	// 1 == ARG_IN
	return _arguments.add(1).value();
    }

    public Any add_in_arg() {
	return add_named_in_arg(null);
    }

    public Any add_named_inout_arg(String name) {
	// 3 == ARG_INOUT
	return _arguments.add(3).value();
    }

    public Any add_inout_arg() {
	return add_named_inout_arg(null);
    }

    public Any add_named_out_arg(String name) {
	// 2 == ARG_OUT
	return _arguments.add(2).value();
    }

    public Any add_out_arg() {
	return add_named_out_arg(null);
    }

    public void set_return_type(TypeCode type) {
	_result.value().type(type);
    }

    public Any return_value() {
	return _result.value();
    }

    public void invoke() {
	_invoke(true);
    }

    public void send_oneway() {
	_invoke(false);
    }

    public void send_deferred() {
		// get_response and poll_response depend on _thread being set here.
		_thread = new RequestThread(this);
		_thread.start();
    }

    private void checkThread(String method) {
		if (_thread == null) {
			throw new BAD_OPERATION("Must call send_deferred before calling " + method);
		}
	}
 
    public void get_response() {
		checkThread("get_response");
		try {
	    	_thread.join();
		} catch (InterruptedException e) {
	    	// Shouldn't happen
		}
    }

    public boolean poll_response() {
		checkThread("poll_response");
		if (_thread.isAlive()) {
	    	return false;
		} else {
	    	return true;
		}
	}

    // Invoke the request
    private void _invoke(boolean response_expected) {
	try {
	    Delegate delegate = _orb.getDelegate(_target);
	    // Only a stub delegate can create the request stream, so any other delegate is refused.
	    if (!(delegate instanceof StubDelegate)) {
		throw new BAD_PARAM("Expected a stub delegate: " + delegate);
	    }
	    StubDelegate stubDelegate = (StubDelegate)delegate;
	    OutputStream output = stubDelegate.request(_target, _operation,
		response_expected);

	    // Write the in arguments; 2 is the out flag, 1 the in flag
	    boolean outArgs = false;
	    int count = _arguments.count();
	    for (int i = 0; i < count; i++) {
		NamedValue argument = _arguments.item(i);
		int flags = argument.flags();
		if ((flags & 2) != 0) {
		    // A oneway call gets no reply to fill out arguments from, so any out or inout argument
		    // fails the call before invoke is reached.
		    if (!response_expected) {
			throw new BAD_PARAM();
		    }
		    outArgs = true;
		}
		if ((flags & 1) != 0) {
		    Any argument_value = argument.value();
		    argument_value.write_value(output);
		}
	    }

	    StringHolder exception_id = new StringHolder();
	    InputStream input;
	    try {
		input = stubDelegate.invoke(_target, output, exception_id,
		    _ctx, _contexts);
	    } catch (TRANSIENT e) {
		// Try again if TRANSIENT
		_invoke(response_expected);
		return;
	    } catch (SystemException e) {
		// Other system exceptions are stored in the environment and end the call without reading a
		// reply.
		_env.exception(e);
		return;
	    }

	    if (response_expected) {
		// Get the exception
		if (exception_id.value != null) {
		    // exception_id is set when the reply carries a user exception; its repository id is
		    // compared with each listed TypeCode, and the first match is decoded into an Any
		    // wrapped in UnknownUserException.
		    try {
			int ecount = exceptions().count();
			for (int i = 0; i < ecount; i++) {
			    TypeCode tc = exceptions().item(i);
			    if (tc.id().equals(exception_id.value)) {
				Any any = _orb.create_any();
				any.read_value(input, tc);
				_env.exception(new UnknownUserException(any));
				break;
			    }
			}
		    } catch (UserException e) {
			// Should not happen
			throw new INTERNAL(e.toString());
		    }
		    // No listed TypeCode matched the id, so the body cannot be decoded and UNKNOWN is
		    // recorded instead.
		    if (_env.exception() == null) {
			_env.exception(new UNKNOWN("User exception not in exception list: " + exception_id.value));
		    }
		    return;
		}

		// Get the result
		TypeCode result_type = _result.value().type();
		// A tk_null return type means there is nothing to read. Otherwise the result comes before
		// the out arguments, the order ServerRequestImpl.write produces.
		if (result_type.kind() != TCKind.tk_null) {
		    _result.value().read_value(input, result_type);
		}

		// Get the out arguments
		if (outArgs) {
		    // Out arguments are read in list order using each Any's own type, so that type must
		    // already be set when the request is sent.
		    for (int i = 0; i < count; i++) {
			NamedValue argument = _arguments.item(i);
			if ((argument.flags() & 2) != 0) {
			    argument.value().read_value(input,
				argument.value().type());
			}
		    }
		}
	    }
	} catch (Bounds e) {
	    // Should not happen
	    throw new INTERNAL(e.toString());
	}
    }

    public String toString() {
	return "org.omg.CORBA.Request[target=" + _target + ",operation=" +
	    _operation + "]";
    }
}
