/*
 * Client-side stub for a remote interface-repository operation definition. Each getter sends a
 * "_get_" request with no arguments and decodes the reply with the matching reader or helper. Each
 * setter writes its argument after the "_set_" request header and then invokes the request. Every
 * method catches TRANSIENT and reissues the same call by calling itself, with no counter, so it
 * repeats until the call completes or fails with another exception. The Contained operations come
 * from the _st_Contained superclass.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public class _st_OperationDef extends _st_Contained implements org.omg.CORBA.OperationDef {

    @Override
    public String[] _ids() {
        return __ids;
    }

    /**
     * Repository IDs, most derived first; _ids() returns this shared array so the ORB can tell
     * which interfaces the remote object supports.
     */
    private static String[] __ids = {
        "IDL:omg.org/CORBA/OperationDef:1.0", 
        "IDL:omg.org/CORBA/Contained:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0"};

    public TypeCode result() {
        try {
            // result is only readable as a TypeCode; it has no setter here, and the settable form
            // is result_def below.
            return this._invoke(this._request("_get_result", true), null).read_TypeCode();
        } catch (TRANSIENT $ex) {
            return this.result();
        }
    }

    public void result_def(org.omg.CORBA.IDLType result) {
        try {
            OutputStream out = this._request("_set_result_def", true);
            // The IDLType is sent as an object reference through its helper, not as a TypeCode.
            org.omg.CORBA.IDLTypeHelper.write(out, result);
            this._invoke(out, null);
        } catch (TRANSIENT $ex) {
            this.result_def(result);
        }
    }

    public org.omg.CORBA.IDLType result_def() {
        try {
            return org.omg.CORBA.IDLTypeHelper.read(this._invoke(this._request("_get_result_def", true), null));
        } catch (TRANSIENT $ex) {
            return this.result_def();
        }
    }

    public void params(org.omg.CORBA.ParameterDescription[] params) {
        try {
            OutputStream out = this._request("_set_params", true);
            // The whole array is written as one sequence, so its length goes on the wire ahead of
            // the elements.
            org.omg.CORBA.ParDescriptionSeqHelper.write(out, params);
            this._invoke(out, null);
        } catch (TRANSIENT $ex) {
            this.params(params);
        }
    }

    public org.omg.CORBA.ParameterDescription[] params() {
        try {
            return org.omg.CORBA.ParDescriptionSeqHelper.read(this._invoke(this._request("_get_params", true), null));
        } catch (TRANSIENT $ex) {
            return this.params();
        }
    }

    public void mode(org.omg.CORBA.OperationMode mode) {
        try {
            OutputStream out = this._request("_set_mode", true);
            // The enum travels as its integer value; mode() turns the reply back into an enum
            // constant with OperationMode.from_int.
            out.write_long(mode.value());
            this._invoke(out, null);
        } catch (TRANSIENT $ex) {
            this.mode(mode);
        }
    }

    public org.omg.CORBA.OperationMode mode() {
        try {
            // Reads the integer with read_long to match the write_long used by the setter.
            return org.omg.CORBA.OperationMode.from_int(this._invoke(this._request("_get_mode", true), null).read_long());
        } catch (TRANSIENT $ex) {
            return this.mode();
        }
    }

    public void contexts(String[] contexts) {
        try {
            OutputStream out = this._request("_set_contexts", true);
            // Context identifiers are plain strings, written as one sequence by the ContextIdSeq
            // helper.
            org.omg.CORBA.ContextIdSeqHelper.write(out, contexts);
            this._invoke(out, null);
        } catch (TRANSIENT $ex) {
            this.contexts(contexts);
        }
    }

    public String[] contexts() {
        try {
            return org.omg.CORBA.ContextIdSeqHelper.read(this._invoke(this._request("_get_contexts", true), null));
        } catch (TRANSIENT $ex) {
            return this.contexts();
        }
    }

    public void exceptions(org.omg.CORBA.ExceptionDef[] exceptions) {
        try {
            OutputStream out = this._request("_set_exceptions", true);
            // Each ExceptionDef is sent as a remote object reference, so the server receives
            // references to existing definitions, not copies of them.
            org.omg.CORBA.ExceptionDefSeqHelper.write(out, exceptions);
            this._invoke(out, null);
        } catch (TRANSIENT $ex) {
            this.exceptions(exceptions);
        }
    }

    public org.omg.CORBA.ExceptionDef[] exceptions() {
        try {
            return org.omg.CORBA.ExceptionDefSeqHelper.read(this._invoke(this._request("_get_exceptions", true), null));
        } catch (TRANSIENT $ex) {
            return this.exceptions();
        }
    }
    
}
