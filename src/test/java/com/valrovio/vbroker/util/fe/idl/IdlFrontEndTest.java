package com.valrovio.vbroker.util.fe.idl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.valrovio.vbroker.tools.ir.Factory;
import com.valrovio.vbroker.tools.ir.ReadException;
import com.valrovio.vbroker.tools.ir.RepositoryManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.AliasDefHelper;
import org.omg.CORBA.ArrayDef;
import org.omg.CORBA.ArrayDefHelper;
import org.omg.CORBA.AttributeDefHelper;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ConstantDefHelper;
import org.omg.CORBA.Contained;
import org.omg.CORBA.EstructDefHelper;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OperationDef;
import org.omg.CORBA.OperationDefHelper;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.Repository;
import org.omg.CORBA.RepositoryHelper;
import org.omg.CORBA.SequenceDefHelper;
import org.omg.CORBA.StructDefHelper;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnionDefHelper;
import org.omg.CORBA.UnionMember;

/**
 * The IDL front end as the tools run it: tools.ir.Manager.read_text on a transient repository.
 */
class IdlFrontEndTest {
  /**
   * Set once in startOrb and shared by every test; each test asks it for a new transient
   * repository, so tests do not see each other's definitions.
   */
  private static Factory factory;

  @BeforeAll
  static void startOrb() {
    java.util.Properties props = new java.util.Properties();
    props.put("ORBdisableLocator", "true");
    ORB orb = ORB.init(new String[0], props);
    BOA boa = orb.BOA_init();
    factory = new Factory();
    // The factory must be registered with the BOA before the tests call
    // create_transient_repository on it.
    boa.obj_is_ready(factory);
  }

  private static final String DEMO =
      "# 1 \"demo.idl\"\n"
    + "#pragma prefix \"acme.com\"\n"
    + "module Demo {\n"
    + "  /** A greeter. */\n"
    + "  interface Hello {\n"
    + "    exception Oops { string why; };\n"
    + "    string sayHello(in string name, out long n, inout Hello other)\n"
    + "      raises (Oops) context (\"a*\", \"b\");\n"
    + "    oneway void ping();\n"
    + "    readonly attribute unsigned long long count;\n"
    + "  };\n"
    + "  interface Derived : Hello { };\n"
    + "  const long MAX = (1 + 2) * 3 << 2 | 0x10 ^ 07 & ~1;\n"
    + "  const long LESS = MAX % 5 - -3;\n"
    + "  const double HALF = -3.0 / 2.0;\n"
    + "  const string GREETING = \"Hi\" \" there\";\n"
    + "  const char NL = '\\n';\n"
    + "  enum Color { red, green, blue };\n"
    + "  struct Pair { long a; string<10> b; sequence<Pair, 4> more; struct Nested { Color c; } n; };\n"
    + "  union U switch (Color) { case red: case green: long x; default: Pair p[3]; };\n"
    + "  typedef long Grid[2][3];\n"
    + "  typedef sequence<sequence<long>> Rows;\n"
    + "  extensible struct Base { long x; };\n"
    + "  extensible struct Ext : Base { wstring<5> y; };\n"
    + "# 1 \"inc.idl\"\n"
    + "  struct FromInclude { boolean b; };\n"
    + "# 27 \"demo.idl\"\n"
    + "};\n";

  /**
   * Compiles the text into the manager's repository, then narrows the manager's repository to the
   * standard Repository interface for lookups.
   */
  private static Repository read(RepositoryManager manager, String file, String idl) throws ReadException {
    manager.read_text(file, idl, false);
    return RepositoryHelper.narrow(manager.repository());
  }

  /**
   * Narrowing to the broker's IRObject gives access to the stored comment, which the standard
   * Contained does not expose.
   */
  private static String comment(Contained c) {
    return com.valrovio.vbroker.ir.IRObjectHelper.narrow(c).comment();
  }

  private static String fileName(Contained c) {
    return com.valrovio.vbroker.ir.IRObjectHelper.narrow(c).file_name();
  }

  @Test
  void definitionsLandInTheRepository() throws Exception {
    Repository rep = read(factory.create_transient_repository(), "demo.idl", DEMO);

    Contained hello = rep.lookup("Demo::Hello");
    // The id is built from the prefix, the scoped path and the default version 1.0.
    assertEquals("IDL:acme.com/Demo/Hello:1.0", hello.id());
    assertTrue(comment(hello).contains("A greeter."));
    assertEquals("demo.idl", fileName(hello));

    OperationDef say = OperationDefHelper.narrow(rep.lookup("Demo::Hello::sayHello"));
    assertEquals(TCKind.tk_string, say.result().kind());
    ParameterDescription[] params = say.params();
    assertEquals(ParameterMode.PARAM_IN,    params[0].mode);
    assertEquals(ParameterMode.PARAM_OUT,   params[1].mode);
    assertEquals(ParameterMode.PARAM_INOUT, params[2].mode);
    assertEquals(TCKind.tk_objref, params[2].type.kind());
    assertEquals("Oops", say.exceptions()[0].name());
    assertArrayEquals(new String[] { "a*", "b" }, say.contexts());
    assertEquals(OperationMode.OP_ONEWAY, OperationDefHelper.narrow(rep.lookup("Demo::Hello::ping")).mode());
    assertEquals(AttributeMode.ATTR_READONLY, AttributeDefHelper.narrow(rep.lookup("Demo::Hello::count")).mode());
    assertEquals(TCKind.tk_ulonglong, AttributeDefHelper.narrow(rep.lookup("Demo::Hello::count")).type().kind());
    assertEquals("Hello", InterfaceDefHelper.narrow(rep.lookup("Demo::Derived")).base_interfaces()[0].name());
    assertTrue(InterfaceDefHelper.narrow(rep.lookup("Demo::Derived")).is_a("IDL:acme.com/Demo/Derived:1.0"));

    // By IDL precedence: (1 + 2) * 3 is 9, and 9 << 2 is 36; 07 & ~1 is 6, 0x10 ^ 6 is 22, and 36
    // | 22 is 54.
    assertEquals(54, ConstantDefHelper.narrow(rep.lookup("Demo::MAX")).value().extract_long());
    // 54 % 5 is 4, and 4 - -3 is 7.
    assertEquals(7, ConstantDefHelper.narrow(rep.lookup("Demo::LESS")).value().extract_long());
    assertEquals(-1.5, ConstantDefHelper.narrow(rep.lookup("Demo::HALF")).value().extract_double());
    // Adjacent string literals are joined into one constant, "Hi there".
    assertEquals("Hi there", ConstantDefHelper.narrow(rep.lookup("Demo::GREETING")).value().extract_string());
    assertEquals('\n', ConstantDefHelper.narrow(rep.lookup("Demo::NL")).value().extract_char());

    StructMember[] pair = StructDefHelper.narrow(rep.lookup("Demo::Pair")).members();
    // The nested struct declaration also declares member n, giving four members: a, b, more and n.
    assertEquals(4, pair.length);
    assertEquals(10, pair[1].type.length());
    assertEquals(4, SequenceDefHelper.narrow(pair[2].type_def).bound());
    // Nested is declared inside Pair, so its absolute name is scoped under Pair rather than under
    // Demo.
    assertEquals("::Demo::Pair::Nested", StructDefHelper.narrow(pair[3].type_def).absolute_name());

    UnionMember[] u = UnionDefHelper.narrow(rep.lookup("Demo::U")).members();
    // Each case label gets its own entry, so red and green both map to x and the default maps to
    // p, giving three entries.
    assertEquals(3, u.length);
    assertEquals("x", u[1].name);
    assertEquals(TCKind.tk_enum, u[1].label.type().kind());
    // The default branch's label is the octet zero placeholder.
    assertEquals(0, u[2].label.extract_octet());
    assertEquals(3, ArrayDefHelper.narrow(u[2].type_def).length());

    // For Grid[2][3] the outer array has the first dimension, 2, and its element type is the array
    // of 3.
    ArrayDef grid = ArrayDefHelper.narrow(AliasDefHelper.narrow(rep.lookup("Demo::Grid")).original_type_def());
    assertEquals(2, grid.length());
    assertEquals(3, ArrayDefHelper.narrow(grid.element_type_def()).length());
    assertEquals(TCKind.tk_sequence,
                 SequenceDefHelper.narrow(AliasDefHelper.narrow(rep.lookup("Demo::Rows")).original_type_def()).element_type().kind());

    assertEquals("Base", EstructDefHelper.narrow(rep.lookup("Demo::Ext")).base_def().name());
    // The bound of wstring<5> is kept as the member type's length.
    assertEquals(5, EstructDefHelper.narrow(rep.lookup("Demo::Ext")).members()[0].type.length());
    assertEquals("inc.idl", fileName(rep.lookup("Demo::FromInclude")));
  }

  /**
   * Standard output is swapped for a buffer while compiling, because the front end prints its
   * diagnostics there. The finally block restores it even when an assertion fails. Every failure
   * must give the same summary message and point at the given file and line, and the printed text
   * is returned for further checks.
   */
  private static String readFails(String file, String idl, int line) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      RepositoryManager manager = factory.create_transient_repository();
      ReadException e = assertThrows(ReadException.class, () -> manager.read_text(file, idl, false));
      assertEquals(file, e.file_name);
      assertEquals(line, e.line_number);
      assertEquals("Errors during compilation.", e.message);
    } finally {
      System.setOut(out);
    }
    return printed.toString();
  }

  @Test
  void undefinedTypeIsReportedAndCounted() throws Exception {
    String printed = readFails("undef.idl", "module M {\n  struct S { Foo f; };\n};\n", 2);
    assertTrue(printed.contains("undef.idl:2: The scoped name \"Foo\" does not correspond to a type"), printed);
    assertTrue(printed.contains("Encountered 1 errors and 0 warnings."), printed);
  }

  @Test
  void syntaxErrorGivesItsLine() throws Exception {
    String printed = readFails("syntax.idl", "module M {\n  const long X = 1;\n  struct S { long a long b; };\n};\n", 3);
    assertTrue(printed.contains("syntax.idl:3: Encountered \"long\""), printed);
    printed = readFails("big.idl", "module M {\n  const unsigned long long B = 99999999999999999999;\n};\n", 2);
    assertTrue(printed.contains("big.idl:2: Integer literal \"99999999999999999999\" too large"), printed);
  }

  @Test
  void includeLineNeedsThePreprocessor() throws Exception {
    String printed = readFails("inc.idl", "module M {\n#include \"x.idl\"\n};\n", 2);
    assertTrue(printed.contains("inc.idl:2: Need to run a pre-processor"), printed);
  }
}
