package com.valrovio.vbroker.GIOP;

//
// "out" Helper class for : ShmConnectRequestHeader
//
public final class ShmConnectRequestHeaderHolder implements org.omg.CORBA.portable.Streamable{

/**
 * Public mutable slot carrying the header as an out value.
 */
public ShmConnectRequestHeader value;

public ShmConnectRequestHeaderHolder() {
   }

public ShmConnectRequestHeaderHolder(ShmConnectRequestHeader initial) {
    value = initial;
}

//
// Read "out" ShmConnectRequestHeader from stream
//
public void _read(org.omg.CORBA.portable.InputStream _input) {
    // Replaces value with a newly read header.
    value = ShmConnectRequestHeaderHelper.read(_input);
}

//
// Write "out" ShmConnectRequestHeader into stream
//
public void _write(org.omg.CORBA.portable.OutputStream _output) {
    // value must be set first, because its fields are read.
    ShmConnectRequestHeaderHelper.write(_output, value);
}

//
// Get TypeCode for "out" ShmConnectRequestHeader 
//
public org.omg.CORBA.TypeCode _type() {
    // Shares the helper's cached TypeCode.
    return ShmConnectRequestHeaderHelper.type();
    }
}
