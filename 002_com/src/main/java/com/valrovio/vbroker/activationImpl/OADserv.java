/*
 * Starts a single activation daemon for the local host. It initializes the ORB with agent failover
 * turned off and refuses to run if a daemon on this host already answers a bind. It then creates
 * and exports the OADImpl servant and gives it a forwarder factory and a repository location. The
 * servant's stringified reference is written to the file named by ior_file(), and impl_is_ready
 * then blocks to serve requests. Any exception or error raised during startup is printed with its
 * stack trace, and main ends.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.Activation.OADHelper;
import com.valrovio.vbroker.orb.ORB;

import java.io.File;
import java.io.FileWriter;
import java.util.Properties;

import org.omg.CORBA.BOA;
import org.omg.CORBA.NO_IMPLEMENT;

/**
 * Implements an Object Activation Daemon.
 */
public class OADserv{

    /**
     * Repository file name used when VBROKER_IMPL_NAME is unset or empty.
     */
    static String DEFAULT_IMPL_NAME = "impl_rep";

    static String default_repository_name(ORB o){
	String imp_name = o.getString("VBROKER_IMPL_NAME");
	if(imp_name == null || imp_name.length()==0){
	    imp_name = DEFAULT_IMPL_NAME;
	}
	return imp_name;
    }
    
    /**
     * Picks the repository directory in this order: VBROKER_IMPL_PATH if it is non-empty, then
     * impl_dir under VBROKER_ADM, then the current directory. For example, VBROKER_ADM "/adm" with
     * a '/' separator gives "/adm/impl_dir".
     */
    static String default_repository_path(ORB o){
	String imp_path = o.getString("VBROKER_IMPL_PATH");
	if(imp_path == null || imp_path.length()==0){
	    String adm = o.getString("VBROKER_ADM"); 
	    if(adm == null || adm.length()==0){
		imp_path = ".";
	    }
	    else{
		imp_path = adm + File.separator + "impl_dir";
	    }
	}
	return imp_path;
    }

    public static void main(String args[]){
        try{
            Properties props = new Properties();

            props.put("ORBagentNoFailOver","true");
            ORB orb = (ORB)org.omg.CORBA.ORB.init(args,props);
            BOA boa = orb.BOA_init();
	    
	    // Check if there is already an OAD started
	    try{
		// A reference that exists and is reachable means another daemon already serves this host,
		// so startup stops with exit status 1.
		org.omg.CORBA.Object oad = OADHelper.bind(orb, orb.getLocalHost(), orb.getLocalHost(), null);
		if(oad != null && !oad._non_existent()){
		    System.out.println("An OAD is already running host " + 
				       orb.getLocalHost());
		    System.out.println("Only one OAD is allowed per host");
		    System.exit(1);
		}
	    }
	    catch(NO_IMPLEMENT noImplement){
		// Expected..
	    }
	  
            OADImpl oad = new OADImpl(orb,args);
            boa.obj_is_ready(oad);

            oad.SetFactory(new ExecForwarderFactory(boa, oad,
                                                    oad.Verbose()));
            oad.SetRepository(default_repository_path(orb), 
			      default_repository_name(orb));
	    
            // FileWriter replaces any earlier contents of the IOR file, so the file always holds
            // the reference of the latest daemon started.
            String ior = orb.object_to_string(oad);

            String ior_file_name = oad.ior_file();
            File file = new File(ior_file_name);
	    FileWriter fr = new FileWriter(file);
	    fr.write(ior);
	    fr.close();
            System.out.println("IOR is written in "+
                               file.getAbsolutePath());
            System.out.println("oad now running:  " + ior);
            // Blocks here while serving requests; nothing after this line runs unless the BOA
            // returns or throws.
            boa.impl_is_ready();
        }catch(java.lang.Exception ce){
            System.out.println("\noad failed with exception: " + ce);
	    ce.printStackTrace();
        }catch(java.lang.Throwable e){
            System.out.println("\noad failed: " + e+
                               " with message "+e.getMessage());
	    e.printStackTrace();
        }
    }
}
