/*
 * Callback contract for activating an object from an implementation definition and for
 * deactivating it again.
 */
package com.valrovio.vbroker.extension;

import org.omg.CORBA.ImplementationDef;

public interface Activator {
	public org.omg.CORBA.Object activate(ImplementationDef impl_def);
	public void deactivate(org.omg.CORBA.Object obj, ImplementationDef impl_def);
}
