/*
 * Client stub for a primitive type definition. kind() fetches _get_kind and decodes it with
 * PrimitiveKindHelper, calling itself again whenever the request fails with TRANSIENT.
 */
package org.omg.CORBA;

public class _st_PrimitiveDef extends org.omg.CORBA._st_IDLType implements org.omg.CORBA.PrimitiveDef {

    @Override
    public String[] _ids() {
        return __ids;
    }

    /**
     * Most derived first, matching the interfaces it implements.
     */
    private static String[] __ids = {
        "IDL:omg.org/CORBA/PrimitiveDef:1.0", 
        "IDL:omg.org/CORBA/IDLType:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0"};

    public org.omg.CORBA.PrimitiveKind kind() {
        try {
            return org.omg.CORBA.PrimitiveKindHelper.read(this._invoke(this._request("_get_kind", true), null));
        } catch (TRANSIENT $ex) {
            return this.kind();
        }
    }
    
}
