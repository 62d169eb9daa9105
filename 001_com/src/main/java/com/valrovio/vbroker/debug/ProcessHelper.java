/*
 * IDL helper for the Process interface, providing narrow, bind, stream read and write, and Any
 * insert and extract. All of them are keyed by one repository id and a cached interface TypeCode.
 */
package com.valrovio.vbroker.debug;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

//
// Helper class for : interface Process
//
public abstract class ProcessHelper
{
    public static Process narrow (org.omg.CORBA.Object r) {
        return narrow(r, false);
    }

    private static Process narrow (org.omg.CORBA.Object that, boolean nocheck) {
        if (that == null) return null;
        // A reference that is already a Process is returned as it is. Otherwise a remote _is_a
        // check runs unless nocheck is set, and a negative answer gives null rather than an
        // exception.
        if (that instanceof Process) return (Process)that;
        if (!nocheck && !that._is_a(id())) return null;
        _st_Process worker = new _st_Process();
        worker._set_delegate (((ObjectImpl)that)._get_delegate());
        ((ObjectImpl)worker._this())._set_delegate (((ObjectImpl)that)._get_delegate());
        return worker._this();
    }

    public static Process bind (ORB orb) {
        return bind(orb, null, null, null);
    }

    public static Process bind (ORB orb, String host) {
        return bind(orb, host, null, null);
    }

    public static Process bind (ORB orb, String host, String poa, BindOptions options) {
        // The ORB looks the object up by this same repository id, so narrow skips the extra _is_a
        // check here.
        return narrow(orb.bind(id(), host, poa, options), true);
    }

    private static ORB _orb () { return ORB.init(); }

    public static Process read (org.omg.CORBA.portable.InputStream input) {
        return narrow(input.read_Object(), true);
    }

    public static void write (org.omg.CORBA.portable.OutputStream output, Process value) {
        output.write_Object(value);
    }

    public static void insert (Any a, Process that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static Process extract (Any a) {
        if (!a.type().equal(type())) throw new BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static TypeCode type () {
        // extract compares each Any's TypeCode with this cached one, so an Any carrying another
        // type throws BAD_TYPECODE.
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "Process");
        }
        return _type;
    }
    private static TypeCode _type;

    public static String id () {
        return "IDL:valrovio.com/debug/Process:1.0";
    }

}
