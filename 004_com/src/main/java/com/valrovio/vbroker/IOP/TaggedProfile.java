/*
 * Pairs a profile tag with its profile bytes, and keeps the array as given. toString renders the
 * pair by inserting it into a new Any through TaggedProfileHelper.
 */
package com.valrovio.vbroker.IOP;

/**
 * IOP::TaggedProfile
 * 
 */
public final class TaggedProfile
{ 

    public int tag;
    public byte[] profile_data;

    public TaggedProfile()
    {
    }

    public TaggedProfile(int argtag, byte[] argprofile_data)
    {
        tag = argtag;
        profile_data = argprofile_data;
    }

    public final String toString()
	{
		org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
		TaggedProfileHelper.insert(any, this);
		return any.toString();
	}
}
