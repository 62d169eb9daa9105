/*
 * Abstract per-reference delegate that extends the standard portable Delegate. Stubs and skeletons
 * forward each extended call here, passing themselves as self, so the delegate can answer for
 * whichever reference invoked it. Each accessor that has a setter comes as an overloaded pair,
 * with the setter taking the new value after self. The is_local that ObjectImpl and Skeleton call
 * is inherited from the standard Delegate, not declared here.
 */
package com.mivotro.vbroker.CORBA.portable;

public abstract class Delegate
extends org.omg.CORBA.portable.Delegate
{
    public abstract org.omg.CORBA.BOA boa(org.omg.CORBA.Object self);
    public abstract java.lang.String object_name(org.omg.CORBA.Object self);
    public abstract java.lang.String repository_id(org.omg.CORBA.Object self);
    public abstract boolean is_bound(org.omg.CORBA.Object self);
    public abstract boolean is_persistent(org.omg.CORBA.Object self);
    public abstract org.omg.CORBA.Principal principal(org.omg.CORBA.Object self);
    public abstract void principal(org.omg.CORBA.Object self, org.omg.CORBA.Principal principal);
    public abstract org.omg.CORBA.BindOptions bind_options(org.omg.CORBA.Object self);
    public abstract void bind_options(org.omg.CORBA.Object self, org.omg.CORBA.BindOptions bindOptions);
    public abstract org.omg.CORBA.Object clone(org.omg.CORBA.Object self);
    public abstract org.omg.CORBA.Object _resolve_reference(org.omg.CORBA.Object self, java.lang.String string);
    /**
     * Sends the marshalled request in outputStream for the operation carried in the holder and
     * returns the reply stream.
     */
    public abstract org.omg.CORBA.portable.InputStream invoke(org.omg.CORBA.Object self, org.omg.CORBA.portable.OutputStream outputStream, org.omg.CORBA.StringHolder stringHolder);
    /**
     * Same request path, with a CORBA Context and the list of context names to send.
     */
    public abstract org.omg.CORBA.portable.InputStream invoke(org.omg.CORBA.Object self, org.omg.CORBA.portable.OutputStream outputStream, org.omg.CORBA.StringHolder stringHolder, org.omg.CORBA.Context context, org.omg.CORBA.ContextList contextList);     
}
