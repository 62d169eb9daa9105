/*
 * Adds to the CORBA Context a method that marshals the values picked out by a ContextList.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.ContextList;
import org.omg.CORBA.portable.OutputStream;

public abstract class Context
	extends org.omg.CORBA.Context 
{
    public abstract void write(OutputStream output,ContextList contexts);
}
