/*
 * Marshals the eight-field FullInterfaceDescription struct to and from CORBA streams and Any
 * values. read and write walk the same fixed sequence of fields: three strings, a version, two
 * description sequences, a sequence of repository ids and a TypeCode. Nested values go through
 * their own helpers (VersionSpecHelper and the three Seq helpers), while type() builds the struct
 * TypeCode once and caches it. insert and extract wrap read and write in an Any, and extract
 * refuses an Any whose TypeCode does not equal the cached one.
 */
package org.omg.CORBA.InterfaceDefPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.AttrDescriptionSeqHelper;
import org.omg.CORBA.AttributeDescriptionHelper;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OpDescriptionSeqHelper;
import org.omg.CORBA.OperationDescriptionHelper;
import org.omg.CORBA.RepositoryIdSeqHelper;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.VersionSpecHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class FullInterfaceDescriptionHelper {
    private static TypeCode _type;

    public FullInterfaceDescriptionHelper() {
    }

    public static FullInterfaceDescription read(final InputStream _input) {
        final org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription result = new org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription();
        // Field order on the wire is name, id, defined_in, version, operations, attributes,
        // base_interfaces, type; write and the members array in type() use the same order, so
        // reordering any one of them desynchronises the stream.
        result.name = _input.read_string();
        result.id = _input.read_string();
        result.defined_in = _input.read_string();
        result.version = VersionSpecHelper.read(_input);
        // Each sequence helper reads its own length prefix, so the following field starts right
        // after the last element.
        result.operations = OpDescriptionSeqHelper.read(_input);
        result.attributes = AttrDescriptionSeqHelper.read(_input);
        result.base_interfaces = RepositoryIdSeqHelper.read(_input);
        result.type = _input.read_TypeCode();
        return result;
    }

    public static void write(final OutputStream _output, final FullInterfaceDescription value) {
        _output.write_string(value.name);
        _output.write_string(value.id);
        _output.write_string(value.defined_in);
        VersionSpecHelper.write(_output, value.version);
        OpDescriptionSeqHelper.write(_output, value.operations);
        AttrDescriptionSeqHelper.write(_output, value.attributes);
        RepositoryIdSeqHelper.write(_output, value.base_interfaces);
        // The TypeCode itself is marshaled last, after all the sequences.
        _output.write_TypeCode(value.type);
    }

    public static void insert(final Any any, final FullInterfaceDescription value) {
        final OutputStream output = any.create_output_stream();
        FullInterfaceDescriptionHelper.write(output, value);
        any.read_value(output.create_input_stream(), FullInterfaceDescriptionHelper
                .type());
    }

    public static FullInterfaceDescription extract(final Any any) {
        // This guard runs before read, so a wrong Any never has its stream partly consumed.
        if (!any.type().equal(FullInterfaceDescriptionHelper.type())) {
            throw new BAD_TYPECODE();
        }
        return FullInterfaceDescriptionHelper.read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (FullInterfaceDescriptionHelper._type == null) {
            // Eight members, one per field in read/write order; index 7 is the TypeCode-valued
            // field.
            final StructMember[] members = new StructMember[8];
            members[0] = new StructMember("name", ORB.init()
                    .get_primitive_tc(TCKind.tk_string), null);
            members[1] = new StructMember("id", ORB.init().get_primitive_tc(
                    TCKind.tk_string), null);
            members[2] = new StructMember("defined_in", ORB.init()
                    .get_primitive_tc(TCKind.tk_string), null);
            members[3] = new StructMember("version", VersionSpecHelper.type(),
                    null);
            // The operations and attributes members are unbounded sequences (bound 0) built here
            // from their element TypeCodes, while read and write go through OpDescriptionSeqHelper
            // and AttrDescriptionSeqHelper, so element layouts on both paths must agree.
            members[4] = new StructMember("operations", ORB.init()
                    .create_sequence_tc(0, OperationDescriptionHelper.type()),
                    null);
            members[5] = new StructMember("attributes", ORB.init()
                    .create_sequence_tc(0, AttributeDescriptionHelper.type()),
                    null);
            // Base interfaces are described as an unbounded sequence of plain strings, matching
            // the string ids RepositoryIdSeqHelper reads and writes.
            members[6] = new StructMember("base_interfaces", ORB.init()
                    .create_sequence_tc(0, ORB.init().get_primitive_tc(
                            TCKind.tk_string)), null);
            members[7] = new StructMember("type", ORB.init().get_primitive_tc(
                    TCKind.tk_TypeCode), null);
            FullInterfaceDescriptionHelper._type = ORB.init().create_struct_tc(
                    FullInterfaceDescriptionHelper.id(), "FullInterfaceDescription",
                    members);
        }
        return FullInterfaceDescriptionHelper._type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/InterfaceDef/FullInterfaceDescription:1.0";
    } 
}
