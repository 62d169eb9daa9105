/*
 * Client-side CORBA stub for a module definition in an interface repository, answering both the
 * vendor ModuleDef interface and the standard one. Container operations come from the superclass.
 * Contained and visitable operations are forwarded to helper stubs that _set_delegate builds and
 * binds to the same delegate, so every call reaches the same remote object. _set_delegate must run
 * before any forwarding method, because the helper fields stay null until then and a call would
 * throw NullPointerException.
 */
package com.valrovio.vbroker.ir;

public class _st_ModuleDef extends com.valrovio.vbroker.ir._st_Container
	implements com.valrovio.vbroker.ir.ModuleDef
{
	public String[] _ids()
	{
		return __ids;
	}

	/**
	 * Repository ids this stub claims, the most specific first, followed by the vendor and
	 * standard base interfaces it inherits; a type check against any of them matches.
	 */
	private static String[] __ids = {
	"IDL:valrovio.com/ir/ModuleDef:1.0",
	"IDL:valrovio.com/ir/Container:1.0",
	"IDL:valrovio.com/ir/IRObject:1.0",
	"IDL:omg.org/CORBA/IRObject:1.0",
	"IDL:valrovio.com/ir/Traversable:1.0",
	"IDL:omg.org/CORBA/Container:1.0",
	"IDL:valrovio.com/ir/Contained:1.0",
	"IDL:valrovio.com/ir/Visitable:1.0",
	"IDL:omg.org/CORBA/Contained:1.0",
	"IDL:omg.org/CORBA/ModuleDef:1.0"
	};

	public void _set_delegate(org.omg.CORBA.portable.Delegate _d)
	{
		// The superclass is bound first so that the inherited container operations share the
		// delegate given here.
		super._set_delegate(_d);
		// Each helper is a fresh stub with no delegate of its own, and the line after it attaches
		// the shared one; calling _set_delegate again replaces every helper with a new instance.
		__com_valrovio_vbroker_ir_Contained = new com.valrovio.vbroker.ir._st_Contained();
		((org.omg.CORBA.portable.ObjectImpl)__com_valrovio_vbroker_ir_Contained)._set_delegate(_d);
		__com_valrovio_vbroker_ir_Visitable = new com.valrovio.vbroker.ir._st_Visitable();
		((org.omg.CORBA.portable.ObjectImpl)__com_valrovio_vbroker_ir_Visitable)._set_delegate(_d);
		__org_omg_CORBA_Contained = new org.omg.CORBA._st_Contained();
		((org.omg.CORBA.portable.ObjectImpl)__org_omg_CORBA_Contained)._set_delegate(_d);
		__org_omg_CORBA_ModuleDef = new org.omg.CORBA._st_ModuleDef();
		((org.omg.CORBA.portable.ObjectImpl)__org_omg_CORBA_ModuleDef)._set_delegate(_d);
	}

	private com.valrovio.vbroker.ir.Contained __com_valrovio_vbroker_ir_Contained;
	private com.valrovio.vbroker.ir.Visitable __com_valrovio_vbroker_ir_Visitable;
	private org.omg.CORBA.Contained __org_omg_CORBA_Contained;
	private org.omg.CORBA.ModuleDef __org_omg_CORBA_ModuleDef;
	public void move(org.omg.CORBA.Container new_container,java.lang.String new_name,java.lang.String new_version)
	{
		// The new container, name and version are passed unchanged to the standard contained stub,
		// which sends them to the remote side.
		__org_omg_CORBA_Contained.move(new_container,new_name,new_version);
	}
	public org.omg.CORBA.ContainedPackage.Description describe()
	{
		return __org_omg_CORBA_Contained.describe();
	}
	public boolean canVisit(java.lang.String key,com.valrovio.vbroker.ir.Visitor visitor)
	{
		// Visitor queries go through the vendor visitable stub rather than through either
		// contained stub.
		return __com_valrovio_vbroker_ir_Visitable.canVisit(key,visitor);
	}
	public java.lang.String absolute_name()
	{
		return __org_omg_CORBA_Contained.absolute_name();
	}
	public org.omg.CORBA.Repository containing_repository()
	{
		return __org_omg_CORBA_Contained.containing_repository();
	}
	public org.omg.CORBA.Container defined_in()
	{
		return __org_omg_CORBA_Contained.defined_in();
	}
	public void version(java.lang.String version)
	{
		__org_omg_CORBA_Contained.version(version);
	}
	public java.lang.String version()
	{
		return __org_omg_CORBA_Contained.version();
	}
	public void id(java.lang.String id)
	{
		__org_omg_CORBA_Contained.id(id);
	}
	public java.lang.String id()
	{
		return __org_omg_CORBA_Contained.id();
	}
	public void name(java.lang.String name)
	{
		__org_omg_CORBA_Contained.name(name);
	}
	public java.lang.String name()
	{
		return __org_omg_CORBA_Contained.name();
	}
	public boolean visit(com.valrovio.vbroker.ir.Visitor visitor)
	{
		return __com_valrovio_vbroker_ir_Visitable.visit(visitor);
	}
	public boolean isVisited(com.valrovio.vbroker.ir.Visitor visitor)
	{
		return __com_valrovio_vbroker_ir_Visitable.isVisited(visitor);
	}
	public boolean isSoftVisited(com.valrovio.vbroker.ir.Visitor visitor)
	{
		return __com_valrovio_vbroker_ir_Visitable.isSoftVisited(visitor);
	}
}
