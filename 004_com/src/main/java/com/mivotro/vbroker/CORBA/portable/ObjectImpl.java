/*
 * Client-stub base that implements the extended Object interface by forwarding every call to the
 * delegate installed on the stub. It casts to this package's Delegate and passes this as self.
 */
package com.mivotro.vbroker.CORBA.portable;

public abstract class ObjectImpl
extends org.omg.CORBA.portable.ObjectImpl
implements com.mivotro.vbroker.CORBA.Object
{
    /**
     * The inherited _get_delegate throws BAD_OPERATION if no delegate has been set. The cast needs
     * the installed delegate to be this package's Delegate subclass, which is the condition
     * ObjectHelper.narrow checks before wrapping.
     */
    public org.omg.CORBA.BOA _boa() { return ((Delegate)this._get_delegate()).boa(this); }
    public java.lang.String _object_name() { return ((Delegate)this._get_delegate()).object_name(this); }
    public java.lang.String _repository_id() { return ((Delegate)this._get_delegate()).repository_id(this); }
    /**
     * There is no remote flag of its own; remoteness is the inverse of the inherited is_local
     * check on the same delegate.
     */
    public boolean _is_remote() { if (((Delegate)this._get_delegate()).is_local(this)) return false; else return true; }
    public boolean _is_bound() { return ((Delegate)this._get_delegate()).is_bound(this); }
    public boolean _is_persistent() { return ((Delegate)this._get_delegate()).is_persistent(this); }
    public org.omg.CORBA.Principal _principal() { return ((Delegate)this._get_delegate()).principal(this); }
    public void _principal(org.omg.CORBA.Principal principal) { ((Delegate)this._get_delegate()).principal(this, principal); }
    public org.omg.CORBA.BindOptions _bind_options() { return ((Delegate)this._get_delegate()).bind_options(this); }
    public void _bind_options(org.omg.CORBA.BindOptions bindOptions) { ((Delegate)this._get_delegate()).bind_options(this, bindOptions); }
    public org.omg.CORBA.Object _clone() { return ((Delegate)this._get_delegate()).clone(this); }
    public org.omg.CORBA.Object _resolve_reference(java.lang.String string) { return ((Delegate)this._get_delegate())._resolve_reference(this, string); }

    /**
     * Overloads that take the operation in a StringHolder. They are separate from the standard
     * single-argument _invoke and hand the stream straight to the delegate's invoke.
     */
    public org.omg.CORBA.portable.InputStream _invoke(org.omg.CORBA.portable.OutputStream outputStream, org.omg.CORBA.StringHolder op) 
    { return ((Delegate)this._get_delegate()).invoke(this, outputStream, op); }
    
    /**
     * The context-aware variant, forwarding the Context and ContextList unchanged.
     */
    public org.omg.CORBA.portable.InputStream _invoke(org.omg.CORBA.portable.OutputStream outputStream, org.omg.CORBA.StringHolder op, org.omg.CORBA.Context context, org.omg.CORBA.ContextList contextList) 
    { return ((Delegate)this._get_delegate()).invoke(this, outputStream, op, context, contextList); }
}
