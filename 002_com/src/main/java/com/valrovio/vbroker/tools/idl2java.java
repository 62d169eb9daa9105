/*
 * Generates Java source from IDL files on the command line. main initializes the ORB and BOA,
 * creates one JavaTraverser, and registers it with the BOA. The arguments then set the traverser's
 * generation switches, while other dash options go to the preprocessor and the rest are file
 * names. For each file, a fresh transient repository is created through a BOA-registered Factory,
 * the preprocessed text is read into it, and the repository is traversed with the traverser
 * limited to that file. reInit runs before the next file. Most errors print a message and exit
 * with status 1; unexpected exceptions while reading a file exit with status -2.
 */
package com.valrovio.vbroker.tools;

import com.valrovio.vbroker.ir.RepositoryHelper;
import com.valrovio.vbroker.ir.Traversable;
import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.PrintVersion;
import com.valrovio.vbroker.tools.ir.Factory;
import com.valrovio.vbroker.tools.ir.ReadException;
import com.valrovio.vbroker.tools.ir.RepositoryFactory;
import com.valrovio.vbroker.tools.ir.RepositoryManager;
import com.valrovio.vbroker.util.be.java.JavaBaseTraverser;
import com.valrovio.vbroker.util.be.java.JavaTraverser;
import com.valrovio.vbroker.util.ipp.IppException;
import com.valrovio.vbroker.util.ipp.IppHelper;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.BOA;
import org.omg.CORBA.SystemException;

/**
 * <code>idl2java</code> generates Java code for IDL files.
 *
 */
public class idl2java
{
    /**
     * Read by exit, so stack traces appear only for errors after -verbose has been parsed.
     */
    private static boolean VERBOSE = false;

    /**
     * Used after the caller has already printed its own message, so nothing more is printed.
     */
    private static void exit()
    {
        exit( null );
    }

    /**
     * Prints "Error: idl2java" and the message only when both the exception and its message are
     * non-null; in every case it exits with status 1.
     */
    private static void exit( Exception e )
    {
        if ( e != null && e.getMessage() != null )
        {
            System.err.println("Error: idl2java " + e.getMessage());
            if ( VERBOSE )
                e.printStackTrace(System.err);
        }
        System.exit(1);
    }

    public static void main(String[] args)
    {
        ORB orb = (ORB)org.omg.CORBA.ORB.init( args, null );
        BOA boa = orb.BOA_init();

        JavaBaseTraverser traverser = new JavaTraverser();
        // Code for included files is off by default; only -incl_files_code turns it on.
        traverser.incl_files_code( false );
        // The traverser is registered with the BOA before any repository traversal, because each
        // repository later traverses it at the end of the loop.
        boa.obj_is_ready( traverser );

        Vector cls = new Vector();  // options for the preprocessor
        Vector files = new Vector();

        // Options are applied in the order given, so a later option can override an earlier one on
        // the same traverser setting.
        for (int i=0; i<args.length; i++)
        {
            if ( args[i].equals( "-version" ))
            {
                PrintVersion.main( args );
                exit();
            }
            else if ( args[i].equals( "-no_comments" ))       // Suppress comments generation
                traverser.comments(false);
            else if ( args[i].equals( "-no_stub" ))           // Suppress stub generation
                traverser.genstub(false);
            else if ( args[i].equals( "-no_skel" ))           // Suppress skeleton generation
                traverser.genskel(false);
            else if ( args[i].equals( "-deprecated_skel" ))   // Generate deprecated skeleton
                traverser.deprecated_skel(true);
            else if ( args[i].equals( "-no_examples" ))       // Suppress example code
                traverser.examples(false);
            else if ( args[i].equals( "-no_tie" ))            // Suppress tie approach
                traverser.tie(false);
            else if ( args[i].equals( "-package" ))           // root package
            {
                // The pre-increment moves to the package name; if it is missing, exit ends the
                // process before args[i] is read.
                if ( ++i >= args.length )
                {
                    System.err.println( "-package flag requires another argument" );
                    exit();
                }
                traverser.packageName( args[i] );
            }
            else if ( args[i].equals( "-idl2package" ))  // arbitrary package mapping
            {
                // Two more arguments must follow; for example, with args
                // {"-idl2package","::M","pkg"} and i = 0, 2 < 3 passes.
                if ( (i+2) >= args.length )
                {
                    System.err.println( "-idl2package flag requires two arguments" );
                    exit();
                }
                // Java evaluates arguments left to right, so the first ++i gives the IDL scope and
                // the second gives the Java package.
                traverser.idlToPackage( args[++i], args[++i]);
            }
            else if ( args[i].equals( "-verbose" ))           // Turn Verbose on
                VERBOSE = true;
            else if ( args[i].equals( "-pseudo" ))            // Generate pseudo-objects
                traverser.pseudo( true );
            else if ( args[i].equals( "-portable" ))          // Generate portable stubs
                traverser.portable( true );
            else if ( args[i].equals("-no_toString") )	      // Suppress toString()
                traverser.to_string(false);
            else if ( args[i].equals("-no_bind") )	      // Suppress bind()
                traverser.bind(false);
            else if ( args[i].equals("-smart_stub") )	      // Generate Smart Stub
                traverser.smart_stub(true);
            else if ( args[i].equals("-obj_wrapper") )	      // Generate object_wrapper methods
                traverser.obj_wrappers(true);
            else if ( args[i].equals("-incl_files_code") )    // Generate code for 'included' files
                traverser.incl_files_code(true);
            else if ( args[i].equals("-all_serializable") )   // Ensure that all generated
                traverser.serializable(true);                 //  data types implemented Serializable
            else if ( args[i].equals("-serializable") )	      // Make specified type serializable
            {
                if ( ++i >= args.length )
                {
                    System.err.println( "-serializable flag requires another argument" );
                    exit();
                }
                traverser.addSerializable( args[i] );
            }
            else if ( args[i].equals("-interface") )          // Add to interface list
            {
                if ( ++i >= args.length )
                {
                    System.err.println( "-interface flag requires another argument" );
                    exit();
                }
                traverser.addInterface( args[i] );
            }
            else if ( args[i].startsWith("-map_keyword") )    // Keyword mapping from IDL to Java
            {
                String keyword;
                // Twelve is the length of "-map_keyword" itself. In "-map_keyword foo bar" the
                // keyword comes from the next argument, while in "-map_keywordfoo bar" the
                // substring after the flag gives "foo". Either way, the argument after that is the
                // replacement.
                if ( args[i].length() == 12)
                {
                    keyword = args[++i];
                }
                else
                {
                    keyword = args[i].substring(12);
                }

                // Called on the class rather than on the traverser instance, so the mapping is
                // registered through JavaBaseTraverser itself.
                JavaBaseTraverser.add( keyword, args[++i] );
            }
            else if ( args[i].equals("-strict") )             // Generate portable code which
            {                                                 //  will run on any ORB
                // Sets six switches at once. Because options apply in order, "-strict -smart_stub"
                // turns smart stubs back on, while "-smart_stub -strict" leaves them off.
                traverser.portable(true);
                traverser.to_string(false);
                traverser.serializable(false);
                traverser.smart_stub(false);
                traverser.obj_wrappers(false);
                traverser.bind(false);
            }
            else if ( args[i].equals("-root_dir") )           // Directory in which to place
            {                                                 //  generated code
                if ( ++i >= args.length )
                {
                    System.err.println( "-root_dir flag requires another argument" );
                    exit();
                }

                // Replace the delimiters with the platform's separator
                traverser.rootDir( args[i].replace('\\', File.separatorChar).replace('/', File.separatorChar) );
            }
            else if (args[i].startsWith("-"))
            {
                cls.addElement( args[i] );
            }
            else
            {
                // File names get the same separator normalization as -root_dir.
                files.addElement( args[i].replace('\\', File.separatorChar).replace('/', File.separatorChar) );
            }
        }

        // Shown when accepted preprocessor options are followed by no files, or when CheckArgs
        // rejects the options; && binds tighter than ||.
        if (!cls.isEmpty() && !IppHelper.CheckArgs(cls) ||
            files.size() == 0)
        {
            System.out.println( "Usage: idl2java [-options] files...\n\n" +
                "where options include:\n" +
                "  -package <name>          The package name into which to generate code\n" +
                "  -idl2package <idl> <pkg> Put defns in scope <idl> into the specified Java\n" +
                "                             package. E.g. -idl2package ::CORBA org.omg.CORBA\n" +
                "  -version                 Print version\n" +
                "  -portable                Generate portable stubs (using DII)\n" +
                "  -strict                  Generate code which can run on any compliant ORB\n" +
                "  -smart_stub              Generate smart stub support\n" +
                "  -obj_wrapper             Generate ObjectWrapper support\n" +
                "  -incl_files_code         Generate code for included files\n" +
                "  -all_serializable        Make all data types implement\n" +
                "                              java.io.Serializable\n" +
                "  -serializable <idl>      Make the data type specified by the absolute\n" +
                "                              <idl> name implement java.io.Serializable\n" +
                "  -root_dir <dir_path>     Generate code into the specified directory\n" +
                "  -no_comments             Suppress comments in generated code\n" +
                "  -no_examples             Suppress generation of example code\n" +
                "  -no_tie                  Suppress generation of tie code\n" +
                "  -no_stub                 Suppress generation of stub code\n" +
                "  -no_skel                 Suppress generation of all skeleton code\n" +
                "  -no_toString             Suppress generation of toSting() methods\n" +
                "  -no_bind                 Suppress generation of bind() methods\n" +
                "  -deprecated_skel         Generate deprecated version of skeleton\n" +
                "  -map_keyword<keyword> <replacement> Replace 'keyword' with 'replacement'\n" +
                "pre-processor options:\n" +
                IppHelper.GetUsageMessage());
            exit();
        }

        try
        {
            RepositoryFactory repFactory = new Factory();
            // The factory is registered with the BOA before it is asked for repositories.
            boa.obj_is_ready(repFactory);
            RepositoryManager manager = null;
            Traversable rep = null;
            String file = null;

            // Now process each of the passed in files...
            String output = null;
            for (Enumeration p=files.elements(); p.hasMoreElements(); )
            {
                // Each file gets its own transient repository, so definitions read from one file
                // are not present when the next file is traversed.
                manager = repFactory.create_transient_repository();
                rep = RepositoryHelper.narrow(manager.repository());

                file = (String)p.nextElement();

                try
                {
                    // Pre-process the file
                    output = IppHelper.preProcess(cls, file);
                    // Always reads with replace set to false.
                    manager.read_text(file, output, false);
                }
                catch (IppException ipe)
                {
                    System.err.println(ipe.getMessage());
                    // The message was already printed, so exit is called without the exception to
                    // avoid printing it twice.
                    exit();
                }
                catch (SystemException se)
                {
                    System.err.println(se.getMessage());
                    exit();
                }
                catch (ReadException re)
                {
                    // A read failure stops the whole run; later files are not processed.
                    exit(re);
                }
                // Catch all for remote exceptions
                catch ( Exception e )
                {
                    e.printStackTrace();
                    System.exit(-2);
                }

                // Generate Java source code for the file...
                //
                // Pass in the list of files so that traverser
                // knows which file to generate for.
                Vector afiles = new Vector();
                // Only the current file is passed as a root, so generation is limited to that file
                // even though the repository may hold definitions from its includes.
                afiles.addElement( file );

                // Begin Traversal
                System.out.println("Traversing " + file);
                traverser.rootFiles( afiles );
                rep.traverse( traverser );

                // Reset Traverser
                traverser.reInit();
            }
        }
        catch (SystemException se)
        {
            // Catches system exceptions from creating repositories or traversing them, outside the
            // per-file handlers.
            exit(se);
        }
    }
}
