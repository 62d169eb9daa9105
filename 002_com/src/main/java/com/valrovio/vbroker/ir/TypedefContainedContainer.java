package com.valrovio.vbroker.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeDescription;
import org.omg.CORBA.TypeDescriptionHelper;

/**
 * Common base for the named types that are also containers (struct, estruct and union). The
 * Contained state, the container check of canVisit and traverse come from ContainedContainer.
 */
abstract class TypedefContainedContainer extends ContainedContainer implements TypedefDefOperations
{
	TypedefContainedContainer(BOA boa, DefinitionKind def_kind, String id, String name, String version, org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository)
	{
		super(boa, def_kind, id, name, version, defined_in, containing_repository);
	}

	// inherits from IDLType
	public abstract TypeCode type();

	// inherits from Contained
	public Description describe()
	{
		// The type description goes into an Any, so the Description carries def_kind plus name,
		// id, enclosing id, version and TypeCode.
		Any any = orb().create_any();
		// type() is the subclass's and is called on every describe; nothing is cached.
		TypeDescriptionHelper.insert(any, new TypeDescription(name(), id(), defined_in_id(), version(), type()));
		return new Description(def_kind(), any);
	}
}
