/*
 * Holds the state shared by every repository object: its kind, comment, file name, and the CORBA
 * tie through which clients reach it.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IRObjectOperations;
import org.omg.CORBA.ORB;

public class IRObject implements IRObjectOperations {

    private DefinitionKind _def_kind;
    private String _comment;
    private String _file_name;
    private org.omg.CORBA.Object _tie;

    protected IRObject(DefinitionKind def_kind) {
	super();
	_def_kind = def_kind;
    }

    /**
     * Storing the tie with ready set also calls the BOA's obj_is_ready on it; the one-argument
     * form always does so.
     */
    void tie(org.omg.CORBA.Object tie, boolean ready) {
	_tie = tie;
	if (ready) {
	    orb().BOA_init().obj_is_ready(_tie);
	}
    }

    void tie(org.omg.CORBA.Object tie) {
	tie(tie, true);
    }

    org.omg.CORBA.Object tie() {
	return _tie;
    }

    ORB orb() {
	return ORB.init();
    }

    BOA boa() {
	return orb().BOA_init();
    }

    // IRObjectOperations   

    public DefinitionKind def_kind() {
	return _def_kind;
    }

    public void comment(String comment) {
	_comment = comment;
    }

    public String comment() {
	return _comment;
    }

    public void file_name(String file_name) {
	_file_name = file_name;
    }

    public String file_name() {
	return _file_name;
    }

    /**
     * Deactivates the tie with the BOA; it does not remove the object from any container's name
     * list.
     */
    public void destroy() {
	boa().deactivate_obj(_tie);
    }
}
