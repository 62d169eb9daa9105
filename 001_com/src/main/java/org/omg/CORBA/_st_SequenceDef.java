/*
 * Client-side stub for a remote sequence-type definition; it reads and writes the sequence bound
 * and the element type as repository attributes. The element type can only be read as a TypeCode,
 * while element_type_def can be read and set as an IDLType reference. Every accessor reissues
 * itself on TRANSIENT without limit.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public class _st_SequenceDef extends org.omg.CORBA._st_IDLType implements org.omg.CORBA.SequenceDef {

    @Override
    public String[] _ids() {
        return __ids;
    }

    private static String[] __ids = {
        "IDL:omg.org/CORBA/SequenceDef:1.0", 
        "IDL:omg.org/CORBA/IDLType:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0"};

    public void bound(int bound) {
        try {
            OutputStream out = this._request("_set_bound", true);
            // Unsigned on the wire: a Java int of -1 is sent as 4294967295.
            out.write_ulong(bound);
            this._invoke(out, null);
        } catch (TRANSIENT $ex) {
            this.bound(bound);
        }
    }

    public int bound() {
        try {
            // read_ulong yields a Java int, so a bound above 2147483647 comes back negative.
            return this._invoke(this._request("_get_bound", true), null).read_ulong();
        } catch (TRANSIENT $ex) {
            return this.bound();
        }
    }

    public org.omg.CORBA.TypeCode element_type() {
        try {
            return this._invoke(this._request("_get_element_type", true), null).read_TypeCode();
        } catch (TRANSIENT $ex) {
            return this.element_type();
        }
    }

    public void element_type_def(org.omg.CORBA.IDLType element_type) {
        try {
            OutputStream out = this._request("_set_element_type_def", true);
            // Setting element_type_def is the only way to change the element type through this
            // stub.
            org.omg.CORBA.IDLTypeHelper.write(out, element_type);
            this._invoke(out, null);
        } catch (TRANSIENT $ex) {
            this.element_type_def(element_type);
        }
    }

    public org.omg.CORBA.IDLType element_type_def() {
        try {
            return org.omg.CORBA.IDLTypeHelper.read(this._invoke(this._request("_get_element_type_def", true), null));
        } catch (TRANSIENT $ex) {
            return this.element_type_def();
        }
    }
    
}
