package com.valrovio.vbroker.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ExceptionDescription;
import org.omg.CORBA.ExceptionDescriptionHelper;
import org.omg.CORBA.OperationDefHelper;
import org.omg.CORBA.OperationDefOperations;
import org.omg.CORBA.OperationDescription;
import org.omg.CORBA.OperationDescriptionHelper;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.VersionSpec;

/**
 * The IFR operationDef class.
 * 
 */
public class OperationDef extends Contained implements OperationDefOperations
{
    /**
     * These arrays and references are stored and returned as given, not copied, so later changes
     * by a caller show through.
     */
    private org.omg.CORBA.IDLType _result_def;
    private OperationMode _mode;
    private ParameterDescription[] _params;
    private org.omg.CORBA.ExceptionDef[] _exceptions;
    private String[] _contexts;

    OperationDef(String id, 
		 String name, 
		 VersionSpec version, 
		 org.omg.CORBA.IDLType result_def, 
		 OperationMode mode, 
		 ParameterDescription[] params, 
		 org.omg.CORBA.ExceptionDef[] exceptions, 
		 String[] contexts, 
		 org.omg.CORBA.Container defined_in, 
		 org.omg.CORBA.Repository containing_repository) {
	// The version is stored as passed; InterfaceDef.create_operation canonizes it before calling
	// here.
	super(DefinitionKind.dk_Operation, 
	      id, 
	      name, 
	      version, 
	      defined_in, 
	      containing_repository);
	_result_def = result_def;
	_mode = mode;
	_params = params;
	_exceptions = exceptions;
	_contexts = contexts;
    }

    /**
     * TypeCode for the result of the operation.  Same as
     * result_def.type().
     */
    public TypeCode result() { 
	// This is computed on each call, so it follows any later result_def change.
	return _result_def.type(); 
    }

    /**
     * Returns a reference to the IR object that defines the return
     * value of the operation.
     */
    public org.omg.CORBA.IDLType result_def() { 
	return _result_def; 
    }

    /**
     * Sets a reference to the IR object that defines the return value
     * of the operation.
     */
    public void result_def(org.omg.CORBA.IDLType result_def) {
	_result_def = result_def; 
    }

    /**
     * Returns OP_NORMAL or OP_ONEWAY.
     */
    public OperationMode mode() { 
	return _mode; 
    }

    /**
     * Sets OP_NORMAL or OP_ONEWAY.
     */
    public void mode(OperationMode mode) { 
	_mode = mode; 
    }

    /**
     * Returns the parameters as an array of ParameterDescription
     * structures (not as TypeCodes).
     */
    public ParameterDescription[] params() { 
	return _params; 
    }

    /**
     * Resets the operation's parameters
     */
    public void params(ParameterDescription[] params) { 
	_params = params; 
    }

    /**
     * Returns array of ExceptionDefs that may be raised by the
     * operation.
     */
    public org.omg.CORBA.ExceptionDef[] exceptions() { 
	return _exceptions; 
    }

    /**
     * Sets the array of ExceptionDefs that may be raised by the
     * operation.
     */
    public void exceptions(org.omg.CORBA.ExceptionDef[] exceptions) { 
	_exceptions = exceptions; 
    }

    /**
     * Returns array of context identifiers.
     */
    public String[] contexts() { 
	return _contexts; 
    }

    /**
     * Resets the array of context identifiers.
     */
    public void contexts(String[] contexts) { 
	_contexts = contexts; 
    }

    /**
     * Returns an OperationDescription structure.
     */
    public Description describe() {
	// Each exception is described at call time. Its Description value must hold an
	// ExceptionDescription, or the extract fails.
	org.omg.CORBA.ExceptionDef[] exDefs = exceptions();
	ExceptionDescription[] exDescs = new ExceptionDescription[exDefs.length];
	for (int i=0; i<exDefs.length; i++)
	    exDescs[i] = ExceptionDescriptionHelper.extract(exDefs[i].describe().value);

	Any any = orb().create_any();
	// Arguments follow the OperationDescription field order: name, id, defined_in, version,
	// result, mode, contexts, parameters, exceptions.
	OperationDescriptionHelper.insert(any, 
					  new OperationDescription(name(), 
								   id(), 
								   defined_in_id(), 
								   version(), 
								   result(), 
								   mode(), 
								   contexts(), 
								   params(), 
								   exDescs));
	return new Description(def_kind(), any);
    }
    
    /**
     * Double dispatch: the visitor receives this operation's CORBA reference.
     */
    public void visit(org.omg.CORBA.Object visitor) {
	VisitorHelper.narrow(visitor).visitOperation(OperationDefHelper.narrow(tie()));
    }
}
