/*
 * Client stub for an IDL type. type() reads the reply TypeCode straight from the stream and
 * repeats the call on TRANSIENT.
 */
package org.omg.CORBA;

public class _st_IDLType extends org.omg.CORBA._st_IRObject implements org.omg.CORBA.IDLType {

    @Override
    public String[] _ids() {
        return __ids;
    }

    private static String[] __ids = {
        "IDL:omg.org/CORBA/IDLType:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0"};

    public org.omg.CORBA.TypeCode type() {
        try {
            return this._invoke(this._request("_get_type", true), null).read_TypeCode();
        } catch (TRANSIENT $ex) {
            return this.type();
        }
    }
    
}
