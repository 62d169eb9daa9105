package com.valrovio.vbroker.ir;

/**
 * Stub for the Visitable interface. Each operation is sent as a
 * remote request; a call failing with TRANSIENT is retried.
 */

public class _st_Visitable extends org.omg.CORBA.portable.ObjectImpl implements Visitable {
    protected Visitable _wrapper;

    /**
     * The stub itself is returned, not a separate servant reference.
     */
    public Visitable _this() {
	return this;
    }

    public String[]
    _ids() {
	return __ids;
    }

    private static String[] __ids = {
	"IDL:valrovio.com/ir/Visitable:1.0"
    };

    /**
     * Asks whether the receiver was visited by the given visitor.
     * @param the_visitor (in) The visitor object we care about.
     * @return the boolean answer of the remote object.
     */
    public boolean isVisited(Visitor the_visitor) {
	try {
	    // The true flag asks for a reply, which the boolean result needs.
	    org.omg.CORBA.portable.OutputStream _os = this._request("isVisited", true);
	    VisitorHelper.write(_os, the_visitor);
	    org.omg.CORBA.portable.InputStream _is = this._invoke(_os, null);
	    return _is.read_boolean();
	} catch (org.omg.CORBA.TRANSIENT e) {
	    return isVisited(the_visitor);
	}
    }

    /**
     * Asks whether the receiver was soft visited by the given visitor.
     * @param the_visitor (in) the visitor to interrogate.
     * @return the boolean answer of the remote object.
     */
    public boolean isSoftVisited(Visitor the_visitor) {
	try {
	    org.omg.CORBA.portable.OutputStream _os = this._request("isSoftVisited", true);
	    VisitorHelper.write(_os, the_visitor);
	    org.omg.CORBA.portable.InputStream _is = this._invoke(_os, null);
	    return _is.read_boolean();
	} catch (org.omg.CORBA.TRANSIENT e) {
	    return isSoftVisited(the_visitor);
	}
    }

    /**
     * Asks whether an object with the given id can be visited by
     * the given visitor.
     * @param id (in) The id of the prospective object.
     * @param the_visitor (in) The visitor asking the question.
     * @return the boolean answer of the remote object.
     */
    public boolean canVisit(String id, Visitor the_visitor) {
	try {
	    org.omg.CORBA.portable.OutputStream _os = this._request("canVisit", true);
	    // The id is marshalled before the visitor; the receiving side must read them in that
	    // order.
	    _os.write_string(id);
	    VisitorHelper.write(_os, the_visitor);
	    org.omg.CORBA.portable.InputStream _is = this._invoke(_os, null);
	    return _is.read_boolean();
	} catch (org.omg.CORBA.TRANSIENT e) {
	    return canVisit(id, the_visitor);
	}
    }

    /**
     * Visits the receiver with the given visitor.
     * @param the_visitor (in) The visitor doing the actual visit.
     * @return the boolean answer of the remote object.
     */
    public boolean visit(Visitor the_visitor) {
	try {
	    org.omg.CORBA.portable.OutputStream _os = this._request("visit", true);
	    VisitorHelper.write(_os, the_visitor);
	    org.omg.CORBA.portable.InputStream _is = this._invoke(_os, null);
	    return _is.read_boolean();
	} catch (org.omg.CORBA.TRANSIENT e) {
	    return visit(the_visitor);
	}
    }

}
