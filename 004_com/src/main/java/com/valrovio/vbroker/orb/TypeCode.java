/*
 * Extends the standard CORBA TypeCode with abstract initializers, one per kind of type, each
 * returning this package's TypeCode, plus CDR read and write methods that take a tc_pointer flag.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class TypeCode extends org.omg.CORBA.TypeCode {

    /**
     * Covers kinds described by TCKind alone; kinds with names, members, lengths or bounds use the
     * initializers below.
     */
    public abstract TypeCode init_primitive(TCKind tk);

    public abstract TypeCode init_struct(String name, String id, StructMember[] ml);

    public abstract TypeCode init_estruct(
         String name,
         String id,
         org.omg.CORBA.TypeCode base,
         StructMember[] ml
         );

    public abstract TypeCode init_except(String name, String id, StructMember[] ml);

    public abstract TypeCode init_union(
         String name,
         String id,
         org.omg.CORBA.TypeCode discriminator_type,
         UnionMember[] members
         );

    public abstract TypeCode init_enum(String name, String id, String[] enumerators);

    public abstract TypeCode init_alias(String name, String id, org.omg.CORBA.TypeCode original_type);

    public abstract TypeCode init_interface(String name, String id);

    /**
     * In CORBA a maxlen of 0 means an unbounded string.
     */
    public abstract TypeCode init_string(int maxlen);

    public abstract TypeCode init_wstring(int maxlen);

    public abstract TypeCode init_sequence(org.omg.CORBA.TypeCode elemType, int maxlen);

    /**
     * Takes an offset and bounds instead of an element type.
     */
    public abstract TypeCode init_recursive_sequence(int offset, int bounds);

    public abstract TypeCode init_array(org.omg.CORBA.TypeCode elemType, int len);

    /**
     * read and write take the same tc_pointer flag.
     */
    public abstract TypeCode read(InputStream cdrStream, boolean tc_pointer);

    public abstract void write(OutputStream cdrStream, boolean tc_pointer);

} // TypeCode
