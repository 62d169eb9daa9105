/*
 * Base for command-line tools that talk to an OAD: parsing arguments fills one lazily created
 * CreationImplDef plus the OAD host and a verbose flag, and then validates them. Subclasses supply
 * ProgramName and Execute, and may extend parsing and validation through CheckParams,
 * ReadAdditionalArgs, RequiredUsage, OptionalUsage and printUsageAndExit. Execute then works on
 * ImplDef() and the cached OAD binding from oad(). Any fatal error prints a message and ends the
 * process through System.exit, so the error helpers never return to their callers.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.Activation.OAD;
import com.valrovio.vbroker.Activation.OADHelper;
import com.valrovio.vbroker.extension.CreationImplDef;
import com.valrovio.vbroker.extension.CreationImplDefImpl;
import com.valrovio.vbroker.extension.Policy;
import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.PrintVersion;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.SystemException;

public abstract class OADaccessor {
  private ORB              _orb;
  private CreationImplDef  _implDef    = null;
  private String           _oad_host; 
  private boolean          _verbose;
  private OAD              _oad;

// ------------------- accessors ------------------
    protected ORB       orb()     { 
	return _orb; 
    }
    /**
     * Creates the definition on first use, so parsing and later calls share one instance.
     */
    protected CreationImplDef ImplDef() { 
	if(_implDef == null) {
          _implDef = new CreationImplDefImpl();
	}
	return _implDef;
    }
    protected String    OADhost() { 
	return _oad_host; 
    }
    protected boolean   Verbose() { 
	return _verbose; 
    }
    protected abstract String ProgramName();
    protected abstract void   Execute();
    /**
     * Binds once and caches the reference for later calls. On a failed bind, Error exits the
     * process, so a null is never returned to a caller.
     */
    protected OAD oad() {
        if(_oad == null) {
            try {
                _oad = OADHelper.bind(_orb, null, OADhost(), null);
            } catch (SystemException se) {
	        if(Verbose()) {
                    se.printStackTrace();
                }
	        Error("Failed to bind to OAD");
            }
        }
	return _oad;
    }
    /**
     * Builds a one-line dump of the definition and host; Error prints this text in verbose mode.
     */
    public String toString() {
	try {
	  return "CreationImplDef=" + 
		"[" + "RepositoryId=" + ImplDef().repository_id() +
		";Instance="    + ImplDef().object_name() + 
		";Path="        + ImplDef().path_name() + 
		";Policy="      + ImplDef().activation_policy() +
		";Arguments="   + ImplDef().args() + 
		";Environment=" + ImplDef().env() + "]" +
		";OADhost="     + _oad_host + "; "; 
        } catch (SystemException se) {
	    if (Verbose()) {
		se.printStackTrace();
            }
	    Error("Unexpected SystemException caught: "+se);
	    return null;
	}
    }
    /**
     * A repository id counts as missing when it is null or empty. Subclasses override this to add
     * their own rules or to drop this one.
     */
    protected boolean CheckParams (CreationImplDef impl) {
      if(impl.repository_id() == null || impl.repository_id().equals("")) {
    	System.out.println("Repository ID (or IDL name) must be specified");
    	return false;	
      }
      return true;
    }
    protected String RequiredUsage() {
      return "" +
        "    -i interface_name [-o object name] or\n" +
        "    -r repository_id  [-o object_name] or\n" +
        "    -s service_name (for service Activators)\n" +
        "       Specifies the IDL interface name (or Repository ID) and instance name\n";
    }
    protected String OptionalUsage() {
      return "" +
        "    -?                  Prints usage information\n" +
        "    -host oad_hostname  Specifies hostname on which the remote OAD is running\n" +
        "    -verbose            Verbose mode prints debugging information to console\n" +
        "    -version            Prints version information for oadutil\n";
    }
    /**
     * Called for any flag that ReadArgs does not recognise. Returning false makes ReadArgs print
     * usage and exit with 1.
     */
    protected boolean ReadAdditionalArgs (String args) {
	return true;
    }
    /**
     * Prints the message with the program name and then exits with status 1. In verbose mode it
     * also dumps the accessor through toString.
     */
    protected void Error(String msg) {
	System.out.println(ProgramName()+": "+msg);
	if (Verbose()) {
	    System.out.println(this);
	}
	System.exit(1);
    }
    /**
     * Returns "NONE" for null or empty input. For example, {"a","b"} gives "(length=2)[a; b; ]".
     */
    static public String ArrayToString(String[] ss){
        int len;
	String key = "";
	if ((ss == null) || 
		((len = ss.length) == 0)) {
          return "NONE";
        }
	key = "(length="+len+")";
	key += "[";
	for(int i = 0; i < len; i++) {
	  key += ss[i] + "; ";
	}
	key += "]";
	return key;
    }
    /**
     * Anything other than the three known policy values is reported as an invalid policy instead
     * of throwing.
     */
    static public String PolicyString(Policy p) {
	switch (p.value()) {
	    case Policy._SHARED_SERVER:
		return "SHARED_SERVER";
	    case Policy._UNSHARED_SERVER:
	        return "UNSHARED_SERVER";
	    case Policy._SERVER_PER_METHOD:
		return "SERVER_PER_METHOD";
	    default:
	        return "Invalid policy ("+p+")";
	}
    }
    /**
     * Formats the definition one field per line. The reference data bytes become chars through the
     * deprecated String(byte[], int) constructor with a high byte of 0.
     */
    static public String PrintImpl(CreationImplDef i) {
      try {
	String a;
	String e;
	a =  ArrayToString(i.args());
	e =  ArrayToString(i.env());
	return "repository_id     =   " + i.repository_id() + "\n" +
               "object_name       =   " + i.object_name() + "\n" +
               "reference data    =   " + new String(i.id(),0) + "\n" +
               "path_name         =   " + i.path_name() + "\n" +
               "activation_policy =   " + PolicyString(i.activation_policy()) + "\n" +
    	       "args              =   " + a + "\n" +
               "env               =   " + e + "\n"; 
      } catch (SystemException se) {
	  System.out.println("Unexpected SystemException:");
	  se.printStackTrace();
	  return null;
      }
    }
    /**
     * Takes the token at count and appends each following token until one starts with "-". It then
     * steps count back to the last consumed token, so the caller's loop increment lands on the
     * next flag. Example: with args {"reg","-o","My","Obj","-v"} and count 2, the result is "My
     * Obj" and count ends at 3.
     */
    public static String getMultiWordArgument(String[] args, 
                                              IntHolder  count) 
    {
	String s = new String(args[count.value++]);
	while(count.value < args.length 
	      && !args[count.value].startsWith("-")) {
	  s +=  " " + args[count.value++];
	}
	count.value--;
	return s;
    }
    /**
     * The object part is added only when the object name is non-empty.
     */
    protected String NameString(CreationImplDef impl) {
	String key = "RepositoryId: "+impl.repository_id();
	if (impl.object_name() != null && !impl.object_name().equals("")) {
	    key += ", Object: "+impl.object_name();
	}
	return key;
    }
    /**
     * Names that already start with "IDL:" are returned unchanged. Otherwise each colon-separated
     * part is joined with "/" and empty parts are skipped. For example, "Foo::Bar" gives the
     * tokens "Foo" and "Bar" and becomes "IDL:Foo/Bar:1.0".
     */
    public String StringToRepId (String type) {
	if (type.startsWith("IDL:")) {
	    return type;
	} else {
	    String key = new String();
	    StringTokenizer st = new StringTokenizer(type, ":");
	    while (st.hasMoreTokens()) {
		String token = st.nextToken();
		if (token.length() > 0) {
		    if (key.length() > 0) {
			key = key.concat("/");
		    }
		    key = key.concat(token);
		}
	    }
	    key = "IDL:"+key+":1.0";
	    if (Verbose()) {
		System.out.println("Converted {"+type+"} ===> {"+key+"}");
	    }
	    return key;
	}
    }

    /**
     * Parsing runs inside the constructor, so the subclass hooks it calls run before any subclass
     * constructor body or field initializer.
     */
    OADaccessor(ORB orb, String[] args) {
	_orb = orb;
	_implDef = null;
	_oad_host = null;
	_verbose = false;
	_oad = null;
	ReadArgs(args);
    }

// ---
    private String [] ArgToStringSeq (String arg) {
	StringTokenizer st = new StringTokenizer(arg, ",");
	int count = st.countTokens();
	String [] ret = new String [count];
	int i = 0;
	while (st.hasMoreElements()) {
	    try {
		ret[i] = st.nextToken();
	    } catch (NoSuchElementException ne) {
	    	System.out.println("Internal error: "+ne);
		if (Verbose()) {
	    	    ne.printStackTrace();
	        }
	    }
	    i++;
	}
	return ret;
    }
    /**
     * When append is true, the items of second come before those of first. When it is false, first
     * comes before second. A null first yields a copy of second. The -java handling relies on the
     * true case to put the class name at index 0 of the args.
     */
    private String [] _addToStrings(String [] first, String [] second, boolean append) {
	String [] newStr;
	if (first == null) {
	    newStr = new String[second.length];
	} else {
	    newStr = new String[(first.length + second.length)];
	}
	int j = 0;
	if (!append && first != null) {
            for (int i=0; i<first.length; i++) {
                newStr[j++] = first[i];
            }
	}
	for (int i=0; i<second.length; i++) {
	    newStr[j++] = second[i];
	}
	if (append && first != null) {
            for (int i=0; i<first.length; i++) {
                newStr[j++] = first[i];
            }
	}
	return newStr;
    }
// ---
    protected void ReadArgs(String[] args) {
	// The host defaults to the local address and is replaced only if -host appears.
	try {
	    _oad_host = ORB.inetAddressBytesToString(InetAddress.getLocalHost().getAddress());
	} catch (UnknownHostException uhe) {
	    // This lookup runs before any -verbose flag has been read, so the trace prints only if a
	    // subclass overrides Verbose.
	    if (Verbose()) {
	        uhe.printStackTrace();
            }
	    Error("Failed to obtain local host with exception"+uhe);
	}
	try {
	    // Flags that take a value read it with args[++i]. If the value is missing, the
	    // ArrayIndexOutOfBoundsException is caught below and the tool prints usage and exits with
	    // 1.
	    for (int i=1; i<args.length; i++) {
		if (Verbose()) {
		    System.out.println("Processing argument ("+i+"/"+args.length+")"+
					" ["+args[i]+"]");
		}
		// The flags are matched by prefix, so the order of these branches matters. "-version" must
		// be tested before "-v", and "-host" is caught by "-h".
		if (args[i].startsWith("-i") || 
		    args[i].startsWith("-r") || 
		    args[i].startsWith("-s")) {
		    // A second -i, -r or -s is rejected once a repository id has been set.
		    if (ImplDef().repository_id() != null && !ImplDef().repository_id().equals("")) {
	    		System.out.println("Only one of -s or -r or -i arguments allowed");
	                printUsageAndExit(1);
	            }
	  	    try {
		    	boolean scoped = args[i].startsWith("-i");
		    	boolean service = args[i].startsWith("-s");
		    	String name = args[++i];  // store full scoped name here
	            	if (scoped) {
			    name = StringToRepId(name);
	          	}
	          	// A service is stored as repository id "*" with the service name as the object
	          	// name. The -o branch checks for that "*" to report the conflict with -s.
	          	if (service) {
		            if (ImplDef().object_name() != null && !ImplDef().object_name().equals("")) {
	    			System.out.println("Argument -s not allowed if object_name is specified with -o");
	                        printUsageAndExit(1);
	                    }
			    ImplDef().repository_id("*");
	                    ImplDef().object_name(name);
	          	} else {
			    ImplDef().repository_id(name);
			}
                    } catch (SystemException ie) {
	                System.out.println("Unexpected error "+ie);
		        if (Verbose()) {
		            ie.printStackTrace();
                        }
			System.exit(1);
		    }
		} else if (args[i].startsWith("-o")) {
		    if (ImplDef().object_name() != null && !ImplDef().object_name().equals("")) {
	    		if (ImplDef().repository_id().equals("*")) {
	        	    System.out.println("Argument -s not allowed if object_name is specified with -o");
	    		} else {
	        	    System.out.println("Only one '-o object_name' argument may be specified");
			}
	                printUsageAndExit(1);
	            }
		    // getMultiWordArgument moves the index by reference, and the loop continues from the
		    // last consumed token.
		    IntHolder ih = new IntHolder();
		    ih.value = ++i;  
		    ImplDef().object_name(getMultiWordArgument(args, ih)); // leaves ih at the last consumed token
		    i = ih.value;
		} else if (args[i].equals("-cpp")) {
		    ImplDef().path_name(args[++i]);
	    	} else if (args[i].equals("-java")) {
		    // The path becomes "vbj" and the class name is put in front of any existing args.
		    ImplDef().path_name("vbj");
		    String[] cls = new String[1];
		    cls[0] = args[++i];
		    ImplDef().args(_addToStrings(ImplDef().args(), cls, true));
		} else if (args[i].startsWith("-d")) {
		    String data = args[++i];
		    // The deprecated getBytes(int, int, byte[], int) copies the low byte of each char.
		    byte[] dataB = new byte[data.length()];
		    data.getBytes(0, data.length(), dataB, 0);
		    ImplDef().id(dataB);
		} else if (args[i].startsWith("-p")) {
		    i++;
	    	    if(args[i].equalsIgnoreCase("shared")) {
			ImplDef().activation_policy(Policy.SHARED_SERVER);
		    } else if (args[i].equalsIgnoreCase("unshared")) {
			ImplDef().activation_policy(Policy.UNSHARED_SERVER);
		    } else if (args[i].equalsIgnoreCase("per-method")) {
			ImplDef().activation_policy(Policy.SERVER_PER_METHOD);
		    } else {
			System.out.println("Activation policy must be one of: shared, unshared, per-method");
		        printUsageAndExit(1);
		    }
		} else if (args[i].startsWith("-a")) {
		    ImplDef().args(_addToStrings(ImplDef().args(), ArgToStringSeq(args[++i]), false));
		} else if (args[i].startsWith("-e")) {
		    ImplDef().env(_addToStrings(ImplDef().env(), ArgToStringSeq(args[++i]), false));
		} else if (args[i].startsWith("-h")) {
		    _oad_host = args[++i];
		} else if (args[i].startsWith("-version")) {
		    PrintVersion.main(args);
		    System.exit(0);
		} else if (args[i].startsWith("-v")) {
		    _verbose = true;
		} else if (args[i].startsWith("-u") || args[i].startsWith("-?")) {
		    printUsageAndExit(0);
	        } else {
		    // The hook may consume this flag; otherwise parsing fails with usage.
		    if (ReadAdditionalArgs(args[i]) == false) printUsageAndExit(1);
		}
	    }
	} catch (ArrayIndexOutOfBoundsException e) {
	    if (Verbose()) {
		e.printStackTrace();
            }
	    printUsageAndExit(1);
	} catch (SystemException e) {
	    System.out.println(ProgramName()+": Unexpected system exception: "+e);
	    if (Verbose()) {
		e.printStackTrace();
            }
	    System.exit(1);
        }
	// Validation runs only after every argument has been read, so flag order does not affect these
	// checks.
	if(Verbose()) {
            System.out.println("After parsing arguments, accessor="+this);
        }
	int missing = 0;
	// ----- validate the arg combination
	try {
	  if(!CheckParams(ImplDef())) {
	    missing++;
	  }
        } catch (SystemException excep1) {
	  missing++;
	  System.out.println( ProgramName() + " caught system exception: " + excep1);
	  if (Verbose()) {
            excep1.printStackTrace();
          }
        }
	if (missing > 0){
	    printUsageAndExit(1);
        }
    }
    /**
     * Prints the required flags and then the optional ones, and exits with the given status.
     */
    protected void printUsageAndExit(int exitValue) {
	System.out.println("Usage: "+ProgramName()+" {-required flags} [-options]\n\n" +
			"where required flags include:\n" + RequiredUsage() + "\n" +
			"where options include:\n" + OptionalUsage()
	         );
	System.exit(exitValue);
    }
}
