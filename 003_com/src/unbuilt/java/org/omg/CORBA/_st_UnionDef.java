package org.omg.CORBA;

/**
 * Client-side proxy for a remote UnionDef. discriminator_type is read-only, while
 * discriminator_type_def and members each have a getter and setter, all sent as _get_ or _set_
 * requests. Setters marshal their argument, getters unmarshal the reply with the matching helper,
 * and a TRANSIENT exception makes the method call itself again with the same arguments.
 */
public class _st_UnionDef extends org.omg.CORBA._st_TypedefDef implements org.omg.CORBA.UnionDef {  public String[] _ids( ) { return __ids; } private static String[] __ids = { "IDL:omg.org/CORBA/UnionDef:1.0", "IDL:omg.org/CORBA/TypedefDef:1.0", "IDL:omg.org/CORBA/Contained:1.0", "IDL:omg.org/CORBA/IRObject:1.0", "IDL:omg.org/CORBA/IDLType:1.0"};

    //	IDL operations

    // read interface
    public org.omg.CORBA.TypeCode discriminator_type( ) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_get_discriminator_type", true);
            org.omg.CORBA.portable.InputStream _input = _invoke( _output, null);
            // The discriminator's TypeCode is read directly from the reply; no setter takes a
            // TypeCode, only the IDLType below.
            org.omg.CORBA.TypeCode _result = _input.read_TypeCode();
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            return this.discriminator_type(  );
        }
    }

    // write interface
    public void discriminator_type_def( org.omg.CORBA.IDLType discriminator_type_def) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_set_discriminator_type_def", true);
            // The discriminator type travels as an IDLType object reference.
            org.omg.CORBA.IDLTypeHelper.write(_output, discriminator_type_def);
            _invoke( _output, null);
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            this.discriminator_type_def( discriminator_type_def);
        }
    }

    // read interface
    public org.omg.CORBA.IDLType discriminator_type_def( ) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_get_discriminator_type_def", true);
            org.omg.CORBA.portable.InputStream _input = _invoke( _output, null);
            org.omg.CORBA.IDLType _result = org.omg.CORBA.IDLTypeHelper.read(_input);
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            return this.discriminator_type_def(  );
        }
    }

    // write interface
    public void members( org.omg.CORBA.UnionMember[] members) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_set_members", true);
            // The UnionMember array goes out as a single sequence through its helper; the getter
            // reads it back in the same layout.
            org.omg.CORBA.UnionMemberSeqHelper.write(_output, members);
            _invoke( _output, null);
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            this.members( members);
        }
    }

    // read interface
    public org.omg.CORBA.UnionMember[] members( ) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_get_members", true);
            org.omg.CORBA.portable.InputStream _input = _invoke( _output, null);
            org.omg.CORBA.UnionMember[] _result = org.omg.CORBA.UnionMemberSeqHelper.read(_input);
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            // Recursive retry that resends the request for as long as TRANSIENT keeps being
            // thrown.
            return this.members(  );
        }
    }

} // class _st_UnionDef
