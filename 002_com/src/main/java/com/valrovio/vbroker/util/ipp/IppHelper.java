/*
 * Static entry points for running the preprocessor on an option vector, checking options, and
 * printing usage.
 */
package com.valrovio.vbroker.util.ipp;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

public class IppHelper
{
    public static String preProcess(Vector opts, String in)
        throws Exception
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(baos);
        // The options are copied first, then -C so comments are kept, then the input name as the
        // source file; every element must be a String or copyInto throws.
        String[] parms = new String[opts.size()+2];
        opts.copyInto(parms);
        parms[parms.length-2] = "-C";
        parms[parms.length-1] = in;
        IppParser parser = new IppParser();
        // A null read end keeps the output on the given stream, which here is the in-memory
        // buffer.
        parser.initParser(parms,null,out);
        try
        {
            parser.parse();
        }
        catch( EOFException ex )
        {
            // normal termination of input (pre-processed).
        }
        // Uses the hibyte constructor, so each byte becomes one char whose high byte is zero.
        return new String(baos.toByteArray(),0);
    }

    public static boolean CheckArgs(Vector opts)
    {
        String[] parms = new String[opts.size()+1];
        opts.copyInto(parms);
        // CmdLineOptions fails when there is no source file, so a placeholder name is appended.
        parms[parms.length-1] = "bogus.name";
        CmdLineOptions opt = null;
        try
        {
            opt = new CmdLineOptions(parms,null,null);
        }
        catch ( IOException ex )
        {
            // ignore and return true (can't check this way)
        }
        catch ( IppException ex )
        {
            return false;
        }
        return true;
    }

    public static String GetUsageMessage()
    {
        return "  -C                       Pass comments through pre-processor\n"+
            "  -H                       Print the pathnames of included files\n"+
            "  -P                       Suppress #line pragmas\n"+
            "  -d                       Turn on pre-processor debugging\n"+
            "  -D<name>                 Add definition for symbol <name>\n"+
            "  -D<name>=<def>           Define symbol (e.g., #define <name> <def>)\n"+
            "  -U<name>                 Remove definition for symbol <name>\n"+
            "  -I<directory>            Add directory to search for #include files\n";
    }
}
