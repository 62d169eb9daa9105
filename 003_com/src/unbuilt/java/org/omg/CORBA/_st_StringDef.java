/*
 * Client-side proxy for a remote StringDef whose only attribute, bound, is read or written through
 * _get_bound and _set_bound requests, retried by a recursive call whenever TRANSIENT is thrown.
 */
package org.omg.CORBA;

public class _st_StringDef extends org.omg.CORBA._st_IDLType implements org.omg.CORBA.StringDef {  public String[] _ids( ) { return __ids; } private static String[] __ids = { "IDL:omg.org/CORBA/StringDef:1.0", "IDL:omg.org/CORBA/IDLType:1.0", "IDL:omg.org/CORBA/IRObject:1.0"};

    //	IDL operations

    // write interface
    public void bound( int bound) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_set_bound", true);
            // Sent as an unsigned long, so a negative Java int arrives as a large unsigned value.
            _output.write_ulong( bound);
            _invoke( _output, null);
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            this.bound( bound);
        }
    }

    // read interface
    public int bound( ) {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request( "_get_bound", true);
            org.omg.CORBA.portable.InputStream _input = _invoke( _output, null);
            // Values above 2147483647 come back as negative Java ints.
            int _result = _input.read_ulong();
            return _result;
        } catch( org.omg.CORBA.TRANSIENT _exception) {
            return this.bound(  );
        }
    }

} // class _st_StringDef
