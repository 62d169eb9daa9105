/*
 * Registrar for an ORB with no OSAgent or GateKeeper locator. Skeleton and stub calls are accepted
 * and ignored, and any bind fails.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.IORHolder;
import com.valrovio.vbroker.interceptor.Closure;
import com.valrovio.vbroker.interceptor.DefaultBindInterceptor;

/**
 * Registrar used without an OSAgent or GateKeeper locator; binding is refused.
 **/
public class PrimitiveRegistrar extends DefaultBindInterceptor 
    implements com.valrovio.vbroker.orb.Registrar
{ 

    /**
     * These three calls keep no state and do nothing.
     */
    public void registerSkeleton(org.omg.CORBA.portable.Skeleton skel) {}
    public void unregisterSkeleton(org.omg.CORBA.portable.Skeleton skel) {}
    public void importStub(org.omg.CORBA.Object stub) {}
    /**
     * bind always throws NO_PERMISSION, so it never returns true or false.
     */
    public boolean bind(IORHolder ofList, org.omg.CORBA.Object object, 
            Closure closure)
    {
        throw new org.omg.CORBA.NO_PERMISSION("Attempting to use OSAgent or " +
                "GateKeeper functionality without OSAgent or GateKeeper locator");
    }
}
