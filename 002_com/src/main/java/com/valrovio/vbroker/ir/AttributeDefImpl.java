/*
 * Backs an IDL attribute by holding its type definition and its read or read-write mode. type() is
 * answered by delegating to the held definition. describe packs name, id, defining scope id,
 * version, type and mode into an Any. canVisit holds the visitor back while its dependency check
 * flags the declaration behind the attribute's type.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.AttributeDescription;
import org.omg.CORBA.AttributeDescriptionHelper;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.DefinitionKind;

public class AttributeDefImpl extends ContainedImpl implements AttributeDefOperations
{
	private   org.omg.CORBA.IDLType	_type_def;
	private   AttributeMode		_mode;
  /**
   * Set once in the constructor from PrimitiveDefImpl.isWChar, so it reflects the type passed at
   * construction; the type_def setter leaves it unchanged.
   */
  private   boolean _usingwchar = false;

	AttributeDefImpl(BOA boa, String id, String name, String version, org.omg.CORBA.IDLType type_def, AttributeMode mode, org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository)
	{
		super(boa, DefinitionKind.dk_Attribute, id, name, version, defined_in, containing_repository);
		_type_def = type_def;
    if (PrimitiveDefImpl.isWChar(type_def)) _usingwchar = true;
		_mode = mode;
	}

  public boolean isUsingWChar() { return _usingwchar; }

	// inherits from AttributeDef
	public org.omg.CORBA.TypeCode type()
	{ return _type_def.type(); }
	
	// inherits from AttributeDef
	public org.omg.CORBA.IDLType type_def()
	{ return _type_def; }

	// inherits from AttributeDef
	public void type_def(org.omg.CORBA.IDLType type_def)
	{ _type_def = type_def; }

	// inherits from AttributeDef
	public AttributeMode mode()
	{ return _mode; }

	// inherits from AttributeDef
	public void mode(AttributeMode mode)
	{ _mode = mode; }
	
	// inherits from Contained
	public Description describe()
	{
		org.omg.CORBA.Any any = orb().create_any();
		// defined_in_id() gives "::" when the attribute sits directly in the repository. type()
		// calls into the held definition, so that definition must be set before describe is
		// called.
		AttributeDescriptionHelper.insert(any, new AttributeDescription(name(), id(), defined_in_id(), version(), type(), mode()));
		return new org.omg.CORBA.ContainedPackage.Description(def_kind(), any);
	}

	public boolean canVisit(String scope, Visitor visitor)
	{
		// A null narrow result means there is no contained declaration behind the type, so nothing
		// blocks visiting.
		Contained c = ContainedHelper.narrow(IDLTypeImpl.dereferenceType((IDLType)_type_def));
		if (c == null) return true;
		else
		{
			Contained[] contents = new Contained[1];
			contents[0] = c;
			if (visitor.checkDependency(contents, scope)) return false;
			return true;
		}
	}

	/**
	 * Hands the visitor the tie wrapper typed as AttributeDef, not this servant.
	 */
	public boolean visit(Visitor visitor)
	{ return visitor.visitAttribute((AttributeDef)tie()); }
}
