/*
 * Serves remote calls on a repository typedef object. _methods pairs each operation name with an
 * interface index and a method index. _execute(MethodPointer, ...) uses the interface index to
 * pick the static _execute of the skeleton that declares the operation, then hands it the method
 * index and the call streams. Subclasses supply the abstract operations that those dispatchers
 * invoke on the target they receive.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

public abstract class _TypedefDefImplBase extends Skeleton
		implements TypedefDef {
	/**
	 * Gives the dispatchers in _execute this object under the TypedefDef type they take as target.
	 */
	public TypedefDef _this() {
		return this;
	}

	protected TypedefDef _wrapper;

	protected _TypedefDefImplBase(String objectID) {
		super(objectID);
	}

	public _TypedefDefImplBase() {
	}

	public String[] _ids() {
		return __ids;
	}

	/**
	 * The entry order matches the interface_id cases in _execute, from 0 for this TypedefDef
	 * through 8 for the org.omg.CORBA TypedefDef, so the array, the switch and the method table
	 * must be edited together.
	 */
	private static String[] __ids =
		{ "IDL:valrovio.com/ir/TypedefDef:1.0",
			"IDL:valrovio.com/ir/Contained:1.0",
			"IDL:valrovio.com/ir/IRObject:1.0",
			"IDL:omg.org/CORBA/IRObject:1.0",
			"IDL:valrovio.com/ir/Visitable:1.0",
			"IDL:omg.org/CORBA/Contained:1.0",
			"IDL:valrovio.com/ir/IDLType:1.0",
			"IDL:omg.org/CORBA/IDLType:1.0",
			"IDL:omg.org/CORBA/TypedefDef:1.0" };

	/**
	 * Builds a new array on each call. The second number of an entry picks a case in _execute, and
	 * the third is the case number passed to that skeleton's static dispatcher. For example, the
	 * _get_type entry (7, 0) reaches org.omg.CORBA._IDLTypeImplBase._execute with method id 0. No
	 * entry uses interface 0, 1, 6 or 8.
	 */
	public MethodPointer[] _methods() {
		return new MethodPointer[] { new MethodPointer ("_set_comment", 2, 0),
					     new MethodPointer ("_get_comment", 2, 1),
					     new MethodPointer ("_set_file_name", 2, 2),
					     new MethodPointer ("_get_file_name", 2, 3),
					     new MethodPointer ("destroy", 3, 0),
					     new MethodPointer ("_get_def_kind", 3, 1),
					     new MethodPointer ("isVisited", 4, 0),
					     new MethodPointer ("isSoftVisited", 4, 1),
					     new MethodPointer ("canVisit", 4, 2),
					     new MethodPointer ("visit", 4, 3),
					     new MethodPointer ("describe", 5, 0),
					     new MethodPointer ("move", 5, 1),
					     new MethodPointer ("_set_id", 5, 2),
					     new MethodPointer ("_get_id", 5, 3),
					     new MethodPointer ("_set_name", 5, 4),
					     new MethodPointer ("_get_name", 5, 5),
					     new MethodPointer ("_set_version", 5, 6),
					     new MethodPointer ("_get_version", 5, 7),
					     new MethodPointer ("_get_defined_in", 5, 8),
					     new MethodPointer ("_get_absolute_name", 5, 9),
					     new MethodPointer ("_get_containing_repository", 5, 10),
					     new MethodPointer ("_get_type", 7, 0)
		};
	}

	/**
	 * Passes the method id and both streams on unchanged, and an interface_id outside 0 to 8
	 * raises MARSHAL instead of making a call.
	 */
	public boolean _execute(MethodPointer m,
					InputStream in,
					OutputStream out) {

		// Dispatch to the skeleton of the interface that declares the method
		switch (m.interface_id) {
		// Case 0 goes to the static dispatcher below, which declares no operations.
		case 0:
			return _execute(_this(), m.method_id, in, out);
		case 1:
			return _ContainedImplBase._execute(_this(), m.method_id, in, out);
		case 2:
			return _IRObjectImplBase._execute(_this(), m.method_id, in, out);
		case 3:
			return org.omg.CORBA._IRObjectImplBase._execute(_this(), m.method_id, in, out);
		case 4:
			return _VisitableImplBase._execute(_this(), m.method_id, in, out);
		case 5:
			return org.omg.CORBA._ContainedImplBase._execute(_this(), m.method_id, in, out);
		case 6:
			return _IDLTypeImplBase._execute(_this(), m.method_id, in, out);
		case 7:
			return org.omg.CORBA._IDLTypeImplBase._execute(_this(), m.method_id, in, out);
		case 8:
			return org.omg.CORBA._TypedefDefImplBase._execute(_this(), m.method_id, in, out);
		default:
			throw new MARSHAL();
		}
	}

	/**
	 * Every method id falls through the empty switch and raises MARSHAL, including any that
	 * arrives through interface_id 0.
	 */
	static public boolean _execute(TypedefDef _target,
					int _method_id,
					InputStream in,
					OutputStream out) {
		// This interface declares no operations of its own
		switch (_method_id) {
		}

		throw new MARSHAL();
	}

	/**
	 * Each attribute appears as a setter and getter pair with the same name, matching by name the
	 * _set_ and _get_ entries of the method table, such as _set_comment and _get_comment.
	 */
	abstract public void comment(String arg);
	abstract public String comment();
	abstract public void file_name(String arg);
	abstract public String file_name();
	abstract public org.omg.CORBA.DefinitionKind def_kind();
	abstract public void destroy();
	abstract public boolean isVisited(Visitor v);
	abstract public boolean isSoftVisited(Visitor v);
	abstract public boolean canVisit(String containerID, Visitor v);
	abstract public boolean visit(Visitor v);
	abstract public void id(String arg);
	abstract public String id();
	abstract public void name(String arg);
	abstract public String name();
	abstract public void version(String arg);
	abstract public String version();
	abstract public org.omg.CORBA.Container defined_in();
	abstract public String absolute_name();
	abstract public org.omg.CORBA.Repository containing_repository();
	abstract public org.omg.CORBA.ContainedPackage.Description describe();
	abstract public void move(org.omg.CORBA.Container new_container,
			String new_name,
			String new_version);
	abstract public org.omg.CORBA.TypeCode type();
}
