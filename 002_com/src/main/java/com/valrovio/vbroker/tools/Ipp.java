/*
 * Runs the preprocessor as a command-line tool: main creates an IppParser, initializes it from the
 * arguments, and then parses. A bad option prints usage and exits with status 1. Reaching end of
 * input ends normally, and any other failure goes through exit, which prints a stack trace in
 * debug mode or just the exception otherwise.
 */
package com.valrovio.vbroker.tools;

import com.valrovio.vbroker.util.ipp.IppException;
import com.valrovio.vbroker.util.ipp.IppHelper;
import com.valrovio.vbroker.util.ipp.IppParser;

import java.io.EOFException;
import java.io.IOException;

/**
 * Internal implementation class used to implement the ipp tool.
 *
 */
public class Ipp
{
  private static IppParser parser = null;

  private static void exit(Exception e)
  {
    if(e != null)
    {
      if(parser._cmd_line_opt._debug)
        e.printStackTrace();
      else
        System.err.println(e);
    }

    System.exit(1);	// fail
  }

  public static void main(String[] args)
  {
    parser = new IppParser();

    // Command Line Parsing...
    try
    {
      parser.initParser(args, null);
    }
    catch(IppException e)
    {
      System.out.println("Usage: Ipp [-options] files...\n\n" +
                         "where options include:\n" +
                         IppHelper.GetUsageMessage());

      // With a null exception nothing beyond the usage text is printed, but the process still
      // exits with status 1.
      exit(null);
    }
    catch(IOException e)
    {
      exit(e);
    }

    // Now lets parse...

    try
    {
      parser.parse();
    }
    catch(EOFException e)
    {
      // End of input is not an error
    }
    catch(IppException e)
    {
      exit(e);
    }
    catch(Exception e)
    {
      exit(e);
    }
  }
}
