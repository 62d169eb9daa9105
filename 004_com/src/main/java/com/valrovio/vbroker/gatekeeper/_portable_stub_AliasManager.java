/*
 * Forwards each AliasManager operation to the remote object through a dynamic request. Each call
 * names the operation, declares the return or out-argument types, adds the in-arguments in the
 * order the remote signature expects, and invokes synchronously. Any exception left in the
 * request's environment is rethrown. Results come back either as the return value or through
 * caller-supplied holders that are filled after the call.
 */
package com.valrovio.vbroker.gatekeeper;

import org.omg.CORBA.Any;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.Request;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Client stub for AliasManager that invokes its operations through the
 * dynamic invocation interface.
 */
public class _portable_stub_AliasManager extends ObjectImpl implements AliasManager {

	protected AliasManager _wrapper;

	/**
	 * @return this object.
	 */
	public AliasManager _this() {
		return this;
	}

	// Repository ids of this object.
	private static String[] __ids = {
		"IDL:valrovio.com/gatekeeper/AliasManager:1.0"
	};

	/**
	 * Returns the shared static array itself, so a caller that changes it changes the ids for
	 * every instance.
	 */
	public String[] _ids() { return __ids; }

	// Implementation of IDL operations ..


	public org.omg.CORBA.Object locate(java.lang.String first, java.lang.String second, java.lang.String third, boolean flag){

		Request __req = _request("locate");
		// The return typecode must be set before invoke so that the reply's object reference can
		// be decoded into return_value.
		__req.set_return_type(_orb().get_primitive_tc(TCKind.tk_objref));
		// Arguments are marshalled in the order they are added, so reordering these lines changes
		// which parameter the server receives.
		__req.add_in_arg().insert_string(first);
		__req.add_in_arg().insert_string(second);
		__req.add_in_arg().insert_string(third);
		__req.add_in_arg().insert_boolean(flag);

		__req.invoke();
		Exception __ex = __req.env().exception();
		if(__ex != null){
			// On failure the exception is rethrown before anything is extracted, so no partial
			// result is returned.
			throw (SystemException)__ex;
		}

		org.omg.CORBA.Object result = __req.return_value().extract_Object();
		return result;

	}

	public org.omg.CORBA.Object importOrbProxyAs(org.omg.CORBA.Object orbProxy, java.lang.String[] names, boolean flag){

		Request __req = _request("importOrbProxyAs");
		__req.set_return_type(_orb().get_primitive_tc(TCKind.tk_objref));
		__req.add_in_arg().insert_Object(orbProxy);
		// The whole names array goes out as one argument encoded by StringsHelper, not as separate
		// strings.
		com.valrovio.vbroker.gatekeeper.StringsHelper.insert(__req.add_in_arg(),names);
		__req.add_in_arg().insert_boolean(flag);

		__req.invoke();
		Exception __ex = __req.env().exception();
		if(__ex != null){
			throw (SystemException)__ex;
		}

		org.omg.CORBA.Object result = __req.return_value().extract_Object();
		return result;

	}

	public org.omg.CORBA.Object exportWebServerAs(org.omg.CORBA.Object webServer, java.lang.String[] names, int value){

		Request __req = _request("exportWebServerAs");
		__req.set_return_type(_orb().get_primitive_tc(TCKind.tk_objref));
		__req.add_in_arg().insert_Object(webServer);
		com.valrovio.vbroker.gatekeeper.StringsHelper.insert(__req.add_in_arg(),names);
		// insert_long writes an IDL long, which holds the full 32-bit Java int.
		__req.add_in_arg().insert_long(value);

		__req.invoke();
		Exception __ex = __req.env().exception();
		if(__ex != null){
			throw (SystemException)__ex;
		}

		org.omg.CORBA.Object result = __req.return_value().extract_Object();
		return result;

	}

	public void deactivateWebServer(org.omg.CORBA.Object webServer){

		Request __req = _request("deactivateWebServer");
		__req.add_in_arg().insert_Object(webServer);

		__req.invoke();
		Exception __ex = __req.env().exception();
		if(__ex != null){
			throw (SystemException)__ex;
		}

	}

	public void getEnv(StringHolder first, StringHolder second, StringHolder third){

		Request __req = _request("getEnv");
		// Out arguments only declare their type here. The reply fills them during invoke.
		Any _env = __req.add_out_arg();
		_env.type(_orb().get_primitive_tc(TCKind.tk_string));

		Any _return = __req.add_out_arg();
		_return.type(_orb().get_primitive_tc(TCKind.tk_string));

		Any _currentEnv = __req.add_out_arg();
		_currentEnv.type(_orb().get_primitive_tc(TCKind.tk_string));

		__req.invoke();
		Exception __ex = __req.env().exception();
		if(__ex != null){
			throw (SystemException)__ex;
		}

		// Holders are written only after a successful invoke, so when an exception is thrown they
		// keep whatever values they had before.
		first.value = _env.extract_string();
		second.value = _return.extract_string();
		third.value = _currentEnv.extract_string();
	}

	public void getEndpoint(StringHolder host, IntHolder port){

		Request __req = _request("getEndpoint");
		Any _hostName = __req.add_out_arg();
		_hostName.type(_orb().get_primitive_tc(TCKind.tk_string));

		Any _port = __req.add_out_arg();
		_port.type(_orb().get_primitive_tc(TCKind.tk_long));

		__req.invoke();
		Exception __ex = __req.env().exception();
		if(__ex != null){
			throw (SystemException)__ex;
		}

		host.value = _hostName.extract_string();
		// extract_long returns a Java int for the IDL long port value.
		port.value = _port.extract_long();
	}

}
