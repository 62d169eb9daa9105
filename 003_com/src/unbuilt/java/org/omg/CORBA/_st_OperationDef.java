/*
 * Client-side proxy for a remote OperationDef: each attribute getter or setter builds a request on
 * an output stream, marshals any argument, sends it and, for getters, unmarshals the typed reply.
 * Getters use request names prefixed _get_ and setters _set_, following the GIOP naming of IDL
 * attribute accessors. Every method catches only TRANSIENT and handles it by calling itself again
 * with the same arguments, so a fresh request is built each time; other exceptions reach the
 * caller. Inherited Contained behavior comes from the superclass.
 */
package org.omg.CORBA;

/**
 * The repository IDs run from the most derived interface to its bases: OperationDef, then
 * Contained, then IRObject. The same static array is returned to every caller.
 */
public class _st_OperationDef extends org.omg.CORBA._st_Contained implements org.omg.CORBA.OperationDef {  public String[] _ids( ) { return __ids; } private static String[] __ids = { "IDL:omg.org/CORBA/OperationDef:1.0", "IDL:omg.org/CORBA/Contained:1.0", "IDL:omg.org/CORBA/IRObject:1.0"};

    //	IDL operations

    // read interface
    public org.omg.CORBA.TypeCode result() {
        // The try spans building, sending and reading, so a TRANSIENT at any step restarts the
        // whole exchange instead of reusing a half-written stream.
        try {
            // true asks for a reply, which is needed here to read the TypeCode back.
            org.omg.CORBA.portable.OutputStream _output = _request( "_get_result", true);
            org.omg.CORBA.portable.InputStream _input = _invoke( _output, null);
            org.omg.CORBA.TypeCode _result = _input.read_TypeCode();
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            // Recursive retry: each TRANSIENT adds one stack frame and resends, for as long as
            // TRANSIENT keeps being thrown.
            return this.result(  );
        }
    }

    // write interface
    public void result_def( org.omg.CORBA.IDLType result_def) {
        try {
            // Even a setter asks for a reply and waits in _invoke, so failures reported by the
            // server surface here.
            org.omg.CORBA.portable.OutputStream _output = _request( "_set_result_def", true);
            org.omg.CORBA.IDLTypeHelper.write(_output, result_def);
            _invoke( _output, null);
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            this.result_def( result_def);
        }
    }

    // read interface
    public org.omg.CORBA.IDLType result_def( ) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_get_result_def", true);
            org.omg.CORBA.portable.InputStream _input = _invoke( _output, null);
            org.omg.CORBA.IDLType _result = org.omg.CORBA.IDLTypeHelper.read(_input);
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            return this.result_def(  );
        }
    }

    // write interface
    public void params( org.omg.CORBA.ParameterDescription[] params) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_set_params", true);
            // The helper writes the whole ParameterDescription array as one IDL sequence, length
            // first and then each element.
            org.omg.CORBA.ParDescriptionSeqHelper.write(_output, params);
            _invoke( _output, null);
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            this.params( params);
        }
    }

    // read interface
    public org.omg.CORBA.ParameterDescription[] params( ) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_get_params", true);
            org.omg.CORBA.portable.InputStream _input = _invoke( _output, null);
            org.omg.CORBA.ParameterDescription[] _result = org.omg.CORBA.ParDescriptionSeqHelper.read(_input);
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            return this.params(  );
        }
    }

    // write interface
    public void mode( org.omg.CORBA.OperationMode mode) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_set_mode", true);
            // The enum travels as its integer value; the getter below maps it back with from_int.
            _output.write_long(mode.value());
            _invoke( _output, null);
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            this.mode( mode);
        }
    }

    // read interface
    public org.omg.CORBA.OperationMode mode( ) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_get_mode", true);
            org.omg.CORBA.portable.InputStream _input = _invoke( _output, null);
            // from_int turns the received integer back into the OperationMode object; the mapping
            // must match value() used by the setter.
            org.omg.CORBA.OperationMode _result = org.omg.CORBA.OperationMode.from_int(_input.read_long());
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            return this.mode(  );
        }
    }

    // write interface
    public void contexts( String[] contexts) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_set_contexts", true);
            // Context names are written as one string sequence through the helper.
            org.omg.CORBA.ContextIdSeqHelper.write(_output, contexts);
            _invoke( _output, null);
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            this.contexts( contexts);
        }
    }

    // read interface
    public String[] contexts( ) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_get_contexts", true);
            org.omg.CORBA.portable.InputStream _input = _invoke( _output, null);
            String[] _result = org.omg.CORBA.ContextIdSeqHelper.read(_input);
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            return this.contexts(  );
        }
    }

    // write interface
    public void exceptions( org.omg.CORBA.ExceptionDef[] exceptions) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_set_exceptions", true);
            // Each ExceptionDef in the array is marshalled as an object reference inside one
            // sequence.
            org.omg.CORBA.ExceptionDefSeqHelper.write(_output, exceptions);
            _invoke( _output, null);
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            this.exceptions( exceptions);
        }
    }

    // read interface
    public org.omg.CORBA.ExceptionDef[] exceptions( ) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_get_exceptions", true);
            org.omg.CORBA.portable.InputStream _input = _invoke( _output, null);
            // Reads back the sequence in the same layout the setter's helper writes.
            org.omg.CORBA.ExceptionDef[] _result = org.omg.CORBA.ExceptionDefSeqHelper.read(_input);
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            return this.exceptions(  );
        }
    }

} // class _st_OperationDef
