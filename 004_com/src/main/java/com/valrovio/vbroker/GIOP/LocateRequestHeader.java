/*
 * Mutable struct of a request id and an object key, marshalled by LocateRequestHeaderHelper.
 */
package com.valrovio.vbroker.GIOP;

public final class LocateRequestHeader {
    public LocateRequestHeader() {
    }

    public LocateRequestHeader(int request_id, byte[] object_key) {
        this.request_id = request_id;
        this.object_key = object_key;
    }

    public String toString() {
        org.omg.CORBA.Any a = org.omg.CORBA.ORB.init().create_any();
        LocateRequestHeaderHelper.insert(a, this);
        return a.toString();
    }

    public int request_id;

    /**
     * Stored by reference as passed in, and written as a length-prefixed octet sequence of any
     * length.
     */
    public byte[] object_key; //sequence<octet>
}  // class LocateRequestHeader
