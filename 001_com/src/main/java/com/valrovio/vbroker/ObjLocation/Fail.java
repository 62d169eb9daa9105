/*
 * User exception carrying one FailReason. The no-argument constructor leaves reason null, and
 * toString renders the exception through an Any filled by FailHelper.
 */
package com.valrovio.vbroker.ObjLocation;

public final class Fail extends org.omg.CORBA.UserException{
    public FailReason reason;
    //
    // Constructors
    //
    public Fail() 
    {
        super();
    }
    public Fail(FailReason _reason)
    {
        super();
        reason = _reason;
    }
    public String toString()
    {
        org.omg.CORBA.Any a = org.omg.CORBA.ORB.init().create_any();
        FailHelper.insert(a,this);
        return a.toString();
    }
}
