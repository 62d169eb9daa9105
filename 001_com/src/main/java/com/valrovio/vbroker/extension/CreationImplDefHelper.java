/*
 * Marshals CreationImplDef values as a CORBA struct of seven members. They move to and from
 * portable streams and Any values. read builds a CreationImplDefImpl and fills it field by field,
 * and write emits the same fields in the same order. insert and extract wrap these around the Any
 * and check the TypeCode that type() builds once and caches in _type.
 */
package com.valrovio.vbroker.extension;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public abstract class CreationImplDefHelper
{
    private static TypeCode _type;
    
    /**
     * The value is first written into the Any's own output stream, then loaded back with type(),
     * so the Any carries the struct TypeCode as well as the data.
     */
    public static void insert (org.omg.CORBA.Any any, CreationImplDef value)
    {
        org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
        write(_out, value);
        any.read_value(_out.create_input_stream(), type());
    }

    /**
     * The Any's TypeCode must equal this struct TypeCode. Any other type is rejected with
     * BAD_TYPECODE before anything is read.
     */
    public static CreationImplDef extract (org.omg.CORBA.Any any)
    {
        if ( ! any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read(any.create_input_stream());
    }


    public static org.omg.CORBA.TypeCode type ()
    {
        // The first call initializes the singleton ORB to build the struct TypeCode.
        if (_type == null)
        {
            ORB _orb = org.omg.CORBA.ORB.init();
            // The member order and types here must match the order used by read and write.
            // Positional struct decoding would misalign if they differed.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[] {
                new org.omg.CORBA.StructMember("repository_id", _orb.create_string_tc(0), null),
                new org.omg.CORBA.StructMember("object_name", _orb.create_string_tc(0), null),
                new org.omg.CORBA.StructMember("id", org.omg.CORBA.OctetSequenceHelper.type(), null),
                new org.omg.CORBA.StructMember("path_name", _orb.create_string_tc(0), null),
                new org.omg.CORBA.StructMember("activation_policy", PolicyHelper.type(), null),
                new org.omg.CORBA.StructMember("args", org.omg.CORBA.StringSequenceHelper.type(), null),
                new org.omg.CORBA.StructMember("env", org.omg.CORBA.StringSequenceHelper.type(), null)
            };
            _type = _orb.create_struct_tc(id(),"CreationImplDef",_members);
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:valrovio.com/extension/CreationImplDef:1.0";
    }

    /**
     * Fields are read in declaration order: string, string, octet sequence, string, Policy enum,
     * string sequence, string sequence. This matches write and the members in type().
     */
    public static CreationImplDef read(org.omg.CORBA.portable.InputStream _in)
    {
        // The value starts from the no-argument constructor's defaults (empty strings and arrays,
        // SHARED_SERVER), and each default is then overwritten from the stream.
        CreationImplDef value = (CreationImplDef)
            new com.valrovio.vbroker.extension.CreationImplDefImpl();
        value.repository_id(_in.read_string());
        value.object_name(_in.read_string());
        value.id(org.omg.CORBA.OctetSequenceHelper.read(_in));
        value.path_name(_in.read_string());
		value.activation_policy(PolicyHelper.read(_in));
        value.args(org.omg.CORBA.StringSequenceHelper.read(_in));
        value.env(org.omg.CORBA.StringSequenceHelper.read(_in));
        return value;
    }

    /**
     * Returns the same value it was given after writing all seven fields in the order read
     * expects.
     */
    public static CreationImplDef write(org.omg.CORBA.portable.OutputStream _out, CreationImplDef value)
    {
        _out.write_string(value.repository_id());
        _out.write_string(value.object_name());
        org.omg.CORBA.OctetSequenceHelper.write(_out,value.id());
        _out.write_string(value.path_name());
        PolicyHelper.write(_out,value.activation_policy());
        org.omg.CORBA.StringSequenceHelper.write(_out,value.args());
        org.omg.CORBA.StringSequenceHelper.write(_out,value.env());
        return value;
    }

}
