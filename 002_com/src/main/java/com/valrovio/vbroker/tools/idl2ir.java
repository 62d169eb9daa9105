/*
 * Loads IDL definitions into an interface repository from the command line. main sorts the
 * arguments into its own flags, other dash-prefixed preprocessor options, and file names. It then
 * binds to the repository manager named by -ir, or with a null name when that flag is absent. Each
 * file is preprocessed and its text handed to read_text. A ReadException is reported and the next
 * file is still processed, a preprocessor or I/O failure exits with status 1, and any other
 * exception exits with status -2.
 */
package com.valrovio.vbroker.tools;

import com.valrovio.vbroker.ir.RepositoryImpl;
import com.valrovio.vbroker.orb.PrintVersion;
import com.valrovio.vbroker.tools.ir.ReadException;
import com.valrovio.vbroker.tools.ir.RepositoryManager;
import com.valrovio.vbroker.tools.ir.RepositoryManagerHelper;
import com.valrovio.vbroker.util.ipp.IppException;
import com.valrovio.vbroker.util.ipp.IppHelper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.ORB;

/**
 * <code>idl2ir</code> populates an Interface Repository
 * with definitions from IDL files. It does not read the
 * file directly; each file is pre-processed and handed
 * to a repositoryManager to read.
 *
 */
public class idl2ir
{
    /**
     * Set while the arguments are scanned, so -verbose affects only errors that occur after it has
     * been seen.
     */
    private static boolean VERBOSE = false;

    /**
     * Prints the exception only in verbose mode; otherwise the process exits with status 1
     * silently.
     */
    private static void exit( Exception e )
    {
        if ( VERBOSE )
        {
            if ( e != null )
            {
                System.err.println(e);
                e.printStackTrace();
            }
        }
        System.exit(1);
    }

    public static void main( String args[] )
    {
        boolean replace = false;
        String irName = null;
        Vector cls = new Vector();  // options for the preprocessor
        Vector files = new Vector();

        for (int i=0; i<args.length; i++)
        {
            if ( args[i].equals( "-version" ))
            {
                PrintVersion.main( args );
                System.exit(1);
            }
            else if ( args[i].equals("-replace") )
                replace = true;
            else if ( args[i].equals( "-ir" ))
            {
                // The pre-increment consumes the following argument as the name; when none is left
                // the method returns without exiting with an error status.
                if ( ++i >= args.length )
                {
                    System.err.println( "-ir flag requires a name" );
                    return;
                }
                irName = args[i];
            }
            else if ( args[i].equals("-verbose") )
                VERBOSE = true;
            else if (args[i].startsWith("-"))
            {
                // Any unrecognized dash option is assumed to belong to the preprocessor and is
                // checked later by CheckArgs.
                cls.addElement( args[i] );
            }
            else
            {
                files.addElement( args[i] );
            }
        }

        // Because && binds tighter than ||, usage is shown either when preprocessor options are
        // present and rejected, or when no file was given; for example, a valid "-Dx" with no
        // files still shows usage.
        if (!cls.isEmpty() && !IppHelper.CheckArgs(cls) ||
            files.size() == 0)
        {
            System.out.println( "Usage: idl2ir [-options] files...\n\n" +
                "where options include:\n" +
                "  -ir <name>               The name of the interface repository\n" +
                "  -replace                 Replace definitions, instead of updating them\n" +
                "  -verbose                 Turn verbose mode on\n" +
                "  -version                 Print version\n" +
                "pre-processor options:\n" +
                IppHelper.GetUsageMessage());
            exit( null );
        }

        // The ORB receives the full argument list, including this tool's own flags.
        ORB orb = ORB.init( args, null );
        RepositoryManager manager = RepositoryManagerHelper.bind(orb, irName);

        String file, output;
        for (Enumeration p=files.elements(); p.hasMoreElements(); )
        {
            file = (String)p.nextElement();
            try
            {
                // Pre-process the file
                output = IppHelper.preProcess(cls, file);

                // Read the definitions..
                try
                {
                    // The replace flag decides whether definitions replace existing ones or update
                    // them.
                    manager.read_text(file, output, replace);
                }
                catch (ReadException ipe)
                {
                    // A read error is only printed, and the loop continues with the next file.
                    System.err.println(RepositoryImpl.format(ipe));
                }
            }
            catch (IppException ipe)
            {
                System.err.println(ipe);
                exit(ipe);
            }
            catch (IOException ioe)
            {
                exit(ioe);
            }
            // Catch all for remote exceptions
            catch ( Exception e )
            {
                e.printStackTrace();
                System.exit(-2);
            }
        }
    }
}
