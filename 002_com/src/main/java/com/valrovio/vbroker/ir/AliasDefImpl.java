/*
 * Backs an IDL alias in the repository by holding the definition of the aliased type. The alias
 * TypeCode is rebuilt on each type() call from this object's id and name plus the aliased type's
 * current TypeCode. canVisit holds the visitor back while its dependency check flags the aliased
 * declaration in the given scope.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;

public class AliasDefImpl extends TypedefDefImpl implements AliasDefOperations
{
	private  org.omg.CORBA.IDLType		_original_type_def;

	AliasDefImpl(BOA boa, String id, String name, String version, org.omg.CORBA.IDLType original_type_def, org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository)
	{
		super(boa, org.omg.CORBA.DefinitionKind.dk_Alias, id, name, version, defined_in, containing_repository);
		_original_type_def = original_type_def;
	}
	
	// inherits from IDLType
	public org.omg.CORBA.TypeCode type()
	{ return orb().create_alias_tc(id(), name(), original_type()); }
	
	// inherits from AliasDef
	public org.omg.CORBA.TypeCode original_type()
	{ return _original_type_def.type(); }
	
	// inherits from AliasDef
	public org.omg.CORBA.IDLType original_type_def()
	{ return _original_type_def; }

	// inherits from AliasDef
	public void original_type_def(org.omg.CORBA.IDLType original_type_def)
	{ _original_type_def = IDLTypeHelper.narrow(original_type_def); }

	public boolean canVisit(String scope, Visitor visitor)
	{
		// The aliased type is dereferenced and narrowed; a null result leaves no declaration to
		// wait for, so visiting is allowed.
		Contained c = ContainedHelper.narrow(IDLTypeImpl.dereferenceType((IDLType)_original_type_def));
		if (c == null) return true;
		else
		{
			// checkDependency takes an array, so the single declaration is wrapped in a
			// one-element array.
			Contained[] contents = new Contained[1];
			contents[0] = c;
			if (visitor.checkDependency(contents, scope)) return false;
			return true;
		}
	}

	/**
	 * Passes the tie wrapper rather than this servant, so the visitor receives an AliasDef
	 * reference.
	 */
	public boolean visit(Visitor visitor)
	{ return visitor.visitAlias((AliasDef)tie()); }
}
