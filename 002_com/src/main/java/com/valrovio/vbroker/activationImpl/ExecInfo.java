/*
 * Links one spawned process to its stdout and stderr streams, its uid, its joined command text,
 * and the forwarder and wrapper that own it. Equality uses only the Process object, so the
 * one-argument constructor makes a key that finds the full entry in a Vector.
 */
package com.valrovio.vbroker.activationImpl;

import java.io.InputStream;

/**
 *  Info class for the PrinterThread to look up the correct command
 *  associated with a process.
 */
class ExecInfo {
    public InputStream error;
    public InputStream output;
    public Process exec;
    public int unique_id;
    public String command;
    private ExecForwarder _fwd;
    private ExecObjectStatusWrapper _wrap;

    ExecInfo (Process e) {
	exec = e;
	unique_id = 0;
    }
    
    ExecInfo (ExecForwarder fwd, ExecObjectStatusWrapper wrap,
	      String[] args, 
	      InputStream o, InputStream er) {
	_fwd = fwd;
	_wrap = wrap;
	exec = wrap._process;
	unique_id = wrap.status().unique_id;
	if (args != null) {
	    String command_string = new String(args[0]);
	    for (int i = 1; i < args.length; i++) {
		command_string += " " + args[i];
	    }
	    command = command_string;
	} else {
	    command = null;
	}
	output = o;
	error = er;
    }
    
    /**
     * Two entries are equal exactly when they refer to the same Process object.
     */
    public boolean equals (Object o) {
	if (o instanceof ExecInfo == false) {
	    return false;
	}
	if (exec != ((ExecInfo) o).exec) {
	    return false;
	} else {
	    return true;
	}
    }

    /**
     * A key-only entry has no forwarder, so this does nothing for it.
     */
    public void removeFromForwarder () {
	if (_fwd != null) {
	    _fwd.removeChild(_wrap.status().unique_id, _wrap.status().objRef);
	    _fwd.destroyForStatus(_wrap);
	}
    }
}
