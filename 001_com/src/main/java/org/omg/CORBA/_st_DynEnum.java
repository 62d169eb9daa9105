/*
 * Client stub for a remote dynamic enum value that exposes the current value both as a label
 * string and as an ordinal, each as a getter and setter pair. Each method sends the standard _get_
 * or _set_ attribute operation name, expects a reply, and sends the request again while the call
 * raises TRANSIENT.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public class _st_DynEnum extends org.omg.CORBA._st_DynAny implements org.omg.CORBA.DynEnum {

    // repository ids returned by _ids
	private static String[] __ids = {
		"IDL:omg.org/CORBA/DynEnum:1.0",
		"IDL:omg.org/CORBA/DynAny:1.0"};

	public String [] _ids () {
		return __ids;
    }
    
    // read/write/get/set attributes
    public void value_as_string(java.lang.String value) {
        while(true) {
            try {
                OutputStream _output = _request("_set_value_as_string",true);

                _output.write_string(value);
                // The reply to a setter carries no result, so the stream returned by _invoke is
                // not read.
                _invoke(_output,null);

                return;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    public java.lang.String value_as_string() {
        while(true) {
            try {
                OutputStream _output = _request("_get_value_as_string",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                java.lang.String _result = _input.read_string();
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    /**
     * The ordinal is marshalled as an IDL unsigned long held in a Java int, so values above
     * 2147483647 show up as negative ints; for example, 4294967295 on the wire reads back as -1.
     */
    public void value_as_ulong(int value) {
        while(true) {
            try {
                OutputStream _output = _request("_set_value_as_ulong",true);

                _output.write_ulong(value);
                _invoke(_output,null);

                return;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    public int value_as_ulong() {
        while(true) {
            try {
                OutputStream _output = _request("_get_value_as_ulong",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                int _result = _input.read_ulong();
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }
}
