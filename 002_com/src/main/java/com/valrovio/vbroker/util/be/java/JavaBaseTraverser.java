/*
 * Generates Java source files from interface repository definitions and serves as the shared,
 * abstract base for visitors that walk the repository. Each generated class is bracketed by two
 * calls. begin saves the writer state in a JavaTraverserEnv, derives the class and package names
 * through toJavaByMode and toPackage, and redirects p() output into a fresh buffer or the stream
 * given to output; it then writes the package line, imports and a javadoc header. end writes that
 * buffer to a .java file under the root directory only when its bytes differ from the file, then
 * restores the saved state. Between the two calls, subclasses print the body with p, push and pop,
 * and use write, read, toAny, fromAny and toTypeCode to emit marshalling code that refers to local
 * variables named _output and _input. A table of visited absolute names, marked hard or soft,
 * backs the dependency checks, and a static keyword table renames IDL identifiers that clash with
 * Java words.
 */
package com.valrovio.vbroker.util.be.java;

import com.valrovio.vbroker.ir.Contained;
import com.valrovio.vbroker.ir.ModuleDef;
import com.valrovio.vbroker.ir._VisitorImplBase;
import com.valrovio.vbroker.util.StringFunctions;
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
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.Container;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EnumDef;
import org.omg.CORBA.EnumDefHelper;
import org.omg.CORBA.EstructDef;
import org.omg.CORBA.EstructDefHelper;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.IDLTypeHelper;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IRObject;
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
 * Base traverser that generates Java source from interface repository definitions.
 *
 * @see <code>JavaTraverserEnv</code>
 */
public abstract class JavaBaseTraverser extends _VisitorImplBase {
    /**
     * Prefixed to every error message this class prints to standard error, such as directory and
     * file failures in end and unsupported anonymous sequences in toJava.
     */
    protected String _toolName;
    /**
     * When set, end reports on standard output each directory it creates and each file it creates
     * or updates.
     */
    protected boolean _verbose;
    /**
     * When set, begin writes a javadoc header with class, file, IDL and repository details before
     * the class body.
     */
    protected boolean _comments;
    protected boolean _minimal;
    protected boolean _examples;
    protected boolean _tie;
    protected boolean _skel;
    protected boolean _stub;
    protected boolean _sk_skel;
    protected boolean _fromJava;
    protected boolean _pseudo;
    /**
     * When set, toStubName uses the "_portable_stub_" prefix instead of "_st_", which changes both
     * the stub class name and its file name.
     */
    protected boolean _portable;
    protected boolean _to_string;
    protected boolean _bind;
    protected boolean _smart_stub;
    protected boolean _obj_wrappers;
    /**
     * When cleared, needsGenerating rejects definitions whose source file is known but not listed
     * in _rootFiles.
     */
    protected boolean _incl_files_code;

    protected boolean _serializable;
    protected Vector _serializables = new Vector();

    /**
     * Default package prefix that toPackage puts before every name not under a mapped container;
     * when null, begin also emits imports of the repository's top-level definitions.
     */
    protected String _packageName;
    /**
     * Maps IDL absolute names to Java package prefixes; toPackage looks up the node itself and
     * each container it passes through.
     */
    protected Dictionary _idlToPackage = new Hashtable();
    /**
     * Directory under which end places generated files; rootDir normalizes its separators, and
     * null means paths relative to the working directory.
     */
    protected String _rootDir;

    /**
     * Source file names whose definitions are generated when _incl_files_code is off; null
     * disables that filter.
     */
    protected Vector _rootFiles;

    protected boolean _backwardCompatNarrow;

    protected Vector _interfaces = new Vector();

    /**
     * Java keywords and the names they are mapped to.
     */
    private static Dictionary _keywords = new Hashtable();

    /**
     * Holds the text of the class being generated when no alternate stream is set; begin replaces
     * it for each class and end writes its bytes to the file.
     */
    private ByteArrayOutputStream _buf;
    /**
     * Stream that p() prints to: either a PrintStream over _buf or _alternateOut.
     */
    private PrintStream _out;
    /**
     * Set through output(); while non-null, begin sends every class to it and end writes no files.
     */
    private PrintStream _alternateOut;
    /**
     * Nesting depth of the generated code: p indents two spaces per level, and loop and length
     * variables in marshalling code take the level as a suffix to stay distinct.
     */
    private int _indent;

    /**
     * Kind of class currently being generated; begin sets it and end reuses it to rebuild the same
     * file name, so it must hold the same value at the matching end.
     */
    int _generateMode = GENERATE_MAIN;
    /**
     * Generation modes; toJavaByMode turns each into the naming pattern of one class, e.g.
     * GENERATE_HELPER turns Foo into FooHelper.
     */
    final static int GENERATE_MAIN = 1;
    final static int GENERATE_HELPER = 2;
    final static int GENERATE_HOLDER = 3;
    final static int GENERATE_STUB = 4;
    final static int GENERATE_OLDSKEL = 5;
    final static int GENERATE_IMPLBASE = 6;
    final static int GENERATE_TIE = 7;
    final static int GENERATE_OPER = 8;
    final static int GENERATE_STUB_DELEGATE = 9;
    final static int GENERATE_EXAMPLE = 10;
    final static int GENERATE_WRAPPER = 11;
    final static int GENERATE_WRAPPERIMPL = 12;

    // this should not be public API
    private Dictionary _visited;

    static {
        // Each reserved word maps to itself with a leading underscore; the list also holds words
        // Java only reserves or does not use, and because the table is static, add extends it for
        // every instance.
        add("abstract", "_abstract");
        add("boolean", "_boolean");
        add("break", "_break");
        add("byte", "_byte");
        add("byvalue", "_byvalue");
        add("case", "_case");
        add("cast", "_cast");
        add("catch", "_catch");
        add("char", "_char");
        add("class", "_class");
        add("const", "_const");
        add("continue", "_continue");
        add("default", "_default");
        add("do", "_do");
        add("double", "_double");
        add("else", "_else");
        add("extends", "_extends");
        add("false", "_false");
        add("final", "_final");
        add("finally", "_finally");
        add("float", "_float");
        add("for", "_for");
        add("future", "_future");
        add("generic", "_generic");
        add("goto", "_goto");
        add("if", "_if");
        add("implements", "_implements");
        add("import", "_import");
        add("inner", "_inner");
        add("instanceof", "_instanceof");
        add("int", "_int");
        add("interface", "_interface");
        add("long", "_long");
        add("native", "_native");
        add("new", "_new");
        add("null", "_null");
        add("operator", "_operator");
        add("outer", "_outer");
        add("package", "_package");
        add("private", "_private");
        add("protected", "_protected");
        add("public", "_public");
        add("rest", "_rest");
        add("return", "_return");
        add("short", "_short");
        add("static", "_static");
        add("super", "_super");
        add("switch", "_switch");
        add("synchronized", "_synchronized");
        add("this", "_this");
        add("throw", "_throw");
        add("throws", "_throws");
        add("transient", "_transient");
        add("true", "_true");
        add("try", "_try");
        add("var", "_var");
        add("void", "_void");
        add("volatile", "_volatile");
        add("while", "_while");
    }

    /**
     * Defaults turn on comments, examples, tie, skeletons, stubs, toString, bind, included-file
     * code and backward-compatible narrow, and turn the rest off; reInit must run here because
     * _visited has no initializer and every visited and dependency method reads it.
     */
    public JavaBaseTraverser(String toolName) {
        _verbose = false;
        _comments = true;
        _minimal = false;
        _examples = true;

        _tie = true;

        _skel = true;
        _stub = true;
        _sk_skel = false;
        _fromJava = false;
        _pseudo = false;
        _portable = false;
        _to_string = true;
        _bind = true;
        _smart_stub = false;
        _obj_wrappers = false;
        _incl_files_code = true;
        _serializable = false;
        _backwardCompatNarrow = true;

        _toolName = toolName;
        reInit();
    }

    /**
     * Resets the visited list.
     */
    public void reInit() {
        // Replacing the table drops every hard and soft mark left from a previous run.
        _visited = new Hashtable();
        // automatically add certain CORBA:: classes to the visited list
        _visited.put("Object", "Object");
        _visited.put("CORBA::Object", "CORBA::Object");
        _visited.put("::CORBA::Object", "::CORBA::Object");
        _visited.put("Principal", "Principal");
        _visited.put("CORBA::Principal", "CORBA::Principal");
        _visited.put("::CORBA::Principal", "::CORBA::Principal");
        _visited.put("TypeCode", "TypeCode");
        _visited.put("CORBA::TypeCode", "CORBA::TypeCode");
        _visited.put("::CORBA::TypeCode", "::CORBA::TypeCode");

    }

    /**
     * Marks a name as visited; hard visits store the name itself, soft ones store "soft"
     */
    public void visited(String absoluteName, boolean hard) {
        // A later call overwrites an earlier one, so a soft visit after a hard one turns the mark
        // back to soft.
        if (hard)
            _visited.put(absoluteName, absoluteName);
        else
            _visited.put(absoluteName, "soft");

    }

    /**
     * Returns false only when every part of target matches, in order, the leading parts of
     * curScope, i.e. curScope equals target or lies inside it; e.g. curScope "::A::B" with target
     * "::A" gives false, and with target "::C" gives true.
     */
    private boolean externalDependent(String curScope, String target) {
        // StringTokenizer treats each ':' as a delimiter and drops empty tokens, so a leading "::"
        // adds nothing and "::A::B" yields A and B.
        StringTokenizer scopeParser = new StringTokenizer(curScope, "::");
        StringTokenizer targetParser = new StringTokenizer(target, "::");
        String scope;
        while (targetParser.hasMoreTokens()) {
            // curScope ran out of parts before target did, so curScope lies outside target.
            if (!scopeParser.hasMoreTokens())
                return true;
            scope = scopeParser.nextToken();
            if (!(targetParser.nextToken().equals(scope)))
                return true;
        }
        // Also reached when target has no parts, so an empty target counts as containing every
        // scope.
        return false;
    }

    // When cleared, the dependency checks report no unvisited definition.
    private boolean _dependencyCheck = true;

    /**
     * When turned off, checkDependency and checkHardDependency return false even where they find
     * an external dependency, though they still walk the array.
     */
    public void dependencyCheck(boolean status) {
        _dependencyCheck = status;
    }

    /**
     * Check for a dependency on any unvisited definition outside the given scope
     */
    public boolean checkDependency(Contained[] dtypes, String curScopedName) {

        Contained dtype;
        String dTypeName;
        boolean externalDep = false;

        // An empty array returns false.
        for (int i = 0; i < dtypes.length; i++) {
            dtype = dtypes[i];

            // Any mark, hard or soft, counts as visited here, and a reference to the scope being
            // checked is ignored.
            if (_visited.get(dtype.absolute_name()) == null &&
                    !(dtype.absolute_name().equals(curScopedName))) {
                // The enclosing scope is the name up to its last "::"; e.g. "::M::N::T" gives
                // "::M::N", and a name with no "::" gives "".
                int index = dtype.absolute_name().lastIndexOf("::");
                dTypeName = "";
                if ((index) != -1)
                    dTypeName = dtype.absolute_name().substring(0, index);
                // The dependency counts only when its enclosing scope is outside curScopedName;
                // the first such dependency ends the loop.
                externalDep = externalDependent(dTypeName, curScopedName);
                if (externalDep)
                    return _dependencyCheck;
            }
        }
        return false;
    }

    /**
     * Check for a dependency on any definition outside the given scope that is not hard-visited
     */
    public boolean checkHardDependency(Contained[] dtypes, String curScopedName) {

        Contained dtype;
        String dTypeName;
        boolean externalDep = false;

        for (int i = 0; i < dtypes.length; i++) {
            dtype = dtypes[i];
            // Only a hard mark, stored as the name itself, counts as visited; null and "soft" both
            // fall through to the scope test.
            String status = (String) _visited.get(dtype.absolute_name());
            if ((status == null ||
                    !status.equals(dtype.absolute_name())
                    ) &&
                    !(dtype.absolute_name().equals(curScopedName))) {
                int index = dtype.absolute_name().lastIndexOf("::");
                dTypeName = "";
                if ((index) != -1)
                    dTypeName = dtype.absolute_name().substring(0, index);
                externalDep = externalDependent(dTypeName, curScopedName);
                if (externalDep)
                    return _dependencyCheck;
            }
        }
        return false;
    }

    /**
     * True if the name was hard-visited
     */
    public boolean isVisited(String absoluteName) {
        String status = (String) _visited.get(absoluteName);
        // A soft mark fails this test because "soft" differs from the name, unless the absolute
        // name is itself "soft".
        if (status != null &&
                status.equals(absoluteName)
                ) {
            return true;
        }

        return false;
    }

    /**
     * True if the name was soft-visited
     */
    public boolean isSoftVisited(String absoluteName) {
        String status = (String) _visited.get(absoluteName);
        if (status != null &&
                status.equals("soft")
                ) {

            return true;
        }

        return false;
    }

    public void verbose(boolean b) {
        _verbose = b;
    }

    public void comments(boolean b) {
        _comments = b;
    }

    public void minimal(boolean b) {
        _minimal = b;
    }

    public void examples(boolean b) {
        _examples = b;
    }

    public void genskel(boolean b) {
        _skel = b;
    }

    public void genstub(boolean b) {
        _stub = b;
    }

    public void deprecated_skel(boolean b) {
        _sk_skel = b;
    }

    public void tie(boolean b) {
        _tie = b;
    }

    public void fromJava(boolean b) {
        _fromJava = b;
    }

    public void pseudo(boolean b) {
        _pseudo = b;
    }

    public void portable(boolean b) {
        _portable = b;
    }

    public void to_string(boolean b) {
        _to_string = b;
    }

    public void bind(boolean b) {
        _bind = b;
    }

    public void smart_stub(boolean b) {
        _smart_stub = b;
    }

    public void obj_wrappers(boolean b) {
        _obj_wrappers = b;
    }

    public void incl_files_code(boolean b) {
        _incl_files_code = b;
    }

    public void serializable(boolean b) {
        _serializable = b;
    }

    public void addSerializable(String name) {
        _serializables.addElement(name);
    }

    public void packageName(String name) {
        _packageName = name;
    }

    public void idlToPackage(String name, String mapTo) {
        // Keys must be IDL absolute names, since toPackage looks them up with absolute_name(); a
        // later call for the same name replaces the mapping.
        _idlToPackage.put(name, mapTo);
    }

    public void rootDir(String rootDir) {
        // Both slash styles become the platform separator, so end can split the path on
        // File.separator alone.
        _rootDir = rootDir.replace('\\', File.separatorChar);
        _rootDir = _rootDir.replace('/', File.separatorChar);
    }

    public void rootFiles(Vector rootFiles) {
        // Stored as given; needsGenerating tests file names against it with contains.
        _rootFiles = rootFiles;
    }

    public void backwardCompatNarrow(boolean bc) {
        _backwardCompatNarrow = bc;
    }

    public void addInterface(String interfaceName) {
        _interfaces.addElement(interfaceName);
    }

    /**
     * Maps each dot-separated part of the name that is a Java keyword to its replacement.
     */
    public String convertIfKeyword(String name) {

        if (name == null) return null;

        // Splits at the first dot only; the remainder goes through the recursive call below, so
        // every dotted part is checked.
        int index = name.indexOf(".");
        String e = null;
        if (index == -1) {
            // follow the mapping chain until an unmapped name is reached
            do {
                // e keeps the last name found, so the loop returns the final mapping, or the input
                // itself when it is not a key; e.g. "class" gives "_class".
                e = name;
                name = (String) _keywords.get(name);
            }
            while (name != null);
            return e;
        }

        // e.g. "a.class.b" becomes "a" + "." + convertIfKeyword("class.b"), which is "a._class.b".
        return new StringBuffer(convertIfKeyword(name.substring(0, index))).append(".").
                append(convertIfKeyword(name.substring(index + 1))).
                toString();
    }

    /**
     * Static, so a mapping added here affects every traverser; an existing key is overwritten.
     */
    public static void add(String tokenName, String tokenMap) {
        _keywords.put(tokenName, tokenMap);
    }

    /**
     * Sets the output stream for the traverser.
     * If this is invoked, then the set stream will be used to generate all
     * output (instead of building buffers and then writing straight to files).
     *
     * @param outStream PrintStream name for Traverser to use
     */
    public void output(PrintStream outStream) {
        // Passing null makes begin and end go back to per-file buffers written to disk.
        _alternateOut = outStream;
    }

    // private (shouldnt be part of API)
    void p(Object o) {
        // Prints the string form of o on its own line, indented two spaces per level.
        for (int i = 0; i < _indent; i++)
            _out.print("  ");
        _out.println(o);
    }

    // private (shouldnt be part of API)
    void push() {
        // Every push needs a matching pop; the level also names generated loop and length
        // variables.
        _indent++;
    }

    // private (shouldnt be part of API)
    void pop() {
        // Popping below zero reports INTERNAL through THROW, which prints the stack trace before
        // throwing.
        if (--_indent < 0) THROW(new INTERNAL());
    }

    /**
     * Joins with a dot and drops an empty or null side: ("a","b") gives "a.b" and ("a","") gives
     * "a"; when both sides are empty, the prefix comes back as it was, null or "".
     */
    private String prepend(String prefix, String base) {

        if (base == null || base.equals(""))
            return prefix;
        if (prefix == null || prefix.equals(""))
            return base;

        return new StringBuffer(prefix).append(".").append(base).toString();
    }

    String toPackage(org.omg.CORBA.Contained idlNode, String fileName) {

        String name = fileName;
        String prepend = null;
        boolean prependDefaultPackage = true;
        String mappedPrepend = null;

        IRObject ctr = idlNode.defined_in();


        // A mapping on the node's own absolute name wins outright: the result is the mapped prefix
        // plus the converted fileName, with no container names and no _packageName.
        if (idlNode != null) {
            mappedPrepend = (String) _idlToPackage.get(idlNode.absolute_name());
            if (mappedPrepend != null)
                return prepend(mappedPrepend, convertIfKeyword(fileName));
        }

        // Ends only through the default case, i.e. at the first container that is neither a module
        // nor one of the listed type kinds.
        while (true) {
            org.omg.CORBA.Contained co = ContainedHelper.narrow(ctr);
            if (co != null) {
                // A mapped container switches off the _packageName prefix for the rest of the
                // walk.
                mappedPrepend = (String) _idlToPackage.get(co.absolute_name());
                if (mappedPrepend != null)
                    prependDefaultPackage = false;
            }
            switch (ctr.def_kind().value()) {
                case DefinitionKind._dk_Module:
                    org.omg.CORBA.ModuleDef mco = ModuleDefHelper.narrow(ctr);
                    // A mapped module's own name is left out; its mapping is put in front at the
                    // bottom of the loop instead.
                    if (mappedPrepend == null)
                        prepend = prepend(convertIfKeyword(mco.name()), prepend);
                    ctr = mco.defined_in();
                    break;

                case DefinitionKind._dk_Interface:
                case DefinitionKind._dk_Struct:
                case DefinitionKind._dk_Exception:
                case DefinitionKind._dk_Union:
                case DefinitionKind._dk_Estruct:
                    // for nested CORBA classes
                    // we append "Package" to nested package names
                    prepend = prepend(co.name() + "Package", prepend);
                    ctr = co.defined_in();
                    break;

                default:
                    // _packageName goes in front only when no container on the way had a mapping.
                    String n = (prependDefaultPackage ?
                            prepend(prepend(_packageName, prepend), convertIfKeyword(name)) :
                            prepend(prepend, convertIfKeyword(name)));
                    return (n == null ? "" : n);
            }
            // When the container just handled had a mapping, the mapping is added in front of
            // everything built so far.
            prepend = prepend(mappedPrepend, prepend);
        }
    }

    /**
     * Prints the stack trace, then throws; the return statements after some calls only satisfy the
     * compiler.
     */
    void THROW(SystemException exc) {
        exc.printStackTrace();
        throw exc;
    }

    /**
     * Used for comma-separated generated lists; e.g. for len 3, indexes 0 and 1 get "," and index
     * 2 gets "".
     */
    String comma(int i, int len) {
        return (i == len - 1 ? "" : ",");
    }

    String toJava(IRObject idlNode) {
        return toJava(idlNode, null, false);
    }

    String toJava(IRObject idlNode, String name) {
        return toJava(idlNode, name, false);
    }

    /**
     * Package-qualified class name, with "Holder" appended for out parameters; e.g. "p.M.Foo" or
     * "p.M.FooHolder".
     */
    private String toJavaUtil(org.omg.CORBA.Contained co,
                              boolean flatOutParam) {
        String n = toPackage(co, co.name());
        if (flatOutParam) n = new StringBuffer(n).append("Holder").toString();
        return n;
    }

    /**
     * Map from IDL to Java names
     */
    String toJava(IRObject idlNode, String name, boolean flatOutParam) {

        String e = null;
        String ee = null;
        // Named types map to their qualified class, typedefs are resolved, primitives and strings
        // come from TYPE_TABLE, and sequences and arrays become their element type plus "[]". A
        // non-null name is appended after a space, giving a declaration such as "int count".
        int kind = idlNode.def_kind().value();
        switch (kind) {
            case DefinitionKind._dk_Enum:
            case DefinitionKind._dk_Interface:
            case DefinitionKind._dk_Struct:
            case DefinitionKind._dk_Union:
            case DefinitionKind._dk_Exception:
            case DefinitionKind._dk_Estruct:
                org.omg.CORBA.Contained co = ContainedHelper.narrow(idlNode);
                e = toJavaUtil(co, flatOutParam);
                break;

            case DefinitionKind._dk_Alias:
                AliasDef ali = AliasDefHelper.narrow(idlNode);
                IDLType originalType = ali.original_type_def();

                // A typedef of a sequence or array becomes the element type plus "[]" as a plain
                // type, but the typedef's own Holder class when used as an out parameter.
                if (SequenceDefHelper.narrow(originalType) != null) {
                    if (flatOutParam)
                        e = toJavaUtil(ali, flatOutParam);
                    else {
                        SequenceDef orig =
                                SequenceDefHelper.narrow(originalType);
                        e = new StringBuffer(toJava(orig.element_type_def())).append("[]").
                                toString();
                    }
                } else if (ArrayDefHelper.narrow(originalType) != null) {
                    if (flatOutParam)
                        e = toJavaUtil(ali, flatOutParam);
                    else {
                        ArrayDef orig = ArrayDefHelper.narrow(originalType);
                        e = new StringBuffer(toJava(orig.element_type_def())).append("[]").
                                toString();
                    }

                } else {
                    // Any other typedef maps as the type it names, holder choice included.
                    e = toJava(originalType, null, flatOutParam);

                }
                break;

            case DefinitionKind._dk_Primitive:
                PrimitiveDef prim = PrimitiveDefHelper.narrow(idlNode);
                // Entries come in pairs per primitive kind value: the Java type at kind*2 and its
                // Holder at kind*2+1; e.g. kind value 3 reads "int" at index 6, or
                // "org.omg.CORBA.IntHolder" at index 7.
                if (flatOutParam)
                    e = TYPE_TABLE[(prim.kind().value() * 2) + 1];
                else
                    e = TYPE_TABLE[(prim.kind().value() * 2)];

                break;

            case DefinitionKind._dk_Sequence:
                SequenceDef seq = SequenceDefHelper.narrow(idlNode);
                // An anonymous sequence has no Holder class to name, so a warning is printed and
                // the plain array type is still returned.
                if (flatOutParam)
                    System.err.println(new StringBuffer(String.valueOf(_toolName)).append(": anonymous sequences are not supported").toString());
                e = new StringBuffer(toJava(seq.element_type_def())).append("[]").
                        toString();
                break;

            case DefinitionKind._dk_Array:
                ArrayDef arr = ArrayDefHelper.narrow(idlNode);
                if (flatOutParam)
                    System.err.println(new StringBuffer(String.valueOf(_toolName)).append(": anonymous arrays are not supported").toString());
                e = new StringBuffer(toJava(arr.element_type_def())).append("[]").
                        toString();
                break;

            // Bounded or not, both string kinds map to the entries at 28 and 29:
            // "java.lang.String" and "org.omg.CORBA.StringHolder".
            case DefinitionKind._dk_String:
            case DefinitionKind._dk_Wstring:
                if (flatOutParam)
                    e = TYPE_TABLE[29];
                else
                    e = TYPE_TABLE[28];
                break;

            default:
                // Any other kind, such as an operation or a module, is rejected with BAD_PARAM.
                THROW(
                        new BAD_PARAM("Not handling type: " + idlNode));
                return null;
        }

        if (kind == DefinitionKind._dk_Alias) {
            // skip typedef layers
            IRObject originalIDL = IDLTypeHelper.narrow(idlNode);

            // The kind of the type at the end of a chain of typedefs decides the keyword step
            // below, so a typedef of a primitive is treated as the primitive.
            while (kind == DefinitionKind._dk_Alias) {
                originalIDL = AliasDefHelper.narrow(originalIDL).original_type_def();
                kind = originalIDL.def_kind().value();
            }
        }

        // Qualified names pass through convertIfKeyword part by part; primitive names are left
        // unchanged.
        if (kind != DefinitionKind._dk_Primitive) {
            ee = convertIfKeyword(e);
        } else
            ee = e;   // primitive mappings are Java type names and need no keyword conversion


        if (name == null)
            return ee;

        return new StringBuffer(ee).append(" ").
                append(convertIfKeyword(name)).toString();

    }

    /**
     * e.g. "Foo" gives "_FooImplBase".
     */
    String toImplBaseName(String name) {
        return new StringBuffer("_").append(name).append("ImplBase").toString();
    }

    /**
     * e.g. "Foo" gives "_st_Foo", or "_portable_stub_Foo" when _portable is set.
     */
    String toStubName(String name) {
        return new StringBuffer(_portable ? "_portable_stub_" : "_st_").append(name).toString();
    }

    /**
     * Each mode names a class in the same package as idlNode, e.g. Foo gives FooHelper, FooHolder,
     * _sk_Foo, _tie_Foo, FooOperations, _example_Foo, FooObjectWrapper or FooUntypedObjectWrapper.
     */
    String toJavaByMode(org.omg.CORBA.Contained idlNode, int mode) {
        switch (mode) {
            case GENERATE_MAIN:
                return toPackage(idlNode, idlNode.name());
            case GENERATE_HELPER:
                return toPackage(idlNode, new StringBuffer(idlNode.name()).append("Helper").toString());
            case GENERATE_HOLDER:
                return toPackage(idlNode, new StringBuffer(idlNode.name()).append("Holder").toString());
            case GENERATE_STUB:
                return toPackage(idlNode, toStubName(idlNode.name()));
            case GENERATE_OLDSKEL:
                return toPackage(idlNode, new StringBuffer("_sk_").append(idlNode.name()).toString());
            case GENERATE_IMPLBASE:
                return toPackage(idlNode, toImplBaseName(idlNode.name()));
            case GENERATE_TIE:
                return toPackage(idlNode, new StringBuffer("_tie_").append(idlNode.name()).toString());
            case GENERATE_OPER:
                return toPackage(idlNode, new StringBuffer(idlNode.name()).append("Operations").toString());
            case GENERATE_STUB_DELEGATE:
                // The whole main name with dots turned into underscores, e.g. "p.M.Foo" gives
                // "p_M_Foo".
                return toJavaByMode(idlNode, GENERATE_MAIN).replace('.', '_');
            case GENERATE_EXAMPLE:
                return toPackage(idlNode, new StringBuffer("_example_").append(idlNode.name()).toString());
            case GENERATE_WRAPPER:
                return toPackage(idlNode, new StringBuffer(idlNode.name()).append("ObjectWrapper").toString());
            case GENERATE_WRAPPERIMPL:
                return toPackage(idlNode, new StringBuffer(idlNode.name()).append("UntypedObjectWrapper").toString());
            default:
                THROW(
                        new BAD_PARAM("Invalid generate mode: " + mode));
        }
        return null;
    }

    /**
     * Saves the writer state, lets the container walk its members through this visitor, then
     * restores the state, so begin/end pairs inside the walk leave the caller's buffer, stream,
     * indent and mode as they were once traverse returns.
     */
    boolean javaTraverse(Container ctr) {

        boolean def = false;

        ByteArrayOutputStream oldBuf;
        PrintStream oldOut;
        int oldIndent;
        int oldGenerateMode;

        oldBuf = _buf;
        oldOut = _out;
        oldIndent = _indent;
        oldGenerateMode = _generateMode;

        // The result reports whether the walk completed; visitModule uses it to choose a hard or
        // soft mark.
        def = (((com.valrovio.vbroker.ir.Container) ctr)).traverse(this);

        _buf = oldBuf;
        _out = oldOut;
        _indent = oldIndent;
        _generateMode = oldGenerateMode;

        return def;

    }


    /**
     * Prints the node's IDL text into the current output, with angle brackets escaped so the text
     * can sit inside a javadoc block.
     */
    void idlTraverse(org.omg.CORBA.Contained idlNode) {


        ByteArrayOutputStream buf = new ByteArrayOutputStream();

        // Writes into a private buffer, and dependency checking is turned off on that traverser.
        IdlTraverser idlTraverser = new IdlTraverser(new PrintStream(buf), 2);
        idlTraverser.dependencyCheck(false);
        // The IDL traverser is activated on the BOA for the visit and deactivated right after it.
        _boa().obj_is_ready(idlTraverser);
        ((com.valrovio.vbroker.ir.Contained) idlNode).visit(idlTraverser);
        _boa().deactivate_obj(idlTraverser);
        // This String constructor turns each byte into one char with a zero high byte.
        String s = new String(buf.toByteArray(), 0);
        StringBuffer tag_hacked = new StringBuffer();
        // Delimiters are returned as tokens, so each "<" and ">" can be swapped for "&lt" and
        // "&gt" while other text passes through unchanged.
        StringTokenizer st = new StringTokenizer(s, "<>", true);
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.equals("<"))
                tag_hacked.append("&lt");
            else if (token.equals(">"))
                tag_hacked.append("&gt");
            else
                tag_hacked.append(token);
        }

        // Uses print rather than p, so no indentation and no line break is added.
        _out.print(tag_hacked);

    }

    /**
     * Writes the message and the IDL text, wrapped in <p> and <pre> tags.
     */
    private void doMessage(org.omg.CORBA.Contained idlNode, String message) {
        p("<p>");
        p(message);
        p("<pre>");
        idlTraverse(idlNode);
        p("</pre>");
        p("</p>");

    }

    /**
     * Writes a javadoc comment for idlNode from the user's comment, line by line. The message and
     * IDL block go before the first tag line, or after all lines if there is no tag line, or stand
     * alone if there is no user comment.
     */
    void printFullComment(org.omg.CORBA.Contained idlNode, String message) {
        p("/**");
        String userComment = ((com.valrovio.vbroker.ir.Contained) idlNode).comment();
        if (userComment != null) {
            StringTokenizer st = new StringTokenizer(userComment, "\n");
            String line;
            boolean printed = false;
            while (st.hasMoreTokens()) {
                line = st.nextToken();
                if (!printed) {
                    int x;
                    // Only the first character that is not a space, tab, carriage return or '*' is
                    // examined; '@' marks a tag line.
                    for (x = 0; x < line.length(); x++) {
                        switch (line.charAt(x)) {
                            case ' ':
                            case '\t':
                            case '\r':
                            case '*':
                                continue;
                            case '@':
                                printed = true;
                                doMessage(idlNode, message);
                                break;
                        }
                        // Leaves the loop after the first significant character, whichever it was;
                        // the inner break only leaves the switch.
                        break;
                    }
                }
                p(line);
            }
            // No line began with a tag, so the block follows the comment text.
            if (!printed) {
                doMessage(idlNode, message);
            }
        } else
            doMessage(idlNode, message);

        p("*/");
    }

    // private (shouldnt be part of API)
    JavaTraverserEnv begin(org.omg.CORBA.Contained idlNode, int mode) {
        return begin(idlNode, mode, "");
    }

    /**
     * Opens a new generated class for idlNode in the given mode and returns the previous writer
     * state, which must be handed to end to write the file and restore that state. Imports whose
     * class name equals allowRedefinition are left out.
     */
    JavaTraverserEnv begin(org.omg.CORBA.Contained idlNode,
                           int mode, String allowRedefinition) {

        // Records buffer, stream, indent and mode before any of them change; end copies them back.
        JavaTraverserEnv env = new JavaTraverserEnv();
        env.contained = idlNode;
        env.buf = _buf;
        env.out = _out;
        env.indent = _indent;
        env.generateMode = _generateMode;
        _generateMode = mode;

        // Computed after the mode switch, so it names the class of the new mode.
        String fullClass = toJavaByMode(idlNode, _generateMode);

        // Uses '/' on every platform because it only appears in the header comment; end builds the
        // real path with File.separatorChar.
        String fname = new StringBuffer(fullClass.replace('.', '/')).append(".java").toString();

        // With an alternate stream set, all classes share it and nothing is buffered per file.
        if (_alternateOut != null) {
            _out = _alternateOut;
        }
        else
        {
          // A fresh buffer for each class, so end writes exactly this class's text.
          _buf = new ByteArrayOutputStream();
          _out = new PrintStream(_buf);
        }

        // fileName null makes toPackage return only the package, or "" when the class is at top
        // level with no _packageName, in which case no package line is written.
        String pkgPrepend = toPackage(idlNode, null);

        if (!pkgPrepend.equals("")) {
            p(new StringBuffer("package ").append(pkgPrepend).append(";").toString());

            // without a package name, import the top-level definitions of the repository
            if (_packageName == null) {
                Container root =
                        idlNode.containing_repository();
                org.omg.CORBA.Contained[] allChildren =
                        root.contents(DefinitionKind.dk_all, false);

                // e.g. a top-level struct S gets imports of S and SHelper, a top-level typedef T
                // only THelper, and a top-level constant C only C; modules get none.
                for (int i = 0; i < allChildren.length; i++) {
                    // cannot import module names
                    if (allChildren[i].def_kind().value() != DefinitionKind._dk_Module) {
                        if (allChildren[i].def_kind().value() != DefinitionKind._dk_Alias) {
                            String s = toJavaByMode(allChildren[i], GENERATE_MAIN);
                            if (!s.equals(allowRedefinition))
                                p(new StringBuffer("import ").append(s).append(";").toString());
                        }

                        if (allChildren[i].def_kind().value() != DefinitionKind._dk_Constant) {
                            String helper = toJavaByMode(allChildren[i], GENERATE_HELPER);
                            if (!helper.equals(allowRedefinition))
                                p(new StringBuffer("import ").append(helper).append(";").toString());
                        }
                    }
                }
            }
        }


        // Header order: class name, generated file, IDL source file, absolute name, repository id,
        // the IDL text, then the user's comment when it is non-empty.
        if (_comments) {

            p("/**");
            p("<p>");
            p("<ul>");
            p(new StringBuffer("<li> <b>Java Class</b> ").append(fullClass).toString());
            p(new StringBuffer("<li> <b>Source File</b> ").append(fname).toString());

            String idl_fname =
                    ((com.valrovio.vbroker.ir.Contained) idlNode).file_name();
            if (idl_fname != null) {
                // Backslashes become '/', so the path reads the same on every platform.
                idl_fname = idl_fname.replace('\\', '/');
                p(new StringBuffer("<li> <b>IDL Source File</b> ").append(idl_fname).toString());
            }

            p(new StringBuffer("<li> <b>IDL Absolute Name</b> ").append(idlNode.absolute_name()).toString());
            p(new StringBuffer("<li> <b>Repository Identifier</b> ").append(idlNode.id()).toString());
            p("</ul>");

            p("<b>IDL definition:</b>");
            p("<pre>");

            idlTraverse(idlNode);
            p("</pre>");
            p("</p>");


            String userComment = ((com.valrovio.vbroker.ir.Contained) idlNode).comment();
            if (userComment != null && userComment.length() > 0)
                p(userComment);

            p("*/");
        }

        return env;
    }

    /**
     * Writes the class text gathered since the matching begin to its .java file and restores the
     * state saved in oldEnv; the finally block restores that state on every path, including early
     * returns after errors.
     */
    void end(JavaTraverserEnv oldEnv) {

        try {

            // Even on this path the finally block restores the state saved by begin.
            if (_alternateOut != null) {
                // output already went to the alternate stream
            } else {


                // Uses the current mode, still the one begin set, to rebuild the same class name.
                String fullClass = toJavaByMode(oldEnv.contained, _generateMode);

                String fname = new StringBuffer(fullClass.replace('.', File.separatorChar)).
                        append(".java").toString();

                // e.g. rootDir "/tmp/gen" and class "p.M.Foo" give "/tmp/gen/p/M/Foo.java" on a
                // system that uses '/'.
                if (_rootDir != null)
                    fname = new StringBuffer(_rootDir).append(File.separatorChar).append(fname).toString();

                // create any needed directory
                StringTokenizer fnameTokenizer =
                        new StringTokenizer(fname, File.separator);
                // The last token is the file name, so the loop below checks numdirs - 1
                // directories; in the example the tokens are tmp, gen, p, M and Foo.java, and
                // /tmp, /tmp/gen, /tmp/gen/p and /tmp/gen/p/M are checked.
                int numdirs = fnameTokenizer.countTokens();
                String dirname = fnameTokenizer.nextToken();
                // append separator if dir is specified (e.g. c:)
                if (dirname.length() > 1 && dirname.charAt(1) == ':')
                    dirname = new StringBuffer(dirname).append(File.separator).toString();
                // _rootDir is absolute pathname (e.g. /tmp)
                if (_rootDir != null && _rootDir.charAt(0) == File.separator.charAt(0))
                    dirname = new StringBuffer(File.separator).append(convertIfKeyword(dirname)).toString();

                // Each pass checks or creates dirname, then appends the next token; after the last
                // pass dirname holds the full file path, which is not checked.
                for (int j = 0; j < numdirs - 1; j++) {
                    File fp = new File(dirname);
                    if (!fp.exists()) {
                        if (_verbose)
                            System.out.println(new StringBuffer("Creating: ").append(dirname).toString());

                        // A failed mkdir, or a path part that exists but is not a directory, stops
                        // the method without writing the file.
                        if (!fp.mkdir()) {
                            System.err.println(new StringBuffer(String.valueOf(_toolName)).append(": unable to create directory \"").
                                    append(StringFunctions.prepFilename(dirname)).
                                    append("\"").toString());
                            return;
                        }
                    } else if (!fp.isDirectory()) {
                        System.err.println(new StringBuffer(String.valueOf(_toolName)).append(": \"").
                                append(StringFunctions.prepFilename(dirname)).
                                append("\" is not a directory").toString());
                        return;
                    }
                    // Append file separator if needed (in the case of a root path i.e. /tmp)
                    if (dirname.charAt(dirname.length() - 1) != File.separator.charAt(0))
                        dirname = new StringBuffer(dirname).append(File.separator).toString();
                    // Each later path part also goes through convertIfKeyword.
                    dirname = new StringBuffer(dirname).append(convertIfKeyword(fnameTokenizer.nextToken())).toString();
                }

                // The buffer as it stands at end, i.e. all text printed since begin.
                byte[] bytes = _buf.toByteArray();
                File file = new File(fname);
                fname = new StringBuffer("\"").
                        append(StringFunctions.prepFilename(fname)).toString();
                // An existing file must be a normal, readable file; otherwise an error is printed
                // and nothing is written.
                if (file.exists()) {
                    if (!file.isFile()) {
                        System.err.println(new StringBuffer(String.valueOf(_toolName)).append(": ").
                                append(fname).
                                append(" is not a normal file").toString());
                        return;
                    }
                    if (!file.canRead()) {
                        System.err.println(new StringBuffer(String.valueOf(_toolName)).append(": ").
                                append(fname).
                                append(" is unreadable").toString());
                        return;
                    }
                    InputStream inFile = new FileInputStream(file);
                    try {
                        // The length reported by available() is taken as the file size; the bytes
                        // are compared only when it equals the new length.
                        int size = inFile.available();
                        if (size == bytes.length) {
                            byte[] buf = new byte[size];
                            inFile.read(buf);
                            boolean same = true;
                            for (int j = 0; j < size; j++) {
                                if (buf[j] != bytes[j]) {
                                    same = false;
                                    break;
                                }
                            }
                            // Unchanged content is not rewritten, so the file keeps its
                            // modification time.
                            if (same) return;
                        }
                        // Reached when the content differs; a read-only file gets a message
                        // instead of being overwritten.
                        if (!file.canWrite()) {
                            System.err.println(new StringBuffer(String.valueOf(_toolName)).append(": ").
                                    append(fname).
                                    append(" is not writable").toString());
                            return;
                        }
                    } finally {
                        inFile.close();
                    }
                }

                // file.exists() is read before the write, which chooses between "Updating" and
                // "Creating".
                if (_verbose)
                    System.out.println(new StringBuffer(file.exists() ? "Updating: " : "Creating: ").append(fname).toString());
                OutputStream outFile = new FileOutputStream(file);
                outFile.write(bytes);
                outFile.close();
            }
        } catch (IOException e) {
            // I/O errors become CORBA INTERNAL exceptions carrying the exception text.
            THROW(new INTERNAL(e.toString()));
        } finally {
            // restore state variables
            _buf = oldEnv.buf;
            _out = oldEnv.out;
            _indent = oldEnv.indent;
            _generateMode = oldEnv.generateMode;
        }
    }

    /**
     * Emits a check that throws BAD_PARAM at run time when a bounded string is longer than its
     * bound; bound 0 means unbounded and emits nothing. e.g. name "s" and bound 10 give "if(s !=
     * null && s.length() > 10) {".
     */
    private void checkStringLength(String buf, int n) {
        if (n == 0) return;
        p(new StringBuffer("if(").append(buf).append(" != null && ").append(buf).append(".length() > ").append(n).append(") {").toString());
        p("  throw new org.omg.CORBA.BAD_PARAM(\"string too long\");");
        p("}");
    }

    /**
     * Emits code that writes each element of the Java array name to _output; the caller writes any
     * length first.
     */
    private void vectorWrite(IDLType idlType, String name) {
        // An octet element type is written in one write_octet_array call instead of a loop.
        if (idlType.type().kind() == TCKind.tk_octet) {
            p(new StringBuffer("_output.write_octet_array(").append(name).append(", 0, ").append(name).append(".length);").toString());
            return;
        }

        // The index name carries the indent level, e.g. "_i2", so loops nested at deeper levels
        // get distinct variables.
        String i = new StringBuffer("_i").append(_indent).toString();
        p(new StringBuffer("for(int ").
                append(i).
                append(" = 0; ").
                append(i).
                append(" < ").
                append(name).
                append(".length; ").
                append(i).
                append("++) {").toString());
        push();
        // Elements go through write one level deeper, so element types of any kind, nested
        // sequences included, are handled recursively.
        write(idlType,
                new StringBuffer(name).append("[").append(i).append("]").toString());
        pop();
        p("}");
    }

    void sequenceWrite(SequenceDef idlSequence, String name) {

        // Bound 0 means unbounded; otherwise the generated code rejects a longer array before
        // writing anything.
        if (idlSequence.bound() != 0) {
            p(new StringBuffer("if(").append(name).append(".length > ").append(idlSequence.bound()).append(") {").toString());
            p("  throw new org.omg.CORBA.BAD_PARAM(\"Sequence exceeded bound\");");
            p("}");
        }
        // The element count goes on the wire as a long before the elements; sequenceRead reads it
        // back first.
        p(new StringBuffer("_output.write_long(").append(name).append(".length);").toString());
        vectorWrite(idlSequence.element_type_def(), name);

    }

    /**
     * Arrays have a fixed length, so no count is written, and a Java array of any other length is
     * rejected before writing.
     */
    void arrayWrite(ArrayDef idlArray, String name) {
        p(new StringBuffer("if(").append(name).append(".length != ").append(idlArray.length()).append(") {").toString());
        p("  throw new org.omg.CORBA.BAD_PARAM(\"Invalid array length\");");
        p("}");

        vectorWrite(idlArray.element_type_def(), name);
    }


    /**
     * Builds the type after "new" so the size goes in the first bracket pair: element type "int"
     * with ss "_length3" gives "int[_length3]", and element type "int[]" gives "int[_length3][]".
     */
    private String toArrayDecl(String ss, IDLType def) {
        String x = toJava(def);
        int lb = x.indexOf("[");
        if (lb == -1)
            return new StringBuffer(x).append("[").append(ss).append("]").toString();
        else
            return new StringBuffer(x.substring(0, lb)).
                    append("[").append(ss).append("]").
                    append(x.substring(lb, x.length())).toString();
    }


    /**
     * Emits code that allocates name with ss elements and fills each one from _input; ss is a
     * generated expression, either a variable name or a literal.
     */
    private void vectorRead(IDLType idlType, String name, String ss) {
        if (idlType.type().kind() == TCKind.tk_octet) {
            p(new StringBuffer(name).append(" = new byte[").append(ss).append("];").toString());
            p(new StringBuffer("_input.read_octet_array(").append(name).append(", 0, ").append(ss).append(");").toString());
            return;
        }

        // e.g. name "x", element type "int" and ss "_length3" give "x = new int[_length3];".
        p(new StringBuffer(name).append(" = new ").append(toArrayDecl(ss, idlType)).append(";").toString());
        String i = new StringBuffer("_i").append(_indent).toString();
        p(new StringBuffer("for(int ").
                append(i).
                append(" = 0; ").
                append(i).
                append(" < ").
                append(ss).
                append("; ").
                append(i).
                append("++) {").toString());
        push();
        read(idlType,
                new StringBuffer(name).append("[").append(i).append("]").toString());
        pop();
        p("}");

    }

    /**
     * Emits a block that reads a length from _input, checks it against the bound, then allocates
     * and reads that many elements.
     */
    void sequenceRead(SequenceDef idlSequence, String name) {
        String ss;

        // The braces scope the length variable, so two sequences read in the same method do not
        // clash.
        p("{");
        push();

        // Named after the indent level just pushed, e.g. "_length3", so nested reads get distinct
        // names.
        ss = new StringBuffer("_length").append(_indent).toString();
        p(new StringBuffer("int ").append(ss).append(" = _input.read_long();").toString());

        if (idlSequence.bound() != 0) {
            p(new StringBuffer("if(").append(ss).append(" > ").append(idlSequence.bound()).append(") {").toString());
            p("  throw new org.omg.CORBA.BAD_PARAM(\"Sequence exceeded bound\");");
            p("}");
        }

        vectorRead(idlSequence.element_type_def(), name, ss);

        pop();
        p("}");

    }

    void arrayRead(ArrayDef idlArray, String name) {
        toJava(idlArray.element_type_def());

        String length;

        p("{");
        push();

        // The declared length is emitted as a literal, so no count is read from the stream.
        length = String.valueOf(idlArray.length());
        vectorRead(idlArray.element_type_def(), name, length);

        pop();
        p("}");
    }

    void write(IRObject idlType, String name) {
        write(idlType, name, false);
    }

    /**
     * Emits one statement, chosen by IDL kind, that writes the Java variable name to a stream
     * variable named _output; with forceHolderToNormal the variable is a Holder and its ".value"
     * field is written.
     */
    void write(IRObject idlType, String name, boolean forceHolderToNormal) {

        // The name goes through keyword conversion first, so it matches declarations made with
        // toJava.
        String buf = convertIfKeyword(name);

        if (forceHolderToNormal) {
            buf =
                    new StringBuffer(buf).append(".value").toString();
            // Cleared so the recursive call for a typedef does not add a second ".value".
            forceHolderToNormal = false;  // only try to convert once
        }

        int kind = idlType.def_kind().value();

        switch (kind) {
            case DefinitionKind._dk_Interface:
            case DefinitionKind._dk_Struct:
            case DefinitionKind._dk_Union:
            case DefinitionKind._dk_Exception:
                org.omg.CORBA.Contained co = ContainedHelper.narrow(idlType);
                // Named types delegate to their Helper's static write, e.g.
                // "p.FooHelper.write(_output, x);".
                p(new StringBuffer(toJavaByMode(co, GENERATE_HELPER)).append(".write(_output, ").
                        append(buf).append(");").toString());
                return;

            case DefinitionKind._dk_Alias:
                AliasDef ali = AliasDefHelper.narrow(idlType);
                IRObject originalType = ali.original_type_def();

                // A typedef of a sequence or array is written by the typedef's own Helper; other
                // typedefs are written as the type they name.
                if (originalType.def_kind() == DefinitionKind.dk_Sequence ||
                        originalType.def_kind() == DefinitionKind.dk_Array) {
                    p(new StringBuffer(toJavaByMode(ali, GENERATE_HELPER)).
                            append(".write(_output, ").append(buf).append(");").toString());
                } else {
                    write(originalType, buf, forceHolderToNormal);
                }
                return;

            case DefinitionKind._dk_Estruct:
                EstructDef estruct = EstructDefHelper.narrow(idlType);
                // The Java class name of the estruct is passed as a string literal.
                p(new StringBuffer("_output.write_estruct(").append(buf).append(", \"").append(toJava(estruct)).append("\");").toString());
                return;

            case DefinitionKind._dk_Enum:
                // Enums go on the wire as the long value of the constant.
                p(new StringBuffer("_output.write_long(").append(buf).append(".value());").toString());
                return;

            case DefinitionKind._dk_Primitive:
                PrimitiveDef pd = PrimitiveDefHelper.narrow(idlType);
                switch (pd.kind().value()) {
                    default:
                        // The method name comes from the kind's name, e.g. write_double; object
                        // references use write_Object instead.
                        p(new StringBuffer("_output.write_").append(kindToString(pd.kind())).
                                append("(").append(buf).append(");").toString());
                        return;
                    case PrimitiveKind._pk_objref:
                        p(new StringBuffer("_output.write_Object(").append(buf).append(");").toString());
                        return;
                }

            case DefinitionKind._dk_String:
                StringDef str = StringDefHelper.narrow(idlType);
                // The bound check comes before the write, so a string that is too long is rejected
                // before any of it is written.
                checkStringLength(buf, str.bound());
                p(new StringBuffer("_output.write_string(").append(buf).append(");").toString());
                return;

            case DefinitionKind._dk_Wstring:
                WstringDef wstr = WstringDefHelper.narrow(idlType);
                checkStringLength(buf, wstr.bound());
                p(new StringBuffer("_output.write_wstring(").append(buf).append(");").toString());
                return;

            case DefinitionKind._dk_Array:
                ArrayDef arr = ArrayDefHelper.narrow(idlType);
                arrayWrite(arr, buf);
                return;

            case DefinitionKind._dk_Sequence:
                SequenceDef seq = SequenceDefHelper.narrow(idlType);
                sequenceWrite(seq, buf);
                return;

            default:
                THROW(
                        new BAD_PARAM("Not handling type: " + idlType));
        }
    }

    /**
     * Turns a primitive kind into the suffix of a stream method name: the kind is inserted into an
     * Any from this traverser's ORB, and the first three characters of the Any's string form are
     * dropped.
     */
    private String kindToString(PrimitiveKind kind) {
        Any any = ((org.omg.CORBA.portable.ObjectImpl) this)._orb().create_any();
        PrimitiveKindHelper.insert(any, kind);
        // drop the three-character kind prefix
        return any.toString().substring(3);
    }

    void read(IRObject idlType, String name) {
        read(idlType, name, false);
    }

    /**
     * Emits one statement that reads the Java variable name from a stream variable named _input,
     * mirroring write case by case so that generated reads and writes agree on the wire format.
     */
    void read(IRObject idlType, String name, boolean forceHolderToNormal) {

        String buf = convertIfKeyword(name);

        if (forceHolderToNormal) {
            buf =
                    new StringBuffer(buf).append(".value").toString();
            forceHolderToNormal = false;  // only try to convert once
        }

        int kind = idlType.def_kind().value();

        switch (kind) {
            case DefinitionKind._dk_Interface:
            case DefinitionKind._dk_Struct:
            case DefinitionKind._dk_Union:
            case DefinitionKind._dk_Exception:
                org.omg.CORBA.Contained co = ContainedHelper.narrow(idlType);
                p(new StringBuffer(buf).append(" = ").append(toJavaByMode(co, GENERATE_HELPER)).
                        append(".read(_input);").toString());
                return;

            case DefinitionKind._dk_Alias:
                AliasDef ali = AliasDefHelper.narrow(idlType);
                IRObject originalType = ali.original_type_def();

                if (originalType.def_kind() == DefinitionKind.dk_Sequence ||
                        originalType.def_kind() == DefinitionKind.dk_Array) {
                    p(new StringBuffer(buf).append(" = ").append(toJavaByMode(ali, GENERATE_HELPER)).
                            append(".read(_input);").toString());
                } else {
                    read(originalType, buf, forceHolderToNormal);
                }
                return;

            case DefinitionKind._dk_Estruct:
                EstructDef estruct = EstructDefHelper.narrow(idlType);
                // The value comes back as a general object and is cast to the estruct's Java
                // class.
                p(new StringBuffer(buf).append(" = (").
                        append(toJava(estruct)).append(")_input.read_estruct(\"").append(toJava(estruct)).append("\");").toString());
                return;

            case DefinitionKind._dk_Enum:
                EnumDef enu = EnumDefHelper.narrow(idlType);
                // The long that was read is turned back into the enum constant by the enum class's
                // from_int.
                p(new StringBuffer(buf).append(" = ").append(toJavaByMode(enu, GENERATE_MAIN)).
                        append(".from_int(_input.read_long());").toString());
                return;

            case DefinitionKind._dk_Primitive:
                PrimitiveDef pd = PrimitiveDefHelper.narrow(idlType);
                switch (pd.kind().value()) {
                    default:
                        p(new StringBuffer(buf).append(" = _input.read_").append(kindToString(pd.kind())).append("();").toString());
                        return;
                    case PrimitiveKind._pk_objref:
                        p(new StringBuffer(buf).append(" = _input.read_Object();").toString());
                        return;
                }

            case DefinitionKind._dk_String:
                StringDef str = StringDefHelper.narrow(idlType);
                p(new StringBuffer(buf).append(" = _input.read_string();").toString());
                // Unlike write, the bound is checked after the read, on the value just read.
                checkStringLength(buf, str.bound());
                return;

            case DefinitionKind._dk_Wstring:
                WstringDef wstr = WstringDefHelper.narrow(idlType);
                p(new StringBuffer(buf).append(" = _input.read_wstring();").toString());
                checkStringLength(buf, wstr.bound());
                return;

            case DefinitionKind._dk_Array:
                ArrayDef arr = ArrayDefHelper.narrow(idlType);
                arrayRead(arr, buf);
                return;

            case DefinitionKind._dk_Sequence:
                SequenceDef seq = SequenceDefHelper.narrow(idlType);
                sequenceRead(seq, buf);
                return;


            default:
                THROW(
                        new BAD_PARAM("Not handling type: " + idlType));
        }
    }

    /**
     * Puts a variable's value into an Any as a Helper's insert does: written to the Any's own
     * stream and read back with the type's TypeCode.
     */
    void toAny(String any, IRObject idlType, String name, boolean forceHolderToNormal) {
        p("{");
        push();
        // The emitted stream variable is named _output because write emits statements against that
        // name; the block braces scope it.
        p(new StringBuffer("org.omg.CORBA.portable.OutputStream _output = ").append(any).append(".create_output_stream();").toString());
        write(idlType, name, forceHolderToNormal);
        // The Any takes its value by reading the stream back with the TypeCode expression from
        // toTypeCode.
        p(new StringBuffer(any).append(".read_value(_output.create_input_stream(), ").append(toTypeCode(idlType)).append(");").toString());
        pop();
        p("}");
    }

    /**
     * Takes a variable's value out of an Any as a Helper's extract does.
     */
    void fromAny(String any, IRObject idlType, String name, boolean forceHolderToNormal) {
        p("{");
        push();
        // Named _input because read emits statements against that name.
        p(new StringBuffer("org.omg.CORBA.portable.InputStream _input = ").append(any).append(".create_input_stream();").toString());
        read(idlType, name, forceHolderToNormal);
        pop();
        p("}");
    }

    /**
     * Returns a Java expression that yields the TypeCode of idlType at run time; several of these
     * expressions call _orb(), which the generated code must provide.
     */
    String toTypeCode(IRObject idlType) {
        int kind = idlType.def_kind().value();

        switch (kind) {
            case DefinitionKind._dk_Interface:
            case DefinitionKind._dk_Struct:
            case DefinitionKind._dk_Union:
            case DefinitionKind._dk_Exception:
            case DefinitionKind._dk_Enum:
                org.omg.CORBA.Contained co = ContainedHelper.narrow(idlType);
                // Named types and enums use their Helper's type(), e.g. "p.FooHelper.type()".
                return new StringBuffer(toJavaByMode(co, GENERATE_HELPER)).append(".type()").toString();

            case DefinitionKind._dk_Alias:
                AliasDef ali = AliasDefHelper.narrow(idlType);
                // A typedef yields the TypeCode of the type it names, not a TypeCode of the
                // typedef itself.
                return toTypeCode(ali.original_type_def());

            case DefinitionKind._dk_Primitive:
                PrimitiveDef pd = PrimitiveDefHelper.narrow(idlType);
                // Indexed directly by kind value, unlike TYPE_TABLE, which uses pairs.
                return TC_TYPE_TABLE[pd.kind().value()];

            case DefinitionKind._dk_String:
                StringDef str = StringDefHelper.narrow(idlType);
                // An unbounded string uses the primitive TypeCode at index 14; a bounded one
                // builds a string TypeCode with its bound.
                return (str.bound() == 0) ? TC_TYPE_TABLE[14] :
                        new StringBuffer("_orb().create_string_tc(").append(str.bound()).append(")").toString();

            case DefinitionKind._dk_Wstring:
                WstringDef wstr = WstringDefHelper.narrow(idlType);
                return (wstr.bound() == 0) ? TC_TYPE_TABLE[20] :
                        new StringBuffer("_orb().create_wstring_tc(").append(wstr.bound()).append(")").toString();

            case DefinitionKind._dk_Array:
                ArrayDef arr = ArrayDefHelper.narrow(idlType);
                return new StringBuffer("_orb().create_array_tc(").append(arr.length()).
                        append(", ").append(toTypeCode(arr.element_type_def())).append(")").toString();

            case DefinitionKind._dk_Sequence:
                SequenceDef seq = SequenceDefHelper.narrow(idlType);
                // e.g. a sequence bounded at 5 of a primitive of kind value 3 gives
                // "_orb().create_sequence_tc(5,
                // _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long))".
                return new StringBuffer("_orb().create_sequence_tc(").
                        append(seq.bound()).append(", ").
                        append(toTypeCode(seq.element_type_def())).append(")").toString();

            case DefinitionKind._dk_Estruct:
                com.valrovio.vbroker.ir.EstructDef es = com.valrovio.vbroker.ir.EstructDefHelper.narrow(idlType);
                // A forward-declared estruct has no members to list yet, so an estruct TypeCode
                // with its id, its name and an empty member array is built inline.
                if (es.forward_declared())
                    return new StringBuffer("_orb().create_estruct_tc(\"").
                            append(es.id()).append("\", \"").
                            append(es.name()).
                            append("\", null, new org.omg.CORBA.StructMember[0])").toString();
                // if not forward declared let the helper code define the TypeCode
                co = ContainedHelper.narrow(idlType);
                return new StringBuffer(toJavaByMode(co, GENERATE_HELPER)).append(".type()").toString();

        }

        // Reached by any kind without a case.
        THROW(
                new BAD_PARAM("Not handling type: " + idlType));
        return null;
    }

    /**
     * Builds a sequence TypeCode whose innermost element refers back to an enclosing type through
     * indirections; with indirections 0 it is the plain TypeCode from toTypeCode.
     */
    String toRecursiveSequenceTypeCode(SequenceDef seq, int indirections) {
        if (indirections == 0)
            return toTypeCode(seq);

        // Nested sequences are kept as create_sequence_tc layers; the recursive reference replaces
        // only the first element that is not a sequence.
        if (seq.element_type_def()._is_a(SequenceDefHelper.id())) {
            SequenceDef e = SequenceDefHelper.narrow(seq.element_type_def());
            return new StringBuffer("_orb().create_sequence_tc(").append(seq.bound()).
                    append(", ").append(toRecursiveSequenceTypeCode(e, indirections)).
                    append(")").toString();
        }
        // The innermost sequence's own bound goes with the indirection count; e.g. a sequence
        // bounded at 3 of an unbounded sequence, with indirections 1, gives
        // "_orb().create_sequence_tc(3, _orb().create_recursive_sequence_tc(0, 1))".
        return new StringBuffer("_orb().create_recursive_sequence_tc(").append(seq.bound()).
                append(", ").append(indirections).append(")").toString();
    }

    /**
     * Decides whether idlNode gets its own generated file; visitConstant calls it first.
     */
    boolean needsGenerating(IRObject idlNode) {
        String file_name =
                ((com.valrovio.vbroker.ir.IRObject) idlNode).file_name();
        // Null when idlNode is not a Contained, in which case the constant test below is skipped.
        Contained lastKnown =
                ((com.valrovio.vbroker.ir.Contained)
                        com.valrovio.vbroker.ir.ContainedHelper.narrow(idlNode));
        // constants inside interfaces are not generated separately
        if (lastKnown != null && lastKnown.def_kind().value() == DefinitionKind._dk_Constant &&
                lastKnown.defined_in().def_kind().value() == DefinitionKind._dk_Interface) {
            return false;
        }
        // Definitions with no known file name, or any definition when there is no _rootFiles list,
        // still pass.
        if (!_incl_files_code &&
                file_name != null &&
                _rootFiles != null &&
                !_rootFiles.contains(file_name))
            return false;

        return true;
    }

    /**
     * Turns a constant value held in an Any into a Java literal; suppress_escapes only selects the
     * enum form, since strings and chars are always converted with escapes on.
     */
    String genLiteral(IDLType idl, Any val, boolean suppress_escapes) {
        // An enum value becomes the qualified enum class, a dot, and the Any's string form.
        if (suppress_escapes && idl.def_kind() == DefinitionKind.dk_Enum) {
            org.omg.CORBA.Contained e = EnumDefHelper.narrow(idl);
            return new StringBuffer(toPackage(e, e.name())).append(".").append(val.toString()).toString();
        }
        // Strings are passed through StringFunctions.ISOLatin1StringToPrintable and wrapped in
        // double quotes; chars below get the same treatment with single quotes.
        if (val.type().kind() == TCKind.tk_string) {
            return new StringBuffer().insert(0, '"').
                    append(StringFunctions.ISOLatin1StringToPrintable(val.extract_string(), true)).
                    append('"').
                    toString();
        }
        if (val.type().kind() == TCKind.tk_char) {
            return new StringBuffer().insert(0, '\'').
                    append(StringFunctions.ISOLatin1CharToPrintable(val.extract_char(), true)).
                    append('\'').
                    toString();
        }

        // Other kinds, such as numbers and booleans, use the Any's own string form as the literal.
        return val.toString();
    }

    /**
     * A value of the type as a Java literal, as union case labels need it: an enum value is its
     * qualified constant, a char is quoted.
     */
    String toJava(IDLType idl, Any value) {
        // Typedefs are stripped first, so a typedef of an enum still gets the qualified constant
        // form.
        while (idl.def_kind() == DefinitionKind.dk_Alias)
            idl = AliasDefHelper.narrow(idl).original_type_def();
        return genLiteral(idl, value, true);
    }

    /**
     * Emits a Java field for an IDL constant in the form "final public static T name =
     * (T)literal;" with a suffix for long, float and double; e.g. Java type "long" with literal 5
     * gives "final public static long value = (long)5L;".
     */
    void printConstant(ConstantDef cons, String name) {
        IDLType idl = cons.type_def();
        Any val = cons.value();

        String type_n = toJava(idl);
        String literal = genLiteral(idl, val, true);
        String suffix = "";

        // note: don't check for byte, short because it is
        // a narrowing.  java will call it illegal narrowing error.
        if (type_n.equals("long"))
            suffix = "L";
        else if (type_n.equals("float"))
            suffix = "F";
        else if (type_n.equals("double"))
            suffix = "D";

        // The literal is always cast to the field's Java type, e.g. "(short)5" for a short field.
        p(new StringBuffer("final public static ").append(type_n).append(" ").append(name).append(" = ").
                append("(").append(type_n).append(")").append(literal).append(suffix).append(";").toString());
    }

    /**
     * Generates a file holding an interface named after the constant, with one field "value", then
     * marks the constant hard-visited.
     */
    public boolean visitConstant(com.valrovio.vbroker.ir.ConstantDef def) {

        // A constant skipped by needsGenerating is still marked hard-visited and reported as
        // handled, so checkHardDependency treats it as visited.
        if (!needsGenerating(def)) {

            visited(def.absolute_name(), true);
            return true;
        }

        // begin and end must pair: end writes the file and restores the state that begin returned.
        JavaTraverserEnv oldEnv =
                begin(def, GENERATE_MAIN);
        // e.g. a constant MAX becomes interface MAX holding the field "value", written to MAX.java
        // in the constant's package.
        p(new StringBuffer("public interface ").append(def.name()).append(" {").toString());
        push();
        printConstant(def, "value");
        pop();
        p("}");
        end(oldEnv);

        visited(def.absolute_name(), true);
        return true;
    }

    /**
     * A module gets no file of its own; its members are generated by traversing the module's
     * contents.
     */
    public boolean visitModule(ModuleDef def) {
        // traverse definitions of members
        boolean result =
                javaTraverse(def);
        // A complete traversal marks the module hard-visited; otherwise it is marked soft.
        visited(def.absolute_name(), result);
        return result;
    }

  // Java type and holder type for each primitive kind, indexed by kind value * 2
  private static final String[] TYPE_TABLE = {
  "null",
  "null",
  "void",
  "void",
  "short",
  "org.omg.CORBA.ShortHolder",
  "int",
  "org.omg.CORBA.IntHolder",
  "short",
  "org.omg.CORBA.ShortHolder",
  "int",
  "org.omg.CORBA.IntHolder",
  "float",
  "org.omg.CORBA.FloatHolder",
  "double",
  "org.omg.CORBA.DoubleHolder",
  "boolean",
  "org.omg.CORBA.BooleanHolder",
  "char",
  "org.omg.CORBA.CharHolder",
  "byte",
  "org.omg.CORBA.ByteHolder",
  "org.omg.CORBA.Any",
  "org.omg.CORBA.AnyHolder",
  "org.omg.CORBA.TypeCode",
  "org.omg.CORBA.TypeCodeHolder",
  "org.omg.CORBA.Principal",
  "org.omg.CORBA.PrincipalHolder",
  "java.lang.String",
  "org.omg.CORBA.StringHolder",
  "org.omg.CORBA.Object",
  "org.omg.CORBA.ObjectHolder",
  "long",
  "org.omg.CORBA.LongHolder",
  "long",
  "org.omg.CORBA.LongHolder",
  "double",
  "org.omg.CORBA.DoubleHolder",
  "char",
  "org.omg.CORBA.CharHolder",
  "java.lang.String",
  "org.omg.CORBA.StringHolder"
  };

  // TypeCode expression for each primitive kind, indexed by kind value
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
}
