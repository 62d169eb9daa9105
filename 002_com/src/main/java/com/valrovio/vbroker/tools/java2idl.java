/*
 * Converts Java class files into IDL text. main parses the options: -o chooses the output file,
 * -verbose and -wide configure the front end, and every other argument is a file. It then creates
 * a transient repository through a BOA-registered Factory. The front end is given that repository
 * and parses the files, and an IdlTraverser registered with the BOA walks the repository and
 * writes IDL to the chosen stream.
 */
package com.valrovio.vbroker.tools;

import com.valrovio.vbroker.ir.Repository;
import com.valrovio.vbroker.ir.RepositoryHelper;
import com.valrovio.vbroker.ir.Traversable;
import com.valrovio.vbroker.orb.PrintVersion;
import com.valrovio.vbroker.tools.ir.Factory;
import com.valrovio.vbroker.tools.ir.RepositoryFactory;
import com.valrovio.vbroker.tools.ir.RepositoryManager;
import com.valrovio.vbroker.util.be.idl.IdlTraverser;
import com.valrovio.vbroker.util.fe.java.JavaFrontEnd;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

import org.omg.CORBA.BOA;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;

/**
 * <code>java2idl</code> reads in Java class files and generates
 * IDL from them.
 * 
 */
public class java2idl
{
	public static void main(String[] args) throws Exception
	{
		ORB orb = ORB.init(args, null);
		BOA boa = orb.BOA_init();

		JavaFrontEnd fe = new JavaFrontEnd();
		// Output goes to standard output unless a -o file opens successfully.
		PrintStream out = System.out;

		Vector files = new Vector();

		for (int i = 0; i < args.length; i++)
		{
			if (args[i].equals("-o")) // Output file
			{
				i++;
				if (i >= args.length)
				{
					System.err.println("-o flag requires another argument");
					System.exit(i);
				}
				try
				{
					out = new PrintStream(new FileOutputStream(args[i]));
				}
				catch (IOException e)
				{
					// When the file cannot be opened, the message is printed and processing
					// continues with the previous output stream.
					System.err.println("Could not write to output file: "
									   + args[i]);
				}
			}
			else if (args[i].equals("-verbose")) // Turn Verbose on
			{
				fe.verbose(true);
			}
			else if (args[i].equals("-version")) // Print Version
			{
				PrintVersion.main(args);
				System.exit(1);
			}
                        else if (args[i].equals("-wide")) // String to wstring
                        {
                                fe.wide(true);
                        }
			else
			{
				// Every argument that is not one of the four flags, including unknown dash
				// options, is treated as an input file.
				files.addElement(args[i]);
			}
		}

	if (files.size() == 0)
	{
		System.out.println("Usage: java2idl [-options] files...\n\n" +
			"where options include:\n" +
			"    -o <file-name>     Generate output to file\n" +
			"    -verbose           Turn verbose mode on\n" +
			"    -version           Print version\n" +
			"    -wide              Map Java String/char to IDL wstring/wchar\n");
		System.exit(1);
	}

	RepositoryFactory repFactory = new Factory();
	boa.obj_is_ready(repFactory);

	RepositoryManager manager = repFactory.create_transient_repository();
	Repository rep = RepositoryHelper.narrow(manager.repository());

	try
	{
		// The repository is handed to the front end before parse, and the same repository is the
		// one traversed afterward to write IDL.
		fe.ir(rep);
		fe.parse(files);

		// Generate IDL source code from parsed info
		//
		IdlTraverser traverser = new IdlTraverser(out);

		// The traverser is registered with the BOA before the repository traverses it.
		boa.obj_is_ready(traverser);

		((Traversable) rep).traverse(traverser);
	}
	catch (INTERNAL e)
	{
		// Only INTERNAL is handled here; other exceptions propagate out of main, which declares
		// throws Exception.
		System.err.println("Error: " + e.getMessage());
		System.exit(1);
	}
    }
}
