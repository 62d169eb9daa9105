/*
 * Client-side proxy for a remote container of repository entries, covering both lookups and
 * factory operations that create new definitions inside it. Every method follows the same
 * sequence: open a request that names the remote operation and expects a reply, write the
 * arguments in a fixed order, invoke, and decode the reply with the matching Helper class. Lookup
 * methods return single Contained references or arrays of them, while each create_ method returns
 * a typed reference to the new entry. A TRANSIENT exception caught during a call discards that
 * attempt and rebuilds the request from the start; other exceptions reach the caller.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.ContainerPackage.DescriptionSeqHelper;

public class _st_Container extends _st_IRObject implements Container {

    /**
     * Returns the static identifier array itself rather than a copy.
     */
    public String[] _ids () { return __ids; }

    /**
     * Most derived identifier first, then the base IRObject identifier.
     */
    private static String[] __ids = new String[] {
        "IDL:omg.org/CORBA/Container:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0"
    };

/**
 * Sends one string and decodes the reply through ContainedHelper as a single Contained reference.
 */
public Contained lookup(String search_name) {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("lookup", true);
            __os.write_string(search_name);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            Contained __result = ContainedHelper.read(__is);
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}

/**
 * The enum travels as the integer from value(), followed by the boolean flag, so the server must
 * read a long and then a boolean.
 */
public Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited) {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            // A fresh stream on each pass means every argument is written again in full after a
            // TRANSIENT failure.
            __os = _request("contents", true);
            __os.write_long(limit_type.value());
            __os.write_boolean(exclude_inherited);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            Contained[] __result = ContainedSeqHelper.read(__is);
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}

/**
 * Four arguments go out in this exact order: the name, the level count, the kind as an integer,
 * then the flag; a call with levels 1 and exclude true writes the string, the long 1, the kind's
 * value, and true.
 */
public Contained[] lookup_name(String search_name, int levels_to_search, DefinitionKind limit_type, boolean exclude_inherited) {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("lookup_name", true);
            __os.write_string(search_name);
            __os.write_long(levels_to_search);
            __os.write_long(limit_type.value());
            __os.write_boolean(exclude_inherited);
            // ContainedSeqHelper decodes the reply sequence into an array whose length is whatever
            // the server sends back.
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            Contained[] __result = ContainedSeqHelper.read(__is);
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}

/**
 * max_returned_objs is written last, after the kind and the flag, and the reply is decoded as
 * container Description records rather than references.
 */
public Description[] describe_contents(DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs) {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("describe_contents", true);
            __os.write_long(limit_type.value());
            __os.write_boolean(exclude_inherited);
            __os.write_long(max_returned_objs);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            Description[] __result = DescriptionSeqHelper.read(__is);
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}

/**
 * The id, name and version strings lead every create_ request in this order; each factory then
 * appends its own type-specific data.
 */
public ModuleDef create_module(String id, String name, String version) {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("create_module", true);
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            ModuleDef __result = ModuleDefHelper.read(__is);
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}

/**
 * The type reference goes out before the constant's value, which is sent as an Any that carries
 * its own type code.
 */
public ConstantDef create_constant(String id, String name, String version, IDLType type, Any value) {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("create_constant", true);
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            IDLTypeHelper.write(__os, type);
            __os.write_any(value);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            ConstantDef __result = ConstantDefHelper.read(__is);
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}

/**
 * StructMemberSeqHelper writes all members as one sequence after the identifying strings.
 */
public StructDef create_struct(String id, String name, String version, StructMember[] members) {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("create_struct", true);
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            StructMemberSeqHelper.write(__os, members);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            StructDef __result = StructDefHelper.read(__is);
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}

/**
 * The discriminator type must come before the members to match the order in which the server reads
 * them.
 */
public UnionDef create_union(String id, String name, String version, IDLType discriminator_type, UnionMember[] members) {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("create_union", true);
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            IDLTypeHelper.write(__os, discriminator_type);
            UnionMemberSeqHelper.write(__os, members);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            UnionDef __result = UnionDefHelper.read(__is);
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}

/**
 * Enum members are plain strings, sent as a sequence through EnumMemberSeqHelper.
 */
public EnumDef create_enum(String id, String name, String version, String[] members) {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("create_enum", true);
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            EnumMemberSeqHelper.write(__os, members);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            EnumDef __result = EnumDefHelper.read(__is);
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}

/**
 * Only the aliased type follows the three identifying strings.
 */
public AliasDef create_alias(String id, String name, String version, IDLType original_type) {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("create_alias", true);
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            IDLTypeHelper.write(__os, original_type);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            AliasDef __result = AliasDefHelper.read(__is);
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}

/**
 * Exceptions use the same struct member sequence format, so the marshalling matches create_struct
 * except for the operation name and the reply decoder.
 */
public ExceptionDef create_exception(String id, String name, String version, StructMember[] members) {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("create_exception", true);
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            StructMemberSeqHelper.write(__os, members);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            ExceptionDef __result = ExceptionDefHelper.read(__is);
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}

/**
 * Base interfaces go out as a sequence of object references, and the reply is decoded as an
 * InterfaceDef reference.
 */
public InterfaceDef create_interface(String id, String name, String version, InterfaceDef[] base_interfaces) {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("create_interface", true);
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            InterfaceDefSeqHelper.write(__os, base_interfaces);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            InterfaceDef __result = InterfaceDefHelper.read(__is);
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}


}
