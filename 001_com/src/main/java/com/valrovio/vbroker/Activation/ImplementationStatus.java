/*
 * Holds the status of one registered implementation, made of its CreationImplDef and the status of
 * each of its objects; toString prints it through an Any that ImplementationStatusHelper fills.
 */
package com.valrovio.vbroker.Activation;

import com.valrovio.vbroker.extension.CreationImplDef;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

public final class ImplementationStatus {
	public ImplementationStatus() {}
	public ImplementationStatus(CreationImplDef impl, ObjectStatus[] status) {
		this.impl = impl;
		this.status = status;
	}
	public CreationImplDef impl;
	public ObjectStatus[] status;
	public String toString() {
		ORB orb = ORB.init();
		Any any = orb.create_any();
		ImplementationStatusHelper.insert(any, this);
		return any.toString();
	}
}
