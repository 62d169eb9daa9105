/*
 * Implements the unreg subcommand of the oadutil tool. Execute takes the implementation definition
 * that OADaccessor builds from the command-line arguments and passes it to UnregImplementations.
 * That method binds to the daemon on the configured host and removes either a whole interface or a
 * single named object. Results and failures go to standard output, and stack traces are printed
 * only in verbose mode.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.Activation.NotRegistered;
import com.valrovio.vbroker.Activation.OAD;
import com.valrovio.vbroker.Activation.OADHelper;
import com.valrovio.vbroker.extension.CreationImplDef;
import com.valrovio.vbroker.orb.ORB;

import org.omg.CORBA.SystemException;

/**
 * The oadutil unreg facility allows implementations to be unregistered with an Object
 * Activation Daemon.  Calling this facility removes the definition of the implementation so
 * it cannot be activated .
 */
public class OADunreg extends OADaccessor{

    public OADunreg(ORB o, String args[]){
        super(o,args);
    }

    /**
     * Prefix used in this command's messages and by OADutil when it prints the parameters in
     * verbose mode.
     */
    protected String ProgramName(){
        return "oadutil unreg";
    }   

    protected void UnregImplementations(CreationImplDef impl){
        try{
            OAD oad = OADHelper.bind(orb(),null,OADhost(),null);
	    // A null or empty object name unregisters by repository id alone; otherwise only the pair
	    // of repository id and object name is removed.
	    if(impl.object_name() == null || impl.object_name().equals("")){
	      oad.unreg_interface(impl.repository_id());
	    }else{
	      oad.unreg_implementation(impl.repository_id(),
				       impl.object_name());
	    }
            System.out.println("Successfully unregistered "+
                               NameString(impl) + " from OAD on host "+
                               OADhost());
        }catch(NotRegistered noreg){
            // NotRegistered is reported but is not fatal, so main in OADutil still exits with
            // status 0 afterwards.
            System.out.println(NameString(impl)+ " not registed"+
                               " with OAD on host "+
                               OADhost());
            if(Verbose()){
                noreg.printStackTrace();
            }
        }catch(SystemException osw){
            // Any other system exception ends the process with status 1 right here.
            System.out.println((ProgramName()+"Unable to unregister "+
                                NameString(impl) + " to OAD"+
                                " due to exception "+osw));
            if(Verbose()){
                osw.printStackTrace();
            }
	    System.exit(1);
        }
    }

    public void Execute(){
        try{
            // Catches system exceptions raised outside UnregImplementations' own handlers, such as
            // those thrown while ImplDef() builds the definition.
            UnregImplementations(ImplDef());
        }catch(SystemException e){
            System.out.println(ProgramName()+": unexpected exception " +
                               e);
            if (Verbose()){
                e.printStackTrace();
            }
        }
    }
}
