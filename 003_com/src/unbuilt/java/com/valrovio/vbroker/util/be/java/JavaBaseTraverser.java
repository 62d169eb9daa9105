/*
 * Generates Java source text from CORBA Interface Repository definitions: as a repository visitor,
 * it maps IDL types to Java type names, package paths and type-code expressions, and emits
 * marshalling code that writes to `_output` and reads from `_input`. Each generated unit is framed
 * by begin and end. begin saves the current buffer, stream, indent and generate mode in a
 * JavaTraverserEnv, picks a new output target and writes the package line and an HTML header
 * comment. end writes the buffer to a .java file under the package path and restores the saved
 * state, so units can nest. All text goes out one indented line at a time through p, with push and
 * pop moving the indent.
 */
package com.valrovio.vbroker.util.be.java;

import com.valrovio.vbroker.ir._sk_Visitor;
import com.valrovio.vbroker.util.be.idl.IdlTraverser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.AliasDef;
import org.omg.CORBA.AliasDefHelper;
import org.omg.CORBA.Any;
import org.omg.CORBA.ArrayDef;
import org.omg.CORBA.ArrayDefHelper;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ConstantDef;
import org.omg.CORBA.Contained;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.Container;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EnumDef;
import org.omg.CORBA.EnumDefHelper;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IRObject;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.ModuleDef;
import org.omg.CORBA.ModuleDefHelper;
import org.omg.CORBA.PrimitiveDef;
import org.omg.CORBA.PrimitiveDefHelper;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.PrimitiveKindHelper;
import org.omg.CORBA.SequenceDef;
import org.omg.CORBA.SequenceDefHelper;
import org.omg.CORBA.StringDef;
import org.omg.CORBA.StringDefHelper;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.WstringDef;
import org.omg.CORBA.WstringDefHelper;

/**
 * Holds the options of a generation run, the IDL-to-package mappings and the current output
 * target, which begin, end and javaTraverse save and restore as the traversal nests.
 */
abstract class JavaBaseTraverser extends _sk_Visitor
{
    // generation options
    protected boolean _comments      = true;
    protected boolean _minimal       = false;
    protected boolean _examples	     = true;
    protected boolean _tie	     = true;
    protected boolean _fromJava	     = false;
    protected boolean _pseudo	     = false;
    protected boolean _portable      = false;
    protected boolean _to_string     = true;
    protected boolean _bind	     = true;
    protected boolean _smart_proxy   = false;
    protected boolean _incl_files_code  = true;
    protected boolean _serializable   = false;
    protected Vector  _serializables  = new Vector();

    protected String  _packageName;
    /**
     * Maps an IDL absolute name to a Java package; toPackage checks it at each enclosing
     * definition and stops at the first match.
     */
    protected Dictionary  _idlToPackage = new Hashtable();
    /**
     * Root IDL file names; with _incl_files_code off, needsGenerating skips definitions from other
     * files, and a null vector disables that filter.
     */
    protected Vector  _rootFiles;
    protected Vector  _interfaces = new Vector();

    // output
    private ByteArrayOutputStream _buf;
    /**
     * _out is where p prints: either a PrintStream over _buf or _alternateOut, as chosen by begin.
     */
    private PrintStream _out;
    /**
     * When non-null, begin sends every unit's text here and end writes no files.
     */
    private PrintStream _alternateOut;
    /**
     * Nesting depth for p, two spaces per level; it also makes loop and length variable names in
     * generated code unique per depth.
     */
    private int _indent;

    /**
     * Mode of the unit being generated; begin sets it, and end uses it to rebuild the file name
     * before restoring the previous mode.
     */
    int  _generateMode = GENERATE_MAIN;

    // generate mode
    static final int GENERATE_MAIN = 1;
    static final int GENERATE_HELPER = 2;
    static final int GENERATE_HOLDER = 3;
    static final int GENERATE_STUB = 4;
    static final int GENERATE_SKEL = 5;
    static final int GENERATE_TIE = 6;
    static final int GENERATE_OPER = 7;
    /**
     * toJavaByMode has no case for this mode, so passing it there ends in BAD_PARAM.
     */
    static final int GENERATE_STUB_DELEGATE = 8;
    static final int GENERATE_EXAMPLE = 9;

    public void comments(boolean comments)
    {
	_comments = comments;
    }

    public void minimal(boolean minimal)
    {
	_minimal = minimal;
    }
	
    public void examples(boolean examples)
    {
	_examples = examples;
    }

    public void tie(boolean tie)
    {
   	_tie = tie;
    }

    public void fromJava(boolean fromJava)
    {
	_fromJava = fromJava;
    }

    public void pseudo(boolean pseudo)
    {
	_pseudo = pseudo;
    }

    public void portable(boolean portable)
    {
	_portable = portable;
    }

    public void to_string(boolean to_string)
    {
	_to_string = to_string;
    }

    public void bind(boolean bind)
    {
	_bind = bind;
    }

    public void smart_proxy(boolean smart_proxy)
    {
	_smart_proxy = smart_proxy;
    }

    public void incl_files_code(boolean incl_files_code)
    {
	_incl_files_code = incl_files_code;
    }

    public void serializable(boolean serializable)
    {
	_serializable = serializable;
    }

    public void addSerializable(String idl)
    {
	_serializables.addElement(idl);
    }

    public void packageName(String pkg)
    {
	_packageName = pkg;
    }

    public void idlToPackage(String idl, String pkg)
    {
	_idlToPackage.put(idl, pkg);
    }

    public void rootFiles(Vector rootFiles)
    {
	_rootFiles = rootFiles;
    }

    public void addInterface(String i)
    {
	_interfaces.addElement(i);
    }

    /**
     * Once set, begin writes every unit to this stream instead of a fresh buffer, and end skips
     * writing files.
     */
    public void output(PrintStream out)
    {
	_alternateOut = out;
    }

    /**
     * Indents only the start of the line, so a multi-line string passed here has its later lines
     * unindented.
     */
    void p(Object o)
    {
	for(int i = 0; i < _indent; i++)
	    _out.print("  ");
	_out.println(o);
    }

    void push()
    {
	_indent++;
    }

    void pop()
    {
	_indent--;
	// More pops than pushes raise INTERNAL through THROW.
	if(_indent < 0) THROW(new INTERNAL());
    }

    /**
     * Joins two dotted parts and skips a null side: prepend(null, "B") is "B", prepend("a", "B")
     * is "a.B", and two nulls give null.
     */
    private String prepend(String p1, String p2)
    {
	if(p2 == null) return p1;
	if(p1 == null) return p2;
	return p1 + "." + p2;
    }
    
    /**
     * Walks outward from container and builds the Java package, appending postfix (a class name)
     * when non-null.
     */
    String toPackage(Container container, String postfix)
    {
	String path = null;
	for(;;)
	{
	    Contained contained = ContainedHelper.narrow(container);
	    if(contained != null)
	    {
		String pkg = (String) _idlToPackage.get(contained.absolute_name());
		if(pkg != null) return prepend(prepend(pkg, path), postfix);
	    }
	    if(container.def_kind() == DefinitionKind.dk_Module)
	    {
	        ModuleDef mod = ModuleDefHelper.narrow(container);
		path = prepend(mod.name(), path);
	        container = mod.defined_in();
	    }
	    else if(container.def_kind() == DefinitionKind.dk_Interface)
	    {
	        InterfaceDef i = InterfaceDefHelper.narrow(container);
		path = prepend(i.name() + "Package", path);
	        container = i.defined_in();
	    }
	    else
	    {
		// Any other container ends the walk with _packageName as prefix; e.g. module M with
		// _packageName "p" gives "p.M", and an all-null result becomes "" so begin can test for no
		// package.
		String ret = prepend(prepend(_packageName, path), postfix);
		return (ret == null) ? "" : ret;
	    }
	}
    }

    /**
     * Prints the stack trace, then throws; since it is a plain method, callers still need code
     * after it to satisfy the compiler, as toJavaByMode does.
     */
    void THROW(SystemException ex)
    {
        ex.printStackTrace();
	throw ex;
    }

    /**
     * Separator for generated lists: for length 3, indices 0 and 1 get "," and index 2 gets "".
     */
    String comma(int i, int length)
    {
	return (i == length - 1) ? "" : ",";
    }

    String toJava(IRObject obj)
    {
	return toJava(obj, null, false);
    }
	
    String toJava(IRObject obj, String name) 
    {
	return toJava(obj, name, false);
    }
	
    // pairs of type name and holder name, indexed by primitive kind * 2
    private static final String[] TYPE_TABLE = {
	"null", "null",
	"void", "void",
	"short", "org.omg.CORBA.ShortHolder",
	"int", "org.omg.CORBA.IntHolder",
	"short", "org.omg.CORBA.ShortHolder",
	"int", "org.omg.CORBA.IntHolder",
	"float", "org.omg.CORBA.FloatHolder",
	"double", "org.omg.CORBA.DoubleHolder",
	"boolean", "org.omg.CORBA.BooleanHolder",
	"char", "org.omg.CORBA.CharHolder",
	"byte", "org.omg.CORBA.ByteHolder",
	"org.omg.CORBA.Any","org.omg.CORBA.AnyHolder",
	"org.omg.CORBA.TypeCode","org.omg.CORBA.TypeCodeHolder",
	"org.omg.CORBA.Principal","org.omg.CORBA.PrincipalHolder",
	"java.lang.String","org.omg.CORBA.StringHolder",
	"org.omg.CORBA.Object","org.omg.CORBA.ObjectHolder",
	"long","org.omg.CORBA.LongHolder",
	"long","org.omg.CORBA.LongHolder",
	"double","org.omg.CORBA.DoubleHolder",
	"char","org.omg.CORBA.CharHolder",
	"java.lang.String", "org.omg.CORBA.StringHolder"
    };

    /**
     * Fully qualified class of a named definition, or its Holder class: S in module M with no
     * mappings gives "M.S" or "M.SHolder".
     */
    private String toJavaUtil(Contained d, boolean holder)
    {
	String ret = toPackage(d.defined_in(), d.name());
	if(holder) return ret + "Holder";
	return ret;
    }

    /**
     * Returns the Java type for an IR type, or its Holder class when holder is set, with name
     * appended after a space for declarations, e.g. "java.lang.String s".
     */
    String toJava(IRObject obj, String name, boolean holder) 
    {
        String ret = null;
	switch(obj.def_kind().value())
	{
	// named definitions map to their generated class
	case 4:
	case 5:
	case 10:
	case 11:
	case 12:
	case 19:
	    {
	        // These kinds are all handled as Contained definitions, so their Java type is the
	        // generated class found through toPackage.
	        Contained d = ContainedHelper.narrow(obj);
		ret = toJavaUtil(d, holder);
	    }
	    break;

	case 9:
	    {
	        // A sequence or array alias has its own Holder class named after the alias but is a
	        // plain Java array as a value; any other alias resolves to the aliased type, passing
	        // the holder flag on.
	        AliasDef d = AliasDefHelper.narrow(obj);
		IDLType type = d.original_type_def();
		if(SequenceDefHelper.narrow(type) != null) 
		{
		    if(holder) ret = toJavaUtil(d, holder);
		    else
		    {
			SequenceDef sdef = SequenceDefHelper.narrow(type);
			// An alias of a sequence of unbounded strings yields "java.lang.String[]"; each
			// further nesting level of the element type adds another "[]".
			ret = toJava(sdef.element_type_def()) + "[]";
		    }
		}
		else if(ArrayDefHelper.narrow(type) != null) 
		{
		    if(holder) ret = toJavaUtil(d, holder);
		    else
		    {
			ArrayDef adef = ArrayDefHelper.narrow(type);
			ret = toJava(adef.element_type_def()) + "[]";
		    }
		}
		else ret = toJava(type, null, holder);
	    }
	    break;

	case 13:
	    {
	        PrimitiveDef d = PrimitiveDefHelper.narrow(obj);
		// TYPE_TABLE holds two entries per primitive kind, the value type at kind*2 and the holder
		// at kind*2+1; kind 15 gives index 30, "org.omg.CORBA.Object", or 31 for its holder.
		if(holder) ret = TYPE_TABLE[(d.kind().value() * 2) + 1];
		else ret = TYPE_TABLE[d.kind().value() * 2];
	    }
	    break;

	case 14:
	case 18:
	    // Both kinds share TYPE_TABLE entries 28 and 29, java.lang.String and StringHolder; any
	    // bound is ignored in the type name.
	    if(holder) ret = TYPE_TABLE[29];
	    else ret = TYPE_TABLE[28];
	    break;

	case 15:
	    {
	        SequenceDef  seq = SequenceDefHelper.narrow(obj);
		if(holder)
		{
		    // Anonymous sequences get no Holder class, so a warning is printed and the array type
		    // is returned even when a holder was asked for.
		    String msg = "Not supporting anonymous sequences...";
		    System.err.println(msg);
		}
		ret = toJava(seq.element_type_def()) + "[]";
	    }
	    break;

	case 16:
	    {
	        ArrayDef  arr = ArrayDefHelper.narrow(obj);
		if(holder)
		{
		    String msg = "Not supporting anonymous arrays...";
		    System.err.println(msg);
		}
		ret = toJava(arr.element_type_def()) + "[]";
	    }
	    break;

	default:
	    // Any kind not listed raises BAD_PARAM; ret stays null only because THROW never returns.
	    THROW(new BAD_PARAM("Not handling type: " + obj));
	}

	if (name == null) return ret;
	else return ret + " " + name;
    }

    /**
     * With _portable, Foo becomes "_FooImplBase", otherwise "_sk_Foo".
     */
    String toSkeletonName(String name)
    {
	if (_portable)
	    return "_" + name + "ImplBase";
	else
	    return "_sk_" + name;
    }

    String toStubName(String name)
    {
	// Foo becomes "_portable_stub_Foo" with _portable, otherwise "_st_Foo".
	return (_portable ? "_portable_stub_" : "_st_") + name;
    }

    /**
     * Builds the qualified class name of one generated artefact, e.g. Foo in module M with
     * _portable off: main "M.Foo", helper "M.FooHelper", skeleton "M._sk_Foo", tie "M._tie_Foo".
     */
    String toJavaByMode(Contained contained, int generateMode)
    {
	switch(generateMode)
	{
	case GENERATE_MAIN:
	    return toPackage(contained.defined_in(), contained.name());

	case GENERATE_HELPER:
	    return toPackage(contained.defined_in(), 
			     contained.name() + "Helper");

	case GENERATE_HOLDER:
	    return toPackage(contained.defined_in(), 
			     contained.name() + "Holder");
	
	case GENERATE_STUB:
	    return toPackage(contained.defined_in(), toStubName(contained.name()));

	case GENERATE_SKEL:
	    return toPackage(contained.defined_in(), 
			     toSkeletonName(contained.name()));
	
	case GENERATE_TIE:
	    return toPackage(contained.defined_in(), "_tie_" + contained.name());

	case GENERATE_OPER:
	    return toPackage(contained.defined_in(), 
			     contained.name() + "Operations");

	case GENERATE_EXAMPLE:
	    return toPackage(contained.defined_in(), "_example_" + contained.name());

	default: 
	    THROW(new BAD_PARAM("Invalid generate mode: " + generateMode));
	}
	return null;
    }
    
    /**
     * Visits a container's contents, then puts back buffer, stream, indent and mode, so whatever
     * units the visit opens leave the caller's unit as it was.
     */
    void javaTraverse(Container container)
    {
	ByteArrayOutputStream buf = _buf;
	PrintStream out = _out;
	int indent = _indent;
	int generateMode = _generateMode;

	container.traverse(this);

	_buf = buf;
	_out = out;
	_indent = indent;
	_generateMode = generateMode;
    }

    /**
     * Prints the IDL text of a definition, produced by an IdlTraverser into a memory buffer, with
     * angle brackets escaped for use in a javadoc.
     */
    void idlTraverse(Contained contained)
    {
	ByteArrayOutputStream os = new ByteArrayOutputStream();
	IdlTraverser idlTraverser = new IdlTraverser(new PrintStream(os), 2);
	// The traverser is activated on the BOA only for the visit and deactivated right after it.
	_boa().obj_is_ready(idlTraverser);
	contained.visit(idlTraverser);
	_boa().deactivate_obj(idlTraverser);
	String idl = new String(os.toByteArray(), 0);

	// Escape < and >
	StringBuffer buffer = new StringBuffer();
	// Tokenizing with returnDelims set yields each < and > as its own token, so these can be
	// replaced while other text passes through, keeping sequence<...> from reading as an HTML tag.
	StringTokenizer toker = new StringTokenizer(idl, "<>", true);
	while(toker.hasMoreTokens())
	{
	    String token = toker.nextToken();
	    if(token.equals("<")) buffer.append("&lt");
	    else if(token.equals(">")) buffer.append("&gt");
	    else buffer.append(token);
	}
	// Printed without indent or extra newline because the IDL text carries its own layout.
	_out.print(buffer);
    }

    /**
     * Emits the message, then the IDL definition in a pre block, as one HTML paragraph.
     */
    private void doMessage(Contained contained, String message)
    {
	p("<p>");
	p(message);
	p("<pre>");
	idlTraverse(contained);
	p("</pre>");
	p("</p>");
    }

    /**
     * Emits a javadoc comment from the definition's own comment, placing the message and IDL block
     * after the description and before the first tag line.
     */
    void printFullComment(Contained contained, String message)
    {
	p("/**");
	String comment = contained.comment();
	if(comment != null)
	{
	    StringTokenizer toker = new StringTokenizer(comment, "\n");
	    boolean tag = false;
	    while(toker.hasMoreTokens())
	    {
		String line = toker.nextToken();
		// Once a tag line is found, later lines are copied without being scanned.
		if(!tag)
		{
		    for(int i = 0; i < line.length(); i++)
		    {
			char c = line.charAt(i);
			// Leading blanks and '*' are skipped; the first other character decides, and only '@'
			// makes this a tag line, whose message block is emitted before the line itself.
			if(c != ' ' && c != '\t' && c != '\r' && c != '*')
			{
			    if(c == '@')
			    {
				tag = true;
				doMessage(contained, message);
			    }
			    break;
			}
		    }
		}
		p(line);
	    } 
	    // A comment without tags gets the message block at its end; with no comment at all, the
	    // block is the whole javadoc.
	    if(!tag) doMessage(contained, message);
	}
	else doMessage(contained, message);
	p("*/");
    }

    /**
     * Opens a new unit; every call must be matched by end with the returned env, which holds the
     * state end restores.
     */
    JavaTraverserEnv begin(Contained contained, int generateMode)
    {
	JavaTraverserEnv env = new JavaTraverserEnv();
	env.contained = contained;
	env.buf = _buf;
	env.out = _out;
	env.indent = _indent;
	env.generateMode = _generateMode;
	// The mode is set before toJavaByMode so the names fit the artefact; end relies on
	// _generateMode still holding it.
	_generateMode = generateMode;
	String java = toJavaByMode(contained, _generateMode);
	String file = java.replace('.','/') + ".java";

	// A fresh buffer per unit keeps each file's text apart; with an alternate stream all units
	// share it.
	if(_alternateOut != null) _out = _alternateOut;
	else
	{
	    _buf = new ByteArrayOutputStream();
	    _out = new PrintStream(_buf);
	}

	// Write package line
	String pkg = toPackage(contained.defined_in(), null);
	// toPackage returns "" for the default package, which then gets no package line.
	if(!pkg.equals("")) p("package " + pkg + ";");

	// Write IDL
	if(_comments) 
	{
	    p("/**");
	    p("<p>");
	    p("<ul>");
	    p("<li> <b>Java Class</b> " + java);
	    p("<li> <b>Source File</b> " + file);
	    String fileName = contained.file_name();
	    if(fileName != null)
	    {
		// Backslashes become slashes, so the path in the comment uses one separator style.
		fileName = fileName.replace('\\', '/');
		p("<li> <b>IDL Source File</b> " + fileName);
	    }
	    p("<li> <b>IDL Absolute Name</b> " + contained.absolute_name());
	    p("<li> <b>Repository Identifier</b> " + contained.id());
	    p("</ul>");
	    p("<b>IDL definition:</b>");
	    p("<pre>");
	    idlTraverse(contained);
	    p("</pre>");
	    p("</p>");
	
	    // Write user html comments.
	    String comment = contained.comment();
	    // The user's IDL comment is copied as it is, so it may carry HTML.
	    if (comment != null) p(comment);
	    p("*/");
	}
	return env;
    }

    /**
     * Writes the unit's buffer to its file and restores the state saved by begin; warnings end the
     * write early, but finally still restores the state.
     */
    void end(JavaTraverserEnv env)
    {
	try
	{
	    // With an alternate stream the text is already out, so only the restore in finally runs.
	    if(_alternateOut != null) return;

	    Contained contained = env.contained;
	    String java = toJavaByMode(contained, _generateMode);
	    String file = java.replace('.',File.separatorChar) + ".java";

	    // create parent directories
	    StringTokenizer toker = new StringTokenizer(file, File.separator);
	    // Creates each parent directory in turn: for "a/b/C.java" there are 3 tokens and the loop
	    // checks "a" and "a/b", leaving the last token as the file name.
	    int tokcount = toker.countTokens();
	    String currpath = toker.nextToken();
	    for(int i = 0; i < tokcount - 1; i++) {
		File tmpFile = new File(currpath);
		if (!tmpFile.exists()) {
		    System.out.println("Creating: " + currpath);
		    if (!tmpFile.mkdir()) {
			System.err.println("*Warning: Could not create " + 
					   "directory \"" + 
					   currpath + "\"");
			return;
		    }
		}
		else if (!tmpFile.isDirectory()) {
		    System.err.println("*Warning: Expected \"" + currpath + 
				       "\"" + " to be a directory");
		    return;
		}
		currpath = currpath+File.separator+toker.nextToken();
	    }

	    try
	    {
		byte outbuf[] = _buf.toByteArray();
	
		File fid = new File(file);
		// An existing path must be a readable regular file; its content is compared with the new
		// buffer before anything is written.
		if(fid.exists()) {
		    if (!fid.isFile()) {
			System.err.println("*Warning: Expected \"" + file + 
					   "\" to be a file");
			return;
		    }
		    if (!fid.canRead()){
			System.err.println("*Warning: File \"" + file + 
					   "\" is not readable");
			return;			
		    }
		    InputStream in = new FileInputStream(fid);
		    try {
			// see if the file buffers are the same.
			boolean same=false;
			// Only a file of exactly the new length is compared byte by byte; any other size
			// counts as changed.
			int insize = in.available();
			if (insize == outbuf.length) {
			    byte inbuf[] = new byte[insize];
			    in.read(inbuf);
			    same=true;
			    for (int i=0; i<insize; i++) {
				if (inbuf[i] != outbuf[i]) {
				    same=false;
				    break;
				}
			    }
			
			}
		    
			// Identical content is not rewritten, so unchanged files keep their timestamps.
			if (same) return;
			if (!fid.canWrite()){
			    System.err.println("*Warning: File \"" + file + 
					       "\" is not writable");
			    return;
			}
		    }
		    finally {
			in.close();
		    }
		}

		// write the java file
		System.out.println((fid.exists() ? "Updating" : "Creating") + ": " + file);
		OutputStream out = new FileOutputStream(fid);
		out.write(outbuf);
		out.close();
	    }
	    catch(IOException e)
	    {
		// I/O failures are reported as INTERNAL.
		THROW(new INTERNAL(e.toString()));
	    }
	}
	finally
	{
	    // restore the state saved by begin()
	    _buf = env.buf;
	    _out = env.out;
	    _indent = env.indent;
	    _generateMode = env.generateMode;
	}
    }

    /**
     * Emits a length check for a bounded string; bound 0 means unbounded and emits nothing.
     */
    private void checkStringLength(String var, int bound)
    {
	if(bound != 0)
	{
	    p("if(" + var + " != null && " + var + ".length() > " + 
		bound + ") {");
	    p("  throw new org.omg.CORBA.BAD_PARAM(\"string too long\");");
	    p("}");
	}
    }

    /**
     * Emits code writing the elements of a Java array; octets use one bulk write_octet_array call
     * instead of a loop.
     */
    private void vectorWrite(IDLType element_type, String name)
    {
	if(element_type.type().kind() == TCKind.tk_octet)
	    p("_output.write_octet_array(" + name + ", 0, " + name + ".length);");
	else
	{
	    // The loop variable is named by depth, e.g. "_i2", and push raises the depth before
	    // recursing, so nested loops get distinct names.
	    String array = "_i" + _indent;
	    p("for(int " + array + " = 0; " + array + " < " + name + ".length; " + array  + "++) {");
	    push();
	    write(element_type, name + "[" + array + "]");
	    pop();
	    p("}");
	}
    }

    /**
     * Emits code writing a bound check, the element count as a long, then the elements; bound 0
     * means unbounded and skips the check.
     */
    void sequenceWrite(SequenceDef seq, String name)
    {
	if(seq.bound() != 0)
	{
	    p("if(" + name + ".length > " + seq.bound() + ") {");
	    p("  throw new org.omg.CORBA.BAD_PARAM(\"Sequence exceeded bound\");");
	    p("}");
	}
	p("_output.write_long(" + name + ".length);");
	vectorWrite(seq.element_type_def(), name);
    }

    /**
     * Fixed-size arrays send no length, so the generated code rejects any Java array whose length
     * differs from the IDL size.
     */
    void arrayWrite(ArrayDef arr, String name)
    {
	p("if(" + name + ".length != " + arr.length() + ") {");
	p("  throw new org.omg.CORBA.BAD_PARAM(\"Invalid array length\");");
	p("}");
        vectorWrite(arr.element_type_def(), name);
    }

    /**
     * Puts the size into the first bracket pair: with size "n" and element type "int[]" the result
     * is "int[n][]", a valid new-expression for a nested array.
     */
    private String toArrayDecl(String size, IDLType type)
    {
	String ret = toJava(type);
	int i = ret.indexOf("[");
	if(i == -1) ret += "[" + size + "]";
	else 
	    ret = ret.substring(0, i) + "[" + size + "]" + ret.substring(i, ret.length());
	return ret;
    }

    /**
     * Emits code allocating the array with size elements and filling it, by one bulk read for
     * octets or by a loop per element.
     */
    private void vectorRead(IDLType type, String name, String size)
    {
	if(type.type().kind() == TCKind.tk_octet)
	{
	    // Special case for byte array
	    p(name + " = new byte[" + size + "];");
	    p("_input.read_octet_array(" + name + ", 0, " + size + ");");
	}
	else
	{
	    p(name + " = new " + toArrayDecl(size, type) + ";");
	    String array = "_i" + _indent;
	    p("for(int " + array + " = 0; " + array + " < " + size + "; " + array + "++) {");
	    push();
	    read(type, name + "[" + array + "]");
	    pop();
	    p("}");
	}
    }

    /**
     * The surrounding braces scope the "_lengthN" variable, so sibling sequences at the same depth
     * can reuse its name.
     */
    void sequenceRead(SequenceDef seq, String name)
    {
	p("{");
	push();

	String size = "_length" + _indent;
	p("int " + size + " = _input.read_long();");
	if(seq.bound() != 0)
	{
	    p("if(" + size + " > " + seq.bound() + ") {");
	    p("  throw new org.omg.CORBA.BAD_PARAM(\"Sequence exceeded bound\");");
	    p("}");
	}
	vectorRead(seq.element_type_def(), name, size);

	pop();
	p("}");
    }

    /**
     * The size is the fixed IDL length as text, so an array of 5 emits "new T[5]" and a loop to 5
     * with no length read from the stream.
     */
    void arrayRead(ArrayDef arr, String name)
    {
	toJava(arr.element_type_def());
	p("{");
	push();
	vectorRead(arr.element_type_def(), name, 
		String.valueOf(arr.length()));
	pop();
	p("}");
    }

    void write(IRObject type, String name)
    {
	write(type, name, false);
    }
		
    /**
     * Emits code writing the value name of the given type to _output; with holder set, the value
     * inside the holder is written.
     */
    void write(IRObject type, String name, boolean holder) 
    {
	if(holder)
	{
	    // The holder flag is cleared once ".value" is appended, so alias recursion never appends
	    // it twice.
	    name = name + ".value";
	    holder = false;
	}
	switch(type.def_kind().value())
	{
	// named definitions are written through their helper
	case 4:
	case 5:
	case 10:
	case 11:
	case 19:
	    {
		Contained contained = ContainedHelper.narrow(type);
		// Named definitions delegate to their generated Helper, e.g. "M.FooHelper.write(_output,
		// x);".
		p(toJavaByMode(contained, GENERATE_HELPER) + ".write(_output, " + name + ");");
	    }
	    break;

	case 12:
	    // Enum values go out as their integer value() written as a long; read restores them with
	    // from_int.
	    p("_output.write_long(" + name + ".value());");
	    break;

	case 9:
	    {
		AliasDef def = AliasDefHelper.narrow(type);
		IDLType t = def.original_type_def();
		// Sequence and array aliases are written through the alias's own Helper; other aliases
		// recurse into the aliased type.
		if ( (t.def_kind() == DefinitionKind.dk_Sequence) ||
		     (t.def_kind() == DefinitionKind.dk_Array) )
		{
		    p(toJavaByMode(def, GENERATE_HELPER) + ".write(_output, " + name + ");");
		}
		else write(t, name, holder);
	    }
	    break;

	case 13:
	    {
		PrimitiveDef prim = PrimitiveDefHelper.narrow(type);
		switch(prim.kind().value())
		{
		// Primitive kind 15, the object-reference entry in TYPE_TABLE, uses write_Object; other
		// kinds build the method name from kindToString.
		case 15:
		    p("_output.write_Object(" + name + ");");
		    break;

		default:
		    p("_output.write_" + kindToString(prim.kind()) + "(" + name + ");");
		}
	    }
	    break;

	case 14:
	    {
		StringDef str = StringDefHelper.narrow(type);
		// The bound is checked before the string is written.
		checkStringLength(name, str.bound());
		p("_output.write_string(" + name + ");");
	    }
	    break;

	case 18:
	    {
		WstringDef str = WstringDefHelper.narrow(type);
		checkStringLength(name, str.bound());
		p("_output.write_wstring(" + name + ");");
	    }
	    break;

	case 15:
	    {
		SequenceDef seq = SequenceDefHelper.narrow(type);
		sequenceWrite(seq, name);
	    }
	    break;

	case 16:
	    {
		ArrayDef arr = ArrayDefHelper.narrow(type);
		arrayWrite(arr, name);
	    }
	    break;

	default:
	    THROW(new BAD_PARAM("Not handling type: " + type));
	}
    }

    /**
     * Builds the suffix of write_ and read_ calls from the string form of an Any holding the kind,
     * dropping its first three characters; it needs _orb() to create the Any.
     */
    private String kindToString(PrimitiveKind pkind)
    {
	Any a = _orb().create_any();
	PrimitiveKindHelper.insert(a, pkind);
	String kind = a.toString();
	return kind.substring(3);
    }

    void read(IRObject type, String name)
    {
	read(type, name, false);
    }

    /**
     * Emits code reading a value of the given type from _input into name, mirroring write case for
     * case.
     */
    void read(IRObject type, String name, boolean holder) 
    {
	if(holder)
	{
	    name = name + ".value";
	    holder = false;
	}
	switch(type.def_kind().value())
	{
	// named definitions are read through their helper
	case 4:
	case 5:
	case 10:
	case 11:
	case 19:
	    {
		Contained contained = ContainedHelper.narrow(type);
		p(name + " = " + toJavaByMode(contained, GENERATE_HELPER) + ".read(_input);");
	    }
	    break;

	case 12:
	    {
		EnumDef enumDef = EnumDefHelper.narrow(type);
		p(name + " = " + toJavaByMode(enumDef, GENERATE_MAIN) + 
		  ".from_int(_input.read_long());");
	    }
	    break;

	case 9:
	    {
		AliasDef def = AliasDefHelper.narrow(type);
		IDLType t = def.original_type_def();
		if ( (t.def_kind() == DefinitionKind.dk_Sequence) ||
		     (t.def_kind() == DefinitionKind.dk_Array) )
		{
		    p(name + " = " + toJavaByMode(def, GENERATE_HELPER) + ".read(_input);");
		}
		else read(t, name, holder);
	    }
	    break;

	case 13:
	    {
		PrimitiveDef prim = PrimitiveDefHelper.narrow(type);
		switch(prim.kind().value())
		{
		case 15:
		    p(name + " = _input.read_Object();");
		    break;

		default:
		    p(name + " = _input.read_" + kindToString(prim.kind()) + "();");
		}
	    }
	    break;

	case 14:
	    {
		StringDef str = StringDefHelper.narrow(type);
		p(name + " = _input.read_string();");
		// Here the length check comes after the read, since the value must exist before it can be
		// checked.
		checkStringLength(name, str.bound());
	    }
	    break;

	case 18:
	    {
		WstringDef str = WstringDefHelper.narrow(type);
		p(name + " = _input.read_wstring();");
		checkStringLength(name, str.bound());
	    }
	    break;

	case 15:
	    {
		SequenceDef seq = SequenceDefHelper.narrow(type);
		sequenceRead(seq, name);
	    }
	    break;

	case 16:
	    {
		ArrayDef arr = ArrayDefHelper.narrow(type);
		arrayRead(arr, name);
	    }
	    break;

	default:
	    THROW(new BAD_PARAM("Not handling type: " + type));
	}
    }

    // indexed by primitive kind
    private static final String[] TC_TYPE_TABLE = {
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_null)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_void)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_short)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_float)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_char)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_any)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_TypeCode)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_Principal)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulonglong)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longdouble)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_wchar)",
	"_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_wstring)"
    };
		
    /**
     * Returns a Java expression that builds the TypeCode of an IR type at run time in the
     * generated code.
     */
    String toTypeCode(IRObject type) 
    {
	String ret = null;
	switch(type.def_kind().value())
	{
	// named definitions take their type code from their helper
	case 4:
	case 5:
	case 10:
	case 11:
	case 12:
	case 19:
	    {
		Contained contained = ContainedHelper.narrow(type);
	        ret = toJavaByMode(contained, GENERATE_HELPER) + ".type()";
	    }
	    break;

	case 9:
	    {
	        AliasDef def = AliasDefHelper.narrow(type);
		// An alias yields its original type's type code, not one carrying the alias name.
		ret = toTypeCode(def.original_type_def());
	    }
	    break;

	case 13:
	    {
	        PrimitiveDef prim = PrimitiveDefHelper.narrow(type);
		// TC_TYPE_TABLE has one entry per primitive kind and is indexed by the kind directly.
		ret = TC_TYPE_TABLE[prim.kind().value()];
	    }
	    break;

	case 14:
	    {
	        StringDef str = StringDefHelper.narrow(type);
		// Unbounded strings use the shared primitive code; bound 10 gives
		// "_orb().create_string_tc(10)".
		if(str.bound() == 0) ret = TC_TYPE_TABLE[14];
		else ret = "_orb().create_string_tc(" + str.bound() + ")";
	    }
	    break;

	case 18:
	    {
	        WstringDef str = WstringDefHelper.narrow(type);
		if(str.bound() == 0) ret = TC_TYPE_TABLE[20];
		else ret = "_orb().create_wstring_tc(" + str.bound() + ")";
	    }
	    break;

	case 15:
	    {
	        SequenceDef seq = SequenceDefHelper.narrow(type);
		// A sequence of up to 10 unbounded strings gives "_orb().create_sequence_tc(10,
		// _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string))".
		ret = "_orb().create_sequence_tc(" + seq.bound() + ", " + toTypeCode(seq.element_type_def()) + ")";
	    }
	    break;

	case 16:
	    {
	        ArrayDef arr = ArrayDefHelper.narrow(type);
		ret = "_orb().create_array_tc(" + arr.length() + ", " + toTypeCode(arr.element_type_def()) + ")";
	    }
	    break;

	default:
	    THROW(new BAD_PARAM("Not handling type: " + type));
	}
	return ret;
    }

    /**
     * Renders a constant's value as Java source: booleans from the extracted value, enums as the
     * enum class plus "." plus the Any's text, anything else as the Any's string form.
     */
    String toJava(IDLType type, Any a)
    {
	if(a.type().kind() == TCKind.tk_boolean)
	    return String.valueOf(a.extract_boolean());

	if(type.def_kind() == DefinitionKind.dk_Enum)
	{
	    EnumDef enumDef = EnumDefHelper.narrow(type);
	    return toPackage(enumDef.defined_in(), enumDef.name()) + "." + a;
	}

	return String.valueOf(a);
    }

    /**
     * A definition is skipped only when included-file code is off, its file name is known, a root
     * list is set, and the file is not in that list.
     */
    boolean needsGenerating(IRObject obj)
    {
	String fileName = obj.file_name();
	if(!_incl_files_code && fileName != null &&
	   _rootFiles != null && !_rootFiles.contains(fileName)) return false;
	return true;
    }

    /**
     * Emits a constant field with an explicit cast, e.g. "final public static short value =
     * (short) 5;", so an int literal fits a narrower type.
     */
    void printConstant(ConstantDef consDef, String name)
    {
	String type = toJava(consDef.type_def());
	p("final public static " + type + " " + name + 
	  " = (" + type + ") " +
	  toJava(consDef.type_def(), consDef.value()) + ";");
    }

    /**
     * Each constant becomes its own public interface named after it, holding a single field called
     * value.
     */
    public void visitConstant(ConstantDef consDef)
    {
	if(!needsGenerating(consDef)) return;
	JavaTraverserEnv env = begin(consDef, GENERATE_MAIN);

	p("public interface " + consDef.name() + " {");
	push();
	printConstant(consDef, "value");
	pop();
	p("}");

	end(env);
    }

    /**
     * Modules produce no file of their own; their contents are visited with the surrounding output
     * state kept.
     */
    public void visitModule(ModuleDef modDef)
    {
	javaTraverse(modDef);
    }
}
