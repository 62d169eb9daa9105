/*
 * A minimal ContainedImpl that only stores identity data: id, name, version, defining container
 * and repository. Its visiting and describing methods throw INTERNAL, so it serves only as the
 * identity delegate that ContainedContainer builds.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.DefinitionKind;

class ConcreteContained extends ContainedImpl
{
	// must only be constructed from within ContainedContainer
	ConcreteContained(BOA boa, DefinitionKind def_kind, String id, String name, String version, org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository)
	{ super(boa, def_kind, id, name, version, defined_in, containing_repository); }

	// cannot be visited
	public boolean canVisit(String scope, Visitor visitor)
	{ throw new org.omg.CORBA.INTERNAL(); }
	public boolean visit(Visitor visitor)
	{ throw new org.omg.CORBA.INTERNAL(); }

	// cannot be described
	public Description describe()
	{ throw new org.omg.CORBA.INTERNAL(); }
}
