/*
 * Adds comment and file name accessors to the standard IRObject operations.
 */
package com.valrovio.vbroker.ir;

public interface IRObjectOperations extends 
org.omg.CORBA.IRObjectOperations {
	void comment(String comment);
	String comment();

	void file_name(String file_name);
	String file_name();
}
