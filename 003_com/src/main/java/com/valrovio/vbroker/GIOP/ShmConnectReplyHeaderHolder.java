package com.valrovio.vbroker.GIOP;

//
// "out" Helper class for : ShmConnectReplyHeader
//
public final class ShmConnectReplyHeaderHolder implements org.omg.CORBA.portable.Streamable{

/**
 * Public mutable slot used to return the header as an out value.
 */
public ShmConnectReplyHeader value;

public ShmConnectReplyHeaderHolder() {
   }

public ShmConnectReplyHeaderHolder(ShmConnectReplyHeader initial) {
    value = initial;
}

//
// Read "out" ShmConnectReplyHeader from stream
//
public void _read(org.omg.CORBA.portable.InputStream _input) {
    // Replaces value with a newly read header.
    value = ShmConnectReplyHeaderHelper.read(_input);
}

//
// Write "out" ShmConnectReplyHeader into stream
//
public void _write(org.omg.CORBA.portable.OutputStream _output) {
    // value must be non-null, since its fields are dereferenced.
    ShmConnectReplyHeaderHelper.write(_output, value);
}

//
// Get TypeCode for "out" ShmConnectReplyHeader 
//
public org.omg.CORBA.TypeCode _type() {
    return ShmConnectReplyHeaderHelper.type();
    }
}
