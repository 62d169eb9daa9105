/*
 * Client-side proxy for a remote SequenceDef: bound and element_type_def each have a getter and
 * setter, while element_type is read-only. Each accessor sends a _get_ or _set_ request,
 * marshalling the argument or unmarshalling the reply. A TRANSIENT exception makes the method call
 * itself again with the same arguments, building a fresh request each time; other exceptions
 * propagate.
 */
package org.omg.CORBA;

/**
 * Repository IDs ordered from most derived to base: SequenceDef, IDLType, IRObject.
 */
public class _st_SequenceDef extends org.omg.CORBA._st_IDLType implements org.omg.CORBA.SequenceDef {  public String[] _ids( ) { return __ids; } private static String[] __ids = { "IDL:omg.org/CORBA/SequenceDef:1.0", "IDL:omg.org/CORBA/IDLType:1.0", "IDL:omg.org/CORBA/IRObject:1.0"};

    //	IDL operations

    // write interface
    public void bound( int bound) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_set_bound", true);
            // The int goes out as an IDL unsigned long, so negative values are seen remotely as
            // large unsigned ones.
            _output.write_ulong( bound);
            _invoke( _output, null);
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            // Each retry is a new recursive call that re-marshals the bound from scratch.
            this.bound( bound);
        }
    }

    // read interface
    public int bound( ) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_get_bound", true);
            org.omg.CORBA.portable.InputStream _input = _invoke( _output, null);
            // read_ulong returns a Java int, so a remote bound above 2147483647 comes back
            // negative, for example 4294967295 as -1.
            int _result = _input.read_ulong();
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            return this.bound(  );
        }
    }

    // read interface
    public org.omg.CORBA.TypeCode element_type( ) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_get_element_type", true);
            org.omg.CORBA.portable.InputStream _input = _invoke( _output, null);
            // Only a getter exists for element_type; its TypeCode is read straight from the reply.
            org.omg.CORBA.TypeCode _result = _input.read_TypeCode();
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            return this.element_type(  );
        }
    }

    // write interface
    public void element_type_def( org.omg.CORBA.IDLType element_type_def) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_set_element_type_def", true);
            // The element type travels as an IDLType object reference through the helper.
            org.omg.CORBA.IDLTypeHelper.write(_output, element_type_def);
            _invoke( _output, null);
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            this.element_type_def( element_type_def);
        }
    }

    // read interface
    public org.omg.CORBA.IDLType element_type_def( ) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_get_element_type_def", true);
            org.omg.CORBA.portable.InputStream _input = _invoke( _output, null);
            org.omg.CORBA.IDLType _result = org.omg.CORBA.IDLTypeHelper.read(_input);
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            return this.element_type_def(  );
        }
    }

} // class _st_SequenceDef
