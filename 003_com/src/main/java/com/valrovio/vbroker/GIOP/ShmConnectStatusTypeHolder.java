package com.valrovio.vbroker.GIOP;

//
// "out" Helper class for : ShmConnectStatusType
//
public final class ShmConnectStatusTypeHolder implements org.omg.CORBA.portable.Streamable{

/**
 * Public slot for returning the status as an out value.
 */
public ShmConnectStatusType value;

public ShmConnectStatusTypeHolder() {
   }

public ShmConnectStatusTypeHolder(ShmConnectStatusType initial) {
    value = initial;
}

//
// Read "out" ShmConnectStatusType from stream
//
public void _read(org.omg.CORBA.portable.InputStream _input) {
    // Replaces value with the status read from the stream.
    value = ShmConnectStatusTypeHelper.read(_input);
}

//
// Write "out" ShmConnectStatusType into stream
//
public void _write(org.omg.CORBA.portable.OutputStream _output) {
    // value must be set first, since the helper calls value() on it.
    ShmConnectStatusTypeHelper.write(_output, value);
}

//
// Get TypeCode for "out" ShmConnectStatusType 
//
public org.omg.CORBA.TypeCode _type() {
    return ShmConnectStatusTypeHelper.type();
    }
}
