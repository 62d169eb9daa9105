/*
 * Serves remote calls on an OperationDef repository object by routing each operation name to an
 * interface index and a case number within that interface. _methods supplies (name, interface_id,
 * method_id) triples, and _ids lists repository ids in the order of those indices. The instance
 * _execute hands a triple to the static handler of the named interface, with this object as the
 * target. Only index 0 is served here: its static _execute calls isUsingWChar and writes the
 * boolean to the output stream.
 */
package com.valrovio.vbroker.ir;

public abstract class _OperationDefImplBase
	extends org.omg.CORBA.portable.Skeleton
	implements OperationDef
{

	/**
	 * Gives each handler this object typed as OperationDef; every case in the instance _execute
	 * passes it as the target.
	 */
	public OperationDef _this() {
		return this;
	}
	protected OperationDef _wrapper;

	// Protected Constructor
	protected
	_OperationDefImplBase( String object_name ) {
		super(object_name);
	}


	// Constructor
	public
	_OperationDefImplBase() { super(); }

	public
	String[] _ids() {
		// Returns the static array itself, not a copy, so a caller that writes into it changes the
		// ids seen by every instance.
		return __ids;
	}

	/**
	 * Position in this list matches the interface_id cases in _execute. For example, index 2 is
	 * the valrovio IRObject and case 2 goes to _IRObjectImplBase. Reordering one without the
	 * other sends requests to the wrong handler.
	 */
	private final
	static String[] __ids = {
		"IDL:valrovio.com/ir/OperationDef:1.0",
		"IDL:valrovio.com/ir/Contained:1.0",
		"IDL:valrovio.com/ir/IRObject:1.0",
		"IDL:omg.org/CORBA/IRObject:1.0",
		"IDL:valrovio.com/ir/Visitable:1.0",
		"IDL:omg.org/CORBA/Contained:1.0",
		"IDL:omg.org/CORBA/OperationDef:1.0",
	};

	public
	org.omg.CORBA.portable.MethodPointer[] _methods() {
		// Only isUsingWChar uses id 0, and no entry uses id 1, so nothing in this table reaches
		// the valrovio Contained handler behind case 1. method_id restarts at 0 for each
		// interface_id; for example, the standard OperationDef attributes run from 0 to 10 under
		// id 6.
		return new org.omg.CORBA.portable.MethodPointer[] {
			new org.omg.CORBA.portable.MethodPointer( "isUsingWChar", 0, 0 ),
			new org.omg.CORBA.portable.MethodPointer( "_set_comment", 2, 0 ),
			new org.omg.CORBA.portable.MethodPointer( "_get_comment", 2, 1 ),
			new org.omg.CORBA.portable.MethodPointer( "_set_file_name", 2, 2 ),
			new org.omg.CORBA.portable.MethodPointer( "_get_file_name", 2, 3 ),
			new org.omg.CORBA.portable.MethodPointer( "destroy", 3, 0 ),
			new org.omg.CORBA.portable.MethodPointer( "_get_def_kind", 3, 1 ),
			new org.omg.CORBA.portable.MethodPointer( "isVisited", 4, 0 ),
			new org.omg.CORBA.portable.MethodPointer( "isSoftVisited", 4, 1 ),
			new org.omg.CORBA.portable.MethodPointer( "canVisit", 4, 2 ),
			new org.omg.CORBA.portable.MethodPointer( "visit", 4, 3 ),
			new org.omg.CORBA.portable.MethodPointer( "describe", 5, 0 ),
			new org.omg.CORBA.portable.MethodPointer( "move", 5, 1 ),
			new org.omg.CORBA.portable.MethodPointer( "_set_id", 5, 2 ),
			new org.omg.CORBA.portable.MethodPointer( "_get_id", 5, 3 ),
			new org.omg.CORBA.portable.MethodPointer( "_set_name", 5, 4 ),
			new org.omg.CORBA.portable.MethodPointer( "_get_name", 5, 5 ),
			new org.omg.CORBA.portable.MethodPointer( "_set_version", 5, 6 ),
			new org.omg.CORBA.portable.MethodPointer( "_get_version", 5, 7 ),
			new org.omg.CORBA.portable.MethodPointer( "_get_defined_in", 5, 8 ),
			new org.omg.CORBA.portable.MethodPointer( "_get_absolute_name", 5, 9 ),
			new org.omg.CORBA.portable.MethodPointer( "_get_containing_repository", 5, 10 ),
			new org.omg.CORBA.portable.MethodPointer( "_get_result", 6, 0 ),
			new org.omg.CORBA.portable.MethodPointer( "_set_result_def", 6, 1 ),
			new org.omg.CORBA.portable.MethodPointer( "_get_result_def", 6, 2 ),
			new org.omg.CORBA.portable.MethodPointer( "_set_params", 6, 3 ),
			new org.omg.CORBA.portable.MethodPointer( "_get_params", 6, 4 ),
			new org.omg.CORBA.portable.MethodPointer( "_set_mode", 6, 5 ),
			new org.omg.CORBA.portable.MethodPointer( "_get_mode", 6, 6 ),
			new org.omg.CORBA.portable.MethodPointer( "_set_contexts", 6, 7 ),
			new org.omg.CORBA.portable.MethodPointer( "_get_contexts", 6, 8 ),
			new org.omg.CORBA.portable.MethodPointer( "_set_exceptions", 6, 9 ),
			new org.omg.CORBA.portable.MethodPointer( "_get_exceptions", 6, 10 ),
		};
	}

	public
	boolean _execute( org.omg.CORBA.portable.MethodPointer method,
			  org.omg.CORBA.portable.InputStream _in,
			  org.omg.CORBA.portable.OutputStream _out ) {

		// The interface_id picks the handler, and method_id passes through unchanged. For
		// ("_get_comment", 2, 1) this takes case 2 and calls the valrovio _IRObjectImplBase
		// handler with method_id 1. The handler's boolean is returned as it is, and an
		// interface_id outside 0 to 6 throws MARSHAL.
		switch( method.interface_id ) {
		case 0:
			return _execute( _this(), method.method_id, _in, _out );
		case 1:
			return _ContainedImplBase._execute( _this(), method.method_id, _in, _out );
		case 2:
			return _IRObjectImplBase._execute( _this(), method.method_id, _in, _out );
		case 3:
			return org.omg.CORBA._IRObjectImplBase._execute( _this(), method.method_id, _in, _out );
		case 4:
			return _VisitableImplBase._execute( _this(), method.method_id, _in, _out );
		case 5:
			return org.omg.CORBA._ContainedImplBase._execute( _this(), method.method_id, _in, _out );
		case 6:
			return org.omg.CORBA._OperationDefImplBase._execute( _this(), method.method_id, _in, _out );
		default:
			throw new org.omg.CORBA.MARSHAL();
		}
	}

	public static
	boolean _execute( OperationDef _this, int method_id,
			  org.omg.CORBA.portable.InputStream _in,
			  org.omg.CORBA.portable.OutputStream _out ) {
		boolean _retn;

		// isUsingWChar takes no arguments, so nothing is read from _in; its boolean is written to
		// _out and then false is returned. Every other method_id throws MARSHAL, so a new
		// operation on this interface needs both a case here and a matching entry with
		// interface_id 0 in _methods.
		switch( method_id ) {
		case 0:
			_retn = _this.isUsingWChar();
			_out.write_boolean(_retn);
			break;

		default:
			throw new org.omg.CORBA.MARSHAL();
		}

		return false;
	}

// Methods implemented by the derived class
	public abstract boolean isUsingWChar();
	/**
	 * Each IDL attribute appears as a setter and getter overload pair; for example,
	 * comment(String) and comment() are reached through the _set_comment (2,0) and _get_comment
	 * (2,1) entries.
	 */
	public abstract void comment(String comment);
	public abstract String comment();
	public abstract void file_name(String file_name);
	public abstract String file_name();
	public abstract org.omg.CORBA.DefinitionKind def_kind();
	public abstract void destroy();
	public abstract boolean isVisited(com.valrovio.vbroker.ir.Visitor visitor);
	public abstract boolean isSoftVisited(com.valrovio.vbroker.ir.Visitor visitor);
	public abstract boolean canVisit(String relname, com.valrovio.vbroker.ir.Visitor visitor);
	public abstract boolean visit(com.valrovio.vbroker.ir.Visitor v);
	public abstract void id(String id);
	public abstract String id();
	public abstract void name(String name);
	public abstract String name();
	public abstract void version(String version);
	public abstract String version();
	public abstract org.omg.CORBA.Container defined_in();
	public abstract String absolute_name();
	public abstract org.omg.CORBA.Repository containing_repository();
	public abstract org.omg.CORBA.ContainedPackage.Description describe();
	public abstract void move(org.omg.CORBA.Container newcontainer, String newname, String newversion);
	/**
	 * result has only a getter, matching the lone _get_result entry (6,0), while result_def,
	 * params, mode, contexts and exceptions each have both _set_ and _get_ entries.
	 */
	public abstract org.omg.CORBA.TypeCode result();
	public abstract void result_def(org.omg.CORBA.IDLType res_def);
	public abstract org.omg.CORBA.IDLType result_def();
	public abstract void params(org.omg.CORBA.ParameterDescription[] prms);
	public abstract org.omg.CORBA.ParameterDescription[] params();
	public abstract void mode(org.omg.CORBA.OperationMode mode);
	public abstract org.omg.CORBA.OperationMode mode();
	public abstract void contexts(String[] ctx);
	public abstract String[] contexts();
	public abstract void exceptions(org.omg.CORBA.ExceptionDef[] excs);
	public abstract org.omg.CORBA.ExceptionDef[] exceptions();
}
