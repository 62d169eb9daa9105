package com.valrovio.vbroker.orb;

/*
 * ORB-internal implementation of Object, reporting only the generic
 * CORBA Object repository id.
 */

public class ObjectImpl extends com.mivotro.vbroker.CORBA.portable.ObjectImpl {
    public ObjectImpl() {}

    /**
     * A fresh array is returned on each call, so callers may modify it.
     */
    public String[] _ids() {
        String[] ids = new String[] {"IDL:omg.org/CORBA/Object:1.0"};
        return ids;
    }
}
