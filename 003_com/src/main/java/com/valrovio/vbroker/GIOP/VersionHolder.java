package com.valrovio.vbroker.GIOP;

//
// "out" Helper class for : Version
//
public final class VersionHolder implements org.omg.CORBA.portable.Streamable{

/**
 * Public slot carrying a Version as an out value.
 */
public Version value;

public VersionHolder() {
   }

public VersionHolder(Version initial) {
    value = initial;
}

//
// Read "out" Version from stream
//
public void _read(org.omg.CORBA.portable.InputStream _input) {
    // Replaces value with the Version read from the stream.
    value = VersionHelper.read(_input);
}

//
// Write "out" Version into stream
//
public void _write(org.omg.CORBA.portable.OutputStream _output) {
    // value must be non-null when this is called.
    VersionHelper.write(_output, value);
}

//
// Get TypeCode for "out" Version 
//
public org.omg.CORBA.TypeCode _type() {
    return VersionHelper.type();
    }
}
