/*
 * Static helpers that turn generic CORBA references, stream values and Any values into
 * AliasManager references. Reads from a stream or an Any go through narrow with the remote type
 * check skipped. The public narrow first asks the object whether it supports id().
 */
package com.valrovio.vbroker.gatekeeper;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class AliasManagerHelper {
    private static TypeCode _type = null;

    static public AliasManager narrow(org.omg.CORBA.Object obj) {
        return narrow(obj, false);
    }

    /**
     * Null gives null, and a local AliasManager is simply cast. Otherwise, unless is_a is set, a
     * failed remote _is_a check gives null. A passing check, or a set is_a, gets a portable stub
     * that shares the original object's delegate.
     */
    static private AliasManager
    narrow(org.omg.CORBA.Object obj, boolean is_a)
    {
        if (obj == null) {
            return null;
        }
	else if (obj instanceof AliasManager) {
            return (AliasManager)obj;
        }
        else if (!is_a && !obj._is_a(id())) {
            return null;
        }
        else {
            _portable_stub_AliasManager s = new _portable_stub_AliasManager();
            s._set_delegate(((ObjectImpl)obj)._get_delegate());
            ((ObjectImpl)s._this())._set_delegate(((ObjectImpl)obj)._get_delegate());            
            return s._this();
        }
    }

    static private ORB _orb() {
        return ORB.init();
    }

    static public AliasManager read(InputStream istream) {
        return narrow(istream.read_Object(), true);
    }

    static public void write(OutputStream ostream, AliasManager value) {
        ostream.write_Object(value);
    }

    /**
     * The value is written to a scratch stream and read back into the Any, so that the Any carries
     * type().
     */
    static public void insert(Any a, AliasManager s) {
        OutputStream out = a.create_output_stream();
        write(out, s);
        a.read_value(out.create_input_stream(), type());
    }

    static public AliasManager extract(Any a) {
        // Only an Any whose type code equals type() can be extracted.
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE();
        }

        return read(a.create_input_stream());
    }

    static public TypeCode type() {
        // The interface type code is built on first use and kept for later calls.
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "AliasManager");
        }

        return _type;
    }

    static public String id() {
        return "IDL:valrovio.com/gatekeeper/AliasManager:1.0";
    }
}
