/*
 * Implements the dynamic invocation Request. Callers build a list of IN, OUT and INOUT values and
 * pick a return type. They then send with invoke, with send_oneway, or on a background
 * RequestThread through send_deferred followed by get_response or poll_response. Every path ends
 * in _invoke, which marshals IN values through the target's StubDelegate. From a reply it reads
 * either a user exception matched against the exception list, or the result followed by OUT
 * values. Failures of the call are recorded in the Environment rather than thrown, so callers must
 * check env() afterwards.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.ARG_INOUT;
import org.omg.CORBA.ARG_OUT;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.Bounds;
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

public class RequestImpl
    extends Request
    implements OrbObject
{
    private ORB                 _orb;
    private org.omg.CORBA.Object       _target;
    private org.omg.CORBA.Context      _ctx;
    private String              _operation;
    private NVList              _arguments;
    private NamedValue          _result;
    private ExceptionList       _exceptions;
    private ContextList         _contexts;
    private Environment         _env;
    private Thread              _thread;

    /**
     * init_data is positional: target, context, operation, arguments, result, exceptions and
     * contexts at indices 0 to 6. Target and operation are required. A null argument list becomes
     * an empty list, and a null result becomes an unnamed NamedValue holding a new Any, so the
     * rest of the class uses both without null checks.
     */
    public void
    init(ORB orb, Object init_data[])
    {
	org.omg.CORBA.Object   target     = (org.omg.CORBA.Object)init_data[0];
	org.omg.CORBA.Context  ctx        = (org.omg.CORBA.Context)init_data[1];
	String          operation  = (String)init_data[2];
	NVList          arguments  = (NVList)init_data[3];
	NamedValue      result     = (NamedValue)init_data[4];
	ExceptionList   exceptions = (ExceptionList)init_data[5];
	ContextList     contexts   = (ContextList)init_data[6];

	_orb = orb;

	if (target == null || operation == null) {
	    throw new BAD_PARAM();
	}

	_target     = target;
	_ctx        = ctx;
	_operation  = operation;
	_arguments  = arguments;

	if (_arguments == null) {
	    _arguments = _orb.create_list(0);
	}

	_result     = result;

	if (_result == null) {
	    _result = _orb.create_named_value((String)null,
					      _orb.create_any(),
					      0);
	}

	_exceptions = exceptions;
	_contexts   = contexts;
	// A fresh Environment for each init; _invoke records system and user exceptions here instead
	// of throwing them.
	_env        = _orb.create_environment();
    }

    // org.omg.CORBA.Request

    public org.omg.CORBA.Object
    target()
    {
	return _target;
    }

    public String
    operation()
    {
	return _operation;
    }

    public NVList
    arguments()
    {
	return _arguments;
    }

    public NamedValue
    result()
    {
	return _result;
    }

    public Environment
    env()
    {
	return _env;
    }

    public ExceptionList
    exceptions()
    {
	// Created lazily, so _invoke's exception lookup on a request built without a list sees zero
	// entries and ends in UNKNOWN.
	if (_exceptions == null) {
	    _exceptions = _orb.create_exception_list();
	}
	return _exceptions;
    }

    public ContextList
    contexts()
    {
	if (_contexts == null) {
	    _contexts = _orb.create_context_list();
	}
	return _contexts;
    }

    public void
    ctx(org.omg.CORBA.Context ctx)
    {
	_ctx = ctx;
    }

    public org.omg.CORBA.Context
    ctx()
    {
	return _ctx;
    }

    /**
     * Returns the new item's Any for the caller to fill. With the standard CORBA flag values
     * ARG_IN 1, ARG_OUT 2 and ARG_INOUT 3, an inout item passes both bit tests in _invoke. It is
     * therefore written with the request and read back from the reply.
     */
    public Any
    add_named_in_arg(String name)
    {
	return _arguments.add_item(name, ARG_IN.value).value();
    }

    public Any
    add_in_arg()
    {
	return add_named_in_arg((String)null);
    }

    public Any
    add_named_inout_arg(String name)
    {
	return _arguments.add_item(name, ARG_INOUT.value).value();
    }
  
    public Any
    add_inout_arg()
    {
	return add_named_inout_arg((String)null);
    }

    public Any
    add_named_out_arg(String name)
    {
	return _arguments.add_item(name, ARG_OUT.value).value();
    }

    public Any
    add_out_arg()
    {
	return add_named_out_arg((String)null);
    }

    /**
     * _invoke reads a return value only when this type's kind is not tk_null, so a result is
     * received only if a type is set here before sending.
     */
    public void
    set_return_type(org.omg.CORBA.TypeCode tc)
    {
	_result.value().type(tc);
    }

    public Any
    return_value()
    {
	return _result.value();
    }

    public void
    invoke()
    {
	_invoke(true);
    }

    public void
    send_oneway()
    {
	_invoke(false);
    }

    public void
    send_deferred()
    {
	// checkThread treats a non-null _thread as proof that send_deferred was called; the thread
	// runs invoke and so fills this same result, argument list and environment.
	_thread = new RequestThread(this);
	_thread.start();
    }

    private void
    checkThread(String caller)
    {
	if (_thread == null) {
	    throw new BAD_OPERATION("Must call send_deferred before calling " +
				    caller);
	}
    }

    public void
    get_response()
    {
	checkThread("get_response");
	try {
	    _thread.join();
	    // When this call is complete, caller must check env for
	    // request status
	}
	catch (InterruptedException ie) {
	    // Just notify caller that request may not have completed
	}
    }

    public boolean
    poll_response()
    {
	checkThread("poll_response");
	if (_thread.isAlive()) {
	    // if thread is active, job isn't done
	    return false;
	}
	else {
	    // Thread has finished, job has completed
	    return true;
	}
    }

    private void
    _invoke(boolean response_expected)
    {
	try {
	    Delegate delegate = _orb.getDelegate(_target);
	    if (!(delegate instanceof StubDelegate)) {
		throw new BAD_PARAM("Expected a stub delegate: " +
				    delegate);
	    }

	    StubDelegate stubDelegate = (StubDelegate)delegate;

	    OutputStream out = stubDelegate.request(_target, _operation,
					       response_expected);

	    boolean inout_result = false;
	    int count = _arguments.count();
	    for (int i = 0; i < count; ++i) {
		NamedValue nv = _arguments.item(i);
		int flags = nv.flags();

		// OUT values can only arrive in a reply, so asking for them on a one-way send is rejected
		// with BAD_PARAM before the stub delegate's invoke is called.
		if ((flags & ARG_OUT.value) != 0) {
		    if (!response_expected) {
			throw new BAD_PARAM();
		    }
		    inout_result = true;
		}

		if ((flags & ARG_IN.value) != 0) {
		    nv.value().write_value(out);
		}
	    }

	    StringHolder exceptionId = new StringHolder();

	    InputStream in;

	    try {
		in = stubDelegate.invoke( _target, out, exceptionId,
				       _ctx, _contexts );
	    }
	    catch (TRANSIENT transientException) {
		// On TRANSIENT the whole call starts again from the delegate lookup, marshalling every IN
		// value onto a new request stream.
		_invoke(response_expected);
		return;
	    }
	    catch (SystemException systemException) {
		// Other system exceptions end the call without throwing; the caller sees them only through
		// env().
		_env.exception(systemException);
		return;
	    }

	    if (!response_expected) {
		// If response not expected, don't read anything from
		// the input stream
		return;
	    }

	    if (exceptionId.value != null) {

		// look in the exception list for a user exception
		// matching the exceptionId, exctract it from the
		// stream, and return it as an UnknownUserException
		// in the environment. If there are no matches
		// then return an UNKNOWN system exception in 
		// the environment.

		try {
		    int exc_count = exceptions().count();
		    for (int i = 0; i < exc_count; ++i) {
			TypeCode tc = exceptions().item(i);
			// The first exception TypeCode whose repository id equals the reply's id is read from
			// the stream and wrapped in UnknownUserException; any later match is ignored.
			if (tc.id().equals(exceptionId.value)) {
			    Any any = _orb.create_any();
			    any.read_value(in, tc);
			    _env.exception(new UnknownUserException(any));
			    break;
			}
		    }
		}
		catch (UserException e) {
		    throw new INTERNAL(e.toString());
		}
		if (_env.exception() == null) {
		    _env.exception(new UNKNOWN("User exception not in exception list: " +
					       exceptionId.value));
		    return;
		}
		return;
	    }
	  
	    // The result is read before the OUT values because the reply carries them in that order,
	    // the same order ServerRequestImpl.write produces on the server.
	    TypeCode tc = _result.value().type();
	    if (tc.kind() != TCKind.tk_null) {
		_result.value().read_value(in, tc);
	    }

	    if (inout_result) {
		for (int i = 0; i < count; ++i) {
		    NamedValue nv = _arguments.item(i);
		    if ((nv.flags() & ARG_OUT.value) != 0) {
			nv.value().read_value(in, nv.value().type());
		    }
		}
		return;
	    }
	}
	catch (Bounds b) {
	    // Bounds from indexing the NVList or ExceptionList is turned into the unchecked INTERNAL,
	    // so the public methods need no throws clause.
	    throw new INTERNAL(b.toString());
	}
    }

    public String
    toString()
    {
	return "org.omg.CORBA.Request[target=" +
	    _target +
	    ",operation=" +
	    _operation +
	    "]";
    }
}
