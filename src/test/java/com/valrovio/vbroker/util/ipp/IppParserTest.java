/*
 * Tests the IDL preprocessor through IppHelper.preProcess, which takes a Vector of command-line
 * options and the name of a file written to the temporary folder. The expected strings show each
 * directive line, and each line inside a skipped branch, coming out as an empty line. With -P no
 * line markers are written; without it a marker naming the file appears near the start. Errors are
 * thrown as IppException, whose message names the file and the line.
 */
package com.valrovio.vbroker.util.ipp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IppParserTest {

    @TempDir
    Path dir;

    private String run(String text, String... opts) throws Exception {
        Path f = dir.resolve("f.idl");
        Files.writeString(f, text);
        Vector v = new Vector();
        for (String o : opts) {
            v.addElement(o);
        }
        return IppHelper.preProcess(v, f.toString());
    }

    private String error(String text) {
        // Errors are always checked with -P, so the messages carry no marker text.
        return assertThrows(IppException.class, () -> run(text, "-P")).getMessage();
    }

    @Test
    void plainAndParameterisedMacrosExpandAndUndefRemoves() throws Exception {
        // MUL(2, N) becomes ((2) * ( 3)): the argument keeps the space that followed the comma,
        // and N inside it is replaced. After #undef N the last N is left as written, and the
        // comment before the declaration is kept.
        assertEquals("\n\n\n/* kept */ const long A = ((2) * ( 3));\n\nN;\n",
                run("#define N 3\n#define MUL(a, b) ((a) * (b))\n"
                        + "/* kept */ const long A = MUL(2, N);\n#undef N\nN;\n", "-P"));
    }

    @Test
    void ifArithmeticElifElseAndNestingChooseBranches() throws Exception {
        // Worked: with N = 4, 4 * 2 - 1 is 7 and 4 << 1 is 8 > 7, M is undefined, and 0x100000000
        // > 1 needs arithmetic wider than 32 bits, so "one" is kept. 4 % 3 is 1, so "two" comes
        // from the #elif. #ifndef N is false, so the nested #if, #error and #frob inside it are
        // skipped without error.
        String out = run("#define N 4\n"
                + "#if N * 2 - 1 == 7 && (N << 1) > 0x7 && !defined(M) && 0x100000000 > 1\n"
                + "one\n#elif 1\nnot1\n#endif\n"
                + "#if N % 3 == 2\nnot2\n#elif 'A' == 65 || 0\ntwo\n#else\nnot3\n#endif\n"
                + "#ifndef N\n#if 1\nnot4\n#else\nnot5\n#endif\n#error skipped\n#frob\n#endif\n",
                "-P");
        // After "one" come six empty lines (#elif, not1, #endif, #if, not2, #elif) and after "two"
        // twelve, one for each remaining line.
        assertEquals("\n\n\none\n" + "\n".repeat(6) + "two\n" + "\n".repeat(12), out);
    }

    @Test
    void commandLineDefinesComeBeforeUndefinesAndLineMarkersFollowLineCount() throws Exception {
        // Every -D takes effect before any -U, so -UA -DA=5 still leaves A undefined and X = A
        // comes out unchanged.
        assertEquals("\n\n \n\nX = 5 7;\n", run("X = A B;\n", "-P", "-DA=5", "-DB=7", "-DC"));
        assertEquals("\n\n\nX = A;\n", run("X = A;\n", "-P", "-UA", "-DA=5"));
        Path f = dir.resolve("f.idl");
        // __LINE__ expands to 3, its line in the input, and the two directive lines before it come
        // out empty.
        assertEquals("\n# 1 \"" + f + "\"\n\n\nl = 3;\n", run("#ifdef A\n#endif\nl = __LINE__;\n"));
    }

    @Test
    void errorsNameFileAndLine() throws Exception {
        // An extra #endif is reported at its own line (3), and an unclosed #ifdef at the line
        // where it opened (2). The include message has two spaces after "Error:", and a missing
        // input file gives only "Missing file", with no file or line.
        String f = "\"" + dir.resolve("f.idl") + "\", line: ";
        assertEquals(f + "2 Error: #error need A", error("x\n#error need A\n"));
        assertEquals(f + "1 Error: unknown directive #frob", error("#frob 1\n"));
        assertEquals(f + "3 Error: #endif without #if", error("#if 1\n#endif\n#endif\n"));
        assertEquals(f + "2 Error: #ifdef without #endif", error("\n#ifdef A\n"));
        assertEquals(f + "1 Error:  cannot include file none.idl", error("#include <none.idl>\n"));
        assertEquals("Missing file", assertThrows(IppException.class,
                () -> IppHelper.preProcess(new Vector(), dir.resolve("no.idl").toString()))
                .getMessage());
    }
}
