/*
 * Models a struct or an exception as one child DynAny per member, created from the member
 * TypeCodes when the type is set. The DynComplexImpl hooks skip an exception's repository id on
 * read and write it on write, ahead of the members. Member names and kinds come from the TypeCode
 * at the current cursor index. get_members and set_members move all member values at once as
 * name/value pairs.
 */
package com.valrovio.vbroker.orb.dynamic;

import org.omg.CORBA.DynAnyPackage.InconsistentTypeCode;
import org.omg.CORBA.DynAnyPackage.InvalidSeq;
import org.omg.CORBA.DynStruct;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NameValuePair;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Implements DynStruct. Exceptions are handled here as well; they
 * carry their repository id in front of the members.
 *
 */

public class DynStructImpl extends DynComplexImpl
    implements DynStruct {

    private static String[] _ids = new String[] {
        "IDL:omg.org/CORBA/DynStruct:1.0",
        "IDL:omg.org/CORBA/DynAny:1.0" };

    public String[] _ids () {
        return _ids;
    }

    public void type (TypeCode t) throws InconsistentTypeCode {
        super.type(t);
        try {
            if (type().kind() != TCKind.tk_struct &&
                type().kind() != TCKind.tk_except) {
                throw new InconsistentTypeCode();
            }
            // Children are appended in member order, so child i matches member i of the TypeCode.
            // Any failure here is reported as InconsistentTypeCode.
            int n = type().member_count();
            for (int i=0; i< n; i++) {
                TypeCode t1 = type().member_type(i);
                this.addComponent(orb().create_dyn(t1));
            }
        }
        catch (Exception e) {
            throw new InconsistentTypeCode();
        }
    }

    void before_read (InputStream in) {
        // Skipping the id keeps the stream aligned, so the first member read starts at the first
        // member's data.
        if (type().kind() == TCKind.tk_except) {
            in.read_string(); // the repository id is skipped
        }
    }

    void before_write (OutputStream out) {
        if (type().kind() == TCKind.tk_except) {
            try {
                // Writing the id gives to_any's stream the same layout that before_read consumes;
                // a failure of id() becomes INTERNAL.
                out.write_string(type().id());
            }
            catch (Exception e) {
                throw new INTERNAL(e.toString());
            }
        }
    }

    public String current_member_name () {
        try {
            // When the cursor is past the last member, member_name fails and the failure surfaces
            // as INTERNAL.
            return type().member_name(index());
        }
        catch (Exception e) {
            throw new INTERNAL(e.toString());
        }
    }

    public TCKind current_member_kind () {
        try {
            return type().member_type(index()).kind();
        }
        catch (Exception e) {
            throw new INTERNAL(e.toString());
        }
    }

    public NameValuePair[] get_members () {
        try {
            NameValuePair[] sq = new NameValuePair[type().member_count()];
            for (int i=0; i< sq.length; i++) {
                sq[i] = new NameValuePair(type().member_name(i),
                                          getComponent(i).to_any());
            }
            return sq;
        }
        catch (Exception e) {
            throw new INTERNAL(e.toString());
        }
    }

    /**
     * Names must match in the same order, so with members x, y the pairs (y, x) throw InvalidSeq.
     * Members before a failing entry have already been updated. Any failure, including a null
     * entry or an Invalid from a child, becomes InvalidSeq.
     */
    public void set_members (NameValuePair[] data) throws InvalidSeq{
        try {
            int n = type().member_count();
            if (data == null || data.length != n) {
                throw new InvalidSeq();
            }
            for (int i=0; i< n; i++) {
                if (!data[i].id.equals(type().member_name(i))) {
                    throw new InvalidSeq();
                }
                getComponent(i).from_any(data[i].value);
            }
        }
        catch (Exception e) {
            throw new InvalidSeq();
        }
    }

}
