/*
 * Marshals the shared-memory connect status enum to and from CORBA streams and Any values, and
 * builds its enum TypeCode. Both insert and extract go through write and read. type() builds the
 * TypeCode lazily on first use and caches it in a static field.
 */
package com.valrovio.vbroker.GIOP;

import org.omg.CORBA.ORB;

//
// Helper class for : ShmConnectStatusType
//
public abstract class ShmConnectStatusTypeHelper {

    //
    // Get ORB from System properties
    //
    private static org.omg.CORBA.ORB _orb() {

        // Get ORB
        return ORB.init();
    }


    //
    // Write ShmConnectStatusType to stream
    //
    public static void write(org.omg.CORBA.portable.OutputStream _output,
                             ShmConnectStatusType value) {
        // An enum travels as its int code in a CORBA long, so SHM_CONNECTED writes 1.
        _output.write_long(value.value());
    }

    //
    // Read ShmConnectStatusType from stream
    //
    public static ShmConnectStatusType read(org.omg.CORBA.portable.InputStream _input) {
        // A code outside 0..2 raises BAD_PARAM from from_int.
        return ShmConnectStatusType.from_int(_input.read_long());
    }

    //
    // Insert ShmConnectStatusType into an any
    //
    public static void insert(org.omg.CORBA.Any any, ShmConnectStatusType value) {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, value);
        org.omg.CORBA.portable.InputStream in = out.create_input_stream();
        any.read_value(in, type());
    }

    //
    // Extract ShmConnectStatusType from an any
    //
    public static ShmConnectStatusType extract(org.omg.CORBA.Any any) {
        // Comparing TypeCodes first makes an Any holding another type fail with BAD_TYPECODE
        // instead of being misread.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE();
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return read(in);
    }

    private static org.omg.CORBA.TypeCode _type = null;

    //
    // Get TypeCode for ShmConnectStatusType
    //
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // The label order must match the int codes 0, 1, 2 used by ShmConnectStatusType,
            // because a position in this array stands for that code.
            _type = _orb().create_enum_tc(id(), "ShmConnectStatusType", new String[] {
                          "SHM_NOT_SUPPORTED", 
                          "SHM_CONNECTED", 
                          "SHM_CONN_FAILED" 
                      }
                                         );
        }
        return _type;
    }

    //
    // Get RepositoryId for ShmConnectStatusType
    //
    public static String id () {
        return "IDL:valrovio.com/GIOP/ShmConnectStatusType:1.0";
    }
}
