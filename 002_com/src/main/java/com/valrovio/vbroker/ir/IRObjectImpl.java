/*
 * Holds the state shared by interface repository objects: the BOA, the definition kind, a comment,
 * a file name, and the tie object that wraps this implementation. Call tie() after construction to
 * store the wrapper and, by default, register it with the BOA; destroy deactivates that same
 * stored wrapper. The comment starts as an empty string and the file name as null.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ORB;

public class IRObjectImpl implements IRObjectOperations {

    protected BOA	_boa;

    // Attributes
    private DefinitionKind 	_def_kind;
    private String		_comment = "";
    private String		_file_name;
    private org.omg.CORBA.Object		_tie;
    
    protected IRObjectImpl(BOA boa, DefinitionKind def_kind) {
	_boa = boa;
	_def_kind = def_kind;
    }

    /**
     * With activate false the wrapper is stored but not announced to the BOA.
     */
    void tie(org.omg.CORBA.Object tie, boolean activate) {
	_tie = tie;
	if (activate)
	    _boa.obj_is_ready(tie);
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

    // IRObjectOperations methods
    public DefinitionKind def_kind() {
	return _def_kind;
    }

    public void comment(String newComment) {
	_comment = newComment;
    }

    public String comment() {
	return _comment;
    }

    public void file_name(String newFile) {
	_file_name = newFile;
    }

    public String file_name() {
	return _file_name;
    }
 
    public void destroy() {
	_boa.deactivate_obj(_tie);
    }
}
