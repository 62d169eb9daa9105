package com.valrovio.vbroker.CORBA.dynamic;

import com.valrovio.vbroker.CORBA.OctetSequence;

/**
 * Standard implementation of org.omg.CORBA.Principal.
 */
public class PrincipalImpl extends org.omg.CORBA.Principal {
	
    /**
     * Stored as given, not copied, so the setter and getter share the caller's array and later
     * edits to it change this name.
     */
    private byte[] _name;

    /**
     * Sets the name of the Principal.
     */
    public void  name(byte[] value) {
		_name = value;
	}
    
    /**
     * Returns the name of the Principal.
	 * @return the principal's name
     */
    public byte[] name() {
		return _name;
	}

    /**
     * Returns true if this principal is the same as another principal.
	 * @param rhs an other object of class Object
	 * @return true iff object rhs is equivalent to me
     */
    public boolean equals(Object rhs) {

		// Any Principal implementation can compare equal, not only this class; null and
		// non-Principal objects fail this test.
		if ( !(rhs instanceof org.omg.CORBA.Principal) ) {
			return false;
		}
	
		OctetSequence me = new OctetSequence(name());
		org.omg.CORBA.Principal p = (org.omg.CORBA.Principal) rhs;
		
		OctetSequence him = new OctetSequence(p.name());
		
		return me.equals(him);		
	}
}
