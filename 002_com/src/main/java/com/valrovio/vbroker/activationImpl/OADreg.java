/*
 * Registers one implementation with an OAD, built from the base-class arguments. CheckParams adds
 * two checks to the repository id rule: an object name and a -java or -cpp path are both required
 * before Execute runs. RegisterImpl turns each registration exception into a message and an exit
 * with status 1.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.Activation.DuplicateEntry;
import com.valrovio.vbroker.Activation.InvalidPath;
import com.valrovio.vbroker.extension.CreationImplDef;
import com.valrovio.vbroker.orb.ORB;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.SystemException;

public class OADreg extends OADaccessor {
    public OADreg(ORB orb, String[] args) {
	super(orb, args);
    }
    protected String  ProgramName() { 
	return "oadutil reg"; 
    }
    /**
     * Runs the base repository id check first, then needs a non-empty object name and a path.
     */
    protected  boolean CheckParams (CreationImplDef impl) {
	if (!super.CheckParams(impl)) {
	    return false;
        }
	if (impl.object_name() == null || impl.object_name().equals("")) {
	    System.out.println("Registration requires an Object Name to be specified");
	    return false;	
        }
	if (impl.path_name() == null || impl.path_name().equals("")) {
	    System.out.println("Registration requires either -java or -cpp"); 
	    return false;
        }
	return true;
    }    
    protected String RequiredUsage() {
	return "" +
	    "    -i interface_name -o object name or\n" +
	    "    -r repository_id  -o object_name or\n" +
	    "    -s service_name (for registering service Activators)\n" +
	    "       Specifies the IDL interface name (or Repository ID) and instance name\n" +
	    "    -cpp filename_to_execute | -java full_classname\n"+
	    "       Specifies full path for executable, which must create and register an\n"+
	    "       object that matches the -o/-r/-s args.  Applications registered with\n"+
	    "       '-cpp' should be stand-alone executables.  Classes registered with\n"+
	    "       '-java' will be executed with the command 'vbj full_classname'\n";
    }
    protected String OptionalUsage() {
	return super.OptionalUsage() + 
	    "    -d referenceData    " +
	    "Specifies reference data passed to spawned executable"+"\n"+
	    "    -a arg1 -a arg2...    Specifies command-line arguments for spawned executable"+"\n"+
	    "    -e env1 -e env2...    Specifies environment variables for spawned executable"+"\n" +
	    "    -p {shared | unshared | per-method} (default: shared)\n" +
	    "                        " +
	    "Specifies the activation policy of spawned objects"+"\n";
    }
    /**
     * BAD_PARAM is caught before the general SystemException because it is a subclass of it, so
     * its handler would otherwise be unreachable.
     */
    private void RegisterImpl (CreationImplDef cid) {
        try {
	    oad().reg_implementation(cid);
	    System.out.println("Completed registration of "+OADaccessor.PrintImpl(cid)+"for OAD on host "+OADhost());
        } catch (DuplicateEntry e) {
	    if (Verbose()) {
	        e.printStackTrace();
            }
	    Error("Entry already exists in oad at ("+OADhost()+") for: \n"+OADaccessor.PrintImpl(cid));
        } catch (InvalidPath e) {
	    try {
		if (Verbose()) {
		    e.printStackTrace();
                }
	        String name;
	        // For -java the class name is args()[0], because the -java parsing puts it at the
	        // front of the args.
	        if (cid.path_name().equals("vbj")) {
		    name = "Class '"+cid.args()[0]+"'";
	        } else {
		    name = "Executable path '"+cid.path_name()+"'";
	        }
	        Error(name+" invalid for OAD on host '"+OADhost()+"'");
	    } catch (SystemException inside) {
		// Reading path_name or args can itself throw; that case also ends through Error.
		if (Verbose()) {
		    e.printStackTrace();
                }
	        Error("Failed to obtain path_name of implementation: "+inside);
	    }
        } catch (BAD_PARAM e) {
	    System.out.println("\nInvalid parameter specified to registration\n");
	    if (Verbose()) {
	        e.printStackTrace();
            }
	    printUsageAndExit(1);
        } catch (SystemException e) {
	    if (Verbose()) {
	        e.printStackTrace();
            }
	    Error("Unexpected SystemException "+e);
        }
    }

    protected void Execute() {
	RegisterImpl(ImplDef());
    }
}
