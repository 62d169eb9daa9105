/*
 * Starts a registered server as a separate operating-system process when a client needs its
 * object, then blocks until that server reports itself active or the factory's timeout runs out.
 * getObject decides whether callers serialize on the forwarder and delegates to getObjectHelper.
 * getObjectHelper first discards stale active objects. It then creates an ExecObjectStatusWrapper,
 * builds the command line and environment with _command and _env, and spawns with Runtime.exec.
 * The process goes to the factory's shared printer thread, and the caller waits on the wrapper's
 * monitor. destroyForStatus kills the process, moves a waiting status to INACTIVE and notifies
 * that monitor. A failed activation is stored in _failure before it is thrown as NO_RESPONSE.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.Activation.FailedToExecute;
import com.valrovio.vbroker.Activation.OAD;
import com.valrovio.vbroker.Activation.State;
import com.valrovio.vbroker.extension.CreationImplDef;
import com.valrovio.vbroker.orb.ORB;

import org.omg.CORBA.NO_RESPONSE;

/**
 * Subclass of SkelForwarder for a server activated by
 * executing a separate process.
 */
class ExecForwarder extends SkelForwarder 
{
    /**
     * When true, _command wraps every argument that contains a space in double quotes before the
     * process is spawned.
     */
    private boolean _quoteStringsWithSpaces;
    /**
     * The space-joined command of the most recent spawn attempt; it is set before _spawn runs, so
     * it holds the command even when the spawn fails.
     */
    private String _lastCommand;
    /** Why the last activation failed; OADInterceptor gives it to a client the ORB forwards here. */
    NO_RESPONSE _failure;
    
    ExecForwarder (CreationImplDef impl,
		   ExecForwarderFactory factory,
		   boolean verbose,
		   boolean quoteStringsWithSpaces)
    {
	// The BOA always comes from the factory, so every forwarder of one factory shares it.
	super ( impl, factory, factory.boa(), verbose);
	
	_quoteStringsWithSpaces = quoteStringsWithSpaces;
    }


    /**
     * If this forwarder is associated with a multi
     * threaded implementation, then call getObjectHelper
     * directly.  Otherwise synchronize for the underlying
     * skeleton. For a description of getObjectHelper says,
     * @see SkelForwarder#getObjectHelper()
     */
    public org.omg.CORBA.Object getObject ()
    {
	org.omg.CORBA.Object ret_obj;

	// isSerialized reads the VisiCpp2Compat ORB property; when it is set, concurrent getObject
	// calls on this forwarder run one at a time, so at most one spawn is in progress per
	// forwarder.
	if (isSerialized()) {
	    synchronized (this) {
		ret_obj = getObjectHelper ();
	    }
	    return ret_obj;
	} else {
	    return getObjectHelper ();
	}
    }

    /**
     * Return the currently active object, spawning the server
     * and waiting for it to activate if there is none.
     *
     * @see SkelForwarder#getObjectHelper()
     */
     public org.omg.CORBA.Object getObjectHelper ()
     {
	 org.omg.CORBA.Object ret_obj;
	 String reason_str = null;
	 
	 // Drops active objects whose _non_existent check says the server is gone, until none is left
	 // or a live one is found; each dead one has its status destroyed and removed from
	 // _status_list.
	 while (true) {
	     ret_obj = currentlyActive();
	     if (ret_obj == null) {
		 break;
	     }
	     if (ret_obj._non_existent() == false) {
		 break;
	     }
	     
	     if (this._verbose) {
		 System.out.println("Forwarder: currently active object is null or non_existent");
	     }
	     
	     ObjectStatusWrapper obj_status = getStatus (0, ret_obj);
	     
	     if (obj_status != null) {
		 destroyForStatus(obj_status);
		 _status_list.removeElement (obj_status);
	     } 
	 }
	 
	 // A server process is spawned only when no live active object was found.
	 if (ret_obj == null) {
	     
	     ExecObjectStatusWrapper obj_status;
	     int  uid;
	     
	     uid = _nextUID();
	     obj_status = (ExecObjectStatusWrapper) 
	       createObjectStatusWrapper(uid,State.WAITING_FOR_ACTIVATION, null);
	     // The wrapper joins _status_list in WAITING_FOR_ACTIVATION state before the process
	     // starts, so status lookups can find it while the server comes up.
	     _status_list.addElement (obj_status);
	     
	     // Holding the wrapper's monitor from before the spawn until wait releases it means a
	     // notify from destroyForStatus, which locks the same wrapper, cannot slip in between
	     // spawn and wait and be lost.
	     synchronized (obj_status) {
		 String[] cmd = _command (orb(), _factory.oad(), isSerialized(),
					  _quoteStringsWithSpaces,
					  this._impl, obj_status._status.unique_id);
		 String[] env = _env (orb(), this._impl, _verbose);
		 _lastCommand = cmd[0];
		 for (int i = 1; i < cmd.length; i++) {
		     _lastCommand += " " + cmd[i];
		 }
		 try {
		     // The printer thread then drains the process's output pipes and watches for its exit.
		     obj_status._process = _spawn (cmd, env);
		     ((ExecForwarderFactory) _factory).printerThread().AddCommand (this, obj_status, cmd);
		 } catch (FailedToExecute e) {
		     reason_str = "Failed to execute server ["+_impl.path_name()+"]";
		     
		     if (_verbose) {
			 System.out.println (reason_str);
		     }
		     // _failure is assigned before the throw, so the reason stays readable after the
		     // exception leaves this method.
		     throw _failure = new NO_RESPONSE (reason_str);
		 }
		 
		 
		 try {
		     // wait for the new process to get started
		     if (_factory.timeout() == 0) {
			 obj_status.wait ();
		     } else {
			 obj_status.wait (_factory.timeout() * 1000);
		     }
		 } catch (InterruptedException ie) {
		     // probably not worth worrying about.
		 } 
		 
		 // exitValue throws IllegalThreadStateException while the process still runs, so a reason
		 // such as "OAD::(srv) exit=1" is built only when the server already exited.
		 try {
		     if (obj_status._process != null) {
			 int retval = obj_status._process.exitValue();
			 reason_str = "OAD::" +
			   "("+cmd[0] + ") " +
			     "exit=" + retval 
			     ;
		     }
		 } catch (IllegalThreadStateException itse) {
		     // Nothing to report here
		 }
		 
	    // check on the state
	     if (obj_status._status.activation_state == State.WAITING_FOR_ACTIVATION) {
		 // Still waiting after the wait means no activation arrived in time; destroyForStatus
		 // kills the process and marks the status INACTIVE.
		 destroyForStatus(obj_status);
	     }
	     
	     // Any final state other than ACTIVE is a failure: the wrapper leaves _status_list and the
	     // exit reason, or a generic "did not activate object" text, is thrown.
	     if (obj_status._status.activation_state != State.ACTIVE) {
		 if (reason_str == null) {
		     reason_str = 
		       "OAD::" +
		       "("+cmd[0] + ") " +
		       "did not " +
			     "activate object";
		 }
		 
		 if (_verbose) {
		     System.out.println (reason_str);
		 }
		 _status_list.removeElement (obj_status);
		 throw _failure = new org.omg.CORBA.NO_RESPONSE (reason_str);
	     } 
	     // On success, the object reference recorded in the wrapper's status becomes the result.
	     ret_obj = obj_status._status.objRef;
	 }
     }
     
     if (_verbose) {
	 System.out.println ("Forwarder: got object=[" + ret_obj + "]");
     }
     
     return ret_obj;
 }
     
    /**
     * The command line of the last server this forwarder spawned, or null if it spawned none.
     */
    String getCommand ()
    {
	return _lastCommand;
    }

    /**
     * The command line the OAD would run for the given registration.
     */
    static String[] getCommand (ORB orb, OADImpl oad, CreationImplDef def)
    {
	// The OADquoteSpaces system property enables quoting for any value except "false" in any
	// letter case, and leaves it off when absent; uid 0 is passed because no real spawn is tied to
	// this call.
	String quoteProp = System.getProperty ("OADquoteSpaces");
	return _command (orb, oad, orb.getBoolean ("VisiCpp2Compat"),
			 quoteProp != null && !(quoteProp.toLowerCase().equals ("false")),
			 def, 0);
    }

    /**
     * The environment the OAD would pass to the server of the given registration.
     */
    static String[] getEnv (ORB orb, CreationImplDef def)
    {
	return _env (orb, def, false);
    }

    /**
     * Two command shapes exist. For path "vbj", the OAD_VBJ launcher comes first, then "-VBJprop"
     * pairs for the uid, the OAD IOR (unless OAD_NOIOR), each registration env entry and the agent
     * port and address, then the registration args. Any other path is followed by its args and,
     * when not serialized, by -OAoad_uid and -OAactivateIOR. For example, path "/bin/srv", args
     * ["-x"] and uid 5 give ["/bin/srv","-x","-OAoad_uid","5","-OAactivateIOR",ior].
     */
    private static String[] _command (ORB orb, OAD oad, boolean serialized,
				      boolean quote, CreationImplDef def, int uniq_id)
    {
	java.util.Vector cmdarr_vec = new java.util.Vector ();
	String cmdarr[];
	// Only an exact "vbj" path takes the VBJ-property shape.
	boolean isVBJServer = def.path_name().equals ("vbj");
		
	if (isVBJServer) {
	    String vbj_path;
	    
	    vbj_path = orb.getString ("OAD_VBJ");
	    // Inserting at size() appends, so options keep the order in which they are added here.
	    cmdarr_vec.insertElementAt (vbj_path, cmdarr_vec.size());

	    // We want to activate the process with a certain uid
	    // to differentiate it from others running the same server
	    cmdarr_vec.insertElementAt ("-VBJprop", cmdarr_vec.size());
	    cmdarr_vec.insertElementAt ("OAoad_uid="+uniq_id, 
					cmdarr_vec.size());
	    
	    // pass the oad's object reference
	    if (orb.getBoolean("OAD_NOIOR") == false) {
		cmdarr_vec.insertElementAt ("-VBJprop",
					    cmdarr_vec.size());

		cmdarr_vec.insertElementAt
		  ("OAactivateIOR="+
 		   orb.object_to_string(oad),
		   cmdarr_vec.size());
	    }
	    

	    // pass the environment variables through
	    // as VBJ specific options
	    for (int i = 0; i < def.env().length; i++) {

		cmdarr_vec.insertElementAt (new String ("-VBJprop"),
					    cmdarr_vec.size());

		cmdarr_vec.insertElementAt (new String(def.env()[i]),
 					    cmdarr_vec.size());
 	    }

	    // now pass through the agent port and address
	    String agent_port = orb.getString("ORBagentPort");
	    if (agent_port != null) {
		cmdarr_vec.insertElementAt (new String ("-VBJprop"),
		  cmdarr_vec.size());

		cmdarr_vec.insertElementAt
		  (new String ("ORBagentPort=" + agent_port),
		   cmdarr_vec.size());
	    }

	    String agent_addr = orb.getString("ORBagentAddr");
	    if (agent_addr != null) {
		cmdarr_vec.insertElementAt (new String ("-VBJprop"),
		  cmdarr_vec.size());

		cmdarr_vec.insertElementAt
		  (new String ("ORBagentAddr=" + agent_addr),
		   cmdarr_vec.size());
	    }
	} else {
	    cmdarr_vec.insertElementAt (def.path_name(), cmdarr_vec.size());
	}
     
	// Registration args always follow the launcher options, so for a vbj server the class name in
	// args[0] comes after every -VBJprop pair.
	for (int i = 0; i < def.args().length; i ++ ) {
	    cmdarr_vec.insertElementAt (def.args()[i], cmdarr_vec.size());
	}

	// pass the oad's object reference
	if (!isVBJServer &&
	     (serialized == false)) {
	    cmdarr_vec.insertElementAt ("-OAoad_uid", cmdarr_vec.size());
	    cmdarr_vec.insertElementAt (Integer.toString(uniq_id), 
					cmdarr_vec.size());
	    cmdarr_vec.insertElementAt ("-OAactivateIOR", cmdarr_vec.size());
	    cmdarr_vec.insertElementAt (orb.object_to_string(oad),
					cmdarr_vec.size());
	}
	
	cmdarr = new String[cmdarr_vec.size()];
	cmdarr_vec.copyInto (cmdarr);
	
	// Quoting runs on the finished array, so it also applies to the executable path.
	if (quote) {
	    quoteStringsWithSpaces (cmdarr);
	}
	return cmdarr;
     }
	
    
    /**
     * Builds a full environment with seven fixed slots followed by the registration's own entries
     * at index 7 and beyond. When agent port or address is unset, DUMMY0=0 or DUMMY1=0 fills slot
     * 2 or 3, so no slot is null and the fixed layout is kept.
     */
    private static String[] _env (ORB orb, CreationImplDef def, boolean verbose)
    {
	String[] env;
	String agent_port;
	String agent_addr;
	
	agent_port = orb.getString ("ORBagentPort");
	agent_addr = orb.getString ("ORBagentAddr");
	
	env = new String[7 + def.env().length];
	
	env[0] = "PATH=" + orb.getString("OAD_PATH");
	// The spawned process gets the OAD's own JVM class path.
	env[1] = "CLASSPATH=" + System.getProperty ("java.class.path");
	if (agent_port != null) {
	    env[2] = "OSAGENT_PORT=" + agent_port;
	} else {
	    env[2] = "DUMMY0=0";
	}
	if (agent_addr != null) {
	    env[3] = "OSAGENT_ADDR=" + agent_addr;
	} else {
	    env[3] = "DUMMY1=0";
	}
	env[4] = "ORBELINE=" + orb.getString("OAD_ORBELINE");
	env[5] = "SystemRoot=" + orb.getString("OAD_SYSTEMROOT");
	env[6] = "windir=" + orb.getString("OAD_WINDIR");
	
	for (int i = 0; i < def.env().length; i++) {
	    env[7+i] = def.env()[i];
	}

	if (verbose) {
	    System.out.println ("Environment for spawned executable:");
	    for (int i = 0; i < env.length; i++) {
		System.out.println ("\tenv["+i+"]="+env[i]);
	    }
	}
	return env;
    }
    

    private Process _spawn (String[] command, String[] env) 
      throws FailedToExecute
    {
	String command_string;
	
	try {
	    if (_verbose) {
		command_string = new String(command[0]);
		for (int i = 1; i < command.length; i++) {
		    command_string += " " + command[i];
		}
		System.out.println ("OAD::" + "(" + command_string + ")" );
	    }
	    Process p; 
	    try {
		// Only when OADnoEnv is set and the registration has no env entries does the child inherit
		// the OAD's environment; otherwise the built array is its whole environment.
		if (orb().getBoolean("OADnoEnv") == true &&
		    _impl.env().length == 0) {
		    p = Runtime.getRuntime().exec(command);
		} else {
		    p = Runtime.getRuntime().exec(command, env);
		}
	    } catch (RuntimeException re) {
		throw re;
	    }
	    return p;
	} catch (java.io.IOException ioe) {
	    if (_verbose) {
		ioe.printStackTrace();
	    }
	    throw new FailedToExecute();
	} catch (ArrayIndexOutOfBoundsException e) {
	    // This should never happen
	    throw 
	      new org.omg.CORBA.INTERNAL(e.toString());
	}
    }

    
    /**
     * Wrappers of any other type are ignored. The process is first removed from the printer
     * thread, then destroyed, and _process is nulled so a repeated call skips the kill. A status
     * still waiting becomes INACTIVE and one thread waiting on the wrapper is woken.
     */
    public void destroyForStatus (ObjectStatusWrapper obj_status)
    {
	if ((obj_status instanceof 
	     ExecObjectStatusWrapper) == false) {
	    if (_verbose) {
		System.out.println ("Status wrapper of wrong specific type [" + 
				    obj_status + "]");
	    }
	    return;
	}
		     
	ExecObjectStatusWrapper exec_obj_status = 
	  (ExecObjectStatusWrapper) obj_status;
		     
	synchronized (exec_obj_status) {
	    if (exec_obj_status._process != null) {
		if (_verbose) {
		    System.out.println ("...destruction of a Process for [" +
					_impl.repository_id() +
					";" +
					_impl.object_name() +
					"]");
		}
		((ExecForwarderFactory) _factory).printerThread().RemoveCommand( exec_obj_status._process );
		exec_obj_status._process.destroy();
		exec_obj_status._process = null;
	    }
	    if (exec_obj_status.status().activation_state == State.WAITING_FOR_ACTIVATION) {
		exec_obj_status.status().activation_state = State.INACTIVE;
		
		// Wake up a thread blocked while waiting for the 
		// transient object to be activated
		exec_obj_status.notify ();
	    }
	} // exec_obj_status
    }


    public ObjectStatusWrapper createObjectStatusWrapper(int uid, State state, org.omg.CORBA.Object obj)
    {
	// getObjectHelper casts this result to ExecObjectStatusWrapper, so this must keep returning
	// that type.
	return new ExecObjectStatusWrapper (uid, state, obj);
    }


    public ObjectStatusWrapper getStatus(int uid, org.omg.CORBA.Object obj)
    {
	// In serialized mode uid and obj are ignored; otherwise uid 0 means the lookup goes by object
	// reference, which is why the factory never hands out 0.
	if (isSerialized()) {
	    return _getStatusForWaiting();
	} else {
	    if (uid == 0) {
		return _getStatusForObjRef (obj);
	    } else {
		return _getStatusForUID (uid);
	    }
	}
    }
    

    boolean isSerialized() 
    {
	return orb().getBoolean ("VisiCpp2Compat");
    }

    /**
     * Changes the array in place, so "my arg" becomes "\"my arg\""; the before and after text is
     * printed whether or not verbose is set.
     */
    private static void quoteStringsWithSpaces(String[] cmd)
    {
	for (int i = 0; i < cmd.length; i++) {
	    if (cmd[i].indexOf (' ') >= 0) {
		// this string contains a space, quote it
		System.out.println ("Converting [" + cmd[i] + "] -->");
		cmd[i] = "\"" + cmd[i] + "\"";
		System.out.println ("--> [" + cmd[i] + "]");
	    }
	}
    }    
}
