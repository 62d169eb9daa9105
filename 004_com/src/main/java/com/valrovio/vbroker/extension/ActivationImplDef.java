/*
 * Declares an activation implementation definition made of a service name, id bytes and an
 * Activator.
 */
package com.valrovio.vbroker.extension;

import org.omg.CORBA.ImplementationDef;

public abstract class ActivationImplDef extends ImplementationDef {
	abstract public String service_name();

	abstract public byte[] id();

	abstract public Activator activator_obj();
}
