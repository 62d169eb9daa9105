package com.valrovio.vbroker.ir;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.AttributeDescription;
import org.omg.CORBA.AttributeDescriptionHelper;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription;
import org.omg.CORBA.InterfaceDescription;
import org.omg.CORBA.InterfaceDescriptionHelper;
import org.omg.CORBA.OperationDescription;
import org.omg.CORBA.OperationDescriptionHelper;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.TypeCode;

/**
 * This is the basic implementation for InterfaceDef, which is derived from the
 * following: IDLType, Contained and Container.
 */

public class InterfaceDefImpl extends ContainedContainer implements
	InterfaceDefOperations {

	private boolean _forward_declared;

	// tells if the interface is using WChar
	private boolean _usingwchar = false;

	private org.omg.CORBA.InterfaceDef[] _base_interfaces;

	InterfaceDefImpl(BOA boa, String id, String name, String version,
		boolean forward_declared,
		org.omg.CORBA.InterfaceDef[] base_interfaces,
		org.omg.CORBA.Container defined_in,
		org.omg.CORBA.Repository containing_repository) {
		super(boa, DefinitionKind.dk_Interface, id, name, version,
			defined_in, containing_repository);

		_forward_declared = forward_declared;
		_base_interfaces = base_interfaces;
	}

	// Accessor Method for Wide Character
	public boolean isUsingWChar() {
		return _usingwchar;
	}

	// Helper to turn a forward declaration into a real object
	private void declare() {
		if (_forward_declared) {
			_forward_declared = false;
			((Container) defined_in()).private_remove_name((Contained) tie());
			((Container) defined_in()).private_add_name((Contained) tie());
		}
	}

	public TypeCode type() {
		return orb().create_interface_tc(id(), name());
	}

	public boolean forward_declared() {
		return _forward_declared;
	}

	public org.omg.CORBA.InterfaceDef[] base_interfaces() {
		return _base_interfaces;
	}

	Hashtable compile_names(FullInterfaceDescription interface_description) {
		Hashtable names = new Hashtable();

		// First for the operations
		for (int op = 0; op < interface_description.operations.length; op++)
			names.put(
				interface_description.operations[op].name,
				interface_description.operations[op].name);

		// Now for the attributes
		for (int attr = 0; attr < interface_description.attributes.length; attr++)
			names.put(
				interface_description.attributes[attr].name,
				interface_description.attributes[attr].name);

		return names;
	}

	Hashtable compile_local_names() {
		org.omg.CORBA.Contained[] containeds = this.contents(
			DefinitionKind.dk_Operation, true);
		OperationDescription[] operations = new OperationDescription[containeds.length];

		for (int i = 0; i < containeds.length; i++) {
			operations[i] = OperationDescriptionHelper.extract(org.omg.CORBA.OperationDefHelper
				.narrow(containeds[i]).describe().value);
		}

		containeds = this.contents(DefinitionKind.dk_Attribute, true);
		AttributeDescription[] attributes = new AttributeDescription[containeds.length];

		for (int i = 0; i < containeds.length; i++) {
			attributes[i] = AttributeDescriptionHelper.extract(
				(org.omg.CORBA.AttributeDefHelper.narrow(containeds[i])).describe()
				.value);
		}

		FullInterfaceDescription interface_description = new FullInterfaceDescription(
			name(), id(), defined_in_id(), version(), operations,
			attributes, base_interface_ids(), type());

		return compile_names(interface_description);
	}

	void check_name_conflicts(org.omg.CORBA.InterfaceDef[] bases) {
		Hashtable local_names = compile_local_names();

		// walk through each of the new bases; verify no conflicts
		for (int i = 0; i < bases.length; i++) {
			Hashtable base_names = compile_names(bases[i]
				.describe_interface());

			Enumeration e = base_names.elements();
			while (e.hasMoreElements()) {
				// Test for a conflict
				String name = (String) e.nextElement();
				String reserved = (String) local_names.get(name);
				if (reserved != null) {
					throw new INTERNAL(
						"Error: "
							+ "Interface "
							+ absolute_name()
							+ " redefines "
							+ reserved
							+ ", previously defined in "
							+ ((org.omg.CORBA.Contained) bases[i])
							.absolute_name());
				}
			}
		}
	}

	public void base_interfaces(org.omg.CORBA.InterfaceDef[] bi) {
		declare();
		check_name_conflicts(bi);
		_base_interfaces = bi;
	}

	String[] base_interface_ids() {
		org.omg.CORBA.InterfaceDef[] base_interfaces = base_interfaces();
		String[] base_interface_ids = new String[base_interfaces.length];
		for (int i = 0; i < base_interfaces.length; i++)
			base_interface_ids[i] = ((org.omg.CORBA.Contained) base_interfaces[i])
				.id();
		return base_interface_ids;
	}

	public boolean is_a(String interface_id) {
		String[] base_interfaces = base_interface_ids();
		// Each base is asked about its own bases too.
		org.omg.CORBA.InterfaceDef[] bases = base_interfaces();
		for (int i = 0; i < base_interfaces.length; i++)
			if (interface_id.equals(base_interfaces[i]) || bases[i].is_a(interface_id))
				return true;
		// The interface is also a type identical to itself.
		return interface_id.equals(id()) || interface_id.equals("IDL:omg.org/CORBA/Object:1.0");
	}

	public FullInterfaceDescription describe_interface() {

		org.omg.CORBA.Contained[] containeds = this.contents(
			DefinitionKind.dk_Operation, false);
		OperationDescription[] operations = new OperationDescription[containeds.length];

		for (int i = 0; i < containeds.length; i++) {
			operations[i] = OperationDescriptionHelper.extract(org.omg.CORBA.OperationDefHelper
				.narrow(containeds[i]).describe().value);
		}

		containeds = this.contents(DefinitionKind.dk_Attribute, false);
		AttributeDescription[] attributes = new AttributeDescription[containeds.length];

		for (int i = 0; i < containeds.length; i++) {
			attributes[i] = AttributeDescriptionHelper.extract(org.omg.CORBA.AttributeDefHelper
				.narrow(containeds[i]).describe().value);
		}

		return new FullInterfaceDescription(name(), id(), defined_in_id(),
			version(), operations, attributes, base_interface_ids(),
			type());
	}

	public Description describe() {
		Any the_any = orb().create_any();
		InterfaceDescriptionHelper.insert(the_any, new InterfaceDescription(
			name(), id(), defined_in_id(), version(),
			base_interface_ids()));
		return new Description(def_kind(), the_any);
	}

	public org.omg.CORBA.AttributeDef create_attribute(String id, String name,
		String version, org.omg.CORBA.IDLType type, AttributeMode mode) {

		declare();

		ContainerImpl.check(id);
		ContainerImpl.check(name);
		ContainerImpl.check(version);
		ContainerImpl.check(type);

		AttributeDefImpl attr = new AttributeDefImpl(_boa, id, name, version,
			type, mode, (org.omg.CORBA.Container) tie(),
			containing_repository());
		_tie_AttributeDef attr_tie = new _tie_AttributeDef(attr);
		attr.tie(attr_tie);

		add_contained(attr_tie);

		if (!_usingwchar)
			_usingwchar = attr.isUsingWChar();

		return attr_tie;
	}

	public org.omg.CORBA.OperationDef create_operation(String id, String name,
		String version, org.omg.CORBA.IDLType result, OperationMode mode,
		ParameterDescription[] description,
		org.omg.CORBA.ExceptionDef[] exceptions, String[] contexts) {

		declare();

		ContainerImpl.check(id);
		ContainerImpl.check(name);
		ContainerImpl.check(version);
		ContainerImpl.check(result);
		ContainerImpl.check(description);
		ContainerImpl.check(exceptions);
		ContainerImpl.check(contexts);

		OperationDefImpl op = new OperationDefImpl(_boa, id, name, version,
			result, mode, description, exceptions, contexts,
			(org.omg.CORBA.Container) tie(), containing_repository());
		_tie_OperationDef op_tie = new _tie_OperationDef(op);
		op.tie(op_tie);

		add_contained(op_tie);

		if (!_usingwchar)
			_usingwchar = op.isUsingWChar();

		return op_tie;
	}

	public org.omg.CORBA.Contained[] private_lookup(String name, int levels,
		DefinitionKind kind, boolean limit_type, int max_returned) {
		Vector results = new Vector();

		// Start checking the inheritance graph for each possible inherited
		// interface
		// the -1 case means to check our internals.
		for (int inherited = -1; inherited < _base_interfaces.length; inherited++) {
			// base_result contains the list of items returned from the lookup
			org.omg.CORBA.Contained base_result[] = null;
			if (inherited == -1)
				base_result = super.private_lookup(name, levels, kind,
					limit_type, max_returned);
			else {
				// We've covered our internals.
				// We cannot recurse on base classes if we're not interested --
				// Bailing is the appropriate action (Scoping! :-)
				if (limit_type)
					break;

				base_result = ((Container) _base_interfaces[inherited])
					.private_lookup(name, levels, kind, limit_type,
						max_returned - results.size());
			}

			// Add the items to our list, ensuring no duplicates
			for (int i = 0; i < base_result.length; i++) {
				// if complete, get out of the loop
				if (max_returned >= 0 && max_returned <= results.size())
					break;

				// NON-Standard expansion -- if it is not a duplicate, add the
				// item
				// If it came from the Container lookup, it is not in the
				// result list -- add it.
				if (!results.contains(base_result[i]))
					results.addElement(base_result[i]);
			}
		}

		org.omg.CORBA.Contained result[] = new org.omg.CORBA.Contained[results
			.size()];
		results.copyInto(result);
		return result;
	}

	// Base interfaces must not be a hard dependency, then call super
	public boolean canVisit(String nameToVisit, Visitor vis) {
		Vector short_check = new Vector();

		for (int i = 0; i < _base_interfaces.length; i++) {
			Contained cd = ContainedHelper.narrow(_base_interfaces[i]);

			if (cd != null) {
				short_check.addElement(cd);
			}
		}

		Contained[] bases = new Contained[short_check.size()];
		short_check.copyInto(bases);

		boolean status = vis.checkHardDependency(bases, nameToVisit);
		status = status ? false : true;

		return (status && super.canVisit(nameToVisit, vis));
	}

	// Base visit always needs to be called to fire off the nested visits
	public boolean traverse(Visitor vis) {
		if (super.traverse(vis))
			return true;
		else
			throw new org.omg.CORBA.INTERNAL(
				"Could not visit all definitions! Unresolvable dependencies exist");
	}

	public boolean visit(Visitor vis) {
		return vis.visitInterface((InterfaceDef) tie());
	}
}

/* end class InterfaceDefImpl */
