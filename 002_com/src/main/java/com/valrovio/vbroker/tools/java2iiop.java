/*
 * Command-line tool that turns Java source files into generated code. It reads options left to
 * right and collects every other argument as a file name. It then parses the files into a
 * transient repository created through a local Factory, and walks that repository with a Java
 * traverser that writes the output. Options adjust either the front end, which parses, or the
 * traverser, which generates, and an INTERNAL error ends the run with status 1 unless -verbose was
 * given.
 */
package com.valrovio.vbroker.tools;

import com.valrovio.vbroker.ir.Repository;
import com.valrovio.vbroker.ir.RepositoryHelper;
import com.valrovio.vbroker.ir.Traversable;
import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.PrintVersion;
import com.valrovio.vbroker.tools.ir.Factory;
import com.valrovio.vbroker.tools.ir.RepositoryFactory;
import com.valrovio.vbroker.tools.ir.RepositoryManager;
import com.valrovio.vbroker.util.be.java.JavaBaseTraverser;
import com.valrovio.vbroker.util.be.java.JavaTraverser;
import com.valrovio.vbroker.util.fe.java.JavaFrontEnd;

import java.util.Vector;

import org.omg.CORBA.BOA;

// DESCRIPTION

/***
    *** Java2IIOP: command line driver that parses Java files into a
    *** transient repository and generates code from it.
    ***/
public class java2iiop
{
    public static void main (String[] args)
        throws Exception
    {
        org.omg.CORBA.ORB vORB = org.omg.CORBA.ORB.init(args,null);
        // The cast requires init to return the ORB class imported from the orb package, and
        // BOA_init supplies the adapter used for the traverser and the factory.
        org.omg.CORBA.BOA boa = ((ORB)vORB).BOA_init();

        JavaFrontEnd front_end = new JavaFrontEnd();
        JavaBaseTraverser traverser = new JavaTraverser();
        // The traverser is made ready before parsing so that the repository can visit it later.
        boa.obj_is_ready(traverser);
        traverser.fromJava(true);
        // Files to parse, in command-line order.
        Vector files = new Vector();

        boolean verbose = false;

        // Options take effect in the order given, so a later option can undo an earlier one; for
        // example, "-strict -smart_stub" ends with smart stubs on.
        for (int i = 0; i < args.length; i++) {

            if (args[i].equals("-verbose")) {
                // DESCRIPTION
                /***
                    *** Turn on verbose mode.
                    ***/
                verbose = true;
                // The same flag later decides how INTERNAL errors are reported.
                front_end.verbose(verbose);
            } 
            else if (args[i].equals("-version")) {
                // DESCRIPTION
                /***
                    *** Print the version and exit.
                    ***/
                System.out.println("printing version");
                // PrintVersion gets the full argument list, and the run ends with status 1 without
                // parsing any files.
                PrintVersion.main(args);
                System.exit(1);
            } 
            else if (args[i].equals("-portable")) {
                // DESCRIPTION
                /***
                    *** Generate portable stubs (using DII).
                    ***/
                traverser.portable(true);
            } 
            else if (args[i].equals("-strict")) {
                // DESCRIPTION
                /***
                    *** Generate code which can run on any compliant ORB.
                    ***/
                traverser.portable(true);
                // Unlike -portable alone, -strict also clears to_string, serializable, smart_stub
                // and bind.
                traverser.to_string(false);
                traverser.serializable(false);
                traverser.smart_stub(false);
                traverser.bind(false);
            } 
            else if (args[i].equals("-smart_stub")) {
                // DESCRIPTION
                /***
                    *** Generate smart stub support.
                    ***/
                traverser.smart_stub(true);
            } 
            else if (args[i].equals("-wide")) {
                // DESCRIPTION
                /***
                    *** Map java.lang.String to IDL wide strings and java.lang.char
                    *** to IDL wide characters.
                    ***/
                front_end.wide(true);
            } 
            else if (args[i].equals("-root_dir")) {
                // DESCRIPTION
                /***
                    *** Generate code into the specified directory. 
                    ***/
                i++;
                // i is advanced before the check, so the value is the next argument; a trailing
                // -root_dir with nothing after it exits with status 1.
                if (i >= args.length) {
                    System.err.println("-root_dir flag requires another argument");
                    System.exit(1);
                }
                traverser.rootDir(args[i]);
            } 
            else if (args[i].equals("-system_package")) {
                // DESCRIPTION
                /***
                    *** Do not generate helpers or holders for classes defined in the
                    *** specified system package.
                    ***/
                i++;
                if (i >= args.length) {
                    System.err.println("-system_package flag requires another argument");
                    System.exit(1);
                }
                // Each use passes one more package to the front end.
                front_end.addSystemPackage(args[i]);
            } 
            else if (args[i].startsWith("-W")) {
                // DESCRIPTION
                /***
                    *** Set warning level. A level of zero suppresses all warnings.
                    *** The level may follow the flag directly or as the next argument.
                    ***/
                Integer warnLevel;
                // Both forms are accepted: "-W2" takes "2" from the flag itself, while "-W 2"
                // takes the next argument. A value that is not an integer makes the Integer
                // constructor throw NumberFormatException, which leaves main uncaught.
                if (args[i].length() > 2) {
                    String warn = args[i].substring(2);
                    warnLevel = new Integer(warn);
                } else {
                    i++;
                    if (i >= args.length) {
                        System.err.println("-W flag requires another argument");
                        System.exit(1);
                    }
                    warnLevel = new Integer(args[i]);
                }
                front_end.warnLevel(warnLevel);
            } 
            else if (args[i].equals("-no_comments")) {
                // DESCRIPTION
                /***
                    *** Suppress the inclusion of comments in generated code.
                    ***/
                traverser.comments(false);
            } 
            else if (args[i].equals("-no_examples")) {
                // DESCRIPTION
                /***
                    *** Suppress the generation of example code.
                    ***/
                traverser.examples(false);
            } 
            else if (args[i].equals("-no_tie")) {
                // DESCRIPTION
                /***
                    *** Suppress the generation of tie classes.
                    ***/
                traverser.tie(false);
            } 
            else if (args[i].equals("-no_bind")) {
                // DESCRIPTION
                /***
                    *** Suppress the generation of bind methods.
                    ***/
                traverser.bind(false);
            } 
            else {
                // assume file name
                files.addElement(args[i]);
            }
        }
        
        // Any argument not matched above, including an unknown option such as -foo, was taken as a
        // file name; with no files, usage is printed and the run exits with status 1.
        if (files.size() == 0) {

            // print usage
            StringBuffer usage = new StringBuffer();

            usage.append("Usage: java2iiop [-options] files...\n\n");
            usage.append("where options include:\n");
            usage.append("  -verbose                  Turn verbose mode on\n");
            usage.append("  -version                  Print version\n");
            usage.append("  -portable                 Generate portable stubs (using DII)\n");
            usage.append("  -strict                   Generate code which can run on any compliant ORB\n");
            usage.append("  -smart_stub               Generate smart stub support\n");
            usage.append("  -system_package <package> Suppress helpers/holders for the specified package\n");
            usage.append("  -wide                     Map Java String/char to IDL wstring/wchar\n");
            usage.append("  -root_dir <dir_path>      Generate code into the specified directory\n");
            usage.append("  -no_comments              Suppress comments in generated code\n");
            usage.append("  -no_examples              Suppress generation of example code\n");
            usage.append("  -no_tie                   Suppress generation of tie code\n");
            usage.append("  -no_bind                  Suppress generation of bind() methods\n");
            usage.append("  -W <warning level>        Set Warning level, 0 to suppress all\n");

            System.out.println(usage);
            
            System.exit(1);
        }

        // -------------------------------------------------
        // Parsing
        // ------------------------------------------------

        RepositoryFactory ifactory = new Factory();
        // A local Factory serves the repository, and it is made ready on the same BOA before the
        // repository is created.
        boa.obj_is_ready(ifactory);
        RepositoryManager manager = ifactory.create_transient_repository();
        // manager.repository returns a generic object reference, which is narrowed here to the
        // repository type the front end needs.
        Repository ir = RepositoryHelper.narrow(manager.repository());
        
        try {
            // The front end must get its repository before parse, and traversal runs only after
            // every file has been parsed.
            front_end.ir(ir);
            front_end.parse(files);
            ((Traversable)ir).traverse(traverser);
        } catch (org.omg.CORBA.INTERNAL exc) {
            // Without -verbose, only the message is printed and the run exits with status 1; with
            // it, the exception is rethrown so that it leaves main with its stack trace.
            if (!verbose) {
                System.err.println("Error: " + exc.getMessage());
                System.exit(1);
            } else {
                throw (org.omg.CORBA.INTERNAL) exc;
            }
        }
    }
} // java2iiop
