/*
 * Object-reference interface that extends the standard CORBA Object with BOA, naming,
 * binding-state, principal, bind-option, clone and reference-resolution accessors.
 */
package com.mivotro.vbroker.CORBA;

public
interface Object
extends org.omg.CORBA.Object
{
    public org.omg.CORBA.ORB _orb();
    public org.omg.CORBA.BOA _boa();
    public java.lang.String _object_name();
    public java.lang.String _repository_id();
    public boolean _is_local();
    /**
     * In the ObjectImpl and Skeleton classes here, this is the negation of the delegate's
     * inherited is_local.
     */
    public boolean _is_remote();
    public boolean _is_bound();
    public boolean _is_persistent();
    public void _principal(org.omg.CORBA.Principal principal);
    public org.omg.CORBA.Principal _principal();
    public void _bind_options(org.omg.CORBA.BindOptions bindOptions);
    public org.omg.CORBA.BindOptions _bind_options();
    public org.omg.CORBA.Object _clone();
    public org.omg.CORBA.Object _resolve_reference(java.lang.String string);
}
