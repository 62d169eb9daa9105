/*
 * Runs a daemon thread that, once a second, copies whatever each spawned process has written to
 * stdout and stderr, and checks whether the process has exited. On a broken pipe or an exit it
 * calls removeFromForwarder. That leads to destroyForStatus, which calls RemoveCommand and so
 * takes the entry out of _execs. AddCommand adds entries, and the thread starts as soon as the
 * object is built.
 */
package com.valrovio.vbroker.activationImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

class ExecPrinterThread implements Runnable {
    private Vector _execs;
    private boolean _verbose;

    ExecPrinterThread (boolean verbose) {
	_verbose = verbose;
	_execs = new Vector ();
	Thread me = new Thread (this);
	// As a daemon thread it does not keep the JVM running.
	me.setDaemon (true);
	me.start ();
	if (_verbose) {
	    System.out.println ("OAD::PrinterThread:Started PrinterThread");
	}
    }
    
    void AddCommand (ExecForwarder fwd, 
		     ExecObjectStatusWrapper wrap,
		     String args[]) 
    {
	InputStream o = wrap._process.getInputStream();
	InputStream er = wrap._process.getErrorStream();
	ExecInfo info = new ExecInfo (fwd, wrap, args, o, er);
	// The uid and command are printed for every spawn, whether or not verbose is set.
	System.out.println ("#" + info.unique_id + "=" + info.command);
	_execs.addElement (info);
    }

   public void run () {
	while (true) {
	    Enumeration e = _execs.elements();
	    while (e.hasMoreElements()) {
		ExecInfo info = (ExecInfo) e.nextElement();
		
		// Print whatever the process has written so far
		try {
		    _printForInfo (info);
		} catch (IOException ioe) {
		    /* If the process pipes are broken, assume the process is dead
		     * and remove it from the forwarder.
		     */
		    info.removeFromForwarder ();
		} 
		int retval;
		try {
		    // exitValue throws while the process is still running, so removal happens only after
		    // an exit.
		    retval = info.exec.exitValue();
		    if (_verbose) {
			System.out.println ("OAD::PrinterThread:" +
					    "(" + info.command + ")" +
					    " exit=" + retval);
		    }
		    info.removeFromForwarder ();
		} catch (IllegalThreadStateException itse) {
		    // Nothing to report here
		}
	    }
	    try {
		Thread t = Thread.currentThread();
		t.sleep(1000);
	    } catch (InterruptedException ie) {
		// probably not worth worrying about.
	    }

	}
    }

    /**
     * The one-argument ExecInfo is only a lookup key; it is equal to the stored entry for the same
     * Process.
     */
    void RemoveCommand (Process p) {
	ExecInfo info = new ExecInfo (p);
	if (_execs.removeElement (info) == false) {
	    if (_verbose) {
		System.out.println ("OAD::PrinterThread:" +
				    "RemoveCommand: Process not in list");
	    }
	}
    }
    

    /**
     * Available bytes are always read, which keeps the pipe drained; they are printed only when
     * verbose is set. The deprecated String(byte[], int) constructor maps each byte to one char.
     */
    private void _writeAvailableBytes (String prefix, InputStream i)
      throws IOException {
	  int num_bytes;
	  try {
	      num_bytes = i.available();
	      if (num_bytes == 0) {
		  return;
	      }
	      byte[] buf= new byte[num_bytes];
	      i.read(buf);
	      if (!_verbose) {
		  return;
	      }
	      System.out.println (prefix + new String(buf, 0));
	      System.out.println();
	  } catch (IOException ioe) {
	      if (_verbose) {
		  System.out.println ("OAD::PrinterThread:" +
				      "(" +
				      prefix +
				      ")" +
				      " exception=" + ioe);
	      }
	      throw ioe;
	  }
    }
    
    
    /**
     * Stdout is handled before stderr, with prefixes such as "#5 output:" and "#5 error:".
     */
    private void _printForInfo (ExecInfo info)
      throws IOException 
      {
	  _writeAvailableBytes ("#"+Integer.toString(info.unique_id)+" output:\t",
				info.output);
	  _writeAvailableBytes ("#"+Integer.toString(info.unique_id)+" error:\t",
				info.error );
      }
}
