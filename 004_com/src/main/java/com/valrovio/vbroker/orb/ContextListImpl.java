package com.valrovio.vbroker.orb;

import java.util.Vector;

import org.omg.CORBA.Bounds;
import org.omg.CORBA.ContextList;

/**
 * Zero-based ordered list of context names.
 */
public class ContextListImpl
	extends ContextList
{
    private Vector _list = new Vector();

    /**
     * Indicates the number of items contained in the list.
     *
     * @return The number of items contained in the list
     */
    public int count() {
	return _list.size();
    }

    /**
     * Adds an item to the list following any existing items.
     */
    public void add(java.lang.String s) {
	_list.addElement(s);
    }

    /**
     * Provides access to a specific item in the list.
     *
     * @param index The index give the location of the item to be returned
     *
     * @return The item at the indexed location.
     *
     * @exception Bounds If a bounds or range violation occurs
     */
    public java.lang.String item(int index) throws Bounds {
	try {
	    return (String)_list.elementAt(index);
	} catch (ArrayIndexOutOfBoundsException aioobe) {
	    // Any out-of-range index, negative included, is reported as the CORBA Bounds exception,
	    // not a runtime exception.
	    throw new Bounds();
	}
    }

    /**
     * Removes an item from the list at a specific location.
     *
     * @param index The index give the location of the item to be removed.
     *
     * @exception Bounds If a bounds or range violation occurs
     */
    public void remove(int index) throws Bounds {
	try {
	    // Items after index shift down by one.
	    _list.removeElementAt(index);
	} catch (ArrayIndexOutOfBoundsException aioobe) {
	    throw new Bounds();
	}
    }

}
