/*
 * Client-side proxy for a remote Repository: each IDL operation is sent under its own name, with
 * arguments marshalled in declaration order and the typed result read from the reply. Unlike the
 * attribute proxies, the request names carry no _get_ or _set_ prefix because these are
 * operations. Only TRANSIENT is caught, and it is handled by calling the same method again with
 * the same arguments, which rebuilds the request; any other exception reaches the caller.
 * Container behavior comes from the superclass.
 */
package org.omg.CORBA;

/**
 * Repository IDs listed from most derived to base: Repository, Container, IRObject, returned as
 * one shared static array.
 */
public class _st_Repository extends org.omg.CORBA._st_Container implements org.omg.CORBA.Repository {  public String[] _ids( ) { return __ids; } private static String[] __ids = { "IDL:omg.org/CORBA/Repository:1.0", "IDL:omg.org/CORBA/Container:1.0", "IDL:omg.org/CORBA/IRObject:1.0"};

    //	IDL operations

    // operation lookup_id
    public org.omg.CORBA.Contained lookup_id( String search_id) {
        try {
            // true requests a reply, which every method here waits for, including the two void
            // operations.
            org.omg.CORBA.portable.OutputStream _output = this._request( "lookup_id", true);
            // The search id is marshalled as a plain IDL string; the reply is read as a Contained
            // object reference.
            _output.write_string( search_id);
            org.omg.CORBA.portable.InputStream _input = this._invoke( _output, null);
            org.omg.CORBA.Contained _result = org.omg.CORBA.ContainedHelper.read(_input);
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            // Recursive retry that rebuilds and resends the request for as long as TRANSIENT keeps
            // arriving.
            return this.lookup_id( search_id);
        }
    }

    // operation get_primitive
    public org.omg.CORBA.PrimitiveDef get_primitive( org.omg.CORBA.PrimitiveKind kind) {
        try {
            org.omg.CORBA.portable.OutputStream _output = this._request( "get_primitive", true);
            // The PrimitiveKind is sent as its integer value rather than as an object.
            _output.write_long(kind.value());
            org.omg.CORBA.portable.InputStream _input = this._invoke( _output, null);
            org.omg.CORBA.PrimitiveDef _result = org.omg.CORBA.PrimitiveDefHelper.read(_input);
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            return this.get_primitive( kind);
        }
    }

    // operation create_string
    public org.omg.CORBA.StringDef create_string( int bound) {
        try {
            org.omg.CORBA.portable.OutputStream _output = this._request( "create_string", true);
            // The Java int is written as an IDL unsigned long, so a negative int reaches the
            // server as a large unsigned value, for example -1 as 4294967295.
            _output.write_ulong( bound);
            org.omg.CORBA.portable.InputStream _input = this._invoke( _output, null);
            org.omg.CORBA.StringDef _result = org.omg.CORBA.StringDefHelper.read(_input);
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            return this.create_string( bound);
        }
    }

    // operation create_wstring
    public org.omg.CORBA.WstringDef create_wstring( int bound) {
        try {
            org.omg.CORBA.portable.OutputStream _output = this._request( "create_wstring", true);
            _output.write_ulong( bound);
            org.omg.CORBA.portable.InputStream _input = this._invoke( _output, null);
            org.omg.CORBA.WstringDef _result = org.omg.CORBA.WstringDefHelper.read(_input);
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            return this.create_wstring( bound);
        }
    }

    // operation create_sequence
    public org.omg.CORBA.SequenceDef create_sequence( int bound, org.omg.CORBA.IDLType element_type) {
        try {
            org.omg.CORBA.portable.OutputStream _output = this._request( "create_sequence", true);
            // The bound is written before the element type; the receiver reads them in this order,
            // so swapping the two lines would corrupt the request.
            _output.write_ulong( bound);
            org.omg.CORBA.IDLTypeHelper.write(_output, element_type);
            org.omg.CORBA.portable.InputStream _input = this._invoke( _output, null);
            org.omg.CORBA.SequenceDef _result = org.omg.CORBA.SequenceDefHelper.read(_input);
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            return this.create_sequence( bound, element_type);
        }
    }

    // operation create_array
    public org.omg.CORBA.ArrayDef create_array( int length, org.omg.CORBA.IDLType element_type) {
        try {
            org.omg.CORBA.portable.OutputStream _output = this._request( "create_array", true);
            // length first, then element type, mirroring create_sequence's layout.
            _output.write_ulong( length);
            org.omg.CORBA.IDLTypeHelper.write(_output, element_type);
            org.omg.CORBA.portable.InputStream _input = this._invoke( _output, null);
            org.omg.CORBA.ArrayDef _result = org.omg.CORBA.ArrayDefHelper.read(_input);
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            return this.create_array( length, element_type);
        }
    }

    // operation private_add_id
    public void private_add_id( org.omg.CORBA.Contained cont) {
        try {
            org.omg.CORBA.portable.OutputStream _output = this._request( "private_add_id", true);
            org.omg.CORBA.ContainedHelper.write(_output, cont);
            // The reply carries no result but _invoke still waits for it, so server-side errors
            // are seen by the caller.
            this._invoke( _output, null);
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            this.private_add_id( cont);
        }
    }

    // operation private_remove_id
    public void private_remove_id( org.omg.CORBA.Contained cont) {
        try {
            org.omg.CORBA.portable.OutputStream _output = this._request( "private_remove_id", true);
            // Same request layout as private_add_id, differing only in the operation name.
            org.omg.CORBA.ContainedHelper.write(_output, cont);
            this._invoke( _output, null);
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            this.private_remove_id( cont);
        }
    }

} // class _st_Repository
