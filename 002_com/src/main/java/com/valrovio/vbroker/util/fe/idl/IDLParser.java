/*
 * Turns IDL text into a stream of calls on a Manager, using a hand-written lexer and a
 * one-token-lookahead parser that share static state. nextToken reads characters from
 * ASCII_UCodeESC_CharStream and skips white space, passing directives and comments straight to the
 * Manager. peek holds the single lookahead token in _next until getNextToken consumes it. Each
 * grammar method matches its keywords with at, accept and consume, builds AST nodes from the
 * tokens and hands them to the Manager, which also supplies typecodes through ir(). setManager
 * should come before ReInit, which takes the starting file name from the Manager, and must come
 * before specification, which calls the Manager throughout.
 */
package com.valrovio.vbroker.util.fe.idl;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.IDLTypeHelper;
import org.omg.CORBA.PrimitiveKind;

/**
 * A recursive-descent parser of CORBA 2.0 IDL with the "extensible struct" extension. It reports
 * what it reads to the Manager set by setManager: scopes open with beginModule, beginInterface,
 * beginStruct, beginException, beginUnion or beginEstruct and close with endContainer; structs,
 * exceptions, unions and extensible structs are declared after their scope has closed, every other
 * definition where it stands. Types and constants given by scoped name are resolved at once, in
 * the scope they are written in.
 *
 * Like its callers, the parser is static: one input at a time. Lines starting with '#' are either
 * the pre-processor's line markers ("# 12 "file.idl"", which set the file name and line) or are
 * handed to Manager.doHashExpression; comments are handed to Manager.comment.
 */
public class IDLParser {
  /**
   * Token kinds
   */
  static final int EOF               = 0;
  /**
   * Values of Token.kind. The at method compares images only for KEYWORD and OPERATOR tokens, so
   * identifiers and literals are always tested by kind instead.
   */
  static final int IDENTIFIER        = 1;
  static final int KEYWORD           = 2;
  static final int OPERATOR          = 3;
  static final int INTEGER_LITERAL   = 4;
  static final int FLOATING_LITERAL  = 5;
  static final int CHARACTER_LITERAL = 6;
  static final int STRING_LITERAL    = 7;

  /**
   * Case matters: "TRUE" and "FALSE" are keywords while "true" lexes as an identifier. Any word in
   * this list always lexes as KEYWORD, so it can never be used as an identifier.
   */
  private static final String[] KEYWORDS = {
    "any", "attribute", "boolean", "case", "char", "const", "context", "default", "double",
    "enum", "exception", "extensible", "FALSE", "float", "in", "inout", "interface", "long",
    "module", "octet", "oneway", "out", "raises", "readonly", "sequence", "short", "string",
    "struct", "switch", "TRUE", "typedef", "unsigned", "union", "void", "wchar", "wstring"
  };

  /**
   * Used as a set: nextToken only tests whether get returns non-null for a word.
   */
  private static Hashtable _keywords = new Hashtable();
  static {
    for (int i = 0; i < KEYWORDS.length; i++)
      _keywords.put(KEYWORDS[i], KEYWORDS[i]);
  }

  /**
   * Binary operators of constant expressions, from the loosest binding to the tightest.
   */
  private static final String[][] LEVELS = {
    { "|" }, { "^" }, { "&" }, { "<<", ">>" }, { "+", "-" }, { "*", "/", "%" }
  };

  /**
   * Receives every callback and supplies the repository through ir(). The grammar methods, the
   * directive handler and the comment readers all call it, so it must be set before any parsing
   * starts.
   */
  private static Manager _manager;
  /**
   * Printed in every error report and replaced by each line marker that names a file.
   */
  private static String  _fileName;

  /**
   * The token after the last one consumed, read only when the grammar asks for it, so that the
   * comments and directives before it reach the Manager after the callbacks for what precedes.
   */
  private static Token   _next;

  /**
   * True while only white space has been read on the current line, where '#' starts a directive.
   */
  private static boolean _lineStart;

  /**
   * Counted by ReportError and cleared by resetErrors. ReInit leaves both counts alone, so a
   * caller parsing several inputs must reset them itself.
   */
  private static int     _errors;
  private static int     _warnings;
  /**
   * On by default: until disable_tracing is called, every consumed token and every traced
   * production is printed to standard output.
   */
  private static boolean _trace = true;

  /**
   * All state is static, so constructing a parser restarts the single shared input for every user
   * of the class.
   */
  public IDLParser(InputStream stream) throws ParseException {
    ReInit(stream);
  }

  static void setManager(Manager manager) {
    _manager = manager;
  }

  /**
   * Prepares for a new input. The lookahead is dropped so no token of the previous input leaks
   * into this one, and _lineStart is set so a '#' in the first column starts a directive.
   */
  static void ReInit(InputStream stream) throws ParseException {
    try {
      // A read failure is rethrown as a ParseException carrying the I/O message.
      ASCII_UCodeESC_CharStream.ReInit(stream);
    } catch (IOException e) {
      throw new ParseException("Cannot read the input: " + e.getMessage());
    }
    _next      = null;
    _lineStart = true;
    // With no Manager set yet, the file name stays null until a line marker names a file.
    _fileName  = (_manager == null) ? null : _manager.getFileName();
  }

  static void resetErrors() {
    _errors   = 0;
    _warnings = 0;
  }

  static void disable_tracing() {
    _trace = false;
  }

  static int numErrors() {
    return _errors;
  }

  static int numWarnings() {
    return _warnings;
  }

  /**
   * The name of the file being read: the Manager's, or the one named by the last line marker.
   */
  public static String getFileName() {
    return _fileName;
  }

  /**
   * Prints the error with its file and line and counts it.
   */
  static void ReportError(ParseException e) {
    // The line is chosen in this order: the AST node of a SemanticException, then the pending
    // lookahead token, then the stream's current line. After a failed expected(), the lookahead is
    // the offending token, so its line is reported rather than however far the lexer has read.
    _errors++;
    int line = ASCII_UCodeESC_CharStream.getLine();
    SimpleNode node = (e instanceof SemanticException) ? ((SemanticException)e).node() : null;
    if (node != null)
      line = node.line();
    else if (_next != null)
      line = _next.beginLine;
    System.out.println(_fileName + ":" + line + ": " + e.getMessage());
  }

  /**
   * Returns the lookahead, lexing it first if needed, and clears _next so the next peek reads a
   * fresh token. Every consuming path goes through here, which is why tracing prints consumed
   * tokens at this point.
   */
  public static Token getNextToken() throws ParseException {
    Token t = peek();
    _next = null;
    if (_trace) System.out.println("Consumed token: <\"" + t.image + "\" at line " + t.beginLine + " column " + t.beginColumn + ">");
    return t;
  }

  /**
   * Prints the production name only while tracing is on; it has no effect on parsing.
   */
  private static void trace(String production) {
    if (_trace) System.out.println("Call:   " + production);
  }

  // --------------------------------------------------------------------------------------------
  // The grammar
  // --------------------------------------------------------------------------------------------

  /**
   * specification : definition*
   */
  static void specification() throws ParseException {
    // Reads definitions until EOF. A RuntimeParserException raised anywhere below becomes a
    // checked SemanticException carrying its node, and ReportError later uses that node for the
    // line.
    trace("specification");
    try {
      while (peek().kind != EOF)
        definition();
    } catch (RuntimeParserException e) {
      throw new SemanticException(e.getMessage(), e.node());
    }
  }

  /**
   * definition : (type_dcl | const_dcl | except_dcl | interface | module) ";"
   */
  private static void definition() throws ParseException {
    // Each branch starts at a distinct keyword. Whichever branch runs, the closing ';' is consumed
    // here, so module, interfaceDcl and the other productions leave it in place.
    trace("definition");
    if (at("module"))               module();
    else if (at("interface"))       interfaceDcl();
    else if (at("const"))           constDcl();
    else if (at("exception"))       exceptDcl();
    else if (atTypeDcl())           typeDcl();
    else throw expected("a definition");
    consume(";");
  }

  private static void module() throws ParseException {
    // beginModule is called only after '{' and endContainer only after '}', so the definitions
    // read in between are reported inside the module's scope. An empty module body is accepted.
    trace("module");
    consume("module");
    ASTIdentifier id = identifier();
    consume("{");
    _manager.beginModule(id);
    while (!at("}"))
      definition();
    consume("}");
    _manager.endContainer();
  }

  /**
   * interface : "interface" identifier [":" scoped_name {"," scoped_name}] "{" export* "}"
   *           | "interface" identifier          (forward declaration)
   */
  private static void interfaceDcl() throws ParseException {
    // An interface name followed directly by ';' is a forward declaration. The ';' is left for
    // definition or export to consume.
    trace("interface");
    consume("interface");
    ASTIdentifier id = identifier();
    if (at(";")) {
      _manager.forwardDeclareInterface(id);
      return;
    }
    ASTTokens bases = null;
    // bases stays null when there is no ':'. Otherwise it holds at least one name, because the
    // do-while reads one before testing for ','.
    if (at(":")) {
      bases = new ASTTokens(getNextToken());
      do bases.add(scopedName()); while (accept(","));
    }
    consume("{");
    _manager.beginInterface(id, bases);
    while (!at("}"))
      export();
    consume("}");
    _manager.endContainer();
  }

  /**
   * export : (type_dcl | const_dcl | except_dcl | attr_dcl | op_dcl) ";"
   */
  private static void export() throws ParseException {
    // Anything that starts no other declaration is taken to be an operation. A stray token is
    // therefore reported through opDcl, typically as "Was expecting a declaration" from
    // paramTypeSpec.
    trace("export");
    if (at("const"))                            constDcl();
    else if (at("exception"))                   exceptDcl();
    else if (atTypeDcl())                       typeDcl();
    else if (at("readonly") || at("attribute")) attrDcl();
    else                                        opDcl();
    consume(";");
  }

  private static void constDcl() throws ParseException {
    trace("const_dcl");
    consume("const");
    ASTType type;
    // Constant types exclude any, which is rejected explicitly, and sequence, which is not
    // reachable here. The value expression is read before declareConstant runs, so the names it
    // uses are resolved while the enclosing scope is current.
    if (atBaseType() && !at("any")) type = baseTypeSpec();
    else if (at("string") || at("wstring")) type = stringType();
    else if (atScopedName()) type = scopedType();
    else throw expected("a constant type");
    ASTIdentifier id = identifier();
    consume("=");
    _manager.declareConstant(type, id, constExp());
  }

  private static void exceptDcl() throws ParseException {
    trace("except_dcl");
    consume("exception");
    ASTIdentifier id = identifier();
    // Members are read between beginException and endContainer. A struct or union written inline
    // in a member is therefore declared inside the exception's scope.
    ASTTokens members = new ASTTokens(consume("{"));
    _manager.beginException(id);
    while (!at("}"))
      members.add(member());
    consume("}");
    _manager.endContainer();
    _manager.declareException(id, members);
  }

  private static void attrDcl() throws ParseException {
    trace("attr_dcl");
    // Attributes take param_type_spec, so an anonymous sequence or an inline constructed type
    // cannot appear here. Several names may share one type: "attribute long a, b;" gives decls two
    // declarators.
    boolean readOnly = accept("readonly");
    consume("attribute");
    ASTType type = paramTypeSpec("an attribute type");
    ASTTokens decls = new ASTTokens(peek());
    do decls.add(simpleDeclarator()); while (accept(","));
    _manager.declareAttribute(type, decls, readOnly);
  }

  /**
   * op_dcl : ["oneway"] (param_type_spec | "void") identifier "(" [param {"," param}] ")"
   *          ["raises" "(" scoped_name {"," scoped_name} ")"]
   *          ["context" "(" string_literal {"," string_literal} ")"]
   */
  private static void opDcl() throws ParseException {
    trace("op_dcl");
    // The mode literal is a Long, 1 for oneway and 0 otherwise. It is anchored at the operation's
    // first token, read before accept can consume it.
    Token first = peek();
    ASTLiteral mode = new ASTLiteral(first, new Long(accept("oneway") ? 1 : 0));
    ASTType result;
    // void is accepted only as a result type. It is not in atBaseType and not an identifier, so
    // paramTypeSpec would reject it.
    if (at("void"))
      result = primitive(getNextToken(), PrimitiveKind.pk_void);
    else
      result = paramTypeSpec("a declaration");
    ASTIdentifier id = identifier();

    ASTTokens params = new ASTTokens(consume("("));
    // An empty "()" is allowed. Otherwise every parameter needs a direction keyword, so a trailing
    // comma fails in paramDcl.
    if (!at(")")) {
      do params.add(paramDcl()); while (accept(","));
    }
    consume(")");

    // raises and contexts stay null when their clause is absent, which tells the Manager apart
    // from a clause that is present.
    ASTTokens raises = null;
    if (at("raises")) {
      raises = new ASTTokens(getNextToken());
      consume("(");
      do raises.add(scopedName()); while (accept(","));
      consume(")");
    }

    ASTTokens contexts = null;
    if (at("context")) {
      contexts = new ASTTokens(getNextToken());
      consume("(");
      // Each context entry goes through stringLiteral, which joins adjacent literals: ("a" "b",
      // "c") yields two entries, "ab" and "c".
      do contexts.add(stringLiteral()); while (accept(","));
      consume(")");
    }

    _manager.declareOperation(mode, result, id, params, raises, contexts);
  }

  /**
   * Direction codes are 0 for in, 1 for out and 2 for inout, kept as a Long literal anchored at
   * the direction token.
   */
  private static ASTParameter paramDcl() throws ParseException {
    Token t = peek();
    int mode;
    if (at("in"))         mode = 0;
    else if (at("out"))   mode = 1;
    else if (at("inout")) mode = 2;
    else throw expected("\"in\", \"out\" or \"inout\"");
    getNextToken();
    ASTType type = paramTypeSpec("a parameter type");
    return new ASTParameter(new ASTLiteral(t, new Long(mode)), type, simpleDeclarator());
  }

  /**
   * extensible alone is enough to select a type declaration; estructType then requires "struct"
   * after it.
   */
  private static boolean atTypeDcl() throws ParseException {
    return at("typedef") || at("struct") || at("union") || at("enum") || at("extensible");
  }

  /**
   * type_dcl : "typedef" type_spec declarators | struct_type | union_type | enum_type
   *          | estruct_type
   */
  private static void typeDcl() throws ParseException {
    trace("type_dcl");
    // Without typedef, the constructed type declares itself through the Manager inside its own
    // production, so the returned ASTType is dropped.
    if (accept("typedef")) {
      ASTType type = typeSpec();
      _manager.declareTypedef(type, declarators());
    } else {
      constrTypeSpec();
    }
  }

  private static ASTType typeSpec() throws ParseException {
    // Constructed types may appear inline. For example, "typedef struct S {...} T;" declares S
    // first and then T.
    if (at("struct") || at("union") || at("enum") || at("extensible"))
      return constrTypeSpec();
    return simpleTypeSpec("a type");
  }

  private static ASTType constrTypeSpec() throws ParseException {
    if (at("struct")) return structType();
    if (at("union"))  return unionType();
    if (at("enum"))   return enumType();
    // Reached only when the token is extensible, because both callers test for the other three
    // keywords first.
    return estructType();
  }

  /**
   * simple_type_spec : base_type_spec | sequence_type | string_type | wstring_type | scoped_name
   */
  private static ASTType simpleTypeSpec(String what) throws ParseException {
    // Unlike paramTypeSpec, this accepts sequence, which is why typedefs, members and sequence
    // elements use it.
    if (atBaseType())                    return baseTypeSpec();
    if (at("sequence"))                  return sequenceType();
    if (at("string") || at("wstring"))   return stringType();
    if (atScopedName())                  return scopedType();
    throw expected(what);
  }

  /**
   * param_type_spec : base_type_spec | string_type | wstring_type | scoped_name
   */
  private static ASTType paramTypeSpec(String what) throws ParseException {
    if (atBaseType())                    return baseTypeSpec();
    if (at("string") || at("wstring"))   return stringType();
    if (atScopedName())                  return scopedType();
    throw expected(what);
  }

  /**
   * any counts as a base type here; constDcl excludes it by itself.
   */
  private static boolean atBaseType() throws ParseException {
    return at("float") || at("double") || at("long") || at("short") || at("unsigned") ||
           at("char") || at("wchar") || at("boolean") || at("octet") || at("any");
  }

  /**
   * Multi-word types are folded after their first word: "long long" gives pk_longlong, "long
   * double" gives pk_longdouble, "unsigned short" gives pk_ushort and "unsigned long long" gives
   * pk_ulonglong. "unsigned" followed by anything else fails at consume("long").
   */
  private static ASTType baseTypeSpec() throws ParseException {
    Token t = getNextToken();
    String s = t.image;
    PrimitiveKind kind;
    if (s.equals("float"))        kind = PrimitiveKind.pk_float;
    else if (s.equals("double"))  kind = PrimitiveKind.pk_double;
    else if (s.equals("short"))   kind = PrimitiveKind.pk_short;
    else if (s.equals("char"))    kind = PrimitiveKind.pk_char;
    else if (s.equals("wchar"))   kind = PrimitiveKind.pk_wchar;
    else if (s.equals("boolean")) kind = PrimitiveKind.pk_boolean;
    else if (s.equals("octet"))   kind = PrimitiveKind.pk_octet;
    else if (s.equals("any"))     kind = PrimitiveKind.pk_any;
    else if (s.equals("long")) {
      if (accept("long"))         kind = PrimitiveKind.pk_longlong;
      else if (accept("double"))  kind = PrimitiveKind.pk_longdouble;
      else                        kind = PrimitiveKind.pk_long;
    } else {  // unsigned
      if (accept("short"))        kind = PrimitiveKind.pk_ushort;
      else {
        consume("long");
        kind = accept("long") ? PrimitiveKind.pk_ulonglong : PrimitiveKind.pk_ulong;
      }
    }
    return primitive(t, kind);
  }

  /**
   * Primitive typecodes come from the Manager's repository, so ir() must be usable before the
   * first type is parsed.
   */
  private static ASTType primitive(Token t, PrimitiveKind kind) throws ParseException {
    return new ASTType(t, _manager.ir().get_primitive(kind));
  }

  /**
   * sequence_type : "sequence" "<" simple_type_spec ["," positive_int_const] ">"
   */
  private static ASTType sequenceType() throws ParseException {
    // Without a ',' the bound stays 0, which stands for unbounded. An explicit bound goes through
    // toPositiveInteger, and the element type is resolved at once through element.type(_manager).
    Token t = consume("sequence");
    consume("<");
    ASTType element = simpleTypeSpec("a sequence element type");
    int bound = 0;  // unbounded
    if (accept(","))
      bound = constExp().toPositiveInteger();
    // consume(">") also accepts the first half of ">>", so "sequence<sequence<long>>" parses.
    consume(">");
    return new ASTType(t, _manager.ir().create_sequence(bound, element.type(_manager)));
  }

  /**
   * string_type : ("string" | "wstring") ["<" positive_int_const ">"]
   */
  private static ASTType stringType() throws ParseException {
    // Unbounded string and wstring are primitive kinds. Only a bounded one, such as string<10>,
    // gets a new typecode from create_string or create_wstring.
    Token t = getNextToken();
    boolean wide = t.image.equals("wstring");
    if (!accept("<"))
      return primitive(t, wide ? PrimitiveKind.pk_wstring : PrimitiveKind.pk_string);
    int bound = constExp().toPositiveInteger();
    consume(">");
    return new ASTType(t, wide ? _manager.ir().create_wstring(bound) : _manager.ir().create_string(bound));
  }

  /**
   * A type given by scoped name, looked up now in the current scope.
   */
  private static ASTType scopedType() throws ParseException {
    // The lookup runs while the scope the name is written in is still current. Deferring it until
    // after a later endContainer would search a different scope.
    ASTType type = new ASTType(scopedName());
    type.type(_manager);
    return type;
  }

  /**
   * Returns an ASTType so that a struct written inline, in a member or a typedef, serves at once
   * as the type it declares.
   */
  private static ASTType structType() throws ParseException {
    trace("struct_type");
    Token t = consume("struct");
    ASTIdentifier id = identifier();
    ASTTokens members = new ASTTokens(consume("{"));
    _manager.beginStruct(id);
    while (!at("}"))
      members.add(member());
    consume("}");
    _manager.endContainer();
    return new ASTType(t, _manager.declareStruct(id, members));
  }

  /**
   * estruct_type : "extensible" "struct" identifier [":" scoped_name] "{" member* "}"
   *              | "extensible" "struct" identifier          (forward declaration)
   */
  private static ASTType estructType() throws ParseException {
    // Without ':' or '{' after the name, this is a forward declaration. The forward-declared
    // object is narrowed to an IDLType so it can serve as a type right away.
    trace("estruct_type");
    Token t = consume("extensible");
    consume("struct");
    ASTIdentifier id = identifier();
    if (!at(":") && !at("{"))
      return new ASTType(t, IDLTypeHelper.narrow(_manager.forwardDeclareEstruct(id)));
    ASTScopedName parent = null;
    // The single optional parent is kept as an unresolved scoped name and passed to declareEstruct
    // as it is.
    if (accept(":"))
      parent = scopedName();
    ASTTokens members = new ASTTokens(consume("{"));
    _manager.beginEstruct(id);
    while (!at("}"))
      members.add(member());
    consume("}");
    _manager.endContainer();
    return new ASTType(t, _manager.declareEstruct(id, parent, members));
  }

  /**
   * member : type_spec declarators ";"
   */
  private static ASTStructMember member() throws ParseException {
    // A member consumes its own ';', unlike definitions, because struct and exception bodies are
    // not read through definition.
    ASTType type = typeSpec();
    ASTStructMember member = new ASTStructMember(type, declarators());
    consume(";");
    return member;
  }

  /**
   * union_type : "union" identifier "switch" "(" switch_type_spec ")" "{" case+ "}"
   * case       : (("case" const_exp | "default") ":")+ type_spec declarator ";"
   */
  private static ASTType unionType() throws ParseException {
    trace("union_type");
    Token t = consume("union");
    ASTIdentifier id = identifier();
    consume("switch");
    consume("(");
    ASTType disc;
    // Discriminators are limited to integer types, char, boolean, an inline enum or a named type.
    // float, octet, wchar and any fail with "a discriminator type".
    if (at("long") || at("short") || at("unsigned") || at("char") || at("boolean"))
      disc = baseTypeSpec();
    else if (at("enum"))
      disc = enumType();
    else if (atScopedName())
      disc = scopedType();
    else
      throw expected("a discriminator type");
    consume(")");

    ASTTokens members = new ASTTokens(consume("{"));
    _manager.beginUnion(id, disc);
    while (!at("}")) {
      // Several labels may share one arm: "case 1: case 2: long x;" makes labels hold two ASTCase
      // entries, and default is stored as a case with a null expression. At least one label is
      // needed, so an arm that starts with a type fails at consume("case").
      ASTTokens labels = new ASTTokens(peek());
      do {
        Token c = peek();
        if (accept("default")) {
          labels.add(new ASTCase(c, null));
        } else {
          consume("case");
          labels.add(new ASTCase(c, constExp()));
        }
        consume(":");
      } while (at("case") || at("default"));
      ASTType type = typeSpec();
      ASTDeclarator decl = declarator();
      consume(";");
      members.add(new ASTUnionMember(labels, type, decl));
    }
    consume("}");
    _manager.endContainer();
    return new ASTType(t, _manager.declareUnion(id, disc, members));
  }

  /**
   * At least one enumerator is required, and a trailing comma fails in identifier.
   */
  private static ASTType enumType() throws ParseException {
    trace("enum_type");
    Token t = consume("enum");
    ASTIdentifier id = identifier();
    ASTTokens ids = new ASTTokens(consume("{"));
    do ids.add(identifier()); while (accept(","));
    consume("}");
    return new ASTType(t, _manager.declareEnum(id, ids));
  }

  /**
   * The list is anchored at the first declarator's token, peeked before any declarator is
   * consumed.
   */
  private static ASTTokens declarators() throws ParseException {
    ASTTokens decls = new ASTTokens(peek());
    do decls.add(declarator()); while (accept(","));
    return decls;
  }

  /**
   * declarator : identifier ("[" positive_int_const "]")*
   */
  private static ASTDeclarator declarator() throws ParseException {
    // sizes stays null for a plain name. Otherwise it gets one constant expression per dimension,
    // so "m[2][3]" gives two entries.
    Token t = identifierToken();
    Vector sizes = null;
    while (accept("[")) {
      if (sizes == null) sizes = new Vector();
      sizes.addElement(constExp());
      consume("]");
    }
    return new ASTDeclarator(t, sizes);
  }

  /**
   * Attributes and parameters use this form, so a '[' after their name fails at the next token
   * their production expects.
   */
  private static ASTDeclarator simpleDeclarator() throws ParseException {
    return new ASTDeclarator(identifierToken(), null);
  }

  /**
   * Keywords can never pass this test, because the lexer gives them KEYWORD kind.
   */
  private static Token identifierToken() throws ParseException {
    if (peek().kind != IDENTIFIER) throw expected("an identifier");
    return getNextToken();
  }

  private static ASTIdentifier identifier() throws ParseException {
    return new ASTIdentifier(identifierToken());
  }

  /**
   * A leading "::" names the global scope, as in "::M::T".
   */
  private static boolean atScopedName() throws ParseException {
    return peek().kind == IDENTIFIER || at("::");
  }

  /**
   * scoped_name : ["::"] identifier ("::" identifier)*
   */
  private static ASTScopedName scopedName() throws ParseException {
    // The name is rebuilt as text with "::" between its parts and kept with its first token; it is
    // not looked up here. A dangling "A::" fails in identifierToken.
    Token first = peek();
    StringBuffer name = new StringBuffer();
    if (accept("::")) name.append("::");
    name.append(identifierToken().image);
    while (accept("::"))
      name.append("::").append(identifierToken().image);
    return new ASTScopedName(first, name.toString());
  }

  /**
   * const_exp : the binary operators of LEVELS over unary_expr, all left-associative
   */
  private static ASTLiteral constExp() throws ParseException {
    return binaryExpr(0);
  }

  /**
   * Each level parses both operands at the next tighter level and loops, which makes operators
   * left-associative: "8-2-1" is grouped as (8-2)-1, and in "1+2*3" the '*' binds first because it
   * is parsed one level deeper.
   */
  private static ASTLiteral binaryExpr(int level) throws ParseException {
    if (level == LEVELS.length) return unaryExpr();
    ASTLiteral lhs = binaryExpr(level + 1);
    for (;;) {
      String op = null;
      // At most one operator of a level can match, because the lexer keeps "<<" and ">>" as single
      // tokens distinct from '<' and '>'.
      for (int i = 0; i < LEVELS[level].length; i++)
        if (at(LEVELS[level][i])) op = LEVELS[level][i];
      if (op == null) return lhs;
      getNextToken();
      lhs = lhs.binary(op, binaryExpr(level + 1));
    }
  }

  /**
   * A unary operator applies only to a primary, so "--1" is rejected rather than read as two
   * negations.
   */
  private static ASTLiteral unaryExpr() throws ParseException {
    if (at("-") || at("+") || at("~")) {
      Token op = getNextToken();
      return ASTLiteral.unary(op, primaryExpr());
    }
    return primaryExpr();
  }

  /**
   * primary_expr : scoped_name | literal | "(" const_exp ")"
   */
  private static ASTLiteral primaryExpr() throws ParseException {
    // A scoped name yields a literal with no value yet, which is handed to literalFromScopedName
    // together with the name.
    Token t = peek();
    if (atScopedName()) {
      ASTScopedName name = scopedName();
      ASTLiteral literal = new ASTLiteral(t, null);
      _manager.literalFromScopedName(literal, name);
      return literal;
    }
    if (accept("(")) {
      ASTLiteral literal = constExp();
      consume(")");
      return literal;
    }
    // Only upper-case TRUE and FALSE reach this test. "true" is an identifier and has already
    // taken the scoped-name path above.
    if (at("TRUE") || at("FALSE")) {
      getNextToken();
      return new ASTLiteral(t, Boolean.valueOf(t.image.equals("TRUE")));
    }
    if (t.kind == STRING_LITERAL)
      return stringLiteral();
    if (t.kind == INTEGER_LITERAL || t.kind == FLOATING_LITERAL || t.kind == CHARACTER_LITERAL)
      return new ASTLiteral(getNextToken());
    throw expected("a constant expression");
  }

  /**
   * One or more adjacent string literals, concatenated.
   */
  private static ASTLiteral stringLiteral() throws ParseException {
    // Adjacent literals are joined from each token's decoded value, so escapes are already
    // applied: "a\n" "b" gives three characters.
    Token t = peek();
    if (t.kind != STRING_LITERAL) throw expected("a string literal");
    StringBuffer s = new StringBuffer();
    while (peek().kind == STRING_LITERAL)
      s.append((String)getNextToken().value);
    return new ASTLiteral(t, s.toString());
  }

  // --------------------------------------------------------------------------------------------
  // Token access
  // --------------------------------------------------------------------------------------------

  private static Token peek() throws ParseException {
    // Repeated peeks return the same token until getNextToken clears _next.
    if (_next == null) _next = nextToken();
    return _next;
  }

  private static boolean at(String image) throws ParseException {
    Token t = peek();
    // Identifiers and literals never match, so at("x") does not see an identifier named x.
    return (t.kind == KEYWORD || t.kind == OPERATOR) && t.image.equals(image);
  }

  private static boolean accept(String image) throws ParseException {
    if (!at(image)) return false;
    getNextToken();
    return true;
  }

  private static Token consume(String image) throws ParseException {
    if (at(image)) return getNextToken();
    if (image.equals(">") && at(">>")) {
      // The first half of ">>" closes a nested template: "sequence<sequence<long>>".
      Token t = _next;
      // The token left in _next is the second '>', one column to the right, so the next
      // consume(">") takes it without lexing again. In "sequence<sequence<long>>", the inner
      // sequence takes the first half and the outer one takes the second.
      _next = new Token(OPERATOR, ">", t.beginLine, t.beginColumn + 1, null);
      return new Token(OPERATOR, ">", t.beginLine, t.beginColumn, null);
    }
    throw expected("\"" + image + "\"");
  }

  /**
   * Returns the exception rather than throwing it, so callers write "throw expected(...)". The
   * message names the lookahead token, or "end of input", together with its column.
   */
  private static ParseException expected(String what) throws ParseException {
    Token t = peek();
    String found = (t.kind == EOF) ? "end of input" : "\"" + t.image + "\"";
    return new ParseException("Encountered " + found + " at column " + t.beginColumn + ". Was expecting " + what + ".");
  }

  // --------------------------------------------------------------------------------------------
  // The lexer
  // --------------------------------------------------------------------------------------------

  private static int peekChar(int ahead) {
    return ASCII_UCodeESC_CharStream.peek(ahead);
  }

  /**
   * Turns end of input inside a token, comment or literal into a ParseException instead of reading
   * past the end.
   */
  private static char readChar() throws ParseException {
    if (peekChar(0) < 0) throw new ParseException("Unexpected end of input");
    return ASCII_UCodeESC_CharStream.readChar();
  }

  private static boolean isDigit(int c) {
    return c >= '0' && c <= '9';
  }

  private static boolean isIdentifierPart(int c) {
    // Negative values, meaning end of input, are excluded before the cast to char.
    return c >= 0 && (Character.isLetterOrDigit((char)c) || c == '_');
  }

  /**
   * Loops past white space, newlines, directives and comments, so every return is either a real
   * token or EOF.
   */
  private static Token nextToken() throws ParseException {
    for (;;) {
      int c = peekChar(0);
      if (c < 0)
        return new Token(EOF, "<EOF>", ASCII_UCodeESC_CharStream.getLine(), ASCII_UCodeESC_CharStream.getColumn(), null);
      if (c == '\n') {
        readChar();
        // Only a newline sets _lineStart again. Any other visible character clears it, so a '#'
        // after code on the same line is reported as an illegal character.
        _lineStart = true;
        continue;
      }
      if (Character.isWhitespace((char)c)) {
        readChar();
        continue;
      }
      if (c == '#' && _lineStart) {
        directive();
        continue;
      }
      _lineStart = false;
      if (c == '/' && peekChar(1) == '/') {
        lineComment();
        continue;
      }
      if (c == '/' && peekChar(1) == '*') {
        blockComment();
        continue;
      }

      readChar();
      int line   = ASCII_UCodeESC_CharStream.getLine();
      int column = ASCII_UCodeESC_CharStream.getColumn();

      // An 'L' directly before a quote marks a wide literal. The quote is read in place of the
      // 'L', so L'x' and L"x" become ordinary character and string tokens with the same value.
      if (c == 'L' && (peekChar(0) == '\'' || peekChar(0) == '"')) {  // wide literal
        c = readChar();
      } else if (Character.isLetter((char)c) || c == '_') {
        StringBuffer s = new StringBuffer().append((char)c);
        while (isIdentifierPart(peekChar(0)))
          s.append(readChar());
        String image = s.toString();
        return new Token(_keywords.get(image) != null ? KEYWORD : IDENTIFIER, image, line, column, null);
      }

      // A '.' starts a number only when a digit follows it, so ".5" is a floating literal while a
      // lone '.' is an illegal character.
      if (isDigit(c) || (c == '.' && isDigit(peekChar(0))))
        return number((char)c, line, column);
      if (c == '\'') {
        // A character literal must hold exactly one character or escape: '' and 'ab' both fail.
        if (peekChar(0) == '\'') throw new ParseException("Empty character literal at column " + column);
        Character value = new Character(literalChar());
        if (peekChar(0) != '\'') throw new ParseException("Unterminated character literal at column " + column);
        readChar();
        return new Token(CHARACTER_LITERAL, "'" + value + "'", line, column, value);
      }
      if (c == '"') {
        StringBuffer s = new StringBuffer();
        while (peekChar(0) != '"') {
          // Strings may not span lines. A raw newline or end of input before the closing quote is
          // an error, while an escaped \n is accepted.
          if (peekChar(0) < 0 || peekChar(0) == '\n')
            throw new ParseException("Unterminated string literal at column " + column);
          s.append(literalChar());
        }
        readChar();
        return new Token(STRING_LITERAL, "\"" + s + "\"", line, column, s.toString());
      }

      // Only "::", "<<" and ">>" are two-character operators. The membership test checks the first
      // character, which is the same for both halves.
      String image = String.valueOf((char)c);
      if ((c == ':' || c == '<' || c == '>') && peekChar(0) == c)
        image += readChar();
      if (";{}:,=+-*/%()<>[]|^&~".indexOf(c) >= 0)
        return new Token(OPERATOR, image, line, column, null);
      throw new ParseException("Illegal character '" + (char)c + "' at column " + column);
    }
  }

  /**
   * Reads a line that starts with '#' (continued by a backslash at its end). A line marker of the
   * pre-processor, "# <line> "<file>"" or "#line <line> "<file>"", sets the line of the next
   * line and the file name; any other line goes to the Manager without its '#'.
   */
  private static void directive() throws ParseException {
    // A backslash before a newline, or before CR-LF, joins the next line, so a long directive
    // stays one text. The final newline is left for nextToken.
    readChar();
    StringBuffer text = new StringBuffer();
    while (peekChar(0) >= 0 && peekChar(0) != '\n') {
      char c = readChar();
      if (c == '\\' && (peekChar(0) == '\n' || (peekChar(0) == '\r' && peekChar(1) == '\n'))) {
        if (readChar() == '\r') readChar();
        continue;
      }
      text.append(c);
    }

    String marker = text.toString().trim();
    if (marker.startsWith("line") && marker.length() > 4 && Character.isWhitespace(marker.charAt(4)))
      marker = marker.substring(4).trim();
    // The file name is optional: "# 12" alone only sets the line.
    if (marker.length() > 0 && isDigit(marker.charAt(0))) {
      int end = 0;
      while (end < marker.length() && isDigit(marker.charAt(end))) end++;
      int open  = marker.indexOf('"', end);
      int close = (open < 0) ? -1 : marker.indexOf('"', open + 1);
      if (close > open)
        _fileName = marker.substring(open + 1, close);
      // The newline that ends the marker is still on the marker's line.
      ASCII_UCodeESC_CharStream.setLine(Integer.parseInt(marker.substring(0, end)) - 1);
    } else {
      // Any directive that is not a line marker reaches the Manager as the text after '#', with
      // backslash-newline joins removed.
      _manager.doHashExpression(text.toString());
    }
  }

  /**
   * The newline is left unread, so nextToken sees it and sets _lineStart.
   */
  private static void lineComment() throws ParseException {
    readChar();
    readChar();
    StringBuffer text = new StringBuffer();
    while (peekChar(0) >= 0 && peekChar(0) != '\n')
      text.append(readChar());
    _manager.comment(false, text.toString());
  }

  private static void blockComment() throws ParseException {
    readChar();
    readChar();
    StringBuffer text = new StringBuffer();
    while (!(peekChar(0) == '*' && peekChar(1) == '/')) {
      if (peekChar(0) < 0) throw new ParseException("Unterminated comment");
      text.append(readChar());
    }
    readChar();
    readChar();
    _manager.comment(true, text.toString());
  }

  /**
   * Reads one character of a character or string literal, with the escapes \n \t \v \b \r \f \a
   * \\ \? \' \", \ooo (octal) and \xhh (hex).
   */
  private static char literalChar() throws ParseException {
    char c = readChar();
    if (c != '\\') return c;
    c = readChar();
    switch (c) {
    case 'n': return '\n';
    case 't': return '\t';
    case 'v': return (char)0x0b;
    case 'b': return '\b';
    case 'r': return '\r';
    case 'f': return '\f';
    case 'a': return (char)0x07;
    case 'x': {
      int value = 0, n = 0;
      // At most two hex digits are read: "\x41z" yields 4*16+1 = 65 and leaves 'z'. Math.max keeps
      // end of input (-1) from being cast to a char that might count as a digit.
      while (n < 2 && Character.digit((char)Math.max(peekChar(0), 0), 16) >= 0) {
        value = value * 16 + Character.digit(readChar(), 16);
        n++;
      }
      if (n == 0) throw new ParseException("Invalid hexadecimal escape");
      return (char)value;
    }
    default:
      // Up to three octal digits are read: "\101" is 1*64+0*8+1 = 65, and "\0" alone is 0.
      if (c >= '0' && c <= '7') {
        int value = c - '0';
        for (int n = 1; n < 3 && peekChar(0) >= '0' && peekChar(0) <= '7'; n++)
          value = value * 8 + (readChar() - '0');
        return (char)value;
      }
      // Any other escaped character also stands for itself, so "\q" gives 'q'.
      return c;  // \\ \? \' \" stand for themselves
    }
  }

  /**
   * Reads an integer (decimal, octal with a leading 0, hexadecimal with 0x) or a floating-point
   * literal (with a '.' or an exponent).
   */
  private static Token number(char first, int line, int column) throws ParseException {
    StringBuffer s = new StringBuffer().append(first);
    // "0x" with no digits is an error, and more than 64 bits is too large. Values above
    // Long.MAX_VALUE become negative longs: 0xFFFFFFFFFFFFFFFF has 64 bits and gives -1.
    if (first == '0' && (peekChar(0) == 'x' || peekChar(0) == 'X')) {
      s.append(readChar());
      while (peekChar(0) >= 0 && Character.digit((char)peekChar(0), 16) >= 0)
        s.append(readChar());
      if (s.length() == 2) throw new ParseException("Invalid hexadecimal literal at column " + column);
      BigInteger hex = new BigInteger(s.substring(2), 16);
      if (hex.bitLength() > 64) throw new ParseException("Integer literal \"" + s + "\" too large at column " + column);
      return new Token(INTEGER_LITERAL, s.toString(), line, column, new Long(hex.longValue()));
    }

    // floating starts true for ".5". A '.' after the digits, or a complete exponent, also makes
    // the number floating. An 'e' without digits after it is left unread, so "1e" lexes as the
    // integer 1 followed by the identifier e.
    boolean floating = (first == '.');
    while (isDigit(peekChar(0)))
      s.append(readChar());
    if (!floating && peekChar(0) == '.') {
      floating = true;
      s.append(readChar());
      while (isDigit(peekChar(0)))
        s.append(readChar());
    }
    if ((peekChar(0) == 'e' || peekChar(0) == 'E') &&
        (isDigit(peekChar(1)) || ((peekChar(1) == '+' || peekChar(1) == '-') && isDigit(peekChar(2))))) {
      floating = true;
      s.append(readChar()).append(readChar());
      while (isDigit(peekChar(0)))
        s.append(readChar());
    }

    String image = s.toString();
    if (floating)
      return new Token(FLOATING_LITERAL, image, line, column, new Double(image));
    try {
      // A leading 0 means octal: "017" is 1*8+7 = 15, while "08" fails in radix 8 and is reported
      // as an invalid octal literal. "0" alone is read as decimal zero.
      BigInteger value = (image.length() > 1 && first == '0') ? new BigInteger(image.substring(1), 8)
                                                               : new BigInteger(image);
      // This ParseException is not a NumberFormatException, so it passes the handler below and
      // keeps its own message.
      if (value.bitLength() > 64) throw new ParseException("Integer literal \"" + image + "\" too large at column " + column);
      return new Token(INTEGER_LITERAL, image, line, column, new Long(value.longValue()));
    } catch (NumberFormatException e) {
      throw new ParseException("Invalid octal literal \"" + image + "\" at column " + column);
    }
  }
}
