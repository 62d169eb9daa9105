/*
 * Keeps an operation's result type, mode, parameters, raised exceptions and context names in the
 * interface repository, with a getter and setter for each. The constructor checks the result type
 * and the parameter types once and sets a wide-character flag. The setters change the fields but
 * leave that flag as it was. describe() packs all fields into an OperationDescription inside an
 * Any, and each raised exception is described through its own describe(). canVisit() collects the
 * definitions the operation depends on and asks the visitor whether any of them blocks the visit.
 * visit() passes the tie wrapper to the visitor.
 */
package com.valrovio.vbroker.ir;

import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ExceptionDescription;
import org.omg.CORBA.ExceptionDescriptionHelper;
import org.omg.CORBA.OperationDescription;
import org.omg.CORBA.OperationDescriptionHelper;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.TypeCode;

public class OperationDefImpl extends ContainedImpl
    implements OperationDefOperations
{
    private org.omg.CORBA.IDLType          _result_def;
    private OperationMode                  _mode;
    private ParameterDescription[]         _params;
    private org.omg.CORBA.ExceptionDef[]   _exceptions;
    private String[]                       _contexts;
    /**
     * True when the result type or any parameter type passes PrimitiveDefImpl.isWChar, which
     * counts tk_any, tk_wchar and tk_wstring.
     */
    private boolean                        _usingwchar = false;

    OperationDefImpl( BOA boa,
		      String id,
		      String name,
		      String version,
		      org.omg.CORBA.IDLType result_def,
		      OperationMode mode,
		      ParameterDescription[] params,
		      org.omg.CORBA.ExceptionDef[] exceptions,
		      String[] contexts,
		      org.omg.CORBA.Container defined_in,
		      org.omg.CORBA.Repository containing_repository )
    {
	super( boa,
	       DefinitionKind.dk_Operation,
	       id,
	       name,
	       version,
	       defined_in,
	       containing_repository);
	_result_def = result_def;

	if (PrimitiveDefImpl.isWChar(_result_def))
	    _usingwchar = true;

	_mode       = mode;
	_params     = params;

	// The loop stops as soon as the flag is set. With parameters (long, wstring, short) it checks
	// two of them and exits. params must be non-null, because its length is read here.
	for (int idx = 0; (!_usingwchar) && (idx < _params.length); idx++)
	{
	    if (PrimitiveDefImpl.isWChar(_params[idx].type_def))
		_usingwchar = true;
	}

	_exceptions = exceptions;
	_contexts   = contexts;
    }

    public boolean isUsingWChar() {
	return _usingwchar;
    }

    public TypeCode result()
    {
	// The TypeCode is taken from the stored IDLType on every call, so a later result_def(...)
	// change shows up here.
	return _result_def.type();
    }

    public org.omg.CORBA.IDLType         result_def()
    {
	return _result_def;
    }
    
    public void                          result_def(org.omg.CORBA.IDLType result_def)
    {
	_result_def = result_def;
    }

    public OperationMode                 mode()
    {
	return _mode;
    }

    public void                        mode (OperationMode mode)
    {
	_mode = mode;
    }

    public ParameterDescription[]      params()
    {
	return _params;
    }

    public void                        params (ParameterDescription[] params)
    {
	_params = params;
    }

    public org.omg.CORBA.ExceptionDef[]   exceptions()
    {
	return _exceptions;
    }

    public void                           exceptions(org.omg.CORBA.ExceptionDef[] exceptions)
    {
	_exceptions = exceptions;
    }

    public String[]                    contexts()
    {
	return _contexts;
    }

    public void                        contexts (String[] contexts)
    {
	_contexts = contexts;
    }


    public org.omg.CORBA.ContainedPackage.Description describe ()
    {
	org.omg.CORBA.ExceptionDef a_exceptions[] = exceptions();
	// One description per raised exception, in the same order. An empty exceptions array gives an
	// empty list. Each element is cast to Contained, and the Any from its describe() is unpacked
	// as an ExceptionDescription.
	ExceptionDescription exceptionDescs[] = new ExceptionDescription[a_exceptions.length];

	for (int i = 0 ; i < a_exceptions.length ; i++) {
	    Any a = ((org.omg.CORBA.Contained) a_exceptions[i]).describe().value;
	    exceptionDescs[i] = ExceptionDescriptionHelper.extract(a);
	}

	// The Any comes from this object's ORB. OperationDescriptionHelper.insert then writes the
	// whole description into it.
	Any any = orb().create_any();
	OperationDescriptionHelper.insert(any,
					  new OperationDescription(name(),
								   id(),
								   defined_in_id(),
								   version(),
								   result(),
								   mode(),
								   contexts(),
								   params(),
								   exceptionDescs));
					
	// def_kind() is dk_Operation, as passed to the base constructor.
	return new Description(def_kind(), any);
    }

    /**
     * Returns false when visitor.checkDependency reports that any collected dependency blocks the
     * given id, and true otherwise.
     */
    public boolean canVisit(String id,Visitor visitor) {
	Vector v = new Vector();
	Contained c;

	for (int i = 0 ; i < _params.length ; i++) {
	    // Each parameter type is dereferenced before it is narrowed. A null narrow result adds no
	    // dependency.
	    c = ContainedHelper.narrow(IDLTypeImpl.dereferenceType((IDLType) _params[i].type_def));
	    if (c != null)
		v.addElement(c);
	}
	// Every raised exception is added as a dependency.
	for (int i = 0 ; i < _exceptions.length ; i++) {
	    c = ContainedHelper.narrow(_exceptions[i]);
	    v.addElement(c);
	}
	c = ContainedHelper.narrow(IDLTypeImpl.dereferenceType((IDLType) _result_def));
	if (c != null)
	    v.addElement(c);
	Contained contained[] = new Contained[v.size()];
	v.copyInto(contained);
	if (visitor.checkDependency(contained,id))
	    return false;
	return true;
    }

    public boolean visit(Visitor visitor) {
	// The tie wrapper is passed instead of this implementation, so the visitor receives the
	// OperationDef interface.
	return visitor.visitOperation((OperationDef)tie());
    }
}
