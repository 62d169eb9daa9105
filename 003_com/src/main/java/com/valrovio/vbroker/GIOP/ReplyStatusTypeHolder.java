package com.valrovio.vbroker.GIOP;

//
// "out" Helper class for : ReplyStatusType
//
public final class ReplyStatusTypeHolder implements org.omg.CORBA.portable.Streamable{

/**
 * Public and mutable so callers can receive an out parameter through it.
 */
public ReplyStatusType value;

public ReplyStatusTypeHolder() {
   }

public ReplyStatusTypeHolder(ReplyStatusType initial) {
    value = initial;
}

//
// Read "out" ReplyStatusType from stream
//
public void _read(org.omg.CORBA.portable.InputStream _input) {
    // Replaces value with a freshly read instance.
    value = ReplyStatusTypeHelper.read(_input);
}

//
// Write "out" ReplyStatusType into stream
//
public void _write(org.omg.CORBA.portable.OutputStream _output) {
    // value must be set before writing; the helper calls a method on it.
    ReplyStatusTypeHelper.write(_output, value);
}

//
// Get TypeCode for "out" ReplyStatusType 
//
public org.omg.CORBA.TypeCode _type() {
    return ReplyStatusTypeHelper.type();
    }
}
