/*
 * Models a directory server reply: the DSMessage header, then the reply type, the number of the
 * request it answers, a status code and an optional resource. Replies built locally exist only for
 * are-you-alive and close requests, and they always carry SUCCESS. Other replies arrive through
 * read, which rejects types outside 1 to 15. ok reports whether the status is SUCCESS, and
 * toString names the type and the status.
 */
package com.valrovio.vbroker.ds;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.MARSHAL;

class DSReply extends DSMessage
{

    /*
     * Reply numbers
     */
    /**
     * Exit status
     */
    private static final int VERSION_MISMATCH      = -100;
    private static final int UNAUTHORIZED_USER     = -99;
    private static final int ALREADY_LOGGED_IN     = -98;
    private static final int NOT_LOGGED_IN         = -97;
    private static final int TIME_OUT              = -96;
    private static final int FAIL                  = -95;
    /**
     * Only SUCCESS counts as ok; toString names the negative failure codes and prints any other
     * value as invalid.
     */
    private static final int SUCCESS               = 0;

    /**
     * Reply types
     */

    /*
     * NOTE: Corresponds to request numbers
     */
    static final int REPLY_ACK                     = 1;
    static final int REPLY_LOGIN                   = 2;
    static final int REPLY_LOGOUT                  = 3;
    static final int REPLY_ARE_YOU_ALIVE           = 4;
    static final int REPLY_GET_PROVIDER            = 5;
    static final int REPLY_TRIGGER_SERVICE         = 6;
    static final int REPLY_REGISTER_SERVICE        = 7;
    static final int REPLY_UNREGISTER_SERVICE      = 8;
    static final int REPLY_REMOVE_TRIGGER          = 9;
    static final int REPLY_ALL_AGENT_ADDRESSES     = 10;
    static final int REPLY_ALL_PROVIDERS           = 11;
    static final int REPLY_CLOSE                   = 12;
    static final int REPLY_ALL_NAMES               = 13;
    static final int REPLY_NO_MORE_LICENSES        = 14;
    static final int REPLY_UNKNOWN_REQ             = 15;

    /**
     * The array is indexed directly by _replyType, so slot 0 is null and each name sits at its
     * constant's value. A reply made by the no-argument constructor and never read has type 0 and
     * prints replyType=null.
     */
    private static final String[] _replyTypeString =
    {
        /*ERROR*/null,
        "REPLY_ACK",
        "REPLY_LOGIN",
        "REPLY_LOGOUT",
        "REPLY_ARE_YOU_ALIVE",
        "REPLY_GET_PROVIDER",
        "REPLY_TRIGGER_SERVICE",
        "REPLY_REGISTER_SERVICE",
        "REPLY_UNREGISTER_SERVICE",
        "REPLY_REMOVE_TRIGGER",
        "REPLY_ALL_AGENT_ADDRESSES",
        "REPLY_ALL_PROVIDERS",
        "REPLY_CLOSE",
        "REPLY_ALL_NAMES",
        "REPLY_NO_MORE_LICENSES",
        "REPLY_UNKNOWN_REQ",
    };

    /**
     * Instance variables
     */
    private int _replyType;
    private int _requestNumber;
    private int _status;
    private DSResource _reply;

    /**
     * The request's type is mapped explicitly because request and reply numbering differ
     * (REQ_ARE_YOU_ALIVE is 2, REPLY_ARE_YOU_ALIVE is 4). Any other request type throws INTERNAL,
     * and the reply resource stays null.
     */
    DSReply(DSRequest request)
    {
        super(2);
        switch (request.requestType())
        {
        case DSRequest.REQ_ARE_YOU_ALIVE:
            _replyType = REPLY_ARE_YOU_ALIVE;
            break;
        case DSRequest.REQ_CLOSE:
            _replyType = REPLY_CLOSE;
            break;
        default:
            throw new INTERNAL("Could not handle request: " + request);
        }
        // Copies the request's message number into requestNumber, so the reply names the request
        // it answers.
        _requestNumber = request.messageNumber();
        _status = SUCCESS;
    }

    DSReply()
    {
    }

    public void read(IStream stream)
    {
        super.read(stream);
        _replyType = stream.read_int();
        // Checking the range here also keeps toString's array lookup in bounds for any reply that
        // was read.
        if ((_replyType < REPLY_ACK) || (_replyType > REPLY_UNKNOWN_REQ))
        {
            throw new MARSHAL("Illegal reply type: " + _replyType);
        }
        _requestNumber = stream.read_int();
        _status = stream.read_int();
        // read_Resource returns null both for an absent resource and when decoding fails, so
        // reply() can be null even when the status is SUCCESS.
        _reply = stream.read_Resource();
    }

    public void write(OStream stream)
    {
        super.write(stream);
        stream.write_int(_replyType);
        stream.write_int(_requestNumber);
        stream.write_int(_status);
        stream.write_Resource(_reply);
    }

    boolean ok()
    {
        if (_status != SUCCESS)
        {
            return false;
        }
        return true;
    }

    int replyType()
    {
        return _replyType;
    }

    int requestNumber()
    {
        return _requestNumber;
    }

    DSResource reply()
    {
        return _reply;
    }

    public String toString()
    {
        String string = "DSReply[";
        string += "super=" + super.toString() + ", ";
        string += "replyType=" + _replyTypeString[_replyType] + ", ";
        string += "requestNumber=" + _requestNumber + ", ";
        string += "status=";
        switch (_status)
        {
        case VERSION_MISMATCH:
            string += "VERSION_MISMATCH";
            break;
        case UNAUTHORIZED_USER:
            string += "UNAUTHORIZED_USER";
            break;
        case ALREADY_LOGGED_IN:
            string += "ALREADY_LOGGED_IN";
            break;
        case NOT_LOGGED_IN:
            string += "NOT_LOGGED_IN";
            break;
        case TIME_OUT:
            string += "TIME_OUT";
            break;
        case FAIL:
            string += "FAIL";
            break;
        case SUCCESS:
            string += "SUCCESS";
            break;
        default:
            string += "<invalid status: " + _status + ">";
            break;
        }
        string += ", reply=" + _reply + "]";
        return string;
    }
}
