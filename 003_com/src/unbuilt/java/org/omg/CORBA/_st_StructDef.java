/*
 * Client-side proxy for a remote StructDef exposing the members attribute. The setter marshals the
 * whole StructMember array as one sequence and the getter unmarshals the reply the same way; a
 * TRANSIENT exception triggers a recursive call with identical arguments.
 */
package org.omg.CORBA;

/**
 * IDs listed from StructDef through its bases TypedefDef, Contained and IRObject, then IDLType.
 */
public class _st_StructDef extends org.omg.CORBA._st_TypedefDef implements org.omg.CORBA.StructDef {  public String[] _ids( ) { return __ids; } private static String[] __ids = { "IDL:omg.org/CORBA/StructDef:1.0", "IDL:omg.org/CORBA/TypedefDef:1.0", "IDL:omg.org/CORBA/Contained:1.0", "IDL:omg.org/CORBA/IRObject:1.0", "IDL:omg.org/CORBA/IDLType:1.0"};

    //	IDL operations

    // write interface
    public void members( org.omg.CORBA.StructMember[] members) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_set_members", true);
            // The whole array is sent as one sequence, so a member change requires sending the
            // complete list again.
            org.omg.CORBA.StructMemberSeqHelper.write(_output, members);
            _invoke( _output, null);
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            this.members( members);
        }
    }

    // read interface
    public org.omg.CORBA.StructMember[] members( ) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_get_members", true);
            org.omg.CORBA.portable.InputStream _input = _invoke( _output, null);
            org.omg.CORBA.StructMember[] _result = org.omg.CORBA.StructMemberSeqHelper.read(_input);
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            return this.members(  );
        }
    }

} // class _st_StructDef
