/*
 * Tests the constant-expression parser through its command-line main, which takes a file name and
 * prints either the value or an error. run writes the expression into a file in the temporary
 * folder, points System.out at a buffer for the length of the call and returns what was captured.
 * Each test then looks for the fixed phrases the parser prints.
 */
package com.valrovio.vbroker.util.idlpp.ConstExpr;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParserTest {

    @TempDir
    Path dir;

    // Runs the command on a file holding expr and returns what it printed.
    private String run(String expr) throws Exception {
        Path file = dir.resolve("expr.txt");
        Files.writeString(file, expr + "\n");
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches the buffer without an explicit flush.
        System.setOut(new PrintStream(buf, true));
        try {
            Parser.main(new String[] { file.toString() });
        } finally {
            // Restored in finally, so a parse that throws does not leave later tests writing into
            // the buffer.
            System.setOut(out);
        }
        return buf.toString();
    }

    @Test
    void printsTheValueOfTheExpression() throws Exception {
        // Worked: 1 + 2 * 3 is 1 + 6 = 7; 0x10 >> 2 is 4, and 4 | 1 is 5; 'A' is 65, so the
        // comparison is 1, and !0 is 1, so the result is 1.
        assertTrue(run("1 + 2 * 3").contains("Top-level value was: 7."));
        assertTrue(run("(0x10 >> 2) | 1").contains("Top-level value was: 5."));
        assertTrue(run("'A' == 65 && !0").contains("Top-level value was: 1."));
    }

    @Test
    void groupsOperatorsOfOneLevelFromTheLeft() throws Exception {
        // Grouping from the right would give other values: 10 - (2 - 3) is 11, not 5; 3 > (2 > 1)
        // is 3 > 1, that is 1, not 0; 1 == (2 == 0) is 1 == 0, that is 0, not 1.
        String[][] table = { { "10 - 2 - 3", "5" }, { "10 - 2 + 3", "11" }, { "100 / 10 / 2", "5" },
                { "2 * 3 % 4", "2" }, { "17 % 5 * 2", "4" }, { "256 >> 2 >> 1", "32" }, { "1 << 4 >> 2", "4" },
                { "3 > 2 > 1", "0" }, { "1 == 2 == 0", "1" } };
        for (String[] row : table)
            assertTrue(run(row[0]).contains("Top-level value was: " + row[1] + "."), row[0]);
    }

    @Test
    void comparesUnsignedValuesAboveTheSignedRange() throws Exception {
        // Read as signed 64-bit values these would be -2 and -1, which keep the same order; the
        // last check, 1u below the larger one, gives 0 under signed comparison, so it is the check
        // that needs unsigned ordering.
        String big = "0xFFFFFFFFFFFFFFFEu", bigger = "0xFFFFFFFFFFFFFFFFu";
        assertTrue(run(big + " < " + bigger).contains("Top-level value was: 1."));
        assertTrue(run(big + " <= " + bigger).contains("Top-level value was: 1."));
        assertTrue(run(big + " > " + bigger).contains("Top-level value was: 0."));
        assertTrue(run(big + " >= " + bigger).contains("Top-level value was: 0."));
        assertTrue(run("1u < " + bigger).contains("Top-level value was: 1."));
    }

    @Test
    void reportsSyntaxAndLexicalErrorsWithTheirColumn() throws Exception {
        // The parser reads 1 + 2 and then finds ')' at column 6, where only the end of input may
        // follow, so <EOF> appears in the list of expected tokens.
        String syntax = run("1 + 2)");
        assertTrue(syntax.contains("Syntax error:"), syntax);
        assertTrue(syntax.contains("Encountered \")\" at line 1, column 6."), syntax);
        assertTrue(syntax.contains("<EOF>"), syntax);

        // '$' is at column 5, and 36 is its character code.
        String lexical = run("1 + $");
        assertTrue(lexical.contains("Lexical error:"), lexical);
        assertTrue(lexical.contains("Lexical error at line 1, column 5.  Encountered: \"$\" (36)"), lexical);
    }
}
