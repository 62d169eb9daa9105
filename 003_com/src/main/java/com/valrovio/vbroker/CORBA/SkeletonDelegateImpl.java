/*
 * Server-side delegate bound to one skeleton, and init must run before anything else. init stores
 * the ORB and picks a PersistentId when the skeleton has an object name, or a TransientId
 * otherwise. It also registers the skeleton's method pointers in the ORB's dispatch tables, keyed
 * by the first repository id. execute later finds each incoming operation in that table, caches
 * the last match, and handles _is_a, _non_existent and _interface itself. Until init has run,
 * every method that goes through orb() throws INITIALIZE.
 */
package com.valrovio.vbroker.CORBA;

import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.IOP.IOR;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Principal;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

class SkeletonDelegateImpl
	extends SkeletonDelegate
{
	private ORB __orb;
	private String _objectName;
	private boolean _isPersistent;
	private ObjectId _oid;
	private KeyId _kid;
	private IOR _ior;
	/**
	 * A single-entry cache of the last dispatched method. A repeated operation name skips the
	 * table lookup.
	 */
	private MethodPointer _previousMethod;

    public void init(ORB orb, java.lang.Object[] args)
	{
		__orb = orb;
        Skeleton skeleton = (Skeleton)args[0];
        // Only the first id from _ids keys the object id and the dispatch table.
        String id = skeleton._ids()[0];
        String name = skeleton._object_name();
        if (name != null) _oid = new PersistentId(__orb, id, name);
        else _oid = new TransientId(__orb, id);

        /*
         * add this skeleton's methods to the dispatch table
         */
        MethodPointer[] dispatchTable = skeleton._methods();
        if (dispatchTable != null) {
            synchronized (orb) {
	            // The first delegate for a repository id builds the table; later delegates reuse
	            // it, even if their skeleton lists other methods. The lock on the ORB stops two
	            // inits from building it at once.
	            if (orb.dispatchTables().get(id) == null) {
	                    Hashtable newDispatchTable = new Hashtable(dispatchTable.length);
	                    for (int i = 0; i < dispatchTable.length; i++) {
	                        MethodPointer methodPointer = dispatchTable[i];
	                        newDispatchTable.put(methodPointer.method_name, methodPointer);
	                    }
	                    orb.dispatchTables().put(id, newDispatchTable);
	            }
            }
        }
    }

	public ObjectId object_id(org.omg.CORBA.Object self)
	{
		return _oid;
	}

	public KeyId key_id(org.omg.CORBA.Object self)
	{
		// Created on first use, and the same KeyId is returned afterwards.
		if (_kid == null) _kid = new KeyId(orb());
		return _kid;
	}

	public String repository_id(org.omg.CORBA.Object self)
	{
        return ((org.omg.CORBA.portable.ObjectImpl)self)._ids()[0];
	}

	public boolean is_bound(org.omg.CORBA.Object self)
	{
        return true;
    }

	public Principal principal(org.omg.CORBA.Object self)
	{
		try {
			// Any system exception from the BOA results in a null principal.
			return orb().boa().get_principal(self);
			}
		catch (SystemException e) {
			return null;
			}
	}

	public void principal(org.omg.CORBA.Object self, Principal principal)
	{
	}

	public BindOptions bind_options(org.omg.CORBA.Object self)
	{
		return null;
	}

	public void bind_options(org.omg.CORBA.Object self, BindOptions options)
	{
	}

	public boolean execute(Skeleton self, RequestHeader request,
					InputStream input, OutputStream output) throws LocationForwardException
	{
        String operation = request.operation;
		MethodPointer previousMethod = _previousMethod;
		if (previousMethod != null) {
			// Fast path: the same operation as last time reuses the cached pointer without a table
			// lookup.
			if (previousMethod.method_name.equals(operation)) return self._execute(previousMethod, input, output);
			}
		Hashtable methodTable = (Hashtable)orb().dispatchTables().get(repository_id(self));
		MethodPointer methodPointer = null;
		if (methodTable == null) {
				// Without a table, a pointer built from the operation name and -1, -1 goes to
				// _execute. Because that pointer is non-null, the built-in branches below are
				// skipped in this case.
				methodPointer = new MethodPointer(operation, -1, -1);
				}
		else {
				methodPointer = (MethodPointer)methodTable.get(operation);
				}
		if (methodPointer != null) {
			_previousMethod = methodPointer;
			return self._execute(methodPointer, input, output);
			}
		else if (operation.equals("_is_a")) {
					output.write_boolean(self._is_a(input.read_string()));
                    }
		else if (operation.equals("_non_existent")) {
					output.write_boolean(self._non_existent());
					}
		else if (operation.equals("_interface")) {
					output.write_Object(self._get_interface());
                    }
        else throw new BAD_OPERATION();
		return false;
		}


	public org.omg.CORBA.Object clone(org.omg.CORBA.Object self)
	{
		return self;
        }

    public boolean non_existent(org.omg.CORBA.Object self)
    {
		return false;
        }

	private ORB orb()
	{
		if (__orb == null) throw new INITIALIZE("The implementation is not ready");
		return __orb;
	}

	public org.omg.CORBA.ORB orb(org.omg.CORBA.Object self)
	{
		return orb();
    }

	public void ior(org.omg.CORBA.Object self, IOR ior)
	{
		_ior = ior;
    }

	public IOR ior(org.omg.CORBA.Object self)
	{
		// Built once and cached, unless the setter above has already supplied one. key_ior, by
		// contrast, builds a new IOR on every call.
		if (_ior == null) _ior = orb().newIor(repository_id(self), object_id(self));
		return _ior;
    }

	public IOR key_ior(org.omg.CORBA.Object self)
	{
		return orb().newIor(repository_id(self), key_id(self));
    }


	public Request create_request(org.omg.CORBA.Object self,
								  org.omg.CORBA.Context ctx,
								  String operation,
								  NVList arg_list,
								  NamedValue result,
								  ExceptionList exceptions,
								  ContextList contexts) {

        throw new BAD_OPERATION("Cannot do DII on skeletons");
    }

	public InterfaceDef get_interface(org.omg.CORBA.Object self)
	{
		return orb().get_interface(repository_id(self));
    }

	public boolean invoke(DynamicImplementation impl, MethodPointer method, InputStream input, OutputStream output) {
		ORB orb = (ORB)orb();
		// The ORB's create factory supplies the ServerRequest that runs the dynamic
		// implementation.
		ServerRequest request = (ServerRequest)orb.create(21);
		return request.invoke(impl, method, input, output);
    }

	public String toString(org.omg.CORBA.Object self)
	{
		String result = self.getClass().getName() + "[";
		result += "Server,";
		result += "oid=" + _oid;
		result += "]";
		return result;
	}
}
