package com.valrovio.vbroker.GIOP;

//
// "out" Helper class for : RequestHeader
//
public final class RequestHeaderHolder implements org.omg.CORBA.portable.Streamable{

/**
 * Holds the header for out and inout parameter passing.
 */
public RequestHeader value;

public RequestHeaderHolder() {
   }

public RequestHeaderHolder(RequestHeader initial) {
    value = initial;
}

//
// Read "out" RequestHeader from stream
//
public void _read(org.omg.CORBA.portable.InputStream _input) {
    // Replaces value with a fresh header read from the stream.
    value = RequestHeaderHelper.read(_input);
}

//
// Write "out" RequestHeader into stream
//
public void _write(org.omg.CORBA.portable.OutputStream _output) {
    // value must not be null; the helper reads its fields.
    RequestHeaderHelper.write(_output, value);
}

//
// Get TypeCode for "out" RequestHeader 
//
public org.omg.CORBA.TypeCode _type() {
    return RequestHeaderHelper.type();
    }
}
