/*
 * Mutable struct pairing a request id with a locate status, marshalled by LocateReplyHeaderHelper.
 */
package com.valrovio.vbroker.GIOP;

public final class LocateReplyHeader {
    public LocateReplyHeader() {
    }

    public LocateReplyHeader(int request_id, LocateStatusType locate_status) {
        this.request_id = request_id;
        this.locate_status = locate_status;
    }

    public String toString() {
        org.omg.CORBA.Any a = org.omg.CORBA.ORB.init().create_any();
        LocateReplyHeaderHelper.insert(a, this);
        return a.toString();
    }

    public int request_id;
    /**
     * Null after the no-argument constructor; set it before writing, because the status helper
     * calls value() on it.
     */
    public LocateStatusType locate_status;

}  // class LocateReplyHeader
