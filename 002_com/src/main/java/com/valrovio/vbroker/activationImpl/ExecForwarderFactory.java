/*
 * Creates ExecForwarders for server registrations, optionally checking first that the registered
 * executable or class exists, and registers each new forwarder with the BOA. It also holds the
 * state its forwarders share: the OAD, the BOA, the quoting setting, a UID counter and one printer
 * thread, created on first use, that watches every spawned process.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.Activation.InvalidPath;
import com.valrovio.vbroker.Activation.OAD;
import com.valrovio.vbroker.extension.CreationImplDef;

import java.io.File;

import org.omg.CORBA.BOA;

/**
 * Factory for ExecForwarders. It also holds the state
 * shared by the ExecForwarders it creates.
 */
class ExecForwarderFactory extends ForwarderFactory {

    private ExecPrinterThread _printerThread;
    private OADImpl _oad;
    private BOA _boa;
    private boolean _verbose;
    private boolean _destroy_on_removal;
    private boolean _quoteStringsWithSpaces;
    private int _uidCounter;

    // Construct with the given BOA, OAD, and verbose boolean
    ExecForwarderFactory (BOA boa, 
			  OADImpl oad,
			  boolean verbose
			  )
    {
	_boa = boa;
	_oad = oad;
	_verbose = verbose;
	_printerThread = null;
	_destroy_on_removal = false;
	_uidCounter = 0;

	// Quoting is on for any OADquoteSpaces value except "false" in any letter case, and off when
	// the property is absent.
	String quoteProp = System.getProperty ("OADquoteSpaces");
	_quoteStringsWithSpaces = 
	  (quoteProp != null && 
	   !(quoteProp.toLowerCase().equals ("false")));
    }

    /**
     * Synchronized so forwarders asking at the same time get the same single printer thread rather
     * than two.
     */
    synchronized ExecPrinterThread printerThread()
    {
	if (_printerThread == null) {
	    _printerThread = new ExecPrinterThread(_verbose);
	}
	return _printerThread;
    }
    
    /**
     * @see ForwarderFactory#createForwarder(CreationImplDef)
     */
    public Forwarder createForwarder (CreationImplDef impl_def)
      throws InvalidPath {
      	  // Checks run only when the OAD asks for registration verification. For a path starting
      	  // with "vbj", an args[0] not beginning with "-" is taken as a class name and must load
      	  // in this JVM; an empty args list raises INTERNAL. Any other path must name an existing
      	  // regular file.
      	  if (_oad.verify_registration()) {
	      if (impl_def.path_name().startsWith ("vbj")) {
		  if (impl_def.args()[0].startsWith ("-") == false) {
		      try {
			  if (_verbose) {
			      System.out.println ("Verifying classname [" +
						  impl_def.args()[0] +
						  "]");
			  }
			  Class.forName (impl_def.args()[0]);
		      } catch (java.lang.IllegalArgumentException iae) {
			  throw new InvalidPath ();
		      } catch (java.lang.NoClassDefFoundError ncdfe) {
			  throw new InvalidPath ();
		      } catch (java.lang.ClassNotFoundException cnfe) {
			  throw new InvalidPath ();
		      } catch (java.lang.ArrayIndexOutOfBoundsException ai) {
			  throw new org.omg.CORBA.INTERNAL ("Expected classname not found in slot 0 of argument list");
		      }
		  }
	      } else {
		  if (new File(impl_def.path_name()).isFile() == false) {
		      throw new InvalidPath ();
		  }
	      }
 	  } // registration check
	  
	  ExecForwarder fwd = new ExecForwarder (impl_def, 
						 this, 
						 _verbose,
						 _quoteStringsWithSpaces);
	  // The forwarder is registered with the BOA before it is returned.
	  boa().obj_is_ready (fwd);
	  return fwd;
    }

    // Give the oad from which this forwarder was derived
    public synchronized OAD oad()
    {
	return _oad;
    }

    // Give the boa from which this forwarder was derived
    public synchronized BOA boa()
    {
	return _boa;
    }
    
    // How long to wait for this server to get up
    public synchronized int timeout()
    {
	return _oad.Timeout();
    }

    public synchronized void destroy_on_removal (boolean arg)
    {
	_destroy_on_removal = arg;
    }

    public synchronized boolean destroy_on_removal()
    {
	return _destroy_on_removal;
    } 
    
    /**
     * Skips 0 when the counter wraps past -1, because uid 0 makes getStatus look up by object
     * reference instead.
     */
    public synchronized int nextUID ()
    {
	_uidCounter++;
	if (_uidCounter == 0) {
	    _uidCounter++;
	}
	return _uidCounter;
    }

}
