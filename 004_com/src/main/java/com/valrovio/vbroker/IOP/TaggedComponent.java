/*
 * Pairs a component tag with its data bytes, and keeps the array as given. toString formats the
 * pair by inserting it into a new Any through TaggedComponentHelper.
 */
package com.valrovio.vbroker.IOP;

/**
 * IOP::TaggedComponent
 * 
 */
public final class TaggedComponent
{ 

    public int tag;
    public byte[] component_data;

    public TaggedComponent()
    {
    }

    public TaggedComponent(int argtag, byte[] argcomponent_data)
    {
        tag = argtag;
        component_data = argcomponent_data;
    }

    public final String toString()
	{
		org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
		TaggedComponentHelper.insert(any, this);
		return any.toString();
	}
}
