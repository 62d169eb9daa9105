/*
 * Command-line entry point for the oadutil tool. main initializes the ORB and BOA, and GetProgram
 * maps the first argument to the OADaccessor subclass for list, reg or unreg. The chosen program's
 * Execute runs, and the process exits with status 0. A system exception, or a missing or unknown
 * command, leads to exit status 1.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.PrintVersion;

import org.omg.CORBA.SystemException;

public class OADutil{

    /**
     * Returns the handler for the subcommand in args[0]. "-version" prints the version and exits
     * with status 0. Any other value prints the usage text and throws InvalidProgram.
     */
    static private OADaccessor GetProgram(ORB o, String [] args)
	throws InvalidProgram
    {
        try{
            if(args[0].equals("list")){
                return new OADlist(o, args);
            }else if(args[0].equals("reg")){
                return new OADreg(o, args);
            }else if(args[0].equals("unreg")){
                return new OADunreg(o, args);
            }
	    else if(args[0].equals("-version")){
		PrintVersion.main(args);
		System.exit(0);
	    }
        }catch(ArrayIndexOutOfBoundsException noargs){
            /* SKIP */
        }
        System.out.println("Usage:  oadutil {list | reg | unreg} "+
                           "[-options]");
	System.out.println("");
        System.out.println("where valid commands are:");
	System.out.println("  list      List registered implementations "+
			   "in the OAD");
	System.out.println("  reg       Register an implementation with "+
			   "the OAD");
	System.out.println("  unreg     Unregister an implementation "+
			   "with the OAD");
	System.out.println("");
	System.out.println("Command usage information will be printed by "+
			   "passing -? as an option");
	System.out.println("");
        throw new InvalidProgram();
    }
    
    public static void main(String args[]){
        try{
            ORB orb = (ORB)org.omg.CORBA.ORB.init(args,null);
            orb.BOA_init();
            
            OADaccessor program = GetProgram(orb,args);

            // In verbose mode the implementation definition parsed from the arguments is printed
            // before the command runs.
            if(program.Verbose()){
        	System.out.println(program.ProgramName()+
                                   " parameters: "+
                                   OADaccessor.PrintImpl(program.ImplDef()));
            }
            program.Execute();
            System.exit(0);
        }catch(SystemException exOADutil){
            System.out.println("OADutil execution error: " 
                               +exOADutil);
            exOADutil.printStackTrace();
        }catch(InvalidProgram invalid){
            /* SKIP */ 
        }
	System.exit(1);
    }  
}
