/*
 * Client stub for an enum definition. Its members attribute travels as an EnumMemberSeq through
 * _set_members and _get_members. On TRANSIENT, each accessor simply calls itself again with the
 * same arguments, so the call repeats until some attempt completes or a different exception
 * escapes.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public class _st_EnumDef extends org.omg.CORBA._st_TypedefDef implements org.omg.CORBA.EnumDef {

    @Override
    public String[] _ids() {
        return __ids;
    }

    /**
     * Most derived id first; IDLType follows IRObject here.
     */
    private static String[] __ids = {
        "IDL:omg.org/CORBA/EnumDef:1.0", 
        "IDL:omg.org/CORBA/TypedefDef:1.0", 
        "IDL:omg.org/CORBA/Contained:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0", 
        "IDL:omg.org/CORBA/IDLType:1.0"};

    public void members(String[] members) {
        try {
            OutputStream out = this._request("_set_members", true);
            // A null array is handed straight to the helper with no check here.
            org.omg.CORBA.EnumMemberSeqHelper.write(out, members);
            this._invoke(out, null);
        } catch (TRANSIENT $ex) {
            this.members(members);
        }
    }

    public String[] members() {
        try {
            return org.omg.CORBA.EnumMemberSeqHelper.read(this._invoke(this._request("_get_members", true), null));
        } catch (TRANSIENT $ex) {
            return this.members();
        }
    }
    
}
