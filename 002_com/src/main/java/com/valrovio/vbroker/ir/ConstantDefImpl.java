/*
 * Backs an IDL constant by holding its type definition and its value as an Any. type() is answered
 * through the held definition. describe wraps name, id, defining scope id, version, type and value
 * in a ConstantDescription inside an Any. canVisit delays the visitor while its dependency check
 * flags the declaration the constant's type refers to.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ConstantDescription;
import org.omg.CORBA.ConstantDescriptionHelper;
import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.DefinitionKind;

public class ConstantDefImpl extends ContainedImpl implements ConstantDefOperations
{
	private   org.omg.CORBA.IDLType	_type_def;
	/**
	 * Held by reference. value() returns this same Any and the setter replaces it, with no check
	 * against _type_def.
	 */
	private   org.omg.CORBA.Any		_value;

	ConstantDefImpl(BOA boa, String id, String name, String version, org.omg.CORBA.IDLType type_def, org.omg.CORBA.Any value, org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository)
	{
		super(boa, DefinitionKind.dk_Constant, id, name, version, defined_in, containing_repository);
		_type_def = type_def;
		_value = value;
	}
	
	// inherits from ConstantDef
	public org.omg.CORBA.TypeCode type()
	{ return _type_def.type(); }
	
	// inherits from ConstantDef
	public org.omg.CORBA.IDLType type_def()
	{ return _type_def; }
	
	// inherits from ConstantDef
	public void type_def(org.omg.CORBA.IDLType type_def)
	{ _type_def = type_def; }
	
	// inherits from ConstantDef
	public org.omg.CORBA.Any value()
	{ return _value; }

	// inherits from ConstantDef
	public void value(org.omg.CORBA.Any value)
	{ _value = value; }
	
	// inherits from Contained
	public Description describe()
	{
		org.omg.CORBA.Any any = orb().create_any();
		// Both type() and value() are read at call time, so a changed type definition or value
		// shows up in the next description.
		ConstantDescriptionHelper.insert(any, new ConstantDescription(name(), id(), defined_in_id(), version(), type(), value()));
		return new org.omg.CORBA.ContainedPackage.Description(def_kind(), any);
	}

	public boolean canVisit(String scope, Visitor visitor)
	{
		// A null narrow result means the type has no contained declaration to depend on, so
		// visiting is allowed.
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
	 * Hands the visitor the tie wrapper typed as ConstantDef.
	 */
	public boolean visit(Visitor visitor)
	{ return visitor.visitConstant((ConstantDef)tie()); }
}
