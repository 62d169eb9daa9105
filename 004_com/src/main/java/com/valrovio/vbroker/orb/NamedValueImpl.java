/*
 * NamedValue whose name, value and flags are fixed once in init from the ORB's argument array.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.NamedValue;

/** Implementation of an IDL CORBA NamedValue */

public class NamedValueImpl extends NamedValue implements OrbObject {
    private String _name;
    private Any _value;
    private int _flags;

    public void init(ORB orb, Object[] args) {
        // args must hold a String, an Any and an Integer in that order. Flags other than 0, 1, 2,
        // 3 or 15 throw BAD_PARAM.
        _name  = (String) args[0];
        _value = (Any) args[1];
        _flags = ((Integer) args[2]).intValue();
        if (_flags != 1 &&
            _flags != 2 &&
            _flags != 3 &&
            _flags != 0 &&
            _flags != 15)
            throw new BAD_PARAM();
    }

    public String name() {
        return _name;
    }

    public Any value() {
        return _value;
    }

    public int flags() {
        return _flags;
    }

    public String toString() {
         return "org.omg.CORBA.NamedValue[name="+_name + ",value=" +_value 
             + ",flags=" + _flags + "]";
    }


}
