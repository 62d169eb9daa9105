/*
 * Starts a persistent interface repository server. main accepts -version and -console, and treats
 * every other argument as an operand: a repository name, optionally followed by a storage file
 * name. It registers a Factory with the BOA, creates the persistent repository, and prints the
 * repository's stringified reference. It then starts either the console or the GUI and finally
 * blocks in impl_is_ready. System exceptions are printed and main returns.
 */
package com.valrovio.vbroker.tools;

import com.valrovio.vbroker.orb.PrintVersion;
import com.valrovio.vbroker.tools.ir.Factory;
import com.valrovio.vbroker.tools.ir.Manager;
import com.valrovio.vbroker.tools.ir.RepositoryFactory;

import java.util.Vector;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

public class irep
{
    public static void main (String[] args)
    {
        boolean console = false;

        Vector operands = new Vector();

        for (int i=0; i<args.length; i++)
        {
            if ( args[i].equals( "-version" ))
            {
                PrintVersion.main( args );
                System.exit(1);
            }
            else if ( args[i].equals( "-console" ))
            {
                console = true;
            }
            else
            {
                // Unknown dash arguments are not rejected; they count as operands and can make the
                // operand count invalid.
                operands.addElement( args[i] );
            }
        }

        String irepName = null;
        String storageName = null;
        // Exactly one or two operands are accepted; for example, zero operands or three operands
        // print usage and return without starting anything.
        switch ( operands.size() )
        {
        case 1:
            break;
        case 2:
            // With only one operand, storageName stays null when it is passed to the factory.
            storageName = (String)operands.elementAt(1);
            break;
        default:
            System.out.println("Usage: irep [-options] <irep name> [<idl storage file name>]\n\n" +
                "where options include:\n" +
                "    -console      Run the irep as a console application\n" +
                "    -version      Print version\n"
                );
            return;
        }
        // Get the irep name
        irepName = (String)operands.elementAt(0);

        try
        {
            ORB orb = ORB.init( args, null );
            BOA boa = orb.BOA_init();

            // Now create the IRep
            RepositoryFactory factory = new Factory();
            // The factory must be registered with the BOA before it creates the repository.
            boa.obj_is_ready(factory);

            // The Factory returns a RepositoryManager, used here as a Manager
            Manager manager = (Manager)factory.create_persistent_repository(irepName, storageName);

            // Stringify the repository reference for user reference
            //
            System.out.println(orb.object_to_string(manager.repository()));

            // Start the console or GUI, then enter the impl_is_ready loop
            if ( console )
                manager.impl().doConsole();
            else
                manager.impl().doGui();

            // Runs only after the console or GUI has been started, and it serves requests for the
            // repository.
            boa.impl_is_ready();
        }
        catch ( SystemException se ) // Catch all for remote exceptions
        {
            System.out.println(se);
        }
    }
}
