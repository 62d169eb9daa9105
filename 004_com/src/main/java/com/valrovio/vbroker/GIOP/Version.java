/*
 * Holds a GIOP major and minor version as two bytes. toString prints it by inserting it into a new
 * Any with VersionHelper.
 */
package com.valrovio.vbroker.GIOP;

public final class Version {
    public Version() {
    }

    public Version(byte major, byte minor) {
        this.major = major;
        this.minor = minor;
    }

    public String toString() {
        org.omg.CORBA.Any a = org.omg.CORBA.ORB.init().create_any();
        VersionHelper.insert(a, this);
        return a.toString();
    }

    public byte major;
    public byte minor;

}  // class Version
