/*
 * Client stub for a remote dynamic array value: each call marshals its arguments into a request
 * stream, sends it through the inherited invocation support and decodes the reply. get_elements
 * and set_elements move the whole element list at once as a sequence of Any, and both send the
 * request again for as long as the call raises TRANSIENT.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public class _st_DynArray extends org.omg.CORBA._st_DynAny implements org.omg.CORBA.DynArray {

    // repository ids returned by _ids
    private static String[] __ids = {
        "IDL:omg.org/CORBA/DynArray:1.0",
        "IDL:omg.org/CORBA/DynAny:1.0"};

    /**
     * Returns the shared static array itself, with the most-derived id first, so callers must
     * leave its contents unchanged.
     */
    public String [] _ids () {
        return __ids;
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
    	while (true) {
    	    try {
                OutputStream _output = _request("set_elements",true);

                AnySeqHelper.write(_output,value);

                StringHolder _exceptionId = new StringHolder();
                org.omg.CORBA.portable.InputStream _input = _invoke(_output,_exceptionId);
                // A non-null id means the reply carried a user exception whose body is in _input;
                // only InvalidSeq is declared, so any other id is turned into MARSHAL.
                if(_exceptionId.value != null)
                {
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
