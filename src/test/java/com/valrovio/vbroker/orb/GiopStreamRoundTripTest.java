/*
 * Checks that GIOP output and input streams agree. Values written in either byte order, including
 * an encapsulation, an octet sequence and an Any, read back equal and leave nothing unread. An
 * extensible struct reads back only under the class name it was written with.
 */
package com.valrovio.vbroker.orb;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrovio.vbroker.interceptor.ConnectionInfo;
import com.valrovio.vbroker.interceptor.ConnectionInfoHelper;
import java.util.Arrays;
import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.OctetSequenceHelper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class GiopStreamRoundTripTest {

    /**
     * Runs once big-endian (false) and once little-endian (true), as the expected length bytes
     * show.
     */
    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void whatTheWriterWritesTheReaderReadsBack(boolean littleEndian) {
        ORB orb = (ORB) org.omg.CORBA.ORB.init();
        Any info = orb.create_any();
        ConnectionInfoHelper.insert(info, new ConnectionInfo("localhost", 14000));

        GiopOutputStream out = orb.newGiopOutputStream();
        assertTrue(out instanceof GiopOutputStreamImpl);
        out.byteOrder(littleEndian);
        out.write_octet((byte) 7);
        out.startEncapsulation();
        out.write_string("hello");
        out.write_long(0x01020304);
        out.endEncapsulation();
        out.write_double(2.5);
        OctetSequenceHelper.write(out, new byte[] {1, 2, 3});
        out.write_any(info);

        // octet 7, padding to 4, then the encapsulation's length: flag, 3 pad, string (4 + 6),
        // 2 pad, long = 20 bytes, patched in at its end in the stream's byte order.
        byte[] length = Arrays.copyOfRange(out.toByteArray(), 4, 8);
        assertArrayEquals(littleEndian ? new byte[] {20, 0, 0, 0} : new byte[] {0, 0, 0, 20}, length);

        // The input stream reads the output's bytes and keeps its byte order.
        GiopInputStream in = (GiopInputStream) out.create_input_stream();
        assertEquals(littleEndian, in.byteOrder());
        assertEquals(7, in.read_octet());
        in.startEncapsulation();
        assertEquals("hello", in.read_string());
        assertEquals(0x01020304, in.read_long());
        in.endEncapsulation();
        assertEquals(2.5, in.read_double());
        assertArrayEquals(new byte[] {1, 2, 3}, OctetSequenceHelper.read(in));
        // The Any carries its own type code, so it comes back equal and extracts to the same host
        // and port.
        Any back = in.read_any();
        assertTrue(back.equal(info));
        ConnectionInfo value = ConnectionInfoHelper.extract(back);
        assertEquals("localhost", value.hostname);
        assertEquals(14000, value.port);
        // Offset reaching length shows that every written byte was consumed and none was left
        // after the Any.
        assertEquals(in.length(), in.offset());
    }

    @Test
    void anExtensibleStructIsReadOnlyAsTheClassItsReaderNames() {
        ORB orb = (ORB) org.omg.CORBA.ORB.init();
        GiopOutputStream out = orb.newGiopOutputStream();
        // Writes the value tagged with a class name; reading it with the same name returns it.
        out.write_estruct(Integer.valueOf(5), "java.lang.Integer");
        assertEquals(5, ((GiopInputStream) out.create_input_stream()).read_estruct("java.lang.Integer"));

        GiopOutputStream other = orb.newGiopOutputStream();
        other.write_estruct(new java.util.Date(0), "java.util.Date");
        GiopInputStream in = (GiopInputStream) other.create_input_stream();
        // A Date written and then read as Integer fails with MARSHAL instead of returning a value
        // of the wrong type.
        assertThrows(MARSHAL.class, () -> in.read_estruct("java.lang.Integer"));
    }
}
