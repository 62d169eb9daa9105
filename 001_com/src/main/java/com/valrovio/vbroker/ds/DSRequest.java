/*
 * Models a directory server request: the DSMessage header, a request type from 0 to 13 and an
 * optional resource argument, written and read in that order.
 */
package com.valrovio.vbroker.ds;

import org.omg.CORBA.MARSHAL;

class DSRequest extends DSMessage
{
    /*
     * Request types
     */

    static final int REQ_LOGIN = 0;
    static final int REQ_LOGOUT = 1;
    static final int REQ_ARE_YOU_ALIVE = 2;
    static final int REQ_GET_PROVIDER = 3;
    static final int REQ_TRIGGER_SERVICE = 4;
    static final int REQ_REGISTER_SERVICE = 5;
    static final int REQ_UNREGISTER_SERVICE = 6;
    static final int REQ_REMOVE_TRIGGER = 7;
    static final int REQ_ALL_AGENT_ADDRESSES = 8;
    static final int REQ_ALL_PROVIDERS = 9;
    static final int REQ_CLOSE = 10;
    static final int REQ_ALL_NAMES = 11;
    static final int REQ_VERBOSE_ON = 12;
    static final int REQ_VERBOSE_OFF = 13;

    /**
     * The array is indexed directly by _requestType, so toString depends on the type being one of
     * the REQ_ constants.
     */
    private static final String[] _requestTypeString =
    {
        "REQ_LOGIN",
        "REQ_LOGOUT",
        "REQ_ARE_YOU_ALIVE",
        "REQ_GET_PROVIDER",
        "REQ_TRIGGER_SERVICE",
        "REQ_REGISTER_SERVICE",
        "REQ_UNREGISTER_SERVICE",
        "REQ_REMOVE_TRIGGER",
        "REQ_ALL_AGENT_ADDRESSES",
        "REQ_ALL_PROVIDERS",
        "REQ_CLOSE",
        "REQ_ALL_NAMES",
        "REQ_VERBOSE_ON",
        "REQ_VERBOSE_OFF",
    };


    private int _requestType;
    private DSResource _request;

    /**
     * Nothing range-checks requestType here, so callers must pass a REQ_ constant. request may be
     * null, and write passes it to write_Resource unchanged.
     */
    DSRequest(int requestType, DSResource request)
    {
        super(1);
        _requestType = requestType;
        _request = request;
    }

    DSRequest()
    {
    }

    public void read(IStream stream)
    {
        super.read(stream);
        _requestType = stream.read_int();
        // Rejecting types outside 0 to REQ_VERBOSE_OFF keeps the toString lookup in bounds. This
        // MARSHAL carries no message, unlike the one in DSReply.
        if (_requestType < 0  ||  _requestType > REQ_VERBOSE_OFF)
            throw new MARSHAL();
        // The result can be null, either from the '::' marker or from a decoding failure that
        // read_Resource catches.
        _request = stream.read_Resource();
    }

    public void write(OStream stream)
    {
        super.write(stream);
        stream.write_int(_requestType);
        stream.write_Resource(_request);
    }

    int requestType()
    {
        return _requestType;
    }

    public String toString()
    {
        String string = "DSRequest[";
        string += "super=" + super.toString() + ", ";
        string += "requestType=" + _requestTypeString[_requestType] + ", ";
        string += "request=" + _request + "]";
        return string;
    }
}
