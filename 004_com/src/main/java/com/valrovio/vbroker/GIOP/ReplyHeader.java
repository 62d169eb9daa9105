/*
 * Mutable struct for a reply header: a service context list, a request id and a reply status,
 * marshalled by ReplyHeaderHelper in that field order.
 */
package com.valrovio.vbroker.GIOP;

public final class ReplyHeader {
    public ReplyHeader() {
    }

    public ReplyHeader(com.valrovio.vbroker.IOP.ServiceContext[] service_context, int request_id, ReplyStatusType reply_status) {
        this.service_context = service_context;
        this.request_id = request_id;
        this.reply_status = reply_status;
    }

    public String toString() {
        org.omg.CORBA.Any a = org.omg.CORBA.ORB.init().create_any();
        ReplyHeaderHelper.insert(a, this);
        return a.toString();
    }

    /**
     * Null after the no-argument constructor; set an array, which may be empty, before writing.
     */
    public com.valrovio.vbroker.IOP.ServiceContext[] service_context;

    public int request_id;

    public ReplyStatusType reply_status;

}  // class ReplyHeader
