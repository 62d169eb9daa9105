/*
 * Client stub for an alias definition. Each accessor asks the delegate to open a request for the
 * attribute's wire operation, marshals any argument with IDLTypeHelper, sends it and unmarshals
 * the reply. A TRANSIENT failure re-runs the same call recursively until it completes or another
 * exception escapes.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public class _st_AliasDef extends org.omg.CORBA._st_TypedefDef implements org.omg.CORBA.AliasDef {

    @Override
    public String[] _ids() {
        return __ids;
    }

    /**
     * Repository ids, most derived first, shared by all instances of this stub.
     */
    private static String[] __ids = {
        "IDL:omg.org/CORBA/AliasDef:1.0", 
        "IDL:omg.org/CORBA/TypedefDef:1.0", 
        "IDL:omg.org/CORBA/Contained:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0", 
        "IDL:omg.org/CORBA/IDLType:1.0"};

    public void original_type_def(org.omg.CORBA.IDLType original_type_def) {
        try {
            // The true flag asks for a reply, so the setter waits for the remote side to finish.
            OutputStream out = this._request("_set_original_type_def", true);
            org.omg.CORBA.IDLTypeHelper.write(out, original_type_def);
            // Passing null for the exception id means the repository id of a user exception is not
            // captured.
            this._invoke(out, null);
        } catch (TRANSIENT $ex) {
            // Resends with the same argument. A fresh request stream is opened because the failed
            // one is not reused.
            this.original_type_def(original_type_def);
        }
    }

    public org.omg.CORBA.IDLType original_type_def() {
        try {
            return org.omg.CORBA.IDLTypeHelper.read(this._invoke(this._request("_get_original_type_def", true), null));
        } catch (TRANSIENT $ex) {
            return this.original_type_def();
        }
    }
    
}
