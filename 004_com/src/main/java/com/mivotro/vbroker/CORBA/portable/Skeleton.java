/*
 * Server-side skeleton base with the same delegate-forwarding scheme as ObjectImpl. Each extended
 * Object method casts the inherited delegate to this package's Delegate and passes this as self.
 * The object name is not forwarded here, unlike in ObjectImpl.
 */
package com.mivotro.vbroker.CORBA.portable;

public abstract class Skeleton
extends org.omg.CORBA.portable.Skeleton
implements com.mivotro.vbroker.CORBA.Object
{
    protected Skeleton() { }
    /**
     * Hands the repository id to the superclass constructor. The no-argument constructor above
     * leaves it to the superclass default.
     */
    protected Skeleton(String repid) { super(repid); }

    public org.omg.CORBA.BOA _boa() { return ((Delegate)_get_delegate()).boa(this); }
    public java.lang.String _repository_id() { return ((Delegate)_get_delegate()).repository_id(this); }
    /**
     * Inverse of the delegate's is_local, exactly as in ObjectImpl.
     */
    public boolean _is_remote()	{ if (((Delegate)_get_delegate()).is_local(this)) return false; else return true; }
    public boolean _is_bound() { return ((Delegate)_get_delegate()).is_bound(this); }
    public boolean _is_persistent() { return ((Delegate)_get_delegate()).is_persistent(this); }
    public org.omg.CORBA.Principal _principal()	{ return ((Delegate)_get_delegate()).principal(this); }
    public void _principal(org.omg.CORBA.Principal principal) { ((Delegate)_get_delegate()).principal(this, principal); }
    public org.omg.CORBA.BindOptions _bind_options() { return ((Delegate)_get_delegate()).bind_options(this); }
    public void _bind_options(org.omg.CORBA.BindOptions bindOptions) { ((Delegate)_get_delegate()).bind_options(this, bindOptions); }
    public org.omg.CORBA.Object _clone() { return ((Delegate)_get_delegate()).clone(this); }
    public org.omg.CORBA.Object _resolve_reference(java.lang.String string) { return ((Delegate)_get_delegate())._resolve_reference(this, string); }
    
    
    /**
     * Both _invoke overloads forward the request stream and operation holder, and optionally the
     * context, to the delegate and return its reply stream.
     */
    public org.omg.CORBA.portable.InputStream _invoke(org.omg.CORBA.portable.OutputStream outputStream, org.omg.CORBA.StringHolder op) 
    { return ((Delegate)_get_delegate()).invoke(this, outputStream, op); }
    
    public org.omg.CORBA.portable.InputStream _invoke(org.omg.CORBA.portable.OutputStream outputStream, org.omg.CORBA.StringHolder op, org.omg.CORBA.Context context, org.omg.CORBA.ContextList contextList) 
    { return ((Delegate)_get_delegate()).invoke(this, outputStream, op, context, contextList); }
}
