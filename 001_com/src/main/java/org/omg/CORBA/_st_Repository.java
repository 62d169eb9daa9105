/*
 * Client-side stub for the remote interface repository. It looks up definitions by repository ID,
 * fetches primitive type definitions and creates anonymous string, wide-string, sequence and array
 * definitions. Each method writes its arguments in parameter order after the operation name,
 * invokes the request and reads the returned object reference with the matching helper. On
 * TRANSIENT it calls itself again with the same arguments, with no limit on how often.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.OutputStream;

public class _st_Repository extends org.omg.CORBA._st_Container implements org.omg.CORBA.Repository {

    @Override
    public String[] _ids() {
        return __ids;
    }

    /**
     * Listed most derived first; Contained is not among them, because a repository is reached only
     * as a Container.
     */
    private static String[] __ids = {
        "IDL:omg.org/CORBA/Repository:1.0", 
        "IDL:omg.org/CORBA/Container:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0"};

    public org.omg.CORBA.Contained lookup_id(String search_id) {
        try {
            OutputStream out = this._request("lookup_id", true);
            // The search ID goes out as a CORBA string, and the reply is read back as a Contained
            // reference.
            out.write_string(search_id);
            return org.omg.CORBA.ContainedHelper.read(this._invoke(out, null));
        } catch (TRANSIENT $ex) {
            return this.lookup_id(search_id);
        }
    }

    public org.omg.CORBA.PrimitiveDef get_primitive(org.omg.CORBA.PrimitiveKind kind) {
        try {
            OutputStream out = this._request("get_primitive", true);
            // The PrimitiveKind enum is sent as its integer value.
            out.write_long(kind.value());
            return org.omg.CORBA.PrimitiveDefHelper.read(this._invoke(out, null));
        } catch (TRANSIENT $ex) {
            return this.get_primitive(kind);
        }
    }

    public org.omg.CORBA.StringDef create_string(int bound) {
        try {
            OutputStream out = this._request("create_string", true);
            // The int goes out as a CORBA unsigned long, so a negative Java value arrives as a
            // large bound; for example -1 is sent as 4294967295.
            out.write_ulong(bound);
            return org.omg.CORBA.StringDefHelper.read(this._invoke(out, null));
        } catch (TRANSIENT $ex) {
            return this.create_string(bound);
        }
    }

    public org.omg.CORBA.WstringDef create_wstring(int bound) {
        try {
            OutputStream out = this._request("create_wstring", true);
            out.write_ulong(bound);
            return org.omg.CORBA.WstringDefHelper.read(this._invoke(out, null));
        } catch (TRANSIENT $ex) {
            return this.create_wstring(bound);
        }
    }

    public org.omg.CORBA.SequenceDef create_sequence(int bound, org.omg.CORBA.IDLType element_type) {
        try {
            OutputStream out = this._request("create_sequence", true);
            // bound must be written before element_type; arguments are read back in declaration
            // order, so swapping these lines would garble the request.
            out.write_ulong(bound);
            org.omg.CORBA.IDLTypeHelper.write(out, element_type);
            return org.omg.CORBA.SequenceDefHelper.read(this._invoke(out, null));
        } catch (TRANSIENT $ex) {
            return this.create_sequence(bound, element_type);
        }
    }

    public org.omg.CORBA.ArrayDef create_array(int length, org.omg.CORBA.IDLType element_type) {
        try {
            OutputStream out = this._request("create_array", true);
            // Same order as create_sequence: the length comes first, then the element type
            // reference.
            out.write_ulong(length);
            org.omg.CORBA.IDLTypeHelper.write(out, element_type);
            return org.omg.CORBA.ArrayDefHelper.read(this._invoke(out, null));
        } catch (TRANSIENT $ex) {
            return this.create_array(length, element_type);
        }
    }
    
}
