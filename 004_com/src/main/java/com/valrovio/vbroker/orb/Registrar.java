package com.valrovio.vbroker.orb;

import org.omg.CORBA.portable.Skeleton;

/**
 * Callbacks through which skeletons are added to or removed from the ORB.
 */
public interface Registrar
{
    /**
     * Register a skeleton with the orb.
     */

    public void registerSkeleton(Skeleton skel);

    /**
     * Unregister a skeleton with the orb.
     */

    public void unregisterSkeleton(Skeleton skel);
}
