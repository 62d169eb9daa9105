package com.valrovio.vbroker.util.fe.idl;

import com.valrovio.vbroker.ir.IRObjectHelper;

import java.io.InputStream;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.AliasDef;
import org.omg.CORBA.AliasDefHelper;
import org.omg.CORBA.Any;
import org.omg.CORBA.AttributeDef;
import org.omg.CORBA.AttributeDefHelper;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.ConstantDef;
import org.omg.CORBA.ConstantDefHelper;
import org.omg.CORBA.Contained;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.Container;
import org.omg.CORBA.ContainerHelper;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EnumDef;
import org.omg.CORBA.EnumDefHelper;
import org.omg.CORBA.EstructDef;
import org.omg.CORBA.EstructDefHelper;
import org.omg.CORBA.ExceptionDef;
import org.omg.CORBA.ExceptionDefHelper;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.IDLTypeHelper;
import org.omg.CORBA.IRObject;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.ModuleDef;
import org.omg.CORBA.ModuleDefHelper;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OperationDef;
import org.omg.CORBA.OperationDefHelper;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.Repository;
import org.omg.CORBA.StructDef;
import org.omg.CORBA.StructDefHelper;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.UnionDef;
import org.omg.CORBA.UnionDefHelper;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.OutputStream;

/**
 * The Manager class is responsible for parsing the idl spec contained
 * in an input stream, and populating an Interface Repository with
 * the contents of that stream.
 */
public class Manager {
  /**
   * Read once when the class loads.
   */
  public static boolean DEBUG = System.getProperty("com.valrovio.vbroker.util.fe.idl.debug") != null;
  public static boolean DEBUGPARSER = System.getProperty("com.valrovio.vbroker.util.fe.idl.debugParser") != null;

  private static final String SCOPE = "::";

  /**
   * The IDL parser that we are using
   */
  private static IDLParser _parser = null;

  /**
   * The repository that we are populating
   */
  private Repository _ir;

  /**
   * The name of the file that we are populating the IR with
   */
  private String _fileName;

  /**
   * If true, we should running in replace mode, otherwise, we should be running in update mode
   */
  private boolean _replace;

  /**
   * The default version number
   */
  private String _version = "1.0";

  /**
   * A vector of IR objects that is being used as a stack.  The object
   * on the top of the stack is used as the default container for
   * declarations.
   */
  private Vector _containers = new Vector();

  /**
   * A vector of strings that is being used as a stack.  The string on
   * the top of the stack is used as the default prefix for repository
   * ids.
   */
  private Vector _prefixes = new Vector();

  /**
   * An index of all of the declarations that we have seen, indexed by absolute
   * scoped name.  Used for determining if a redeclaration is ok.
   */
  private Dictionary _definitions = new Hashtable();

  /**
   * An index of all of the builtin types.
   */
  private Dictionary _builtinTypes = new Hashtable();

  /**
   * The current comment
   */
  private String _currentComment;

  /**
   * A dictionary of CPP directives that are NOT
   * handled by this parser.
   */
  private static Hashtable _cppDirectives = new Hashtable();
  static {
    _cppDirectives.put("include", _cppDirectives);
    _cppDirectives.put("if",      _cppDirectives);
    _cppDirectives.put("ifdef",   _cppDirectives);
    _cppDirectives.put("ifndef",  _cppDirectives);
    _cppDirectives.put("else",    _cppDirectives);
    _cppDirectives.put("elif",    _cppDirectives);
    _cppDirectives.put("endif",   _cppDirectives);
    _cppDirectives.put("define",  _cppDirectives);
    _cppDirectives.put("undef",   _cppDirectives);
  }

  /**
   * Selectors for declareClass; any other value makes it throw.
   */
  private static final int STRUCT     = 1;
  private static final int ESTRUCT    = 2;
  private static final int EXCEPTION  = 3;

  /**
   * This constructor does simple initialization of data.
   */
  private Manager(Repository ir, String fileName, InputStream is, boolean replace) throws ParseException {
    _ir       = ir;
    _fileName = fileName;
    _replace  = replace;

    // The parser reports back through static state, so only one Manager can be active.
    // Constructing another redirects all parser callbacks to the new one.
    IDLParser.setManager(this);

    // set these here for top level modifiers
    _containers.addElement(ir());
    // A null prefix at the bottom gives top-level ids no prefix, because prefix() turns null into
    // "".
    _prefixes.addElement(null);

    // The parser is created once and reused for later files through ReInit. Its error count is
    // reset first so errors from an earlier parse are not counted again.
    if (_parser == null) {
      _parser = new IDLParser(is);
    } else {
      IDLParser.resetErrors();
      IDLParser.ReInit(is);
    }
    if (!DEBUGPARSER) IDLParser.disable_tracing();  // Turn tracing completely off

    // Fill in the builtin types, need to add fully scoped names
    // as well as raw names
    addBuiltinType("Object",    ir().get_primitive(PrimitiveKind.pk_objref));
    addBuiltinType("TypeCode",  ir().get_primitive(PrimitiveKind.pk_TypeCode));
    addBuiltinType("Principal", ir().get_primitive(PrimitiveKind.pk_Principal));
  }

  /**
   * Registers each builtin under three spellings, e.g. "TypeCode", "CORBA::TypeCode" and
   * "::CORBA::TypeCode", because typeFromScopedName matches the exact text.
   */
  private void addBuiltinType(String id, IDLType type) {
    _builtinTypes.put(id,                    type);
    _builtinTypes.put("CORBA::"   + id,      type);
    _builtinTypes.put("::CORBA::" + id,      type);
  }

  public String getFileName() {
    return _fileName;
  }

  /**
   * A ParseException from the grammar is reported, not rethrown, so the error count alone decides
   * failure. When any error was counted, the caller receives one generic ParseException.
   */
  public static void parse(Repository ir, String fileName, InputStream is, boolean replace) throws ParseException {
    Manager manager = null;
    long    start   = 0;
    long    end     = 0;

    try {
      manager = new Manager(ir, fileName, is, replace);

      if (DEBUG) start = System.currentTimeMillis();
      IDLParser.specification();
    } catch (ParseException pe) {
      IDLParser.ReportError(pe);
    }

    if (DEBUG) {
      end  = System.currentTimeMillis() - start;
      System.out.println("Time taken: " + end);
    }

    if (IDLParser.numErrors() > 0) {
      System.out.println("Encountered " + IDLParser.numErrors() + " errors and " + IDLParser.numWarnings() + " warnings.");
      throw new ParseException("Errors during compilation.");
    }
  }

  /**
   * All error reporting goes through here.
   */
  private void throwRuntimeParserException(String msg, SimpleNode node) {
    throw new RuntimeParserException(msg, node);
  }

  /**
   * Support for error messages
   */
  public void error(String msg, Object anyObject) {
    throwRuntimeParserException(msg, null);
  }

  /**
   * Returns the next token from the parser.
   */
  public Token next() throws ParseException {
    return IDLParser.getNextToken();
  }

  /**
   * Returns the IR current being populated.
   */
  public Repository ir() throws ParseException {
    return _ir;
  }

  /**
   * Create a repository id with the given name using the prefix
   * and version at the top of the stacks
   */
  String repId(String name, String version) throws ParseException {
    return "IDL:" + prefix() + name + ":" + version;
  }

  /**
   * return the current default version
   */
  String version() {
    return _version;
  }

  /**
   * Check to make sure that the name declared by an ASTIdentifier is
   * not already defined within the same scope...
   */
  void checkUpdate(ASTIdentifier id) throws ParseException {
    checkUpdate(id.name(), id, false);
  }

  /**
   * If the declaration is redefining something that already exists
   * in the same scope, complain, otherwise, add the name to the list
   * of things we already know about.
   */
  void checkUpdate(String name, SimpleNode node) throws ParseException {
    checkUpdate(name, node, false);
  }

  /**
   * Redefinition check. The key is the absolute scoped name in lower case, so "::M::Foo" and
   * "::m::foo" collide and names differing only in case count as the same. At top level the
   * Repository is not Contained, so the key is just "::" plus the name. The table lives only as
   * long as this Manager, so it catches repeats within one parse.
   */
  void checkUpdate(String name, SimpleNode node, boolean defineOp) throws ParseException {
    String tmp = null;

    if (ContainedHelper.narrow(container()) == null)
      tmp = SCOPE + name;
    else
      tmp = ContainedHelper.narrow(container()).absolute_name() + SCOPE + name;

    {
      String key  = tmp.toLowerCase();
      Object prev = _definitions.get(key);
      if (prev != null) {
        throw new SemanticException("Attempt to redefine \"" + tmp + "\"", node);
      } else {
        // Operations and attributes must also not clash with names inherited from base
        // interfaces: those found with inherited names (exclude_inherited false) beyond the
        // interface's own. The interface's own one of that name is updated by the caller.
        if (defineOp) {
          Container c = InterfaceDefHelper.narrow(container());
          if (c != null) {
            Contained[] defs = c.lookup_name(name, 1, DefinitionKind.dk_Operation, false);
            if (defs.length > c.lookup_name(name, 1, DefinitionKind.dk_Operation, true).length) {
              throw new SemanticException("Attempt to redefine operation/attribute \"" + tmp + "\"", node);
            }
            defs = c.lookup_name(name, 1, DefinitionKind.dk_Attribute, false);
            if (defs.length > c.lookup_name(name, 1, DefinitionKind.dk_Attribute, true).length) {
              throw new SemanticException("Attempt to redefine operation/attribute \"" + tmp + "\"", node);
            }
          }
        }
      }
      _definitions.put(key, node);
    }
  }

  /**
   * Used to determine if, while manipulating the contents of a
   * repository, a given entity should be replaced or updated.
   * Replace means: return true, the contents of the old declaration
   * should be deleted and a new instance created with the specified
   * information.  Update means: return false, just modify the
   * existing contents.
   */
  boolean needsUpdate(Contained dec, String id, String version) throws ParseException {
    // Returns true when a fresh definition must be created, checked in this order: replace mode,
    // nothing found, different repository id, different version. A match by name found outside the
    // current container also counts as different. Two Repository containers are compared by kind
    // alone, without _is_equivalent.
    if (_replace)                                     return true;
    if (dec == null)                                  return true;
    if (!dec.id().equals(id))                         return true;
    if (!version.equals(dec.version()))               return true;

    IRObject c1 = dec.defined_in();
    IRObject c2 = container();

    if (c2.def_kind() == DefinitionKind.dk_Repository &&
        c1.def_kind() == DefinitionKind.dk_Repository) return false;

    if (((org.omg.CORBA.Object)c2)._is_equivalent(c1)) return false;

    return true;
  }

  /**
   * Follows alias definitions down to the underlying type.
   */
  private IRObject resolveAliases(IDLType t) throws ParseException {
    if (t == null) return null;

    if (t.def_kind() == DefinitionKind.dk_Alias)
      return resolveAliases(AliasDefHelper.narrow(t).original_type_def());
    else
      return t;
  }

  /**
   * Lookup a scoped name that MAY be relative based on the current
   * scoping rules.
   */
  private static Contained lookupScopedName(Container scope, String name) throws ParseException {
    // An absolute name (leading "::") is looked up once and never retried in outer scopes. A
    // relative name that lookup misses is searched in an interface including its inherited
    // members; exactly one match wins and more than one is ambiguous. The search then repeats in
    // the enclosing scope and stops at the Repository, which is not Contained.
    Contained result = scope.lookup(name);
    if ((result == null) && !name.startsWith(SCOPE)) {
      // Do complicated name search w/ inheritance
      InterfaceDef interf = InterfaceDefHelper.narrow(scope);

      if (interf != null) {
        Contained[] defs = ((Container)interf).lookup_name(name, 1, DefinitionKind.dk_all, false);

        switch (defs.length) {
        case 0:
          // Do nothing
          break;
        case 1:
          result = defs[0];
          return result;
        default:
          throw new SemanticException("The scoped name \"" + name +
                                      "\" within scope \""  + interf.absolute_name() + "\" is ambiguous",
                                      null);
        }
      }

      Contained contained = ContainedHelper.narrow(scope);
      if (contained != null) {
        return lookupScopedName(contained.defined_in(), name);
      } else
        return null;  // If I am at the top, I should give up now
    }
    return result;
  }

  /**
   * When defining a scoping nesting context in IR, we create an
   * object and push it on the appropriate stack.
   */
  private void beginContainer(Container c) throws ParseException {
    // Both stacks grow at index 0, so firstElement() is the top. The new prefix is the enclosing
    // prefix plus this container's name. For example, module M at top level gives "M", so a type X
    // inside it gets "IDL:M/X:1.0"; a nested N gives "M/N" and "IDL:M/N/X:1.0". The container must
    // be Contained, because its name is read here.
    _containers.insertElementAt(c, 0);
    _prefixes.insertElementAt(prefix() + ContainedHelper.narrow(c).name(), 0);
  }

  /**
   * When terminating a scoping nesting context, we pop both stacks.
   */
  public void endContainer() throws ParseException {
    // Clears any pending comment so it does not attach to the next declaration after the scope
    // closes. The bottom entries pushed in the constructor must never be popped.
    _containers.removeElementAt(0);
    _prefixes.removeElementAt(0);
    _currentComment = null;
  }

  /**
   * Returns the repository id prefix for the current prefix context.
   */
  private String prefix() {
    String prefix = (String)_prefixes.firstElement();
    return (prefix == null || prefix.length() == 0) ? "" : (prefix + "/");
  }

  /**
   * Used to set the prefix for the current prefix context in the
   * #pragma prefix command.
   */
  private void prefix(String prefix) {
    _prefixes.setElementAt(prefix, 0);
  }

  /**
   * Returns the current default container.
   */
  private com.valrovio.vbroker.ir.Container container() {
    return (com.valrovio.vbroker.ir.Container)_containers.firstElement();
  }

  /**
   * Executes the IDL "module" declaration.
   */
  public void beginModule(ASTIdentifier id) throws ParseException {
    if(DEBUG) System.out.println("begin module: " + id);

    String name    = id.name();
    String version = version();
    String rep     = repId(name, version);

    // Modules skip checkUpdate, so a module that is opened again in a file is merged rather than
    // rejected.
    ModuleDef def = ModuleDefHelper.narrow(((Container)container()).lookup(name));
    if (needsUpdate(def, rep, version)) {
      def = ((Container)container()).create_module(rep, name, version);
    }
    annotate(def);

    // Annotate runs before the push, so a pending comment attaches to the module and not its first
    // member.
    beginContainer(def);
  }

  public void forwardDeclareInterface(ASTIdentifier id) throws ParseException {
    declareInterface(id, null, true);
  }

  /**
   * Executes the IDL "interface" declaration.
   */
  public void beginInterface(ASTIdentifier id, ASTTokens scopedNames) throws ParseException {
    beginContainer(declareInterface(id, scopedNames, false));
  }

  /**
   * Execute the declaration portion of the IDL "interface"
   * declaration.
   */
  private InterfaceDef declareInterface(ASTIdentifier id, ASTTokens scopedNames, boolean isForward) throws ParseException {
    if (DEBUG) System.out.println("declareInterface: " + id);

    // Only full definitions register the name. "interface A; interface A {...};" is accepted, but
    // two full definitions of A are rejected.
    if (!isForward) checkUpdate(id);

    String name    = id.name();
    String version = version();
    String rep     = repId(name, version);
    InterfaceDef[] bases    = new InterfaceDef[0];
    boolean needsCreation   = false;
    InterfaceDef result     = null;

    result = InterfaceDefHelper.narrow(((Container)container()).lookup(name));
    if (needsUpdate(result, rep, version)) {
      if (isForward) {
        result = container().forward_declare_interface(rep, name, version);

      } else {
        // Creation waits until the bases are resolved, because create_interface takes the base
        // list.
        needsCreation = true;
      }
    }

    if (!isForward) {
      if (scopedNames != null) {
        ASTScopedName[] bases_str = new ASTScopedName[scopedNames.tokens().size()];
        scopedNames.tokens().copyInto(bases_str);
        bases = new InterfaceDef[bases_str.length];
        for (int i=0; i<bases_str.length; i++) {
          // A base may be named through typedefs, so aliases are resolved before narrowing. An
          // interface that is only forward declared cannot be a base.
          com.valrovio.vbroker.ir.InterfaceDef interf =
            com.valrovio.vbroker.ir.InterfaceDefHelper.narrow
            (resolveAliases(IDLTypeHelper.narrow(lookupScopedName(container(), bases_str[i].name()))));
          if (interf == null) {
            throw new SemanticException("The scoped name \"" + bases_str[i].name() +
                                        "\" does not correspond to an interface", bases_str[i]);
          } else {
            if (interf.forward_declared()) {
              throw new SemanticException("The interface \"" + bases_str[i].name() +
                                          "\" must be declared before being used", bases_str[i]);
            } else {
              bases[i] = interf;
            }
          }
        }
      }

      if (needsCreation) {
        result = ((Container)container()).create_interface(rep, name, version, bases);
      }

      // The bases are set even on a reused interface, so update mode replaces its inheritance
      // list. With no inheritance clause the list becomes empty.
      result.base_interfaces(bases);
      annotate(result);
    }

    return result;
  }

  /**
   * Executes the declare constants statement.
   */
  void declareConstant(ASTType type, ASTIdentifier ident, ASTLiteral value) throws ParseException {
    if(DEBUG) System.out.println("declareConstant: " + type + " " + ident + " " + value);

    checkUpdate(ident);
    String name = ident.name();

    IDLType tp = type.type(this);
    TypeCode tc = tp.type();

    Any val;
    // The literal is converted to the constant's declared type; BadKind becomes a ParseException
    // with the same message.
    try { val  = value.toAny(tc); } catch(BadKind e) { throw new ParseException(e.getMessage()); }

    String version = version();
    String rep     = repId(name, version);

    ConstantDef def = ConstantDefHelper.narrow(((Container)container()).lookup(name));
    if (needsUpdate(def, rep, version)) {
      def = ((Container)container()).create_constant(rep, name, version, tp, val);
    } else {
      def.type_def(tp);
      def.value(val);
    }

    annotate(def);
  }

  /**
   * Compares two string arrays element by element.
   */
  private boolean equals(String[] s1, String[] s2) {
    if (s1.length != s2.length) return false;
    for (int i=0; i<s1.length; i++)
      if (!s1[i].equals(s2[i]))
        return false;
    return true;
  }

  /**
   * Executes the "enum" declaration.
   */
  IDLType declareEnum(ASTIdentifier id, ASTTokens tokens) throws ParseException {
    if(DEBUG) System.out.println("declareEnum: " + id + " " + tokens);
    checkUpdate(id);

    String name    = id.name();
    String version = version();
    String rep     = repId(name, version);
    // Members keep their source order, which fixes each member's ordinal as used by
    // literalFromScopedName.
    String[] tmp = new String[tokens.tokens().size()];

    ASTIdentifier[] ids = new ASTIdentifier[tmp.length];
    tokens.tokens().copyInto(ids);
    for (int i=0; i<ids.length; i++)
      tmp[i] = ids[i].name();

    EnumDef def = EnumDefHelper.narrow(((Container)container()).lookup(name));
    if (needsUpdate(def, rep, version)) {
      def = ((Container)container()).create_enum(rep, name, version, tmp);
    } else {
      def.members(tmp);
    }

    annotate(def);

    return def;
  }

  /**
   * Executes the "attribute" declaration.
   */
  void declareAttribute(ASTType type, ASTTokens decls, boolean readOnly) throws ParseException {
    if(DEBUG) System.out.println((readOnly ? "readonly " : "") + "attribute " + type + decls);

    IDLType tp = type.type(this);
    ASTDeclarator[] exprs = new ASTDeclarator[decls.tokens().size()];
    decls.tokens().copyInto(exprs);
    AttributeMode mode = (readOnly ? AttributeMode.ATTR_READONLY : AttributeMode.ATTR_NORMAL);
    String version     = version();

    for (int i=0; i<exprs.length; i++) {
      String name  = exprs[i].name();
      checkUpdate(name, exprs[i], true);
      // Each declarator may add array dimensions on top of the shared base type.
      IDLType tmp2 = exprs[i].type(ir(), tp);
      String rep   = repId(name, version);
      AttributeDef def = AttributeDefHelper.narrow(((Container)container()).lookup(name));
      if (needsUpdate(def, rep, version)) {
        def = InterfaceDefHelper.narrow(container()).create_attribute(rep, name, version, tmp2, mode);
      } else {
        def.type_def(tmp2);
        def.mode(mode);
      }
      annotate(def);
    }
  }

  /**
   * Executes the "typedef" declaration.
   */
  void declareTypedef(ASTType type, ASTTokens decls) throws ParseException {
    if(DEBUG) System.out.println("typedef " + type + " " + decls);
    // A typedef needs at least one declarator.
    if (decls.tokens().size() < 1) throw new SemanticException("Missing idenitifer", type);

    IDLType tp = type.type(this);
    ASTDeclarator[] exprs = new ASTDeclarator[decls.tokens().size()];
    decls.tokens().copyInto(exprs);
    String version = version();

    for (int i=0; i<exprs.length; i++) {
      String name = exprs[i].name();
      checkUpdate(name, exprs[i]);
      IDLType tmp  = exprs[i].type(ir(), tp);
      String rep   = repId(name, version);
      AliasDef def = AliasDefHelper.narrow(((Container)container()).lookup(name));
      if (needsUpdate(def, rep, version)) {
        def = ((Container)container()).create_alias(rep, name, version, tmp);
      } else {
        def.original_type_def(tmp);
      }
      annotate(def);
    }
  }

  /**
   * Executes the forward declaration form of "struct" declaration.
   */
  Container forwardDeclareStruct(ASTIdentifier id) throws ParseException {
    // Passes null decls. This skips the redefinition check, so a later full declaration of the
    // same name is allowed.
    return (declareClass(id, null, null, STRUCT));
  }

  /**
   * Begins the scope of a "struct" declaration.
   */
  void beginStruct(ASTIdentifier id) throws ParseException {
    beginContainer(forwardDeclareStruct(id));
  }

  /**
   * Executes the "struct" declaration.
   */
  IDLType declareStruct(ASTIdentifier id, ASTTokens decls) throws ParseException {
    return IDLTypeHelper.narrow(declareClass(id, null, decls, STRUCT));
  }

  /**
   * Executes the forward declaration form of "estruct" declaration.
   */
  Container forwardDeclareEstruct(ASTIdentifier id) throws ParseException {
    return ((Container)declareClass(id, null, null, ESTRUCT));
  }

  /**
   * Begins the scope of an "estruct" declaration.
   */
  void beginEstruct(ASTIdentifier id) throws ParseException {
    beginContainer(forwardDeclareEstruct(id));
  }

  /**
   * Executes the "estruct" declaration.
   */
  IDLType declareEstruct(ASTIdentifier id, ASTScopedName parent, ASTTokens decls) throws ParseException {
    return IDLTypeHelper.narrow(declareClass(id, parent, decls, ESTRUCT));
  }

  /**
   * Begins the scope of an "exception" declaration.
   */
  void beginException(ASTIdentifier id) throws ParseException {
    beginContainer(declareClass(id, null, null, EXCEPTION));
  }

  /**
   * Executes the "exception" declaration.
   */
  void declareException(ASTIdentifier id, ASTTokens decls) throws ParseException {
    declareClass(id, null, decls, EXCEPTION);
  }

  /**
   * Creates a "StructMember" array given an AST representation of
   * local declarations.  This method also checks for duplicate
   * names.
   */
  private StructMember[] toStructMembers(ASTTokens decls) throws ParseException {
    Vector names = new Vector();
    Vector members = new Vector();

    ASTStructMember[] struct_members = new ASTStructMember[decls.tokens().size()];
    decls.tokens().copyInto(struct_members);
    for (int i = 0;i < struct_members.length; i++){
      IDLType base = struct_members[i].type().type(this);

      ASTDeclarator[] exprs = new ASTDeclarator[struct_members[i].decls().tokens().size()];
      struct_members[i].decls().tokens().copyInto(exprs);
      for (int j = 0;j < exprs.length; j++){
        String name = exprs[j].name();
        if (names.contains(name)) {
          throw new SemanticException("The member \"" + name + "\" cannot appear multiple times " +
                                      "in type declaration", exprs[j]);
        } else {
          names.addElement(name);
        }
        IDLType tp = exprs[j].type(ir(), base);
        members.addElement(new StructMember(name, tp.type(), tp));
      }
    }

    StructMember[] result = new StructMember[members.size()];
    members.copyInto(result);
    return result;
  }

  /**
   * Executes the "struct", "estruct" and "exception" declarations.
   *
   * Pass null decls for a forward declaration without members.
   */
  Container declareClass(ASTIdentifier id, ASTScopedName parent, ASTTokens decls, int type) throws ParseException {
    if(DEBUG) {
      String tmp = null;
      if (type == STRUCT) tmp = "struct";
      else if (type == ESTRUCT) tmp = "estruct";
      else if (type == EXCEPTION) tmp = "exception";
      System.out.print(tmp + " " + id.name());
      if (parent != null) System.out.print(" : " + parent.name());
      if (decls != null) {
        System.out.println(" { " + decls.tokens() + " };");
      } else {
        System.out.println("");
      }
    }

    // Do a forward declaration
    if (decls != null) checkUpdate(id);

    String name     = id.name();
    String version  = version();
    String rep      = repId(name, version);
    // The definition is created with no members. Members are set afterwards only when decls is
    // non-empty, so an empty body leaves existing members as they are.
    StructMember[] members  = new StructMember[0];

    switch (type) {
    case STRUCT:
      {
        StructDef def = StructDefHelper.narrow(((Container)container()).lookup(name));
        if (needsUpdate(def, rep, version)) {
          def = ((Container)container()).create_struct(rep, name, version, members);
        }

        if (decls != null && decls.tokens().size() != 0) {
          def.members(toStructMembers(decls));
        }

        annotate(def);
        return def;
      }
    case ESTRUCT:
      {
        EstructDef def = EstructDefHelper.narrow(((Container)container()).lookup(name));
        if (needsUpdate(def, rep, version)) {
          // The forward form creates a forward-declared estruct. The full form creates one with no
          // base and no members, which are then filled in from decls and parent.
          if (decls == null) {
            def = container().forward_declare_estruct(rep, name, version);
          } else {
            def = container().create_estruct(rep, name, version, null, members);
          }
        }

        // The forward form returns before members, base and annotate, so a pending comment stays
        // for the full declaration.
        if (decls == null) return def;

        if (decls != null && decls.tokens().size() != 0) {
          def.members( toStructMembers(decls) );
        }

        // The parent may be named through typedefs, and must resolve to an extensible struct.
        if (parent != null) {
          com.valrovio.vbroker.ir.EstructDef base_def =
            com.valrovio.vbroker.ir.EstructDefHelper.narrow(resolveAliases(IDLTypeHelper.narrow(lookupScopedName(container(), parent.name()))));
          if (base_def == null) {
            throw new SemanticException("The scoped name \"" + parent.name() +
                                        "\" does not correspond to an extensible struct", parent);
          }
          def.base_def(base_def);
        }

        annotate(def);
        return def;
      }
    case EXCEPTION:
      {
        ExceptionDef def = ExceptionDefHelper.narrow(((Container)container()).lookup(name));
        if (needsUpdate(def, rep, version)) {
          def = ((Container)container()).create_exception(rep, name, version, members);
        }

        if (decls != null && decls.tokens().size() != 0) {
          def.members(toStructMembers(decls));
        }

        annotate(def);
        return def;
      }
    default:
      throw new SemanticException("Invalid type in declareClass: " + type, id);
    }
  }

  /**
   * Executes the forward declaration form of "union" declaration.
   */
  Container forwardDeclareUnion(ASTIdentifier id, ASTType discType) throws ParseException {
    return ContainerHelper.narrow(declareUnion(id, discType, null));
  }

  /**
   * Begins the scope of a "union" declaration.
   */
  void beginUnion(ASTIdentifier id, ASTType discType) throws ParseException {
    beginContainer(forwardDeclareUnion(id, discType));
  }

  /**
   * Executes the "union" declaration.
   */
  IDLType declareUnion(ASTIdentifier id, ASTType discType, ASTTokens decls) throws ParseException {
    if(DEBUG) System.out.println("union " + id.name() + "(" + discType + ") { " + decls + " };");

    if (decls != null) checkUpdate(id);
    String  name     = id.name();
    IDLType uidl     = discType.type(this);
    TypeCode utc     = uidl.type();
    String  version  = version();
    String  rep      = repId(name, version);
    Vector  members  = new Vector();

    if (decls != null && decls.tokens().size() != 0) {
      int num = decls.tokens().size();
      ASTUnionMember[] tmp = new ASTUnionMember[num];
      decls.tokens().copyInto(tmp);
      for (int i=0; i<num; i++) {
        String mname = tmp[i].decl().name();
        IDLType tp = tmp[i].type().type(this);
        tp = tmp[i].decl().type(ir(), tp);

        ASTCase[] ctmp = new ASTCase[tmp[i].labels().tokens().size()];
        tmp[i].labels().tokens().copyInto(ctmp);
        for (int j=0; j<ctmp.length; j++) {
          Any val;
          // A missing label is the default case, which the Interface Repository represents as an
          // octet Any holding zero. One UnionMember is added per label, so "case 1: case 2: long
          // x;" yields two members both named x.
          if (ctmp[j].label() == null) {
            val = ORB.init().create_any();
            val.insert_octet((byte)0);
          } else {
            // Labels are converted to the discriminator's type.
            try { val = ctmp[j].label().toAny(utc); } catch(BadKind e) { throw new ParseException(e.getMessage()); }
          }
          members.addElement(new UnionMember(mname, val, tp.type(), tp));
        }
      }
    }

    UnionMember[] mtmp = new UnionMember[members.size()];
    members.copyInto(mtmp);
    UnionDef def = UnionDefHelper.narrow(((Container)container()).lookup(name));
    if (needsUpdate(def, rep, version)) {
      def = ((Container)container()).create_union(rep, name, version, uidl, mtmp);
    } else {
      def.discriminator_type_def(uidl);
      def.members(mtmp);
    }

    annotate(def);
    return def;
  }

  /**
   * Executes the operation declaration
   */
  void declareOperation(ASTLiteral opt, ASTType resultType,
                        ASTIdentifier id,
                        ASTTokens params,
                        ASTTokens exceptions,
                        ASTTokens contexts) throws ParseException {
    if(DEBUG) System.out.println("operation:" +
                                 "\n\tmode: " + opt +
                                 "\n\ttype: " + resultType +
                                 "\n\tid  : " + id +
                                 "\n\tpars: " + params +
                                 "\n\texcs: " + exceptions +
                                 "\n\tctxs: " + contexts);

    String name     = id.name();
    checkUpdate(name, id, true);
    String version = version();
    String rep     = repId(name, version);

    // The mode literal is an OperationMode ordinal, as is the parameter mode below.
    OperationMode mode   = OperationMode.from_int((int)opt.longValue());
    IDLType       result = resultType.type(this);
    ParameterDescription[] param_defs = new ParameterDescription[params.tokens().size()];

    ASTParameter[] ptmp = new ASTParameter[param_defs.length];
    params.tokens().copyInto(ptmp);

    for (int i=0; i<ptmp.length; i++){
      String name2 = ptmp[i].decl().name();
      IDLType tp = ptmp[i].decl().type(ir(), ptmp[i].type().type(this));
      ParameterMode mode2 = ParameterMode.from_int((int)ptmp[i].mode().longValue());
      param_defs[i] = new ParameterDescription(name2, tp.type(), tp, mode2);
    }

    // Empty, not null, when there is no raises or context clause: the repository refuses null.
    ExceptionDef[] exceptions_ = new ExceptionDef[0];
    if (exceptions != null) {
      exceptions_ = new ExceptionDef[exceptions.tokens().size()];

      ASTScopedName[] es = new ASTScopedName[exceptions_.length];
      exceptions.tokens().copyInto(es);

      for (int i=0; i<es.length; i++) {
        ExceptionDef cont = ExceptionDefHelper.narrow(lookupScopedName(container(), es[i].name()));
        if (cont == null) {
          throw new SemanticException("The scoped name \"" + es[i].name() +
                                      "\" does not correspond to an exception", es[i]);
        } else {
          exceptions_[i] = cont;
        }
      }
    }

    String[] contexts_ = new String[0];
    if (contexts != null) {
      contexts_ = new String[contexts.tokens().size()];

      ASTLiteral[] ctmp = new ASTLiteral[contexts_.length];
      contexts.tokens().copyInto(ctmp);

      for (int i=0; i<ctmp.length; i++) {
        contexts_[i] = ctmp[i].stringValue();
      }
    }

    OperationDef def = OperationDefHelper.narrow(((Container)container()).lookup(name));
    if (needsUpdate(def, rep, version)) {
      def = InterfaceDefHelper.narrow(container()).create_operation(rep, name, version, result, mode, param_defs, exceptions_, contexts_);
    } else {
      def.result_def(result);
      def.mode(mode);
      def.params(param_defs);
      def.exceptions(exceptions_);
      def.contexts(contexts_);
    }

    annotate(def);
  }

  /**
   * Resolves a type given a scoped name in the current scope
   */
  void typeFromScopedName(ASTType type, ASTScopedName name) throws ParseException {
    // A type found by scoped lookup wins over a builtin of the same name. Builtins are only
    // matched by exact text.
    IDLType tmp = IDLTypeHelper.narrow(lookupScopedName(container(), name.name()));
    if (tmp == null)
      tmp = (IDLType)_builtinTypes.get(name.name());
    if (tmp == null)
      throw new SemanticException("The scoped name \"" + name.name() + "\" does not correspond to a type", name);
    type.initType(tmp);
  }

  /**
   * Resolves a literal given a scoped name in the current scope
   */
  void literalFromScopedName(ASTLiteral literal, ASTScopedName name) throws ParseException {
    // The name is tried as a constant first, then as an enum member. For "M::red", the part before
    // the last "::" ("M") must name a scope, and "red" is searched among the enums of M, then of
    // each enclosing scope. The first match wins.
    Any result = null;
    ConstantDef cdef = ConstantDefHelper.narrow(lookupScopedName(container(), name.name()));

    if (cdef == null) {
      String enumValue    = name.name();
      Container container  = container();
      int len1             = enumValue.lastIndexOf(SCOPE);
      if (len1 != -1) {
        String enumScope  = enumValue.substring(0, len1);
        enumValue         = enumValue.substring(len1+2, enumValue.length());
        if (DEBUG) System.out.println("Broke " + name.name() + " into " + enumScope + " / " + enumValue);
        container = ContainerHelper.narrow(lookupScopedName(container(), enumScope));
        if (container == null) {
          throw new SemanticException("The scoped name \"" + enumScope + "\" does not correspond to a valid scope", name);
        }
      }

      // Search the enums of this scope and its enclosing scopes
      search: while (container != null) {
        Contained[] enums = container.contents(DefinitionKind.dk_Enum, true);
        for (int i=0; i<enums.length; i++) {
          EnumDef def = EnumDefHelper.narrow(enums[i]);

          String[] defMembers = def.members();
          for (int j=0; j<defMembers.length; j++) {
            if (enumValue.equals(defMembers[j])) {
              result = ORB.init().create_any();

              // An enum value is encoded as its member ordinal written as a long, then read back
              // with the enum's TypeCode. In enum Color {red, green, blue}, "green" becomes
              // ordinal 1.
              OutputStream out = result.create_output_stream();
              out.write_long(j);

              result.read_value(out.create_input_stream(), ((IDLType)def).type());
              break search;
            }
          }
        }

        Contained contained = com.valrovio.vbroker.ir.ContainedHelper.narrow(container);
        if (contained == null) break;
        container = contained.defined_in();
      }

    } else {
      result = cdef.value();

    }

    if (result == null) {
      throw new SemanticException("The scoped name \"" + name.name() + "\" is not a valid value of it's type.", name);
    }

    TypeCode t = result.type();

    // Integer kinds become Long, float and double become Double, and an enum value stays as its
    // Any.
    switch (t.kind().value()) {
    case TCKind._tk_string:
      literal.initNameValue(result.extract_string());
      break;
    case TCKind._tk_wstring:
      literal.initNameValue(result.extract_wstring());
      break;

    case TCKind._tk_wchar:
      literal.initNameValue(new Character(result.extract_wchar()));
      break;
    case TCKind._tk_char:
      literal.initNameValue(new Character(result.extract_char()));
      break;
    case TCKind._tk_ushort:
      literal.initNameValue(new Long(result.extract_ushort()));
      break;
    case TCKind._tk_short:
      literal.initNameValue(new Long(result.extract_short()));
      break;
    case TCKind._tk_ulong:
      literal.initNameValue(new Long(result.extract_ulong()));
      break;
    case TCKind._tk_long:
      literal.initNameValue(new Long(result.extract_long()));
      break;
    case TCKind._tk_ulonglong:
      literal.initNameValue(new Long(result.extract_ulonglong()));
      break;

    case TCKind._tk_longlong:
      literal.initNameValue(new Long(result.extract_longlong()));
      break;
    case TCKind._tk_float:
      literal.initNameValue(new Double(result.extract_float()));
      break;
    case TCKind._tk_double:
      literal.initNameValue(new Double(result.extract_double()));
      break;

    case TCKind._tk_octet:
      literal.initNameValue(new Long(result.extract_octet()));
      break;
    case TCKind._tk_boolean:
      literal.initNameValue(new Boolean(result.extract_boolean()));
      break;

    case TCKind._tk_enum:
      literal.initNameValue(result);
      break;
    default:
      throw new SemanticException("Invalid constant type: " + t, name);
    }
  }

  /*
   * Pre-processor support starts here...
   */

  /**
   * Handles "#pragma prefix" by setting the prefix of the current
   * prefix context.
   */
  void doPragmaPrefix(String prefix) {
    if (DEBUG) System.out.println("Processing #pragma prefix \"" + prefix + "\"");
    prefix(prefix);
  }

  /**
   * Sets up the repository id for clients that want to use it.  The
   * entity x of "#pragma ID x y" must already be defined within the
   * current scope.
   */
  void doPragmaID(String id, String pragma) {
    if (DEBUG) System.out.println("Processing #pragma ID \"" + id + "\" \"" + pragma + "\"");

    try {
      Contained c = ((Container)container()).lookup(id);
      if (c != null) {
        c.id(pragma);
      } else throw new Exception();
    } catch (Exception e) {
      throwRuntimeParserException("Could not set repository id of \"" + id + "\" to \"" + pragma + "\"", null);
    }
  }

  /**
   * Sets up the version number for clients that want to use it.  The
   * entity x of "#pragma version x y" must already be defined within
   * the current scope.
   */
  void doPragmaVersion(String name, String version) {
    if (DEBUG) System.out.println("Processing #pragma prefix \"" + name + "\" \"" + version + "\"");

    try {
      Contained c = ((Container)container()).lookup(name);
      if (c != null) {
        c.version(version);
      } else throw new Exception();
    } catch (Exception e) {
      throwRuntimeParserException("Could not set version of \"" + name + "\" to " + version, null);
    }
  }

  /**
   * Handle a single CPP directive.  Pragmas are processed here; the
   * directives that require a pre-processor cause an error.
   */
  void doHashExpression(String expr) {
    try {
      if (DEBUG) System.out.println("Pre-processor directive: #" + expr);

      StringTokenizer tokens = new StringTokenizer(expr);

      while (tokens.hasMoreTokens()) {
        String token = tokens.nextToken();

        if (token.equals("pragma")) {
          // We are handling a pragma directive...
          String command = tokens.nextToken();

          if (command.equals("prefix")) {
            /* pragma prefix processing */
            String name = tokens.nextToken();
            if (name == null)
              doPragmaPrefix("");
            // The prefix must start and end with a double quote; both quotes are stripped.
            if ((name.charAt(0) != '"') || (name.charAt(name.length()-1) != '"')) {
              throwRuntimeParserException("Invalid prefix (must be delimited by double-quotes) [" +
                                          name + "]", null);
            }
            doPragmaPrefix( name.substring(1, name.length()-1));
          } else if (command.equals("ID")) {
            /* pragma ID processing */
            String id   = tokens.nextToken();
            String name = tokens.nextToken();
            if ((name.charAt(0) != '"') || (name.charAt(name.length()-1) != '"')) {
              throwRuntimeParserException("Invalid repository id (must be delimited by double-quotes) [" +
                                          name + "]", null);
            }
            doPragmaID(id, name.substring(1, name.length()-1));
          } else if (command.equals("version")) {
            // The version argument is passed on as written, with no quote check.
            String prefix   = tokens.nextToken();
            String version  = tokens.nextToken();
            doPragmaVersion( prefix, version );
          }
        } else if (_cppDirectives.get(token) != null) {
          throwRuntimeParserException("Need to run a pre-processor on the input file containg: #" + expr, null);
        }
      }
    } catch (NoSuchElementException e) {
      throwRuntimeParserException("Invalid pre-processor directive: #" + expr, null);
    }
  }

  /**
   * Only C-style comments whose text begins with "*" become pending; each replaces an earlier
   * pending one. C++-style comments are always dropped.
   */
  public void comment(boolean cComment, String comment) {
    if (DEBUG) System.out.println("Adding " + (cComment ? "C" : "C++") + " style comment: " + comment);
    if (cComment) {
      if (comment.startsWith("*")) {
        _currentComment = comment;
      }
    }
  }

  /**
   * Set the name of the source file for an element.  If
   * _currentComment is non-null, use that as the comment for the
   * IRObject and set _currentComment to null.
   */
  private void annotate(IRObject o) {
    // A pending comment is used by the first annotated object and then cleared.
    com.valrovio.vbroker.ir.IRObject ro = IRObjectHelper.narrow(o);
    if (_currentComment != null) {
      ro.comment(_currentComment);
      _currentComment = null;
    }

    // The file name comes from the parser rather than _fileName, and is set on reused definitions
    // too.
    ro.file_name(IDLParser.getFileName());
  }
}
