/*
 * Base client stub for interface repository objects: def_kind reads the object's kind as an
 * attribute and destroy sends a destroy request, and both send the request again while TRANSIENT
 * is raised.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class _st_IRObject extends ObjectImpl implements org.omg.CORBA.IRObject {

    protected org.omg.CORBA.IRObject _wrapper;

    public org.omg.CORBA.IRObject _this() {
        return this;
    }

    // repository ids returned by _ids
    private static String[] __ids = {
        "IDL:omg.org/CORBA/IRObject:1.0"};

    public String [] _ids () {
        return __ids;
    }
    
    // read/write/get/set attributes
    public org.omg.CORBA.DefinitionKind def_kind() {
        while(true) {
            try {
                OutputStream _output = _request("_get_def_kind",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                // DefinitionKind is an IDL enum marshalled as a long, so the ordinal read here is
                // mapped back to its enum constant by from_int.
                org.omg.CORBA.DefinitionKind _result = org.omg.CORBA.DefinitionKind.from_int(_input.read_long());
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    // methods
    public void destroy() {
        while(true) {
            try {
                OutputStream _output = _request("destroy",true);

                // destroy still asks for a reply, so the call returns only once the remote side
                // answers; the reply stream itself is not read.
                _invoke(_output,null);

                return;
            }

            catch(TRANSIENT e) {
            }
        }
    }
}
