/*
 * Tests the ORB's dynamic values, with DynStruct, DynSequence and DynUnion built from TypeCodes or
 * unpacked from Anys. Each test walks a DynAny's cursor to fill members, converts it with to_any,
 * and reads the CDR bytes back through an input stream to check the encoding. The TypeCodes are
 * static and shared by all tests, so the ORB must be initialised before they are built.
 */
package com.valrovio.vbroker.orb.dynamic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrovio.vbroker.orb.ORB;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.DynAny;
import org.omg.CORBA.DynSequence;
import org.omg.CORBA.DynStruct;
import org.omg.CORBA.DynUnion;
import org.omg.CORBA.NameValuePair;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/** DynAnys made by the ORB for each kind, filled through their cursors and turned back into Anys. */
class DynAnyTest {

    /**
     * The singleton ORB from the no-argument init is cast to the broker's own ORB class, whose
     * create_dyn the tests call.
     */
    static final ORB orb = (ORB) org.omg.CORBA.ORB.init();

    static final TypeCode LONG = orb.get_primitive_tc(TCKind.tk_long);
    /**
     * The sequence is bounded to 3 elements, and its element string has bound 0, which means an
     * unbounded string.
     */
    static final TypeCode NAMES = orb.create_sequence_tc(3, orb.create_string_tc(0));
    /** struct Row { long id; sequence<string, 3> names; } */
    static final TypeCode ROW = orb.create_struct_tc("IDL:Test/Row:1.0", "Row", new StructMember[] {
        new StructMember("id", LONG, null), new StructMember("names", NAMES, null) });
    /** union U switch (long) { case 1: long n; case 2: string s; } */
    static final TypeCode U;
    static {
        // Union labels are Anys whose type must match the discriminator TypeCode, so both labels
        // hold longs to match LONG.
        Any one = orb.create_any();
        one.insert_long(1);
        Any two = orb.create_any();
        two.insert_long(2);
        U = orb.create_union_tc("IDL:Test/U:1.0", "U", LONG, new UnionMember[] {
            new UnionMember("n", one, LONG, null),
            new UnionMember("s", two, orb.create_string_tc(0), null) });
    }

    @Test
    void aStructWithASequenceIsBuiltAndReadBack() throws Exception {
        // A DynAny made from a TypeCode starts with default members and its cursor on the first
        // member, here "id".
        DynStruct row = (DynStruct) orb.create_dyn(ROW);
        assertEquals("id", row.current_member_name());
        row.insert_long(9);
        row.next();
        assertEquals(TCKind.tk_sequence, row.current_member_kind());
        // The component is a live child of row, so the strings written into it show up later in
        // row.to_any().
        DynSequence names = (DynSequence) row.current_component();
        names.length(2);
        names.insert_string("ann");
        names.next();
        names.insert_string("bob");
        // NAMES is bounded to 3, so a length of 4 must be refused with BAD_PARAM rather than
        // grown.
        assertThrows(BAD_PARAM.class, () -> names.length(4));

        Any any = row.to_any();
        assertTrue(any.type().equal(ROW));
        InputStream in = any.create_input_stream();
        assertEquals(9, in.read_long());
        // A struct encodes its members in order, and a sequence encodes its length as a long
        // before its elements: 9, then 2, then "ann" and "bob".
        assertEquals(2, in.read_long());
        assertEquals("ann", in.read_string());
        assertEquals("bob", in.read_string());

        // an unbounded sequence without elements is assigned as it is
        DynSequence none = (DynSequence) orb.create_dyn(orb.create_sequence_tc(0, LONG));
        // Assigning needs an equal TypeCode, so a fresh DynAny of none.type() is used.
        none.assign(orb.create_dyn(none.type()));
        // An empty sequence encodes as just its length, 0.
        assertEquals(0, none.to_any().create_input_stream().read_long());

        // and from the Any back into a DynAny
        NameValuePair[] members = ((DynStruct) orb.create_dyn_any(any)).get_members();
        assertEquals("names", members[1].id);
        DynSequence again = (DynSequence) orb.create_dyn_any(members[1].value);
        assertEquals(2, again.length());
        again.seek(1);
        assertEquals("bob", again.get_string());
    }

    @Test
    void aUnionFollowsItsDiscriminator() throws Exception {
        DynUnion u = (DynUnion) orb.create_dyn(U);
        // Choosing member "s" by name also sets the discriminator to that member's label, 2.
        u.member_name("s");
        assertEquals(TCKind.tk_string, u.member_kind());
        assertEquals(2, u.discriminator().get_long());
        u.member().insert_string("hi");

        Any any = u.to_any();
        assertTrue(any.type().equal(U));
        InputStream in = any.create_input_stream();
        assertEquals(2, in.read_long());
        assertEquals("hi", in.read_string());

        DynUnion back = (DynUnion) orb.create_dyn_any(any);
        assertEquals("s", back.member_name());
        assertEquals("hi", back.member().get_string());

        // setting the discriminator to the other label swaps the member
        back.discriminator().insert_long(1);
        assertEquals("n", back.member_name());
        assertEquals(TCKind.tk_long, back.member().type().kind());
    }

    @Test
    void aUnionInItsDefaultBranchIsReadAndItsMemberKindFollowsTheDiscriminator() throws Exception {
        // union Shape switch (long) { case 1: long radius; case 2: Row corner; default: string label; }
        Any one = orb.create_any(), two = orb.create_any(), other = orb.create_any();
        one.insert_long(1);
        two.insert_long(2);
        // An octet zero label marks the default member, following the CORBA union convention.
        other.insert_octet((byte) 0);
        TypeCode shape = orb.create_union_tc("IDL:Test/Shape:1.0", "Shape", LONG, new UnionMember[] {
            new UnionMember("radius", one, LONG, null), new UnionMember("corner", two, ROW, null),
            new UnionMember("label", other, orb.create_string_tc(0), null) });
        OutputStream out = orb.create_output_stream();
        out.write_long(9);
        out.write_string("twelve chars");
        Any any = orb.create_any();
        // Discriminator 9 matches neither label 1 nor 2, so the value decodes into the default
        // member "label".
        any.read_value(out.create_input_stream(), shape);

        DynUnion u = (DynUnion) orb.create_dyn_any(any);
        assertEquals("label", u.member_name());
        // The result is true because the discriminator holds no explicit label.
        assertTrue(u.set_as_default());
        assertEquals(TCKind.tk_string, u.member_kind());
        assertEquals("twelve chars", u.member().get_string());
        // The round trip through the DynUnion must rebuild an Any equal to the decoded one.
        assertTrue(u.to_any().equal(any));

        u.discriminator().insert_long(2);
        assertEquals(TCKind.tk_struct, u.member_kind());
        // Label 2 selects the explicit "corner" member, so the union is no longer in its default
        // branch.
        assertFalse(u.set_as_default());
    }
}
