/*
 * Carries DefinitionKind values as a single long and builds their enum TypeCode. write sends
 * kind.value(), and read maps the long back through DefinitionKind.from_int. insert and extract go
 * through an Any using the cached TypeCode from type().
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class DefinitionKindHelper {
    private static TypeCode _type;

    private static ORB _orb() {
        return ORB.init();
    }

    public static DefinitionKind read(InputStream stream) {
        return DefinitionKind.from_int(stream.read_long());
    }

    public static void write(OutputStream stream, DefinitionKind kind) {
        stream.write_long(kind.value());
    }

    public static void insert(Any any, DefinitionKind kind) {
        OutputStream stream = any.create_output_stream();
        write(stream, kind);
        // The value is written to the Any's output stream before an input stream is made from it,
        // so read_value sees the marshalled long together with the TypeCode.
        any.read_value(stream.create_input_stream(), type());
    }

    public static DefinitionKind extract(Any any) {
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        }
        throw new BAD_TYPECODE();
    }

    public static TypeCode type() {
        if (_type == null) {
            // In an enum TypeCode the position of each name is its ordinal, so these twenty
            // entries must keep this order; for example dk_Struct at index 10 names ordinal 10.
            String[] members = new String[20];
            members[0] = "dk_none";
            members[1] = "dk_all";
            members[2] = "dk_Attribute";
            members[3] = "dk_Constant";
            members[4] = "dk_Exception";
            members[5] = "dk_Interface";
            members[6] = "dk_Module";
            members[7] = "dk_Operation";
            members[8] = "dk_Typedef";
            members[9] = "dk_Alias";
            members[10] = "dk_Struct";
            members[11] = "dk_Union";
            members[12] = "dk_Enum";
            members[13] = "dk_Primitive";
            members[14] = "dk_String";
            members[15] = "dk_Sequence";
            members[16] = "dk_Array";
            members[17] = "dk_Repository";
            members[18] = "dk_Wstring";
            members[19] = "dk_Estruct";
            _type = _orb().create_enum_tc(id(), "DefinitionKind", members);
        }
        return _type;
    }

    public static String id() {
        return "IDL:omg.org/CORBA/DefinitionKind:1.0";
    }
}
