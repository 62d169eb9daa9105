/*
 * Lists the implementations that an OAD has registered. With no repository id it lists all of
 * them; with only a repository id, those of that interface; with both repository id and object
 * name, the single matching entry. The -full flag, read through ReadAdditionalArgs during
 * base-class parsing, adds every object status record for each implementation.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.Activation.ImplementationStatus;
import com.valrovio.vbroker.Activation.NotRegistered;
import com.valrovio.vbroker.Activation.OAD;
import com.valrovio.vbroker.Activation.OADHelper;
import com.valrovio.vbroker.Activation.ObjectStatus;
import com.valrovio.vbroker.extension.CreationImplDef;
import com.valrovio.vbroker.orb.ORB;

import org.omg.CORBA.SystemException;

public class OADlist extends OADaccessor {
    /**
     * This is set by ReadAdditionalArgs while the base constructor runs. It has no initializer, so
     * nothing resets it after super returns; adding an initializer would clear the flag.
     */
    private boolean _printFullInfo;

    public OADlist(ORB orb, String[] args) {
	super(orb, args);
    }
    protected String  ProgramName() { 
	return "oadutil list"; 
    }
    /**
     * Listing needs no repository id, so base validation is turned off.
     */
    protected  boolean CheckParams (CreationImplDef impl) {
	return true;
    }    
    protected String OptionalUsage() {
	return super.OptionalUsage() + 
	    "    -full               " +
	    "list all status information for each implementation"+"\n";
    }
    /**
     * The required flags are shown under options, since every flag here is optional.
     */
    protected void printUsageAndExit(int exitValue) {
	System.out.println("Usage: "+ProgramName()+" [-options]\n\n" +
			"where options include:\n" + 
		        RequiredUsage() + "\n" + OptionalUsage()
	         );
	System.exit(exitValue);
    }    
    protected boolean ReadAdditionalArgs (String args){
	if (args.equals("-full")) {
	    _printFullInfo = true;
	    return true;
        } else {
	    return false;
        }
    }

// ----------------------------------------------------
    private void listImplementations() {
	OAD oad = null;
	try {
	    // Binds directly instead of going through oad(), and exits with 1 when no OAD is
	    // reachable.
	    oad = OADHelper.bind(orb(), null, OADhost(), null);
	} catch (SystemException e ) { 
	    System.out.println(ProgramName()+":  Unable to bind to OAD. ");
	    if (Verbose()) {
		e.printStackTrace();
            }
	    System.exit(1);
        }

	ImplementationStatus istats[] = null;
	try {
	    if (ImplDef().repository_id() ==  null || ImplDef().repository_id().equals("")) { // get all
		istats = oad.get_status_all();
            } else {
		if (ImplDef().object_name() == null || ImplDef().object_name().equals("")) {
		    istats = oad.get_status_interface(ImplDef().repository_id());
		} else {
		    // The single result is wrapped in a one-element array so the printing loop handles all
		    // three queries the same way.
		    istats = new ImplementationStatus [1];
		    istats[0] = oad.get_status(ImplDef().repository_id(), ImplDef().object_name());
                }
            }
	} catch (NotRegistered e) { 
	    System.out.println("OAD has no entry for\n"+
                                "\tRepositoryId = "+ ImplDef().repository_id()+ "\n"+
                                "\tinstance = "+ ImplDef().object_name());
	    if (Verbose())
	    e.printStackTrace();
	    System.exit(1);
        }

	System.out.println(ProgramName()+":  located "+istats.length+" record(s)");
	ObjectStatus ostats[];
	for (int i = 0; i < istats.length; i++) {
	    System.out.println();
	    System.out.println("Implementation #"+(i+1)+":");
	    System.out.println("-------------------");
	    System.out.println(OADaccessor.PrintImpl(istats[i].impl));

            if (_printFullInfo) {
		ostats = istats[i].status;
		if (ostats.length == 0) {
		    System.out.println("\tNothing active for this implementation");
		    // This continue also skips the blank lines printed at the end of the loop body.
		    continue;
		} else {
		    System.out.println("\tObtained "+ostats.length+" status records:");
		    int j;
		    for (j = 0; j < ostats.length; j++) {
			System.out.println();
			System.out.println("\tRecord #"+(j+1)+":");
			// Negative ids print as unsigned hex; for example, -1 prints as ffffffff.
			if (ostats[j].unique_id < 0) {
                       	    System.out.println("\tunique id = "+Integer.toHexString(ostats[j].unique_id));
                        } else {
                       	    System.out.println("\tunique id = "+ostats[j].unique_id);
                        }
			System.out.print("\tactivation_state = ");
			switch (ostats[j].activation_state.value()) {
			    case 0: // active
			    	System.out.println("ACTIVE");
				break;
			    case 1: // inactive
			    	System.out.println("INACTIVE");
				break;
			    case 2: // waiting for activation
			    	System.out.println("WAITING_FOR_ACTIVATION");
				break;
			    default:
				System.out.println("Invalid state("+ostats[j].activation_state+")");
				break;
                        }
			System.out.println("\tobject Reference = ["+orb().object_to_string(ostats[j].objRef)+"]");
                    }
                }
            }
	    System.out.print("\n\n");
        } 
    }
    public void Execute() {   
	listImplementations();
    }
}
