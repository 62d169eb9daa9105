package com.valrovio.vbroker.debug;

import com.valrovio.vbroker.GIOP.MsgType;
import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.ReplyHeaderHelper;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.GIOP.RequestHeaderHelper;
import com.valrovio.vbroker.orb.GiopInputStream;
import com.valrovio.vbroker.orb.ORB;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BOA;
import org.omg.CORBA.SystemException;

/**
 * The debugger: processes started with ORBservices=com.valrovio.vbroker.debug register with it and
 * report the GIOP bytes of each request and reply they send or receive. It shows them, and holds a
 * process at a message that matches a breakpoint until it is told to continue.
 */
public class DebuggerImpl
    extends _DebuggerImplBase {

    private static final String PROCESSES = "Processes";
    private static final String OBJECTS = "Objects";
    private static final String VERBOSE = "Verbose";
    private static final String BREAK = "Break";
    private static final String CLEAR = "Clear";
    private static final String BREAKPOINTS = "Breakpoints";
    private static final String CONTINUE = "Continue";

    private PrintStream _out = System.out;

    /**
     * Registered processes: name by stringified reference, and reference by name.
     */
    private Hashtable _names = new Hashtable();
    private Hashtable _processes = new Hashtable();

    private Vector _breakpoints = new Vector();
    /**
     * Names of the processes held at a breakpoint, once per held message.
     */
    private Vector _held = new Vector();


    public DebuggerImpl(String name) {
        super(name);
    }


    public void register_me(Process p, String name) {
        // Both directions are kept: message finds the name from the caller's stringified
        // reference, and the buttons find the reference from a typed name. Registering the same
        // name again replaces its reference.
        _names.put(orb().object_to_string(p), name);
        _processes.put(name, p);
        _out.println("Process registered: " + name);
    }


    public void send_request(Process p, org.omg.CORBA.Object o, byte[] b) {
        message("send_request", p, o, null, b);
    }

    public void receive_request(Process p, org.omg.CORBA.Object o, byte[] b) {
        message("receive_request", p, o, null, b);
    }

    public void send_reply(Process p, org.omg.CORBA.Object o, String s, byte[] b) {
        message("send_reply", p, o, s, b);
    }

    public void receive_reply(Process p, org.omg.CORBA.Object o, String s, byte[] b) {
        message("receive_reply", p, o, s, b);
    }


    /**
     * The button labels of the window, each handed back to doButton.
     */
    String[] operations() {
        return new String[] {
            PROCESSES, OBJECTS, VERBOSE, BREAK, CLEAR, BREAKPOINTS, CONTINUE
        };
    }


    /**
     * Runs the operation of a button with the text of the input field. A breakpoint is written
     * "process interface object method", where "*" or a missing field matches all; Objects takes
     * a process name, Continue a process name or nothing for all held processes.
     */
    boolean doButton(String op, String arg) {
        // Leading and trailing blanks are dropped, so an all-blank field counts as empty for
        // Continue.
        arg = arg.trim();
        if (op.equals(PROCESSES)) {
            for (Enumeration e = _processes.keys(); e.hasMoreElements(); )
                _out.println("Process: " + e.nextElement());
        }
        else if (op.equals(OBJECTS)) {
            org.omg.CORBA.Object[] all = process(arg).all_objects();
            for (int i=0; i<all.length; i++)
                _out.println(arg + ": object " + all[i]._object_name() +
                             " of " + all[i]._repository_id());
        }
        else if (op.equals(VERBOSE)) {
            // "<process> on" or "<process> off"; the old mode is reported.
            StringTokenizer t = new StringTokenizer(arg);
            if (t.countTokens() != 2)
                throw new BAD_PARAM("Verbose: process on|off");
            String name = t.nextToken();
            // Only the exact token "on" turns verbose mode on. "off", "ON" or any other word turns
            // it off.
            boolean old = process(name).set_verbose_mode(t.nextToken().equals("on"));
            _out.println(name + ": verbose mode was " + (old? "on" : "off"));
        }
        else if (op.equals(BREAK)) {
            Breakpoint b = breakpoint(arg);
            // Vector.contains compares with Breakpoint.equals, so setting an equal breakpoint
            // twice keeps one entry.
            if (!_breakpoints.contains(b))
                _breakpoints.addElement(b);
            _out.println("Breakpoint set:" + b.toString(this));
        }
        else if (op.equals(CLEAR)) {
            Breakpoint b = breakpoint(arg);
            // removeElement drops only the first equal entry and returns false when there is none.
            if (!_breakpoints.removeElement(b))
                throw new BAD_PARAM("No such breakpoint: " + arg);
            _out.println("Breakpoint cleared:" + b.toString(this));
        }
        else if (op.equals(BREAKPOINTS)) {
            for (int i=0; i<_breakpoints.size(); i++)
                _out.println("Breakpoint:" + ((Breakpoint)_breakpoints.elementAt(i)).toString(this));
        }
        else if (op.equals(CONTINUE)) {
            // An empty field resumes every held process. A name resumes only that process and
            // fails if it is not held.
            resume(arg.length()==0? null : arg);
        }
        else
            return false;
        return true;
    }


    /**
     * Lets every held process go on, then ends the debugger.
     */
    void doQuit() {
        // Held callers are released first, so their debugger calls return before the process
        // exits.
        resume(null);
        _boa().deactivate_obj(this);
        System.exit(0);
    }


    /**
     * From here on the debugger's output goes to its window.
     */
    void doGui() {
        DebuggerGui gui = new DebuggerGui("Debugger: \"" + _object_name() + "\"", this);
        // Output before this point went to System.out.
        _out = gui.out();
        gui.show();
    }


    private ORB orb() {
        return (ORB)_orb();
    }


    private Process process(String name) {
        Process p = (Process)_processes.get(name);
        if (p==null)
            throw new BAD_PARAM("No such process: " + name);
        return p;
    }


    private static Breakpoint breakpoint(String arg) {
        String[] f = new String[4];
        StringTokenizer t = new StringTokenizer(arg);
        // At most four fields, in the order process, interface, object, method. A field that is
        // not given stays null, and so does "*"; for example "p1 * obj" gives (p1, null, obj,
        // null).
        if (t.countTokens() > f.length)
            throw new BAD_PARAM("Breakpoint: process interface object method");
        for (int i=0; t.hasMoreTokens(); i++) {
            String s = t.nextToken();
            f[i] = s.equals("*")? null : s;
        }
        return new Breakpoint(f[0], f[1], f[2], f[3]);
    }


    /**
     * Shows one message and holds the calling process while a breakpoint matches it. For a request
     * the operation comes from the message's request header.
     */
    private void message(String kind, Process p, org.omg.CORBA.Object o, String method, byte[] b) {
        // A caller that never registered shows as null.
        String pname = (String)_names.get(orb().object_to_string(p));
        StringBuffer s = new StringBuffer(kind).append(": process ").append(pname).
            append(", object ").append(o._object_name()).
            append(" of ").append(o._repository_id());

        GiopInputStream in = orb().newGiopInputStream(b);
        // Bit 0 of GIOP header byte 6 is the byte-order flag, and byte 7 is the message type.
        in.byteOrder((b[6] & 1) == 1);
        // The message header follows the fixed 12-byte GIOP header.
        in.offset(12);
        if (b[7] == MsgType._Request) {
            RequestHeader h = RequestHeaderHelper.read(in);
            // For a request, the operation in the header replaces the method argument. A reply
            // keeps the method passed in, and other message types read no header.
            method = h.operation;
            s.append(", request ").append(h.request_id);
        }
        else if (b[7] == MsgType._Reply) {
            ReplyHeader h = ReplyHeaderHelper.read(in);
            s.append(", reply to request ").append(h.request_id).
                append(" (").append(h.reply_status.value()).append(")");
        }
        s.append(", method ").append(method).append(", ").append(b.length).append(" bytes");
        // Hex dump with 16 bytes per line. Each byte is printed as two digits, its high then its
        // low nibble, so -1 prints as "ff " and 10 as "0a ".
        for (int i=0; i<b.length; i++) {
            if (i%16 == 0)
                s.append("\n\t");
            s.append(Character.forDigit((b[i]>>4) & 0xF, 16)).
                append(Character.forDigit(b[i] & 0xF, 16)).append(' ');
        }
        _out.println(s);

        // The interface field of a breakpoint is compared with the object's repository id.
        Breakpoint at = new Breakpoint(pname, o._repository_id(), o._object_name(), method);
        for (int i=0; i<_breakpoints.size(); i++)
            if (((Breakpoint)_breakpoints.elementAt(i)).matches(at)) {
                hold(pname, kind + " at" + at.toString(this));
                // A message is held once even when several breakpoints match it.
                break;
            }
    }


    private synchronized void hold(String pname, String where) {
        _held.addElement(pname);
        _out.println("Process " + pname + " stopped: " + where);
        // wait releases the monitor so resume can run. The loop rechecks because notifyAll wakes
        // every held thread, whichever name was resumed. An interrupt lets the process go on.
        while (_held.contains(pname)) {
            try {
                wait();
            }
            catch (InterruptedException e) {
                break;
            }
        }
    }


    /**
     * Lets the named process (all held processes when null) go on.
     */
    private synchronized void resume(String pname) {
        if (pname!=null && !_held.contains(pname))
            throw new BAD_PARAM("Process not stopped: " + pname);
        // Walks backwards so removeElementAt does not shift entries not yet visited. Every entry
        // of the name is removed, which releases all of its held messages.
        for (int i=_held.size()-1; i>=0; i--)
            if (pname==null || pname.equals(_held.elementAt(i))) {
                _out.println("Process " + _held.elementAt(i) + " continues");
                _held.removeElementAt(i);
            }
        notifyAll();
    }


    public static void main(String[] args) {
        try {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, null);
            BOA boa = orb.BOA_init();
            // The first argument is the object name, "Debugger" by default.
            DebuggerImpl d = new DebuggerImpl(args.length>0? args[0] : "Debugger");
            boa.obj_is_ready(d);
            d.doGui();
            // Blocks here serving requests while the window stays open.
            boa.impl_is_ready();
        }
        catch (SystemException se) {
            System.out.println(se);
        }
    }

}
