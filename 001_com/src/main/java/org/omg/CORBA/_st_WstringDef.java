/*
 * Client-side stub for a remote wide-string definition that reads and writes only its bound; each
 * accessor reissues itself whenever TRANSIENT is thrown, without limit.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public class _st_WstringDef extends org.omg.CORBA._st_IDLType implements org.omg.CORBA.WstringDef {

    @Override
    public String[] _ids() {
        return __ids;
    }

    private static String[] __ids = {
        "IDL:omg.org/CORBA/WstringDef:1.0", 
        "IDL:omg.org/CORBA/IDLType:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0"};

    public void bound(int bound) {
        try {
            OutputStream out = this._request("_set_bound", true);
            // Written as a CORBA unsigned long; a bound of zero marks an unbounded wide string in
            // the repository.
            out.write_ulong(bound);
            this._invoke(out, null);
        } catch (TRANSIENT $ex) {
            this.bound(bound);
        }
    }

    public int bound() {
        try {
            // read_ulong returns a Java int, so a bound above 2147483647 comes back negative.
            return this._invoke(this._request("_get_bound", true), null).read_ulong();
        } catch (TRANSIENT $ex) {
            return this.bound();
        }
    }
    
}
