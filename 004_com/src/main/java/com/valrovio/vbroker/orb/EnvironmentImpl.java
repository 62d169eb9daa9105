package com.valrovio.vbroker.orb;

import org.omg.CORBA.Environment;

/**
 * Holds at most one exception: setting replaces the previous one, and clear resets it to null.
 */
public class EnvironmentImpl
	extends Environment
{

    private java.lang.Exception _exception;

    /**
     * Sets the exception.
     */
    public void exception(java.lang.Exception exception) {
	_exception = exception;
    }

    /**
     * Gets the exception.
     *
     * @return The exception held by the environment object.
     */
    public java.lang.Exception exception() {
	return _exception;
    }

    /**
     * Clears the exception.
     */
    public void clear() {
	_exception = null;
    }

    public java.lang.String toString() {
	return org.omg.CORBA.Environment.class.getName() 
			   + "[exception=" 
			   + _exception 
			   + "]";
    }

}
