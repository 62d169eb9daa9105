/*
 * Base for definitions that are both containers and contained. Container behaviour comes from
 * ContainerImpl. The identity and location accessors are forwarded to a ConcreteContained delegate
 * built from the same constructor arguments. canVisit succeeds only when every element of
 * _contents can be visited in the scope. Visited state comes from the delegate's absolute name,
 * and subclasses supply visit and describe.
 */
package com.valrovio.vbroker.ir;

import java.util.Enumeration;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;

abstract class ContainedContainer extends ContainerImpl implements ContainedOperations
{
	/**
	 * Owns id, name, version, defining container and repository. The setters below change only
	 * this delegate, so there is a single copy of that data.
	 */
	private ContainedImpl _contained;

	ContainedContainer(BOA boa, DefinitionKind def_kind, String id, String name, String version, org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository)
	{
		super(boa, def_kind);
		// The delegate gets the same def_kind and BOA as this container, so both describe the same
		// definition.
		_contained = new ConcreteContained(boa, def_kind, id, name, version, defined_in, containing_repository);
	}

	// inherits from Contained
	public String defined_in_id(){ return _contained.defined_in_id();	}
	public String id(){ return _contained.id();}
	public void id(String id){_contained.id(id);}
	public String name(){ return _contained.name(); }
	public void name(String name){ _contained.name(name);	}
	public String version(){ return _contained.version(); }
	public void version(String version){ _contained.version(version); }
	public org.omg.CORBA.Container defined_in(){ return _contained.defined_in(); }
	public String absolute_name(){ return _contained.absolute_name(); }
	public org.omg.CORBA.Repository containing_repository(){ return _contained.containing_repository(); }
	public void move(org.omg.CORBA.Container new_container, String new_name, String new_version)
	{ _contained.move(new_container, new_name, new_version); }

	public boolean canVisit(String scope, Visitor visitor)
	{
		// Stops at the first child that refuses, and later children are not asked.
		for (Enumeration e = _contents.elements(); e.hasMoreElements(); )
			if (!((Contained)e.nextElement()).canVisit(scope, visitor)) return false;
		return true;
	}

	/**
	 * Visited state is looked up by the delegate's absolute name, which comes from its own
	 * defined_in chain.
	 */
	public boolean isVisited(Visitor visitor) { return _contained.isVisited(visitor); }

	public boolean isSoftVisited(Visitor visitor) { return _contained.isSoftVisited(visitor); }

	public abstract boolean visit(Visitor visitor);
	public abstract org.omg.CORBA.ContainedPackage.Description describe();
}
