/*
 * Client stub for a remote dynamic union value. The getter and setter pairs for set_as_default and
 * member_name read or change the default-branch flag and the active member name. discriminator and
 * member return further DynAny references, and the two _kind methods report only the TCKinds.
 * Every method sends one request that expects a reply, decodes the result, and loops to send again
 * when TRANSIENT is raised.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public class _st_DynUnion extends org.omg.CORBA._st_DynAny implements org.omg.CORBA.DynUnion {

    // repository ids returned by _ids
    private static String[] __ids = {
        "IDL:omg.org/CORBA/DynUnion:1.0",
        "IDL:omg.org/CORBA/DynAny:1.0"};

    public String [] _ids () {
        return __ids;
    }
    
    // read/write/get/set attributes
    public boolean set_as_default() {
        while(true) {
            try {
                OutputStream _output = _request("_get_set_as_default",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                boolean _result = _input.read_boolean();
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    public void set_as_default(boolean value) {
        while(true) {
            try {
                OutputStream _output = _request("_set_set_as_default",true);

                _output.write_boolean(value);
                _invoke(_output,null);

                return;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    public java.lang.String member_name() {
        while(true) {
            try {
                OutputStream _output = _request("_get_member_name",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                java.lang.String _result = _input.read_string();
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    /**
     * Passes the member name as a string; no result is read from the reply, so the stream returned
     * by _invoke is dropped.
     */
    public void member_name(java.lang.String value) {
        while(true) {
            try {
                OutputStream _output = _request("_set_member_name",true);

                _output.write_string(value);
                _invoke(_output,null);

                return;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    // methods
    public org.omg.CORBA.DynAny discriminator() {
        // Each attempt builds a new request, so a stream used by a failed call is never reused.
        while(true) {
            try {
                OutputStream _output = _request("discriminator",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                org.omg.CORBA.DynAny _result = DynAnyHelper.read(_input);
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    public org.omg.CORBA.TCKind discriminator_kind() {
        while(true) {
            try {
                OutputStream _output = _request("discriminator_kind",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                org.omg.CORBA.TCKind _result = TCKindHelper.read(_input);
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    /**
     * member and member_kind mirror discriminator and discriminator_kind for the active member:
     * the first yields a DynAny decoded by DynAnyHelper, the second only its TCKind.
     */
    public org.omg.CORBA.DynAny member() {
        while(true) {
            try {
                OutputStream _output = _request("member",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                org.omg.CORBA.DynAny _result = DynAnyHelper.read(_input);
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    public org.omg.CORBA.TCKind member_kind() {
        while(true) {
            try {
                OutputStream _output = _request("member_kind",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                org.omg.CORBA.TCKind _result = TCKindHelper.read(_input);
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }
}
