/*
 * Exports one Factory in this JVM on a BOA and calls its create methods directly. Each test gets
 * its own transient repository, reads IDL text into it and checks write_all and write_one output
 * in IDL or Java, by repository id or scoped name. Reading an interface a second time replaces its
 * operations. A persistent repository writes its store file on read, rolls back a failed read and
 * is loaded again by a second repository on the same file.
 */
package com.valrovio.vbroker.tools.ir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;

/**
 * The repository Factory in process: a transient repository filled from IDL text and written back
 * as IDL, and a persistent one saved to and loaded from its store file.
 */
class RepositoryManagerTest {

    /**
     * One definition of each kind (typedef, const, enum, struct, union, exception, interface with
     * attribute and raising operation), so the written text can be checked for each.
     */
    static final String IDL =
        "module M {\n"
        + "  typedef long Count;\n"
        + "  const long MAX = 10;\n"
        + "  enum Color { red, green };\n"
        + "  struct S { long a; string b; };\n"
        + "  union U switch (long) { case 1: long x; default: string y; };\n"
        + "  exception E { string why; };\n"
        + "  interface I {\n"
        + "    attribute Count n;\n"
        + "    S op(in string s) raises (E);\n"
        + "  };\n"
        + "};\n";

    static final String BAD = "module N {\n  struct T {\n    long ;\n  };\n};\n";

    static BOA boa;
    static Factory factory;

    @BeforeAll
    static void start() {
        Properties props = new Properties();
        props.put("ORBdisableLocator", "true");
        ORB orb = ORB.init(new String[0], props);
        boa = orb.BOA_init();
        factory = new Factory();
        boa.obj_is_ready(factory);
    }

    @Test
    void readTextThenWriteAllAndWriteOne() throws Exception {
        // A repository per test keeps definitions read in one test out of the others.
        RepositoryManager m = factory.create_transient_repository();
        m.read_text("t.idl", IDL, false);

        String all = m.write_all(Language.Idl);
        // Written IDL uses fully scoped names such as ::M::Count and puts raises on its own
        // indented lines, so fragments are matched rather than the whole text.
        for (String s : new String[] {"module M", "typedef long Count", "const long MAX = 10",
                "enum Color", "struct S", "union U switch(long)", "case 1:", "exception E",
                "interface I", "attribute ::M::Count n", "::M::S op(", "raises(\n      ::M::E"}) {
            assertTrue(all.contains(s), s + " missing in:\n" + all);
        }

        String byId = m.write_one("IDL:M/I:1.0", Language.Idl);
        assertTrue(byId.contains("rep id:  IDL:M/I:1.0"), byId);
        assertTrue(byId.contains("interface I {") && byId.contains("::M::S op("), byId);
        assertTrue(!byId.contains("struct S"), byId);
        // Looking up by scoped name gives exactly the same text as looking up by id.
        assertEquals(byId, m.write_one("M::I", Language.Idl));

        assertThrows(DefinitionNotFound.class, () -> m.write_one("M::Nope", Language.Idl));
    }

    @Test
    void javaLookUpWritesADefinitionThatUsesOthers() throws Exception {
        RepositoryManager m = factory.create_transient_repository();
        m.read_text("t.idl", IDL, false);
        String java = m.write_one("M::I", Language.Java);
        assertTrue(java.contains("public interface I extends org.omg.CORBA.Object {")
            && java.contains("public M.S op("), java);
    }

    @Test
    void updateReadOfAnInterfaceAgainUpdatesItsOperations() throws Exception {
        RepositoryManager m = factory.create_transient_repository();
        m.read_text("shop.idl", "module Shop { interface Cart { void add(in long n); }; };", false);
        // The second read of shop.idl replaces Cart's operations: add takes a string now and clear
        // is new.
        m.read_text("shop.idl", "module Shop { interface Cart { void add(in string s); void clear(); }; };", false);
        String idl = m.write_one("Shop::Cart", Language.Idl);
        assertTrue(idl.contains("in string s") && !idl.contains("in long n") && idl.contains("void clear();"), idl);
        // one inherited from a base is still refused
        assertThrows(ReadException.class, () -> m.read_text("sub.idl",
            "module Shop { interface Sub : Cart { void clear(); }; };", false));
    }

    /**
     * read_text on a persistent repository writes the store, so the file is read right after it.
     */
    void persistentRepositorySavesItsStoreAndLoadsItAgain(@TempDir Path dir) throws Exception {
        Path store = dir.resolve("store.idl");
        RepositoryManager m = factory.create_persistent_repository("StoreIR1", store.toString());
        m.read_text("t.idl", IDL, false);
        String saved = Files.readString(store);
        assertTrue(saved.startsWith("/*\n  File :"), saved);
        assertTrue(saved.contains("interface I"), saved);

        // a failed read rolls back to the last save point: the half-read module N goes again
        ReadException ex = assertThrows(ReadException.class, () -> m.read_text("bad.idl", BAD, false));
        // the error's place is the read text's, not the store's that the rollback reads again
        assertEquals("bad.idl", ex.file_name);
        assertEquals(3, ex.line_number);
        assertThrows(DefinitionNotFound.class, () -> m.write_one("N", Language.Idl));
        assertTrue(m.write_one("M::I", Language.Idl).contains("interface I"));

        // A second repository on the same store file sees S without any read_text, so it loaded
        // the store.
        RepositoryManager again = factory.create_persistent_repository("StoreIR2", store.toString());
        assertTrue(again.write_one("IDL:M/S:1.0", Language.Idl).contains("struct S"));
    }
}
