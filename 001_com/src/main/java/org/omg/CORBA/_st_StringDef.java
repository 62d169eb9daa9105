/*
 * Client-side stub for a remote bounded-string definition that reads and writes only its bound;
 * both accessors call themselves again whenever TRANSIENT is thrown.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public class _st_StringDef extends org.omg.CORBA._st_IDLType implements org.omg.CORBA.StringDef {

    @Override
    public String[] _ids() {
        return __ids;
    }

    private static String[] __ids = {
        "IDL:omg.org/CORBA/StringDef:1.0", 
        "IDL:omg.org/CORBA/IDLType:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0"};

    public void bound(int bound) {
        try {
            OutputStream out = this._request("_set_bound", true);
            // Sent as a CORBA unsigned long; in the interface repository, a bound of zero means
            // the string is unbounded.
            out.write_ulong(bound);
            this._invoke(out, null);
        } catch (TRANSIENT $ex) {
            this.bound(bound);
        }
    }

    public int bound() {
        try {
            return this._invoke(this._request("_get_bound", true), null).read_ulong();
        } catch (TRANSIENT $ex) {
            return this.bound();
        }
    }
    
}
