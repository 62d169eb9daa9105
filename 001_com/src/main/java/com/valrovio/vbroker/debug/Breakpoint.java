/*
 * Holds a four-part breakpoint pattern of process, interface, object and method names, where a
 * null part stands for any value. The constructor interns each non-null string so that matches and
 * equals can compare the parts with == instead of equals.
 */
package com.valrovio.vbroker.debug;

final class Breakpoint {

    private String _proces;
    private String _interf;
    private String _object;
    private String _method;


    Breakpoint(String process, String iface, String object, String method) {
        _proces = (process==null)? null : process.intern();
        _interf = (iface==null)? null : iface.intern();
        _object = (object==null)? null : object.intern();
        _method = (method==null)? null : method.intern();
    }


    public String toString(DebuggerImpl d) {
        return new StringBuffer().
            append("\n\tprocess:\t").append((_proces==null)?"<all>":_proces).
            append("\n\tinterface:\t").append((_interf==null)?"<all>":_interf).
            append("\n\tobject:\t").append((_object==null)?"<all>":_object).
            append("\n\tmethod:\t").append((_method==null)?"<all>":_method).
            toString();
    }


    //
    // convenience methods to match _this_ breakpoint against _other_
    //


    public boolean matches(Breakpoint other) {
        // A null part on this side matches anything in other, but a non-null part in other needs
        // the same interned string here; e.g. this = (null, "A", null, null) matches (p1, "A", o1,
        // m1), while the reverse does not match.
        return (_proces==null || _proces==other._proces) &&
            (_interf==null || _interf==other._interf) &&
            (_object==null || _object==other._object) &&
            (_method==null || _method==other._method);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Breakpoint))
            return false;
        Breakpoint other = (Breakpoint)obj;
        if (_proces == other._proces &&
            _interf == other._interf &&
            _object == other._object &&
            _method == other._method)
            return true;
        else
            return false;
    }

}
