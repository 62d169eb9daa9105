package com.valrovio.vbroker.CORBA;

/*
 * ORB-internal implementation of Object, reporting only the generic
 * CORBA Object repository id.
 */

public class ObjectImpl extends org.omg.CORBA.portable.ObjectImpl {
    protected ObjectImpl() {}

    /**
     * A fresh array is returned on each call, so callers may modify it.
     */
    public String[] _ids() {
        String[] ids = new String[] {"IDL:omg.org/CORBA/Object:1.0"};
        return ids;
    }
}
