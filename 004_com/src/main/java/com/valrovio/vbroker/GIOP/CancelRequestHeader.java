/*
 * Plain mutable struct carrying one request id, serialized through CancelRequestHeaderHelper.
 */
package com.valrovio.vbroker.GIOP;

public final class CancelRequestHeader {
    public CancelRequestHeader() {
    }

    public CancelRequestHeader(int request_id) {
        this.request_id = request_id;
    }

    /**
     * Renders itself by inserting into a fresh Any and returning that Any's text form.
     */
    public String toString() {
        org.omg.CORBA.Any a = org.omg.CORBA.ORB.init().create_any();
        CancelRequestHeaderHelper.insert(a, this);
        return a.toString();
    }

    public int request_id;

}  // class CancelRequestHeader
