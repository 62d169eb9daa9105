/*
 * Implements a repository module definition. The constructor passes dk_Module and the naming data
 * up to ContainedContainer. describe packs the name, id, enclosing container id and version into a
 * ModuleDescription carried in an Any.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ModuleDescription;
import org.omg.CORBA.ModuleDescriptionHelper;

/**
 * This is the basic implementation for ModuleDef, which is derived from the
 * following: Container and Contained.
 */

public class ModuleDefImpl extends ContainedContainer implements
	ModuleDefOperations {

	ModuleDefImpl(BOA boa, String id, String name, String version,
		org.omg.CORBA.Container defined_in,
		org.omg.CORBA.Repository containing_repository) {

		super(boa, DefinitionKind.dk_Module, id, name, version, defined_in,
			containing_repository);
	}

	public Description describe() {
		Any any = orb().create_any();
		ModuleDescriptionHelper.insert(any, new ModuleDescription(name(), id(),
			defined_in_id(), version()));
		return new Description(def_kind(), any);
	}

	public boolean visit(Visitor vis) {
		// The visitor receives the stored tie wrapper, cast to ModuleDef, rather than this
		// implementation object.
		return vis.visitModule((ModuleDef) tie());
	}
}

/* end class ModuleDefImpl */
