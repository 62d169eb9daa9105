/*
 * Gives local objects a complete org.omg.CORBA.Object that has no delegate, interface or remote
 * identity. Queries the object can answer about itself are answered directly. _duplicate and
 * _clone return the same instance, _release does nothing, and equivalence is reference identity.
 * The local, bound, remote and persistent flags are fixed. Every other operation throws a
 * BAD_OPERATION built by x, so the caller learns which operation it tried.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.DomainManager;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.ImplementationDef;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Policy;
import org.omg.CORBA.Principal;
import org.omg.CORBA.Request;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PseudoObject implements org.omg.CORBA.Object
{
    /**
     * Builds the exception instead of throwing it, so each caller writes throw x(...) and the
     * compiler can see that those methods never return normally; for example x("_orb") yields
     * BAD_OPERATION with the message "_orb not supported in pseudo-objects".
     */
    private SystemException x(String action)
    {
	return new BAD_OPERATION(action + " not supported in pseudo-objects");
    }

    public Delegate _get_delegate()
    {
	throw x("_get_delegate");
    }

    public void _set_delegate(Delegate delegate)
    {
	throw x("_set_delegate");
    }

    /**
     * An empty array rather than an exception, so code that scans type ids finds none instead of
     * failing.
     */
    public String[] _ids()
    {
	return new String[0];
    }

    // Pseudo objects don't have an implementation definition

    public ImplementationDef _get_implementation()
    {
	throw x("_get_implementation");
    }

    // Pseudo objects don't have an interface definition

    public InterfaceDef _get_interface()
    {
	throw x("_get_interface");
    }

    public org.omg.CORBA.Object _get_interface_def()
    {
	throw x("_get_interface_def");
    }

    /**
     * There is no reference counting: duplicating hands back this same instance, which is why
     * _release below has nothing to undo.
     */
    public org.omg.CORBA.Object _duplicate()
    {
	return this;
    }

    public void _release()
    {
    }

    public boolean _is_a(String repositoryId)
    {
	throw x("_is_a");
    }

    public boolean _non_existent()
    {
	return false;
    }

    // _is_equivalent() is only true if the two objects are the same object

    public boolean _is_equivalent(org.omg.CORBA.Object object)
    {
	if (this != object) {
	    return false;
	}
	return true;
    }

    /**
     * Brings the Java hashCode into the caller's range by remainder; for example, hashCode 23 with
     * max 10 gives 3.
     */
    public int _hash(int max)
    {
	return hashCode() % max;
    }

    public Request _request(String operationName)
    {
	throw x("_request");
    }

    public Request _create_request(org.omg.CORBA.Context context,
				   String operationName,
				   NVList arguments,
				   NamedValue result)
    {
	throw x("_create_request");
    }

    public Request _create_request(org.omg.CORBA.Context context,
				   String operationName,
				   NVList arguments,
				   NamedValue result,
				   ExceptionList exclist,
				   ContextList ctxlist)
    {
	throw x("_create_request");
    }

    public Policy _get_policy (int policyType) {
        throw x("_get_policy");
    }

    public DomainManager[] _get_domain_managers() {
        throw x("_get_domain_managers");
    }

    public org.omg.CORBA.Object _set_policy_override (Policy[] policies,
                    SetOverrideType setAdd) {
        throw x("_set_policy_override");
    }

    public org.omg.CORBA.Object _resolve_reference(String identifier) {
        throw x("_resolve_reference");
    }

    // extensions

    public org.omg.CORBA.ORB _orb()
    {
	throw x("_orb");
    }

    public org.omg.CORBA.BOA _boa()
    {
	throw x("_boa");
    }

    public String _object_name()
    {
	throw x("_object_name");
    }

    public String _repository_id()
    {
	throw x("_repository_id");
    }

    /**
     * These four flags are constants: a pseudo-object reports itself as local and bound, and as
     * neither remote nor persistent.
     */
    public boolean _is_local()
    {
	return true;
    }

    public boolean _is_remote()
    {
	return false;
    }

    public boolean _is_bound()
    {
	return true;
    }

    public boolean _is_persistent()
    {
	return false;
    }

    public Principal _principal()
    {
	throw x("_principal");
    }

    public void _principal(Principal principal)
    {
	throw x("_principal");
    }

    public BindOptions _bind_options()
    {
	throw x("_bind_options");
    }

    public void _bind_options(BindOptions options)
    {
	throw x("_bind_options");
    }

    /**
     * Like _duplicate, a clone is the same instance, so any state change made through the clone is
     * seen through the original.
     */
    public org.omg.CORBA.Object _clone()
    {
	return this;
    }

    public OutputStream _request(String method, boolean responseExpected)
    {
	throw x("_request");
    }

    public InputStream _invoke(OutputStream output,
			       StringHolder exceptionId)
    {
	throw x("_invoke");
    }

    public InputStream _invoke(OutputStream output,
			       StringHolder exceptionId,
			       org.omg.CORBA.Context ctx,
			       ContextList ctxList)
    {
	throw x("_invoke");
    }
}
