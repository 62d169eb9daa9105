/*
 * Sends one Any of each basic kind through a single stream, together with a TypeCode, a nested Any
 * and a struct value built from raw CDR. Each must come back with an equal type and value. The
 * second test checks that TypeCode equality compares structure rather than instances: member
 * names, sequence bounds, union labels, recursion and aliases.
 */
package com.valrovio.vbroker.orb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/** Anys and TypeCodes of the singleton ORB, through its CDR streams. */
class AnyTypeCodeTest {

    /**
     * One singleton ORB shared by all tests; the cast reaches this package's ORB class.
     */
    static final ORB orb = (ORB) org.omg.CORBA.ORB.init();

    static TypeCode tc(TCKind kind) {
        return orb.get_primitive_tc(kind);
    }

    /** struct Row { long id; sequence<string, 4> names; } */
    static TypeCode row(String secondName, int bound) {
        // secondName and bound vary the second member, so callers can build TypeCodes that differ
        // in one respect only.
        return orb.create_struct_tc("IDL:Test/Row:1.0", "Row", new StructMember[] {
            new StructMember("id", tc(TCKind.tk_long), null),
            new StructMember(secondName, orb.create_sequence_tc(bound, orb.create_string_tc(0)), null) });
    }

    /** union U switch (long) { case 1: long n; case 2: string s; } */
    static TypeCode union(int secondLabel) {
        // The labels are long Anys matching the long discriminator; only the second label varies.
        Any one = orb.create_any();
        one.insert_long(1);
        Any two = orb.create_any();
        two.insert_long(secondLabel);
        return orb.create_union_tc("IDL:Test/U:1.0", "U", tc(TCKind.tk_long), new UnionMember[] {
            new UnionMember("n", one, tc(TCKind.tk_long), null),
            new UnionMember("s", two, orb.create_string_tc(0), null) });
    }

    /** struct Node { sequence<Node> kids; } */
    static TypeCode node() {
        // create_recursive_sequence_tc(0, 1) gives an unbounded sequence whose element is the
        // enclosing TypeCode one level up, here Node itself.
        return orb.create_struct_tc("IDL:Test/Node:1.0", "Node", new StructMember[] {
            new StructMember("kids", orb.create_recursive_sequence_tc(0, 1), null) });
    }

    @Test
    void anAnyOfEachKindComesBackThroughAStream() {
        List<Any> anys = new ArrayList<>();
        Any a;
        anys.add(a = orb.create_any()); a.insert_short((short) -2);
        // 65000 overflows a short to -536. A ushort keeps the same 16 bits, which is why the check
        // below compares with (short) 65000.
        anys.add(a = orb.create_any()); a.insert_ushort((short) 65000);
        anys.add(a = orb.create_any()); a.insert_long(-70000);
        // 0xfffffff0 is the int -16, carried here as an unsigned bit pattern.
        anys.add(a = orb.create_any()); a.insert_ulong(0xfffffff0);
        anys.add(a = orb.create_any()); a.insert_longlong(1L << 40);
        // -1L has all 64 bits set, which is the largest ulonglong.
        anys.add(a = orb.create_any()); a.insert_ulonglong(-1L);
        anys.add(a = orb.create_any()); a.insert_float(1.5f);
        anys.add(a = orb.create_any()); a.insert_double(-0.25);
        anys.add(a = orb.create_any()); a.insert_boolean(true);
        anys.add(a = orb.create_any()); a.insert_char('x');
        anys.add(a = orb.create_any()); a.insert_wchar('\u20ac');
        anys.add(a = orb.create_any()); a.insert_octet((byte) 0xfe);
        anys.add(a = orb.create_any()); a.insert_string("hello");
        anys.add(a = orb.create_any()); a.insert_wstring("gr\u00fc\u00dfe");
        anys.add(a = orb.create_any()); a.insert_TypeCode(row("names", 4));
        Any inner = orb.create_any();
        inner.insert_long(5);
        anys.add(a = orb.create_any()); a.insert_any(inner);

        // a struct holding a sequence, its value built on a stream
        OutputStream value = orb.create_output_stream();
        // The bytes follow Row's layout: id 9, sequence length 2 (within bound 4), then two
        // strings. read_value consumes them by that TypeCode.
        value.write_long(9);
        value.write_long(2);
        value.write_string("ann");
        value.write_string("bob");
        anys.add(a = orb.create_any()); a.read_value(value.create_input_stream(), row("names", 4));

        // Every Any goes into one stream and is read back in the same order, so index i of back
        // matches index i of anys.
        OutputStream out = orb.create_output_stream();
        for (Any any : anys)
            out.write_any(any);
        InputStream in = out.create_input_stream();
        List<Any> back = new ArrayList<>();
        for (int i = 0; i < anys.size(); i++)
            back.add(in.read_any());

        for (int i = 0; i < anys.size(); i++) {
            assertTrue(back.get(i).type().equal(anys.get(i).type()), "type " + i);
            assertTrue(back.get(i).equal(anys.get(i)), "value " + i);
        }
        assertEquals(-2, back.get(0).extract_short());
        assertEquals((short) 65000, back.get(1).extract_ushort());
        assertEquals(0xfffffff0, back.get(3).extract_ulong());
        assertEquals(1L << 40, back.get(4).extract_longlong());
        assertEquals(-0.25, back.get(7).extract_double());
        assertEquals('\u20ac', back.get(10).extract_wchar());
        assertEquals("gr\u00fc\u00dfe", back.get(13).extract_wstring());
        assertTrue(back.get(14).extract_TypeCode().equal(row("names", 4)));
        assertEquals(5, back.get(15).extract_any().extract_long());
        // Index 16 is the struct, and its stream yields the fields in the order they were written
        // above.
        InputStream row = back.get(16).create_input_stream();
        assertEquals(9, row.read_long());
        assertEquals(2, row.read_long());
        assertEquals("ann", row.read_string());
        assertEquals("bob", row.read_string());
    }

    @Test
    void typeCodesAreEqualByStructureNotByInstance() {
        // A difference in a member name, a sequence bound or a union label each makes the
        // TypeCodes unequal.
        assertTrue(row("names", 4).equal(row("names", 4)));
        assertFalse(row("names", 4).equal(row("labels", 4)));
        assertFalse(row("names", 4).equal(row("names", 5)));
        assertTrue(union(2).equal(union(2)));
        assertFalse(union(2).equal(union(3)));
        assertTrue(node().equal(node()));
        assertFalse(node().equal(row("names", 4)));
        // an alias is equal to what it names
        assertTrue(orb.create_alias_tc("IDL:Test/Id:1.0", "Id", tc(TCKind.tk_long)).equal(tc(TCKind.tk_long)));
        // long and ulong differ by kind.
        assertFalse(tc(TCKind.tk_long).equal(tc(TCKind.tk_ulong)));

        // a recursive TypeCode survives a stream
        OutputStream out = orb.create_output_stream();
        out.write_TypeCode(node());
        assertTrue(out.create_input_stream().read_TypeCode().equal(node()));
    }
}
