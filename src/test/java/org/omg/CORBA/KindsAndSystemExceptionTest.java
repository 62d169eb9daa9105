/*
 * Checks the text toString gives for CORBA system exceptions: the class name, then in brackets a
 * minor code only when it is not zero, the completion status, and a reason only when one was
 * given.
 */
package org.omg.CORBA;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class KindsAndSystemExceptionTest {

    @Test
    void toStringNamesClassMinorCompletionAndReason() {
        assertEquals("org.omg.CORBA.TRANSIENT[completed=MAYBE]", new TRANSIENT().toString());
        assertEquals("org.omg.CORBA.MARSHAL[minor=7, completed=NO, reason=bad length]",
                     new MARSHAL("bad length", 7, CompletionStatus.COMPLETED_NO).toString());
        assertEquals("org.omg.CORBA.BAD_OPERATION[completed=YES, reason=x]",
                     new BAD_OPERATION("x", 0, CompletionStatus.COMPLETED_YES).toString());
    }
}
