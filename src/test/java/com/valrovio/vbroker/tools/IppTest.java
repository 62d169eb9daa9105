/*
 * Runs the Ipp preprocessor's main on a temporary t.idl that includes base.idl from an -I
 * directory, defines N and tests it with #ifdef/#else. The test compares everything main prints
 * with the expected text. System.out is swapped for a buffer around the call and restored in
 * finally, so later tests print normally even if main throws.
 */
package com.valrovio.vbroker.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IppTest {

    @Test
    void preprocessesAFileWithIncludeMacroAndConditionalKeepingLineMarkers(@TempDir Path dir)
            throws Exception {
        Path inc = Files.createDirectory(dir.resolve("inc"));
        Files.writeString(inc.resolve("base.idl"), "typedef long T;\n");
        Path t = dir.resolve("t.idl");
        Files.writeString(t, "#include \"base.idl\"\n#define N 3\n#ifdef N\nconst long X = N;\n"
                + "#else\nbad\n#endif\ninterface I {};\n");

        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            Ipp.main(new String[] {"-I" + inc, t.toString()});
        } finally {
            System.setOut(saved);
        }

        assertEquals("\n# 1 \"" + t + "\"\n\n# 1 \"base.idl\"\ntypedef long T;\n# 2 \"" + t
                + "\"\n\n\nconst long X = 3;\n# 5 \"" + t + "\"\n\n\n\ninterface I {};\n",
                out.toString());
    }
}
