/*
 * Holds the status of one activated object, made of its unique id, its activation State and its
 * object reference; toString prints it through an Any that ObjectStatusHelper fills.
 */
package com.valrovio.vbroker.Activation;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

public final class ObjectStatus {
	public ObjectStatus() {}
	public ObjectStatus(
		int unique_id,
		State activation_state,
		org.omg.CORBA.Object objRef)
	{
		this.unique_id = unique_id;
		this.activation_state = activation_state;
		this.objRef = objRef;
	}
	public int unique_id;
	public State activation_state;
	public org.omg.CORBA.Object objRef;
	public String toString() {
		ORB orb = ORB.init();
		Any any = orb.create_any();
		ObjectStatusHelper.insert(any, this);
		return any.toString();
	}
}
