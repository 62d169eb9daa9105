package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHolder;

import org.omg.CORBA.Environment;

/**
 * Bind interceptor intercepts the results of _bind and _rebind calls.
 *
 */


public interface BindInterceptor
{
    /**
     * Inter-operates with com.valrovio.vbroker.interceptor.Closure to pass data between the 
     * interceptor
     */
    boolean  bind(IORHolder ior, org.omg.CORBA.Object obj, Closure c);

    /**
     * Inter-operates with com.valrovio.vbroker.interceptor.Closure to pass data between the 
     * interceptor
     */
    boolean  bind_failed(IORHolder ior, org.omg.CORBA.Object obj, Closure c);

    /**
     * Inter-operates with com.valrovio.vbroker.interceptor.Closure to pass data between the 
     * interceptor
     */
    void    bind_succeeded(IOR ior, org.omg.CORBA.Object obj, Closure c);


    /**
     * Inter-operates with com.valrovio.vbroker.interceptor.Closure to pass data between the 
     * interceptor
     */
    boolean  rebind(IORHolder ior, org.omg.CORBA.Object obj, Closure c);

    /**
     * Inter-operates with com.valrovio.vbroker.interceptor.Closure to pass data between the 
     * interceptor
     */
    boolean  rebind_failed(IORHolder ior, org.omg.CORBA.Object obj, Closure c);

    /**
     * Inter-operates with com.valrovio.vbroker.interceptor.Closure to pass data between the 
     * interceptor
     */
    void    rebind_succeeded(IOR ior, org.omg.CORBA.Object obj, Closure c);

    /**
     * Inter-operates with com.valrovio.vbroker.interceptor.Closure to pass data between the 
     * interceptor
     * <br>
     * The rule for exceptions thrown is that they cannot escape from the
     * interceptor; an exception thrown out of this operation should be
     * set to the passed exception, replacing the original.
     */
    void    exception_occurred (IOR ior, org.omg.CORBA.Object obj, Environment ex,
                                Closure c);

}
