/*
 * Keeps an ordered Vector of NamedValue objects made by the ORB, so init must supply the ORB
 * before any add call. Indexes are zero-based, and later entries shift down after a remove.
 */
package com.valrovio.vbroker.orb;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;

/** Implementation of an IDL CORBA NVList */

public class NVListImpl extends NVList implements OrbObject {
    private ORB _orb;
    private Vector _list = new Vector();
    public void init(ORB orb, Object[] objects) {
        _orb = orb;
    }
    public int count() {
        return _list.size();
    }

    /**
     * Adds an unnamed entry holding a fresh empty Any.
     */
    public NamedValue add(int flags) {
        return add_value(null, _orb.create_any(), flags);
    }

    public NamedValue add_item(String name, int flags) {
        return add_value(name, _orb.create_any(), flags);
    }

    public NamedValue add_value(String name, Any value, int flags) {
        NamedValue nv = _orb.create_named_value(name, value, flags);
        _list.addElement(nv);
        return nv;
    }

    public NamedValue item(int index) throws Bounds {
        // Vector reports a bad index, such as -1 or count(), with ArrayIndexOutOfBoundsException,
        // which is turned into the CORBA Bounds exception.
        try {
            return (NamedValue) _list.elementAt(index);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new Bounds();
        }
    }

    public void remove(int index) throws Bounds {
        try {
            _list.removeElementAt(index);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new Bounds();
        }
    }

    public String toString() {
        String nvList = "org.omg.CORBA.NVList[";
        Enumeration e = _list.elements();
        for(int i=0; e.hasMoreElements(); i++) {
            // Printed positions start at 1, so a two-entry list shows (1:...)(2:...).
            nvList += "(" + (i+1) + ":" + e.nextElement() + ")";
        }
        nvList += "]";
        return nvList;
    }
 

}
