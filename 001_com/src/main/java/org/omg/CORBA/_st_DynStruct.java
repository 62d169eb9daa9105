/*
 * Client stub for a remote dynamic struct value. current_member_name and current_member_kind ask
 * about the member at the remote object's current position, while get_members and set_members move
 * all members at once as pairs of a name and an Any. Each method sends one request with a reply
 * expected, decodes the result with the matching helper, and repeats the whole request whenever
 * TRANSIENT is raised.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public class _st_DynStruct extends org.omg.CORBA._st_DynAny implements org.omg.CORBA.DynStruct {

    // repository ids returned by _ids
    private static String[] __ids = {
        "IDL:omg.org/CORBA/DynStruct:1.0",
        "IDL:omg.org/CORBA/DynAny:1.0"};

    public String [] _ids () {
        return __ids;
    }
    
    // methods
    public java.lang.String current_member_name() {
        // TRANSIENT is caught inside the loop, so a failed attempt is retried with a newly built
        // request; every other exception escapes to the caller.
        while(true) {
            try {
                OutputStream _output = _request("current_member_name",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                java.lang.String _result = _input.read_string();
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    public org.omg.CORBA.TCKind current_member_kind() {
        while(true) {
            try {
                OutputStream _output = _request("current_member_kind",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                org.omg.CORBA.TCKind _result = TCKindHelper.read(_input);
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    public org.omg.CORBA.NameValuePair [] get_members() {
        while(true) {
            try {
                OutputStream _output = _request("get_members",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                org.omg.CORBA.NameValuePair [] _result = NameValuePairSeqHelper.read(_input);
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    /**
     * Members are written in array order as a sequence of name and Any pairs; a reply carrying the
     * InvalidSeq id is decoded and rethrown, and any other user exception id is reported as
     * MARSHAL.
     */
    public void set_members(org.omg.CORBA.NameValuePair [] value) throws org.omg.CORBA.DynAnyPackage.InvalidSeq{
        while(true) {
            try {
                OutputStream _output = _request("set_members",true);

                org.omg.CORBA.NameValuePairSeqHelper.write(_output,value);
                StringHolder _exceptionId = new StringHolder();
                org.omg.CORBA.portable.InputStream _input = _invoke(_output,_exceptionId);
                if(_exceptionId.value != null) {
                    if(_exceptionId.value.equals(org.omg.CORBA.DynAnyPackage.InvalidSeqHelper.id()))
                        throw org.omg.CORBA.DynAnyPackage.InvalidSeqHelper.read(_input);
                    else
                        throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " +
                                                            _exceptionId.value);
                }
                return;
            }

            catch(TRANSIENT e) {
            }
        }
    }
}
