package org.omg.CORBA;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class KindsAndSystemExceptionTest {

    @Test
    void fromIntKnowsTheVendorKindsAndRejectsOthers() {
        // The ORB's TypeCodeImpl hands its raw kinds 28 (fixed) and 32 (estruct) to from_int.
        assertSame(TCKind.tk_fixed, TCKind.from_int(28));
        assertSame(TCKind.tk_estruct, TCKind.from_int(32));
        assertSame(TCKind.tk_wstring, TCKind.from_int(TCKind.tk_wstring.value()));
        assertThrows(BAD_PARAM.class, () -> TCKind.from_int(29));
        assertThrows(BAD_PARAM.class, () -> TCKind.from_int(-1));
        assertThrows(BAD_PARAM.class, () -> CompletionStatus.from_int(3));
    }

    @Test
    void toStringNamesClassMinorCompletionAndReason() {
        assertEquals("org.omg.CORBA.TRANSIENT[completed=MAYBE]", new TRANSIENT().toString());
        assertEquals("org.omg.CORBA.MARSHAL[minor=7, completed=NO, reason=bad length]",
                     new MARSHAL("bad length", 7, CompletionStatus.COMPLETED_NO).toString());
        assertEquals("org.omg.CORBA.BAD_OPERATION[completed=YES, reason=x]",
                     new BAD_OPERATION("x", 0, CompletionStatus.COMPLETED_YES).toString());
    }
}
