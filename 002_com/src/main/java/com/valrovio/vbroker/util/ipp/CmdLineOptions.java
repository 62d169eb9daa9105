/*
 * Turns a preprocessor argument array into option fields and a block of directive text. Arguments
 * that begin with a dash carry flags or the -D, -U, -I and -o values, and the single other
 * argument names the source file. The constructor leaves _initial_text holding the -D defines,
 * then every -U undef, then an #include of the source. It redirects _out to a pipe when a read end
 * is passed, and throws IppException on bad syntax or a missing source file.
 */
package com.valrovio.vbroker.util.ipp;

import java.io.FileOutputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;

/**
 * CmdLineOptions
 *
 *      The constructor for this class parses the command line options and
 *      convert them into a format usable by the rest of the preprocessor.
 *
 */

public class CmdLineOptions 
{
    public boolean _filter_comments = true;
    public boolean _print_paths = false;
    public boolean _print_lineno = true;
    public boolean _debug = false;
    /**
     * Directories are searched in list order: the source file's directory and "." come ahead of
     * every -I entry.
     */
    public java.util.Vector _incl_paths = new java.util.Vector();
    public String _source_file;
    /**
     * For example, the arguments -DFOO=1 -UBAR a.idl produce the lines #define FOO 1, #undef BAR
     * and #include "a.idl", each ending in a newline.
     */
    public String _initial_text = "";

    public PrintStream _out = System.out;
    public PipedOutputStream _out_pipe;
    public String _out_name = "System.out";

    public String getOpt() 
    {
        String rc="";
        rc += "\n_filter_comments: " + _filter_comments;
        rc += "\n_print_paths: " + _print_paths;
        rc += "\n_print_lineno: " + _print_lineno;
        rc += "\n_debug: " + _debug;
        rc += "\n_incl_paths:\n" + _incl_paths.toString();
        rc += "\n_source_file: " + _source_file;
        rc += "\n_initial_text:\n" + _initial_text;
        return rc;
    }
    
    private void fail() throws IppException 
    {
        throw new IppException("erroneous cmd-line syntax", null);
    }

    /**
     * constructor - parses array of string args
     */
    CmdLineOptions(String[] argv, java.io.PipedInputStream readend, PrintStream stream) 
            throws IppException, java.io.IOException 
    {
        int i, j;
        char a;
        // Undefs are collected separately and appended after all defines, so -UX overrides -DX
        // whatever their order on the command line.
        String undef_syms = "";

        if (stream != null)
            _out = stream;

        for (i = 0; i < argv.length; i++) 
        {
            if (argv[i].charAt(0) == '-') 
            {
                j = 1;
                // Each pass handles one letter. The flag cases advance j and continue, and in a
                // do-while that jumps to the condition and loops again, so -PH sets both flags.
                // The value options and the default case leave the loop through the break after
                // the switch.
                do 
                {
                    // a group of single-letter flags ends with the argument
                    if (j > 1 && j >= argv[i].length()) break;
                    a = argv[i].charAt(j);
                  switch (a) 
                  {
                    case 'P':
                        _print_lineno = false;
                        j++;
                        continue;
                    case 'H':
                        _print_paths = true;
                        j++;
                        continue;
                    case 'C':
                        _filter_comments = false;
                        j++;
                        continue;
                    case 'd':
                        _debug = true;
                        j++;
                        continue;
                    case 'D':
                    {
                        // The value options take everything from index 2 on, so they must be the
                        // first letter after the dash and need at least one character of value.
                        if ( argv[i].length() < 3) fail();
                        String name = null;
                        String def = null;
                        String info = argv[i].substring(2);
                        // -DFOO=1 splits at the first '=' into the name FOO and the definition 1;
                        // -DFOO has no '=' and gets an empty definition.
                        int eqIndex = info.indexOf("=");
                        if ( eqIndex < 0 )
                        {
                            name = info;
                            def = "";
                        }
                        else
                        {
                            name = info.substring(0,eqIndex);
                            def = info.substring(eqIndex+1);
                        }
                        _initial_text += "#define "+name+" "+def+"\n";
                        break;
                    }
                    case 'U':
                    {
                        if ( argv[i].length() < 3) fail();
                        undef_syms += "#undef "+argv[i].substring(2)+"\n";
                        break;
                    }
                    case 'I':
                    {
                        if ( argv[i].length() < 3) fail();
                        _incl_paths.addElement(argv[i].substring(2));
                        break;
                    }
                    case 'o':
                    {
                        if ( argv[i].length() < 3) fail();
                        _out_name = argv[i].substring(2);
                        // The file is opened at once, creating or truncating it, so an open
                        // failure surfaces as an IOException from the constructor.
                        _out = new PrintStream(new FileOutputStream(_out_name));
                        break;
                      }
                    default:
                        fail();
                  }
                  break;
                }
                while (true);
            }
            else 
            {
                if (_source_file != null) fail();
                _source_file = argv[i];
                String path = new java.io.File(_source_file).getAbsolutePath();
                if ( path != null )
                {
                    // Cuts the absolute path at its last separator, so /work/idl/a.idl gives
                    // /work/idl.
                    path = path.substring(0,path.lastIndexOf(java.io.File.separator));
                }
                else
                {
                    path = ".";
                }
                if ( path != "." ) _incl_paths.insertElementAt(".",0);
                // Both inserts go to index 0, so the list becomes the source directory, then ".",
                // then the -I paths in the order given.
                _incl_paths.insertElementAt(path,0);
            }
        }
        if (_source_file == null) fail();
        _initial_text += undef_syms;
        _initial_text += "#include \""+_source_file+"\"\n";
        // With a pipe read end, output goes to a new PipedOutputStream connected to it, and any
        // file opened by -o is closed first.
        if (readend != null) 
        {
            if ( _out != System.out)
            {
                _out.close();
            }
            _out_name = "PipedOutputStream";
            _out_pipe  = new PipedOutputStream(readend);
            _out = new PrintStream(_out_pipe);
        }
    }
}
