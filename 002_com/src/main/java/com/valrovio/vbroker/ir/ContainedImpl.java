/*
 * Common state and behaviour for repository entries that live inside a container. It stores id,
 * name, version, the defining container and the repository. Scope-derived values are computed by
 * walking defined_in. destroy unregisters the entry from its container and from its repository.
 * Visited checks are keyed by absolute name, and subclasses supply canVisit, visit and describe.
 */
package com.valrovio.vbroker.ir;

import java.util.StringTokenizer;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;

public abstract class ContainedImpl extends IRObjectImpl implements ContainedOperations
{
	private   String				_id;
	private   String				_name;
	private   String				_version;
	private   org.omg.CORBA.Container		_defined_in;
	private   org.omg.CORBA.Repository		_containing_repository;

	ContainedImpl(BOA boa, DefinitionKind def_kind, String id, String name, String version, org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository)
	{
		super(boa, def_kind);
		_id = id;
		_name = name;
		_version = version;
		_defined_in = defined_in;
		_containing_repository = containing_repository;
	}

	// inherits from Contained
	public String id(){ return _id; }
	public void id(String id){_id = id; }
	public String name(){ return _name; }
	public void name(String name){	_name = name; }
	public String version(){ return _version; }
	/**
	 * Also rewrites the version suffix of an "IDL:" id so that the id stays in step with the new
	 * version.
	 */
	public void version(String version)
	{
		_version = version;
		// update id
		if (_id.startsWith("IDL:"))
		{
			StringTokenizer t = new StringTokenizer(_id,":");
			// For "IDL:a/B:1.0" the colon tokens are IDL, a/B and 1.0, which makes three. Setting
			// version 2.0 then yields "IDL:a/B:2.0". Ids with any other token count keep their old
			// value.
			if (t.countTokens() == 3) _id = _id.substring(0,_id.lastIndexOf(":")+1) + _version;
		}
	}

	public org.omg.CORBA.Container defined_in(){ return _defined_in; }
	/**
	 * An entry declared directly in the repository reports "::". Any container that is neither
	 * Contained nor Repository throws INTERNAL.
	 */
	public String defined_in_id()
	{
		org.omg.CORBA.Container c = defined_in();
		if (c instanceof org.omg.CORBA.Contained) return ((org.omg.CORBA.Contained)c).id();
		else if (c instanceof org.omg.CORBA.Repository) return "::";
		else throw new org.omg.CORBA.INTERNAL(); // should never happen
	}
	
	public String absolute_name()
	{
		org.omg.CORBA.Container c = defined_in();
		// The name is built recursively. Foo inside module M at repository level gives "::M" +
		// "::" + "Foo" = "::M::Foo".
		if (c instanceof org.omg.CORBA.Contained) return ((org.omg.CORBA.Contained)c).absolute_name() + "::" + name();
		else if (c instanceof org.omg.CORBA.Repository) return "::" + name();
		else throw new org.omg.CORBA.INTERNAL(); // should never happen
	}

	public org.omg.CORBA.Repository containing_repository(){ return _containing_repository; }
	public void move(org.omg.CORBA.Container new_container, String new_name, String new_version)
	{ System.out.println("Contained::move(...)"); }

	/**
	 * The entry is removed from the defining container's names and then from the repository's ids,
	 * and only after that does the base destroy run. Both casts require the package's own
	 * Container and Repository types.
	 */
	public void destroy()
	{
		// remove from containing container
		((Container)defined_in()).private_remove_name((Contained)tie());
		// remove from containing repository
		((Repository)containing_repository()).private_remove_id((Contained)tie());
		// invoke super.destroy()
		super.destroy();
	}

	/**
	 * The visitor tracks visits by absolute name, so two entries with the same scoped name share
	 * visited state.
	 */
	public boolean isVisited(Visitor visitor)
	{ return visitor.isVisited(absolute_name()); }

	public boolean isSoftVisited(Visitor visitor)
	{ return visitor.isSoftVisited(absolute_name()); }

	public abstract boolean canVisit(String scope, Visitor visitor);
	public abstract boolean visit(Visitor visitor);
	public abstract org.omg.CORBA.ContainedPackage.Description describe();
}
