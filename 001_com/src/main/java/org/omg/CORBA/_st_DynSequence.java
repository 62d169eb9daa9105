/*
 * Client stub for a remote dynamic sequence value: its length can be read and set as an attribute,
 * and its elements are fetched or replaced together as a sequence of Any. Every call builds a
 * request that expects a reply, sends it and decodes the reply, and on TRANSIENT the loop sends
 * the same request again. set_elements also turns a declared InvalidSeq user exception back into a
 * Java throw.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public class _st_DynSequence extends org.omg.CORBA._st_DynAny implements org.omg.CORBA.DynSequence {

    // repository ids returned by _ids
    private static String[] __ids = {
        "IDL:omg.org/CORBA/DynSequence:1.0",
        "IDL:omg.org/CORBA/DynAny:1.0"};

    public String [] _ids () {
        return __ids;
    }
    
    // read/write/get/set attributes
    public int length() {
        while(true) {
            try {
                OutputStream _output = _request("_get_length",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                int _result = _input.read_ulong();
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    public void length(int value) {
        while(true) {
            try {
                OutputStream _output = _request("_set_length",true);

                _output.write_ulong(value);
                _invoke(_output,null);

                return;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    // methods
    public org.omg.CORBA.Any [] get_elements() {
        while(true) {
            try {
                OutputStream _output = _request("get_elements",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                org.omg.CORBA.Any [] _result = AnySeqHelper.read(_input);
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    public void set_elements(org.omg.CORBA.Any [] value) throws org.omg.CORBA.DynAnyPackage.InvalidSeq{
        while(true) {
            try {
                OutputStream _output = _request("set_elements",true);

                AnySeqHelper.write(_output,value);
                // After the call, a non-null value in the holder is treated as the repository id
                // of a user exception whose body is in _input; InvalidSeq is rebuilt and thrown,
                // and any other id becomes MARSHAL.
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
