/*
 * Generates Java source for CORBA IDL interfaces described by Interface Repository objects. For
 * each interface it writes a Java interface or abstract class. Unless _pseudo or _minimal is set,
 * it then writes helper classes, a client stub and a server skeleton, plus optional tie and
 * example classes. visitInterface opens each output unit with begin and walks members with visit,
 * which calls back visitOperation and visitAttribute; these read the shared _generateMode field to
 * emit a declaration, a stub body, a delegation or an example body. generateStub and
 * generateSkeleton build bodies either from Any values (when _portable is set) or from stream
 * reads and writes, using fromAny and toAny for per-type conversions.
 */
package com.valrovio.vbroker.util.be.java;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.AliasDef;
import org.omg.CORBA.AliasDefHelper;
import org.omg.CORBA.AttributeDef;
import org.omg.CORBA.AttributeDefHelper;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ConstantDef;
import org.omg.CORBA.ConstantDefHelper;
import org.omg.CORBA.Contained;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ExceptionDef;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IRObject;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.OperationDef;
import org.omg.CORBA.OperationDefHelper;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.PrimitiveDef;
import org.omg.CORBA.PrimitiveDefHelper;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.TCKind;

/**
 * Keeps no fields of its own; the flags it reads, such as _generateMode, _portable, _pseudo and
 * _comments, are inherited, and _generateMode is also reassigned here while the stub is written.
 */
abstract class JavaInterfaceTraverser extends JavaComplexTraverser {

    /**
     * Emits one statement that assigns the value extracted from the Any named by fromName to
     * toName, picking the extract call from the IR definition kind. For example, a PrimitiveDef of
     * kind long with fromName "$x", toName "x" and holder true emits "x.value =
     * $x.extract_long();".
     */
    private void fromAny(String fromName, IRObject type, String toName, boolean holder) {
	if(holder) {
	    toName += ".value";
	    // Cleared so the recursive call for an alias's original type does not append ".value" a
	    // second time.
	    holder = false;
	}

	switch(type.def_kind().value()) {
	case DefinitionKind._dk_Alias: {
	    AliasDef aliasDef = AliasDefHelper.narrow(type);

	    // Aliases of sequences or arrays are extracted through the alias's own helper-mode class.
	    // Any other alias recurses on its original type, so a chain of aliases resolves down to a
	    // base kind.
	    IDLType idlType = aliasDef.original_type_def();
	    switch(idlType.def_kind().value()) {
	    case DefinitionKind._dk_Sequence:
	    case DefinitionKind._dk_Array:
		p(toName + " = " + toJavaByMode((Contained) aliasDef, 2) + ".extract(" + fromName + ");");
		return;
	    default:
		fromAny(fromName, idlType, toName, holder);
		return;
	    }
	}
	case DefinitionKind._dk_Enum:
	case DefinitionKind._dk_Struct:
	case DefinitionKind._dk_Union:
	case DefinitionKind._dk_Exception:
	case DefinitionKind._dk_Interface:
	case DefinitionKind._dk_Fixed:
	    // Named constructed types, interfaces and fixed types use the static extract method of the
	    // helper-mode class for that definition.
	    p(toName + " = " + toJavaByMode(ContainedHelper.narrow(type), 2) + ".extract(" + fromName + ");");
	    return;

	case DefinitionKind._dk_String:
	    p(toName + " = " + fromName + ".extract_string();");
	    return;

	case DefinitionKind._dk_Wstring:
	    p(toName + " = " + fromName + ".extract_wstring();");
	    return;

	case DefinitionKind._dk_Primitive: {
	    PrimitiveDef primitiveDef = PrimitiveDefHelper.narrow(type);
	    switch(primitiveDef.kind().value()) {
	    case PrimitiveKind._pk_short:
		p(toName + " = " + fromName + ".extract_short();");
		return;
	    case PrimitiveKind._pk_long:
		p(toName + " = " + fromName + ".extract_long();");
		return;
	    case PrimitiveKind._pk_ushort:
		p(toName + " = " + fromName + ".extract_ushort();");
		return;
	    case PrimitiveKind._pk_ulong:
		p(toName + " = " + fromName + ".extract_ulong();");
		return;
	    case PrimitiveKind._pk_float:
		p(toName + " = " + fromName + ".extract_float();");
		return;
	    case PrimitiveKind._pk_double:	       
		p(toName + " = " + fromName + ".extract_double();");
		return;
	    case PrimitiveKind._pk_boolean:
		p(toName + " = " + fromName + ".extract_boolean();");
		return;
	    case PrimitiveKind._pk_char:
		p(toName + " = " + fromName + ".extract_char();");
		return;
	    case PrimitiveKind._pk_wchar:
		p(toName + " = " + fromName + ".extract_wchar();");
		return;
	    case PrimitiveKind._pk_octet:
		p(toName + " = " + fromName + ".extract_octet();");
		return;
	    case PrimitiveKind._pk_any:
		p(toName + " = " + fromName + ".extract_any();");
		return;
	    case PrimitiveKind._pk_TypeCode:
		p(toName + " = " + fromName + ".extract_TypeCode();");
		return;
	    case PrimitiveKind._pk_Principal:
		// Principal has no extract call here; it breaks out and falls through to the BAD_PARAM
		// below, as does long double.
		break;
	    case PrimitiveKind._pk_string:
		p(toName + " = " + fromName + ".extract_string();");
		return;
	    case PrimitiveKind._pk_wstring:
		p(toName + " = " + fromName + ".extract_wstring();");
		return;
	    case PrimitiveKind._pk_objref:
		p(toName + " = " + fromName + ".extract_Object();");
		return;
	    case PrimitiveKind._pk_longlong:
		p(toName + " = " + fromName + ".extract_longlong();");
		return;
	    case PrimitiveKind._pk_ulonglong:
		p(toName + " = " + fromName + ".extract_ulonglong();");
		return;
	    case PrimitiveKind._pk_longdouble:
		break;
	    }
	    break;
	}
	}

	// Reached for every kind that did not return above, including a sequence or array that is not
	// behind an alias.
	THROW(new BAD_PARAM("Not handling type: " + type));
    }

    /**
     * Mirror of fromAny: emits one statement that inserts the value of fromName into the Any named
     * by toName. For example, a string kind with toName "$s" and fromName "s" emits
     * "$s.insert_string(s);". When holder is true, ".value" is read from the holder.
     */
    private void toAny(String toName, IRObject type, String fromName, boolean holder) {
	if(holder) {
	    fromName += ".value";
	    holder = false;
	}

	switch(type.def_kind().value()) {
	case DefinitionKind._dk_Alias: {
	    AliasDef aliasDef = AliasDefHelper.narrow(type);

	    IDLType idlType = aliasDef.original_type_def();
	    switch(idlType.def_kind().value()) {
	    case DefinitionKind._dk_Sequence:
	    case DefinitionKind._dk_Array:
		// The helper's insert takes the Any first and the value second, which is the reverse of
		// the order used by the primitive insert_ calls below.
		p(toJavaByMode((Contained) aliasDef, 2) + ".insert(" + toName + ", " + fromName + ");");
		return;
	    default:
		toAny(toName, aliasDef.original_type_def(), fromName, holder);
		return;
	    }
	}
	case DefinitionKind._dk_Enum:
	case DefinitionKind._dk_Struct:
	case DefinitionKind._dk_Union:
	case DefinitionKind._dk_Exception:
	case DefinitionKind._dk_Interface:
	case DefinitionKind._dk_Fixed:
	    p(toJavaByMode(ContainedHelper.narrow(type), 2) + ".insert(" + toName + ", " + fromName + ");");
	    return;

	case DefinitionKind._dk_String:
	    p(toName + ".insert_string(" + fromName + ");");
	    return;

	case DefinitionKind._dk_Wstring:
	    p(toName + ".insert_wstring(" + fromName + ");");
	    return;

	case DefinitionKind._dk_Primitive: {
	    PrimitiveDef primitiveDef = PrimitiveDefHelper.narrow(type);
	    switch(primitiveDef.kind().value()) {
	    case PrimitiveKind._pk_short:
		p(toName + ".insert_short(" + fromName + ");");
		return;
	    case PrimitiveKind._pk_long:
		p(toName + ".insert_long(" + fromName + ");");
		return;
	    case PrimitiveKind._pk_ushort:
		p(toName + ".insert_ushort(" + fromName + ");");
		return;
	    case PrimitiveKind._pk_ulong:
		p(toName + ".insert_ulong(" + fromName + ");");
		return;
	    case PrimitiveKind._pk_float:
		p(toName + ".insert_float(" + fromName + ");");
		return;
	    case PrimitiveKind._pk_double:	       
		p(toName + ".insert_double(" + fromName + ");");
		return;
	    case PrimitiveKind._pk_boolean:
		p(toName + ".insert_boolean(" + fromName + ");");
		return;
	    case PrimitiveKind._pk_char:
		p(toName + ".insert_char(" + fromName + ");");
		return;
	    case PrimitiveKind._pk_wchar:
		p(toName + ".insert_wchar(" + fromName + ");");
		return;
	    case PrimitiveKind._pk_octet:
		p(toName + ".insert_octet(" + fromName + ");");
		return;
	    case PrimitiveKind._pk_any:
		p(toName + ".insert_any(" + fromName + ");");
		return;
	    case PrimitiveKind._pk_TypeCode:
		p(toName + ".insert_TypeCode(" + fromName + ");");
		return;
	    case PrimitiveKind._pk_Principal:
		break;
	    case PrimitiveKind._pk_string:
		p(toName + ".insert_string(" + fromName + ");");
		return;
	    case PrimitiveKind._pk_wstring:
		p(toName + ".insert_wstring(" + fromName + ");");
		return;
	    case PrimitiveKind._pk_objref:
		p(toName + ".insert_Object(" + fromName + ");");
		return;
	    case PrimitiveKind._pk_longlong:
		p(toName + ".insert_longlong(" + fromName + ");");
		return;
	    case PrimitiveKind._pk_ulonglong:
		p(toName + ".insert_ulonglong(" + fromName + ");");
		return;
	    case PrimitiveKind._pk_longdouble:
		break;
	    }
	    break;
	}
	}

	THROW(new BAD_PARAM("Not handling type: " + type));
    }

    /**
     * Maps a parameter mode to the text of the matching ARG_ flag expression, which the portable
     * skeleton passes to NVList.add_value for each parameter.
     */
    private String paramToArgMode(ParameterMode mode) {
	switch(mode.value()) {
	case ParameterMode._PARAM_IN:
	    return "org.omg.CORBA.ARG_IN.value";
	case ParameterMode._PARAM_OUT:
	    return "org.omg.CORBA.ARG_OUT.value";
	case ParameterMode._PARAM_INOUT:
	    return "org.omg.CORBA.ARG_INOUT.value";
	default:
	    THROW(new INTERNAL("param mode: " + mode));
	    return null; // keep the compiler happy
	}
    }

    /**
     * Emits the body of one client stub method. name is the Java method name and opid is the
     * operation name sent on the wire; for an attribute x, the getter passes "x" and "_get_x". The
     * portable path builds a dynamic Request. The stream path writes arguments to an OutputStream,
     * reads the reply, and catches TRANSIENT by calling the same Java method again with the same
     * arguments.
     */
    private void generateStub(String name, String opid, boolean isOperation, ParameterDescription[] parms, boolean hasReturn, IDLType returnType, String[] contexts, ExceptionDef[] excepts) {
	if(_portable) {
	    p("org.omg.CORBA.Request _request = this._request(\"" + opid + "\");");
	    if(hasReturn) {
		p("_request.set_return_type(" + toTypeCode((IRObject) returnType) + ");");
	    }
	    for(int i = 0; i < parms.length; i++) {
		ParameterDescription this_parm = parms[i];

		// Indexed by mode.value(), so it relies on PARAM_IN, PARAM_OUT and PARAM_INOUT having the
		// values 0, 1 and 2. An inout parameter p emits "org.omg.CORBA.Any $p =
		// _request.add_inout_arg();". The "$" prefix keeps the Any variables apart from the
		// parameter names.
		String[] modeStrings = { "in", "out", "inout" };
		p("org.omg.CORBA.Any $" + this_parm.name + " = _request.add_" + modeStrings[this_parm.mode.value()] + "_arg();");
		// An out argument carries no value, only the TypeCode needed to decode the reply. An in or
		// inout argument gets its value inserted, and an inout value is read through its holder.
		if(this_parm.mode == ParameterMode.PARAM_OUT) {
		    p("$" + this_parm.name + ".type(" + toTypeCode((IRObject) this_parm.type_def) + ");");
		}
		else {
		    toAny("$" + this_parm.name, this_parm.type_def, this_parm.name, this_parm.mode != ParameterMode.PARAM_IN);
		}
	    }

	    for(int i = 0; i < excepts.length; i++) {
		// Registers each user exception TypeCode on the request so that a reply carrying one can
		// be recognised.
		p("_request.exceptions().add(" + toJava((Contained) excepts[i]) + "Helper.type());");
	    }

	    // The caller's Context is attached once, and only when the operation names at least one
	    // context entry.
	    if(contexts.length != 0) {
		p("_request.ctx(_context);");
	    }

	    for(int i = 0; i < contexts.length; i++) {
		p("_request.contexts().add(\"" + contexts[i] + "\");");
	    }

	    // isOperation is false for oneway operations, which are sent without waiting for a reply.
	    if(isOperation) {
		p("_request.invoke();");
	    }
	    else {
		p("_request.send_oneway();");
	    }

	    // In the emitted code, a user exception arrives wrapped in UnknownUserException. Its
	    // TypeCode is compared with each declared exception's TypeCode and the match is rethrown
	    // through the helper. Anything not matched is cast to SystemException and thrown.
	    p("java.lang.Exception _exception = _request.env().exception();");
	    p("if(_exception != null) {");
	    push();
	    if(excepts.length != 0) {
		p("if(_exception instanceof org.omg.CORBA.UnknownUserException) {");
		push();
		p("org.omg.CORBA.UnknownUserException _userException = ");
		p("  (org.omg.CORBA.UnknownUserException) _exception;");

		for(int i = 0; i < excepts.length; i++) {
		    String helper = toJava((Contained) excepts[i]) + "Helper";
		    p("if(_userException.except.type().equals(" + helper + ".type())) {");
		    p("  throw " + helper + ".extract(_userException.except);");
		    p("}");
		}
		pop();
		p("}");
	    }
	    p("throw (org.omg.CORBA.SystemException) _exception;");
	    pop();
	    p("}");

	    if(hasReturn) {
		// The name argument carries the trailing semicolon, so this emits a declaration statement
		// for _result.
		p(toJava((IRObject) returnType, "_result;"));
		fromAny("_request.return_value()", returnType, "_result", false);
	    }
	    
	    // Copies each out and inout Any back into the caller's holder, which is why holder is true
	    // here.
	    for(int i = 0; i < parms.length; i++) {
		ParameterDescription param = parms[i];
		if(param.mode != ParameterMode.PARAM_IN) {
		    fromAny("$" + param.name, param.type_def, param.name, true);
		}
	    }

	    if(hasReturn) {
		p("return _result;");
	    }

	    // The portable path ends here; the stream-based code below is never emitted for it.
	    return;
	}
	
	p("try {");
	push();
	// isOperation is passed as the second argument of _request, so oneway operations request no
	// response.
	p("org.omg.CORBA.portable.OutputStream _output = this._request(\"" + opid + "\", " + isOperation + ");");
	for(int i = 0; i < parms.length; i++) {
	    ParameterDescription param = parms[i];
	    // Out parameters are skipped because the caller supplies no value for them; inout values
	    // are written from their holders.
	    if(param.mode != ParameterMode.PARAM_OUT) {
		write(param.type_def, param.name, param.mode != ParameterMode.PARAM_IN);
	    }
	}
	// context and exception_id are text fragments appended to the _invoke argument list. With
	// exceptions and contexts the call is "this._invoke(_output, _exception_id, _context,
	// _contexts)"; with neither it is "this._invoke(_output, null)".
	String context = "";
	if(contexts.length != 0) {
	    p("org.omg.CORBA.ContextList _contexts = _orb().create_context_list();");
	    for(int i = 0; i < contexts.length; i++) {
		p("_contexts.add(\"" + contexts[i] + "\");");
	    }
	    context = ", _context, _contexts";
	}
	String exception_id = "null";
	if(excepts.length != 0) {
	    p("org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();");
	    exception_id = "_exception_id";
	}
	p("org.omg.CORBA.portable.InputStream _input = this._invoke(_output, " + exception_id + context + ");");
	// A non-null id is compared with each declared exception's id, and the match is read from
	// _input and thrown. An id that matches none of them becomes a MARSHAL.
	if(excepts.length != 0) {
	    p("if(_exception_id.value != null) {");
	    push();
	    for(int i = 0; i < excepts.length; i++) {
		String helper = toJava((Contained) excepts[i]) + "Helper";
		p("if(_exception_id.value.equals(" + helper + ".id())) {");
		p("  throw " + helper + ".read(_input);");
		p("}");
	    }
	    p("throw new org.omg.CORBA.MARSHAL");
	    p("  (\"Unexpected User Exception: \" + _exception_id.value);");
	    pop();
	    p("}");
	}
	// The result is read first and then each non-in parameter in declaration order; this must
	// match the order in which generateSkeleton writes the reply.
	if(hasReturn) {
	    p(toJava((IRObject) returnType, "_result;"));
	    read(returnType, "_result");
	}
	for(int i = 0; i < parms.length; i++) {
	    ParameterDescription param = parms[i];
	    if(param.mode != ParameterMode.PARAM_IN) {
		read(param.type_def, param.name, true);
	    }
	}
	if(hasReturn) {
	    p("return _result;");
	}
	pop();
	p("}");
	// On TRANSIENT the emitted code calls the same method again. comma is given the parameter
	// count plus the context count, so when _context follows, the last parameter is counted as not
	// being the final argument.
	p("catch(org.omg.CORBA.TRANSIENT _exception) {");
	push();
	String impl = (hasReturn ? "return " : "") + name + "(";
	if((parms.length != 0) || (contexts.length != 0)) {
	    p(impl);
	    for(int i = 0; i < parms.length; i++) {
		ParameterDescription param = parms[i];
		p("  " + param.name + comma(i, parms.length + contexts.length));
	    }
	    if(contexts.length != 0) {
		p("  _context");		
	    }
	    p(");");
	}
	else {
	    p(impl + ");");
	}
	pop();
	p("}");
    }

    /**
     * Emits one "case num:" arm of the skeleton's dispatch switch. It declares locals, holders for
     * out and inout, and fills them from the request, then calls _self with them. The result and
     * out values go back through Anys on the portable path or are written to _output otherwise.
     * Non-portable arms return false after a normal reply and true after a user exception.
     */
    private void generateSkeleton(int num, String name, ParameterDescription[] parms, boolean hasReturn, IDLType returnType, String[] contexts, ExceptionDef[] excepts) {
	p("case " + num + ": {");
	push();
	
	// The try is opened only when user exceptions are declared; the matching catch blocks are
	// emitted near the end.
	if(excepts.length != 0) {
	    p("try {");
	    push();
	}

	if(_portable) {
	    // The NVList of typed Anys must be handed to _request.params before any value is read, so
	    // that the request can decode the arguments into them. The same $-named Anys are later
	    // written back for out and inout parameters.
	    p("org.omg.CORBA.NVList _params = _orb().create_list(0);");
	    for(int i = 0; i < parms.length; i++) {
		ParameterDescription this_parm = parms[i];
		p("org.omg.CORBA.Any $" + this_parm.name + " = _orb().create_any();");
		p("$" + this_parm.name + ".type(" + toTypeCode((IRObject) this_parm.type_def) + ");");
		p("_params.add_value(\"" + this_parm.name + "\", " + "$" + this_parm.name + ", " + paramToArgMode(this_parm.mode) + ");");
	    }
	    p("_request.params(_params);");
	}

	for(int i = 0; i < parms.length; i++) {
	    ParameterDescription param = parms[i];
	    boolean holder = param.mode != ParameterMode.PARAM_IN;
	    // Out and inout parameters are declared as holders and constructed at once. toJava with a
	    // null name supplies the bare type for the constructor call.
	    String decl = toJava(param.type_def, param.name, holder);

	    if(holder) {
		decl += " = new " + toJava(param.type_def, null, holder) + "()";
	    }

	    p(decl + ";");
	    // Out parameters have no incoming value to read.
	    if(param.mode != ParameterMode.PARAM_OUT) {
		if(_portable) {
		    fromAny("$" + param.name, param.type_def, param.name, holder);
		}
		else {
		    read(param.type_def, param.name, holder);
		}
	    }
	}

	String execute = "";
	if(hasReturn) {
	    execute = toJava((IRObject) returnType) + " _result = ";
	}
	execute += "_self." + name + "(";
	for(int i = 0; i < parms.length; i++) {
	    ParameterDescription param = parms[i];
	    execute += param.name + comma(i, parms.length + contexts.length);
	}
	if(contexts.length != 0) {
	    // The context argument is the ServerRequest's ctx on the portable path; otherwise it is
	    // created from _input.
	    execute += (_portable ? "_request.ctx()" : "_self._orb().create_context(_input)");
	}

	p(execute + ");");

	// The result goes out before the out and inout values, the same order in which generateStub
	// reads them.
	if(hasReturn) {
	    if(_portable) {
		p("org.omg.CORBA.Any _resultAny = _orb().create_any();");
		toAny("_resultAny", (IRObject) returnType, "_result", false);
		p("_request.result(_resultAny);");
	    }
	    else {
		write(returnType, "_result");
	    }
	    
	}

	for(int i = 0; i < parms.length; i++) {
	    ParameterDescription param = parms[i];
	    boolean holder = param.mode != ParameterMode.PARAM_IN;
	    if(param.mode != ParameterMode.PARAM_IN) {
		if(_portable) {
		    toAny("$" + param.name, param.type_def, param.name, holder);
		}
		else {
		    write(param.type_def, param.name, holder);
		}
	    }
	}

	if(excepts.length != 0) {
	    pop();
	    p("}");
	    for(int i = 0; i < excepts.length; i++) {
		String exceptionName = toJava((Contained) excepts[i]);
		p("catch(" + exceptionName + " _exception) {");
		push();
		if(_portable) {
		    p("org.omg.CORBA.Any _exceptionAny = _orb().create_any();");
		    // On the portable path a user exception is packed into an Any and set with
		    // _request.except.
		    toAny("_exceptionAny", (IRObject) excepts[i], "_exception", false);
		    p("_request.except(_exceptionAny);");
		}
		else {
		    // On the stream path the exception is written and the arm returns true instead of the
		    // false used after a normal reply.
		    write((IRObject) excepts[i], "_exception");
		    p("return true;");
		}
		pop();
		p("}");
	    }
	}

	p("return" + (_portable ? "" : " false") + ";");
	pop();
	p("}");
    }

    /**
     * Emits a placeholder return for example bodies. Aliases are unwrapped, void emits nothing,
     * boolean gives false, the reference-like primitives give null, other primitives give 0, and
     * every non-primitive kind gives null. For example, an alias of unsigned long emits "return
     * 0;".
     */
    private void doExampleReturn(IDLType type) {
	String result;
	switch(type.def_kind().value()) {
	case DefinitionKind._dk_Alias: {
	    AliasDef aliasDef = AliasDefHelper.narrow(type);
	    doExampleReturn(aliasDef.original_type_def());
	    return;
	}
	case DefinitionKind._dk_Primitive: {
	    PrimitiveDef primitiveDef = PrimitiveDefHelper.narrow(type);
	    switch(primitiveDef.kind().value()) {
	    case PrimitiveKind._pk_void:
		return;
	    case PrimitiveKind._pk_boolean:
		result = "false";
		break;
	    case PrimitiveKind._pk_string:
	    case PrimitiveKind._pk_wstring:
	    case PrimitiveKind._pk_TypeCode:
	    case PrimitiveKind._pk_any:
	    case PrimitiveKind._pk_objref:
	    case PrimitiveKind._pk_Principal:
		result = "null";
		break;
	    default:
		result = "0";
	    }
	    break;
	}
	default:
	    result = "null";
	}
	p("return " + result + ";");
    }

    // Generate modes: 1 interface, 2 helper, 4 stub, 5 skeleton, 6 tie,
    // 7 operations interface, 8 delegation to a secondary base, 9 example.
    public void visitAttribute(AttributeDef attrDef) {
	// When _fromJava is set, interface-mode declarations of attributes are not emitted at all.
	if(_fromJava && _generateMode == 1) return;

	// Modes 1 and 7 emit only declarations ending in ";". Every other mode must be one of 4, 6, 8
	// or 9, or the switch below reports an invalid mode.
	boolean shouldImplement = _generateMode != 1 && _generateMode != 7;
	InterfaceDef container = InterfaceDefHelper.narrow(attrDef.defined_in());
	String terminate = shouldImplement ? " {" : ";";

	// Only writable attributes get a writer; readonly ones get just the reader below.
	if(attrDef.mode() == AttributeMode.ATTR_NORMAL) {
	    if(_comments) {
		printFullComment(attrDef, "Writer for attribute: <b>" + attrDef.absolute_name() + "</b>.");
	    }
	    // isAbstractClass marks the method abstract when the container is being generated as an
	    // abstract class rather than an interface.
	    p((isAbstractClass(container) ? "abstract " : "") + "public void " + attrDef.name() + "(" + toJava(attrDef.type_def(), attrDef.name()) + ")" + terminate);
	    if(shouldImplement) {
		push();
		switch(_generateMode) {
		case 4: {
		    ParameterDescription[] parms = new ParameterDescription[1];
		    // The writer is modelled as an operation named "_set_" plus the attribute name, with
		    // one in parameter named after the attribute and no return value, so generateStub can
		    // be reused for it.
		    parms[0] = new ParameterDescription(attrDef.name(), attrDef.type_def().type(), attrDef.type_def(), ParameterMode.PARAM_IN);
		    String[] contexts = new String[0];
		    ExceptionDef[] excepts = new ExceptionDef[0];
		    generateStub(attrDef.name(), "_set_" + attrDef.name(), true, parms, false, null, contexts, excepts);
		    break;
		}
		case 6:
		case 8: {
		    // Tie mode forwards to _delegate. Delegation mode forwards to the per-base field named
		    // "__" plus the container name, which the stub's _set_delegate fills in. For container
		    // B and attribute x this emits "this.__B.x(x);".
		    String delegate = _generateMode == 6 ? "_delegate" : "__" + container.name();
		    p("this." + delegate + "." + attrDef.name() + "(" + attrDef.name() + ");");
		    break;
		}
		case 9:
		    p("// implement attribute writer...");
		    break;
		default:
		    THROW(new INTERNAL("Invalid generate mode: " + _generateMode));
		}
		pop();
		p("}");
	    }
	}

	if(_comments) {
	    printFullComment(attrDef, "Reader for attribute: <b>" + attrDef.absolute_name() + "</b>.");
	}
	p((isAbstractClass(container) ? "abstract " : "") + "public " + toJava(attrDef.type_def(), attrDef.name()) + "()" + terminate);
	if(shouldImplement) {
	    push();
	    switch(_generateMode) {
	    case 4: {
		ParameterDescription[] parms = new ParameterDescription[0];
		String[] contexts = new String[0];
		ExceptionDef[] excepts = new ExceptionDef[0];
		// The reader is an operation named "_get_" plus the attribute name, with no parameters and
		// the attribute type as its result.
		generateStub(attrDef.name(), "_get_" + attrDef.name(), true, parms, true, attrDef.type_def(), contexts, excepts);
		break;
	    }
	    case 6:
	    case 8: {
		String delegate = _generateMode == 6 ? "_delegate" : "__" + container.name();
		p("return this." + delegate + "." + attrDef.name() + "();");
		break;
	    }
	    case 9:
		p("// implement attribute reader...");
		doExampleReturn(attrDef.type_def());
		break;
	    default:
		THROW(new INTERNAL("Invalid generate mode: " + _generateMode));
	    }
	    pop();
	    p("}");
	}
    }

    /**
     * Emits one method for an IDL operation. The signature puts one parameter per line, using
     * holder types for out and inout. A trailing Context _context is added when the operation
     * lists contexts, followed by a throws clause for user exceptions. A body follows in the stub,
     * tie, delegation and example modes.
     */
    public void visitOperation(OperationDef opDef) {
	if(_fromJava && _generateMode == 1) return;

	if(_comments) {
	    printFullComment(opDef, "Operation: <b>" + opDef.absolute_name() + "</b>.");
	}
	InterfaceDef container = InterfaceDefHelper.narrow(opDef.defined_in());

	String name = opDef.name();
	String decl = (isAbstractClass(container) ? "abstract " : "") + "public " + toJava(opDef.result_def(), name) + "(";
	boolean shouldImplement = _generateMode != 1 && _generateMode != 7;
	String terminate = shouldImplement ? " {" : ";";
	ParameterDescription[] parms = opDef.params();
	String[] contexts = opDef.contexts();
	ExceptionDef[] excepts = opDef.exceptions();

	// With no parameters, contexts or exceptions, the whole signature fits on one line.
	if((parms.length == 0) && (contexts.length == 0) && (excepts.length == 0)) {
	    p(decl + ")" + terminate);
	}
	else {
	    p(decl);
	    push();
	    for(int i = 0; i < parms.length; i++) {
		ParameterDescription param = parms[i];
		boolean holder = param.mode != ParameterMode.PARAM_IN;
		p(toJava(param.type_def, param.name, holder) + comma(i, parms.length + contexts.length));
	    }
	    if(contexts.length != 0) {
		p("org.omg.CORBA.Context _context");
	    }

	    pop();
	    if(excepts.length == 0) {
		p(")" + terminate);
	    }
	    else {
		p(") throws");
		push();
		for(int i = 0; i < excepts.length; i++) {
		    // Each exception except the last ends with a comma; the last one ends with the
		    // terminator.
		    p(toJava((Contained) excepts[i]) + (i == excepts.length - 1 ? terminate : ","));
		}
		pop();
	    }
	}

	// hasReturn is decided by the result TypeCode kind, so an alias of void would still count as
	// having a return.
	boolean hasReturn = opDef.result_def().type().kind() != TCKind.tk_void;
	if(shouldImplement) {
	    push();

	    switch(_generateMode) {
	    case 4: {
		// Oneway operations (any mode other than OP_NORMAL) pass isOperation false and are sent
		// without waiting for a reply.
		generateStub(opDef.name(), opDef.name(), opDef.mode() == OperationMode.OP_NORMAL, parms, hasReturn, opDef.result_def(), contexts, excepts);
		break;
	    }
	    case 6:
	    case 8: {
		String impl = "";

		if(hasReturn) {
		    impl += "return ";
		}

		String delegate = _generateMode == 6 ? "_delegate" : "__" + container.name();
		p(impl + "this." + delegate + "." + name + "(");
		for(int i = 0; i < parms.length; i++) {
		    ParameterDescription param = parms[i];
		    p("  " + param.name + comma(i, parms.length + contexts.length));
		}
		if(contexts.length != 0) {
		    p("  _context");
		}
		p(");");
		break;
	    }
	    case 9:
		p("// implement operation...");
		doExampleReturn(opDef.result_def());
		break;
	    default:
		THROW(new INTERNAL("Invalid generate mode: " + _generateMode));
	    }

	    pop();
	    p("}");
	}
    }

    /**
     * Visits operations first and then attributes, calling back visitOperation and visitAttribute
     * under the current _generateMode. inherited decides whether members of base interfaces are
     * included.
     */
    private void visitAttrAndOper(InterfaceDef intfDef, boolean inherited) {
	Contained[] operations = intfDef.contents(DefinitionKind.dk_Operation, inherited);
	for(int i = 0; i < operations.length; i++) {
	    operations[i].visit(this);
	}
	Contained[] attributes = intfDef.contents(DefinitionKind.dk_Attribute, inherited);
	for(int i = 0; i < attributes.length; i++) {
	    attributes[i].visit(this);
	}
    }

    /**
     * The first array entry is intfDef's own id. allBaseInterfaces puts intfDef at index 0, so the
     * loop starts at 1. For [A, B, C] the array holds the ids of A, B and C, and a comma follows A
     * only when more entries come after it.
     */
    private void doRepositoryIds(InterfaceDef intfDef, InterfaceDef[] allBaseInterfaces) {
	p("public java.lang.String[] _ids() {");
	p("  return __ids;");
	p("}");
	p("private static java.lang.String[] __ids = {");
	p("  \"" + intfDef.id() + "\"" + (allBaseInterfaces.length == 1 ? "" : ","));
	for(int i = 1; i < allBaseInterfaces.length; i++) {
	    p("  \"" + allBaseInterfaces[i].id() + "\"" + comma(i, allBaseInterfaces.length));
	}
	p("};");
    }

    /**
     * True only in pseudo mode, for interfaces whose absolute name is not listed in _interfaces;
     * these are generated as abstract classes.
     */
    private boolean isAbstractClass(InterfaceDef intfDef) {
	return _pseudo && !_interfaces.contains(intfDef.absolute_name());
    }

    public void visitInterface(InterfaceDef intfDef) {
	// Forward declarations and interfaces that do not need generating produce no output.
	if(intfDef.forward_declared() || !needsGenerating(intfDef)) return;

	InterfaceDef[] base_interfaces = intfDef.base_interfaces();
	InterfaceDef[] secondaryBaseInterfaces = secondaryBaseInterfaces(base_interfaces);
	InterfaceDef[] allBaseInterfaces = allBaseInterfaces(intfDef);
	
	// With _fromJava the Java interface itself is not written, but nested definitions are still
	// traversed.
	if(!_fromJava) {
	    JavaTraverserEnv env = begin(intfDef, 1);
	    
	    String supers;
	    
	    if(!isAbstractClass(intfDef)) { // regular->either CORBA object or pseudo object
		if(base_interfaces.length == 0) {
		    // A non-pseudo interface with no bases extends org.omg.CORBA.Object.
		    supers = _pseudo ? "" : " extends org.omg.CORBA.Object";
		}
		else {
		    supers = " extends ";
		}
		for(int i = 0; i < base_interfaces.length; i++) {
		    if(i > 0) {
			supers += ", ";
		    }
		    supers += toJava(base_interfaces[i]);
		}
	    }
	    else { // abstract helper class for pseudo object->implementation
		if(base_interfaces.length == 0) {
		    supers = " ";
		}
		else if(base_interfaces.length == 1) {
		    supers = " extends " + toJava(base_interfaces[0]);
		}
		else {
		    // A Java class can extend only one class, so an abstract class with several IDL bases
		    // is rejected.
		    throw new INTERNAL("Multiple implementation inheritance not supported: " + intfDef.absolute_name());
		}
	    }
	    
	    p((isAbstractClass(intfDef) ? "abstract public class " : "public interface ") + intfDef.name() + supers + " {");
	    push();
	    
	    // Constants, including inherited ones, are printed inside the interface body.
	    Contained[] constants = intfDef.contents(DefinitionKind.dk_Constant, true);
	    for(int i = 0; i < constants.length; i++) {
		ConstantDef constant = ConstantDefHelper.narrow(constants[i]);
		printConstant(constant, constant.name());
	    }
	    
	    javaTraverse(intfDef);
	    pop();
	    p("}");
	    end(env);
	}
	else {
	    javaTraverse(intfDef);
	}

	// Pseudo and minimal generation end after the interface; no helper, stub or skeleton is
	// written.
	if(_pseudo || _minimal) return;
	
	doOtherClasses(new JavaInterfaceHelper(this, intfDef));

	String intfName = toJava(intfDef);

	JavaTraverserEnv env = begin(intfDef, 4);
	String stubName = toStubName(intfDef.name());

	// The stub extends the first base's stub and so inherits its methods. Methods reached only
	// through later bases are handled by per-base delegate fields.
	String parent_stubName = "org.omg.CORBA.portable.ObjectImpl";
	if(base_interfaces.length != 0) {
	    parent_stubName = toJavaByMode(base_interfaces[0], 4);
	}
	p("public class " + stubName + " extends " + parent_stubName + " implements " + intfName + " {");
	push();
	doRepositoryIds(intfDef, allBaseInterfaces);
	visitAttrAndOper(intfDef, true);
	for(int i = 0; i < secondaryBaseInterfaces.length; i++) {
	    p("private " + toJavaByMode(secondaryBaseInterfaces[i], 1) + " __" + secondaryBaseInterfaces[i].name() + ";");
	}
	if(secondaryBaseInterfaces.length > 0) {
	    // Overrides _set_delegate so that each secondary-base object is created and then shares
	    // this stub's delegate. _smart_proxy chooses the helper's createProxy instead of a new
	    // stub.
	    p("public void _set_delegate(org.omg.CORBA.portable.Delegate delegate) {");
	    p("  super._set_delegate(delegate);");
	    for(int i = 0; i < secondaryBaseInterfaces.length; i++) {
		String create;
		if(_smart_proxy) {
		    create = toJavaByMode(secondaryBaseInterfaces[i], 2) + ".createProxy()";
		}
		else {
		    create = "new " + toJavaByMode(secondaryBaseInterfaces[i], 4) + "()";
		}
		p("  this.__" + secondaryBaseInterfaces[i].name() + " = " + create + ";");
		p("  ((org.omg.CORBA.portable.ObjectImpl) this.__" + secondaryBaseInterfaces[i].name() + ")._set_delegate(delegate);");
	    }
	    p("}");
	}
	// Switches to delegation mode so that visiting the extra members emits forwarding calls to the
	// "__" fields. The mode is restored to 4, the stub mode, before the stub class is closed.
	_generateMode = 8;
	Contained[] operAndAttrs = computeExtraOperationsAndAttributes(base_interfaces);
	for(int i = 0; i < operAndAttrs.length; i++) {
	    operAndAttrs[i].visit(this);
	}
	_generateMode = 4;
	pop();
	p("}");
	end(env);

	env = begin(intfDef, 5);
	String skelName = toSkeletonName(intfDef.name());

	String parent_skelName = _portable ? "org.omg.CORBA.DynamicImplementation" : "org.omg.CORBA.portable.Skeleton";

	p("abstract public class " + skelName + " extends " + parent_skelName + " implements " + intfName + " {");
	push();

	if(_portable) {
	    p("private java.lang.String _name;");
	    p("public String _object_name() {");
	    p("  return _name;");
	    p("}");
	}

	// The named constructor stores the name for _object_name on the portable path; otherwise it
	// passes the name to the Skeleton superclass.
	p("protected " + skelName + "(java.lang.String name) {");
	if(_portable) {
	    p("  _name = name;");
	}
	else {
	    p("  super(name);");
	}
	p("}");

	p("protected " + skelName + "() {");
	p("  super();");
	p("}");

	doRepositoryIds(intfDef, allBaseInterfaces);

	if(_portable) {
	    // Builds a static table from operation name to switch case number. Operations are numbered
	    // first, then each attribute gives its setter (if writable) and then its getter. For
	    // operations f and g, writable a and readonly b this gives f=0, g=1, _set_a=2, _get_a=3,
	    // _get_b=4. This must match the count sequence used below.
	    p("private static java.util.Dictionary _methods = new java.util.Hashtable();");
	    p("static {");
	    push();

	    Contained[] operations = intfDef.contents(DefinitionKind.dk_Operation, false);
	    
	    for(int i = 0; i < operations.length; i++) {
		OperationDef operation = OperationDefHelper.narrow(operations[i]);
		p("_methods.put(\"" + operation.name() + "\", new java.lang.Integer(" + i + "));");
	    }

	    Contained[] attributes = intfDef.contents(DefinitionKind.dk_Attribute, false);

	    int next_id = operations.length;
	    
	    for(int i = 0; i < attributes.length; i++) {
		AttributeDef attribute = AttributeDefHelper.narrow(attributes[i]);
		
		if(attribute.mode() == AttributeMode.ATTR_NORMAL) {
		    p("_methods.put(\"_set_" + attribute.name() + "\", new java.lang.Integer(" + (next_id++) + "));");
		}
		p("_methods.put(\"_get_" + attribute.name() + "\", new java.lang.Integer(" + (next_id++) + "));");
	    }

	    pop();
	    p("}");
	}
	else {
	    // The stream skeleton lists a MethodPointer for every operation and attribute accessor of
	    // every interface in allBaseInterfaces. Each pointer holds the interface index and the
	    // method index within that interface's inherited contents. _execute dispatches on the
	    // interface index to that interface's static skeleton _execute.
	    p("public org.omg.CORBA.portable.MethodPointer[] _methods() {");
	    push();
	    p("org.omg.CORBA.portable.MethodPointer[] methods = {");
	    push();
	    for(int i = 0; i < allBaseInterfaces.length; i++) {
		Contained[] operations = allBaseInterfaces[i].contents(DefinitionKind.dk_Operation, true);
		for(int j = 0; j < operations.length; j++) {
		    OperationDef operation = OperationDefHelper.narrow(operations[j]);
		    p("new org.omg.CORBA.portable.MethodPointer(\"" + operation.name() + "\", " + i + ", " + j + "),");
		}
		Contained[] attributes = allBaseInterfaces[i].contents(DefinitionKind.dk_Attribute, true);
		int next_id = operations.length;
		for(int j = 0; j < attributes.length; j++) {
		    AttributeDef attribute = AttributeDefHelper.narrow(attributes[j]);
		    if(attribute.mode() == AttributeMode.ATTR_NORMAL) {
			p("new org.omg.CORBA.portable.MethodPointer(\"_set_" + attribute.name() + "\", " + i + ", " + (next_id++) + "),");
		    }
		    p("new org.omg.CORBA.portable.MethodPointer(\"_get_" + attribute.name() + "\", " + i + ", " + (next_id++) + "),");
		}
	    }
	    pop();
	    p("};");
	    p("return methods;");
	    pop();
	    p("}");	    
	    
	    p("public boolean _execute(org.omg.CORBA.portable.MethodPointer method, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.OutputStream output) {");
	    push();
	    p("switch(method.interface_id) {");
	    for(int i = 0; i < allBaseInterfaces.length; i++) {
		p("case " + i + ": {");
		p("  return " + toJavaByMode(allBaseInterfaces[i], 5) + "._execute(this, method.method_id, input, output); ");
		p("}");
	    }
	    p("}");
	    p("throw new org.omg.CORBA.MARSHAL();");
	    pop();
	    p("}");	    
	}

	// These lists must match the tables built above. The portable path uses only this interface's
	// own members, as the _methods table does. The stream path includes inherited members, as the
	// MethodPointer indexes do.
	Contained[] operations = intfDef.contents(DefinitionKind.dk_Operation, !_portable);
	Contained[] attributes = intfDef.contents(DefinitionKind.dk_Attribute, !_portable);
	
	if(_portable) {
	    p("public void invoke(org.omg.CORBA.ServerRequest _request) {");
	    push();
	    p(toJava(intfDef, "_self") + " = this;");
	    p("java.lang.Object _method = _methods.get(_request.op_name());");
	    p("if(_method == null) {");
	    p("  throw new org.omg.CORBA.BAD_OPERATION(_request.op_name());");
	    p("}");
	    p("int _method_id = ((java.lang.Integer) _method).intValue();");
	}
	else {
	    p("public static boolean _execute(" + toJava(intfDef, "_self") + ", int _method_id, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.OutputStream _output) {");
	    push();
	}
	p("switch(_method_id) {");
	
	// count numbers the cases in the same order used to build the tables, so a method id selects
	// the right arm.
	int count = 0;
	for(int i = 0; i < operations.length; i++) {
	    OperationDef operation = OperationDefHelper.narrow(operations[i]);
	    generateSkeleton(count++, operation.name(), operation.params(), operation.result_def().type().kind() != TCKind.tk_void, operation.result_def(), operation.contexts(), operation.exceptions());
	}
	
	for(int i = 0; i < attributes.length; i++) {
	    AttributeDef attribute = AttributeDefHelper.narrow(attributes[i]);
	    if(attribute.mode() == AttributeMode.ATTR_NORMAL) {
		ParameterDescription[] parms = new ParameterDescription[1];
		parms[0] = new ParameterDescription(attribute.name(), attribute.type_def().type(), attribute.type_def(), ParameterMode.PARAM_IN);
		String[] contexts = new String[0];
		ExceptionDef[] excepts = new ExceptionDef[0];
		generateSkeleton(count++, attribute.name(), parms, false, null, contexts, excepts);
	    }
	    ParameterDescription[] parms = new ParameterDescription[0];
	    String[] contexts = new String[0];
	    ExceptionDef[] excepts = new ExceptionDef[0];
	    generateSkeleton(count++, attribute.name(), parms, true, attribute.type_def(), contexts, excepts);
	}
	p("}");
	// Emitted after the switch, so an id that matches no case ends in MARSHAL.
	p("throw new org.omg.CORBA.MARSHAL();");
	pop();
	p("}");

	pop();
	p("}");
	end(env);

	// The Operations interface extends the Operations interfaces of the bases and declares every
	// member, inherited ones included.
	if(_tie) {
	    env = begin(intfDef, 7);
	    String tieIntfName = intfDef.name() + "Operations";
	    String tie_inherits = " ";
	    if(base_interfaces.length > 0) {
		tie_inherits = " extends ";
		for(int i = 0; i < base_interfaces.length; i++) {
		    tie_inherits += toJavaByMode(base_interfaces[i], 7) + comma(i, base_interfaces.length) + " ";
		}
	    }
	    p("public interface " + tieIntfName + tie_inherits + "{");
	    push();
	    visitAttrAndOper(intfDef, true);
	    pop();
	    p("}");
	    end(env);
	}

	if(_tie) {
	    env = begin(intfDef, 6);
	    String tieName = "_tie_" + intfDef.name();
	    String tieIntfName = toJavaByMode(intfDef, 7);
	    String tieSkelName = toJavaByMode(intfDef, 5);
	    
	    // The tie class extends the skeleton and forwards this interface's own members to
	    // _delegate. The delegate constructor without a name relies on the skeleton's no-argument
	    // constructor.
	    p("public class " + tieName + " extends " + tieSkelName + " {");
	    push();
	    p("private " + tieIntfName + " _delegate;");
	    p("public " + tieName + "(" + tieIntfName + " delegate, java.lang.String name) {");
	    p("  super(name);");
	    p("  this._delegate = delegate;");
	    p("}");
	    p("public " + tieName + "(" + tieIntfName + " delegate) {");
	    p("  this._delegate = delegate;");
	    p("}");
	    p("public " + tieIntfName + " _delegate() {");
	    p("  return this._delegate;");
	    p("}");
	    visitAttrAndOper(intfDef, false);
	    pop();
	    p("}");
	    end(env);
	}

	if(_examples) {
	    env = begin(intfDef, 9);
	    String exName = "_example_" + intfDef.name();
	    String exSkelName = toJavaByMode(intfDef, 5);
	    p("public class " + exName + " extends " + exSkelName + " {");
	    push();
	    if(_comments) {
		p("/** Construct a persistently named object. */");
	    }
	    // A name constructor for the example class is emitted only for non-portable output.
	    if(!_portable) {
		p("public " + exName + "(java.lang.String name) {");
		p("  super(name);");
		p("}");
	    }
	    if(_comments) {
		p("/** Construct a transient object. */");
	    }
	    p("public " + exName + "() {");
	    p("  super();");
	    p("}");
	    visitAttrAndOper(intfDef, false);
	    pop();
	    p("}");
	    end(env);
	}
    }

    /**
     * Returns the operations and attributes declared directly in the second and later bases whose
     * names are not declared directly in the first base. They are keyed by name, so a name found
     * in several later bases appears once, and a later one replaces an earlier one. Order follows
     * Hashtable enumeration. For bases [B, C], where B declares f and C declares f and g, the
     * result is [g].
     */
    Contained[] computeExtraOperationsAndAttributes(InterfaceDef[] base_interfaces) {
	boolean debug = false;

	if(base_interfaces.length <= 1) {
	    return new Contained[0];
	}

	// collect the names of the operations and attributes inherited from the first interface
	Vector inherited = new Vector();

	Contained[] operations = base_interfaces[0].contents(DefinitionKind.dk_Operation, false);

	for(int i = 0; i < operations.length; i++) {
	    inherited.addElement(operations[i].name());
	    if(debug) System.out.println("Adding inherited: " + operations[i].id());
	}

	Contained[] attributes = base_interfaces[0].contents(DefinitionKind.dk_Attribute, false);

	for(int i = 0; i < attributes.length; i++) {
	    inherited.addElement(attributes[i].name());
	    if(debug) System.out.println("Adding inherited: " + attributes[i].id());
	}

	// now add all the operations and attributes which are not inherited from the first interface
	Hashtable extra = new Hashtable();
	for(int i = 1; i < base_interfaces.length; i++) {
	    Contained[] base_operations = base_interfaces[i].contents(DefinitionKind.dk_Operation, false);

	    for(int j = 0; j < base_operations.length; j++) {
		if(debug) System.out.println("Checking extra: " + base_operations[j].id());
		if(!inherited.contains(base_operations[j].name())) {
		    if(debug) System.out.println("Adding extra: " + base_operations[j].id());
		    extra.put(base_operations[j].name(), base_operations[j]);
		}
	    }

	    Contained[] base_attributes = base_interfaces[i].contents(DefinitionKind.dk_Attribute, false);

	    for(int j = 0; j < base_attributes.length; j++) {
		if(debug) System.out.println("Checking extra: " + base_attributes[j].id());
		if(!inherited.contains(base_attributes[j].name())) {
		    if(debug) System.out.println("Adding extra: " + base_attributes[j].id());
		    extra.put(base_attributes[j].name(), base_attributes[j]);
		}
	    }
	}

	// The Hashtable holds one entry per distinct extra name, so its size gives the exact array
	// length.
	Contained[] result = new Contained[extra.size()];

	Enumeration elements = extra.elements();

	for(int i = 0; i < result.length; i++) {
	    result[i] = (Contained) elements.nextElement();
	}

	return result;
    }

    /**
     * Returns the interfaces reachable through the second and later
     * base interfaces but not through the first one; the stub delegates
     * to one object for each of these.
     **/
    public InterfaceDef[] secondaryBaseInterfaces(InterfaceDef[] base_interfaces) {
	if(base_interfaces.length <= 1) {
	    return new InterfaceDef[0];
	}

	// Interfaces are compared by repository id. For D extends B and C, where both B and C extend
	// A, the primary closure is {B, A}. C's closure is {C, A}, so only C is returned.
	InterfaceDef[] primaryBaseInterfaces = allBaseInterfaces(base_interfaces[0]);
	Vector primaryBaseIds = new Vector();
	for(int i = 0; i < primaryBaseInterfaces.length; i++) {
	    primaryBaseIds.addElement(primaryBaseInterfaces[i].id());
	}

	Vector secondaryBaseIds = new Vector();
	Vector secondaryBaseIntfs = new Vector();
	for(int i = 1; i < base_interfaces.length; i++) {
	    InterfaceDef[] secondaryBaseInterfaces = allBaseInterfaces(base_interfaces[i]);
	    for(int j = 0; j < secondaryBaseInterfaces.length; j++) {
		String id = secondaryBaseInterfaces[j].id();
		if(!primaryBaseIds.contains(id)) {
		    // The second check keeps an interface reached through several later bases from being
		    // listed twice.
		    if(!secondaryBaseIds.contains(id)) {
			secondaryBaseIds.addElement(id);
			secondaryBaseIntfs.addElement(secondaryBaseInterfaces[j]);
		    }
		}
	    }
	}

	InterfaceDef[] result = new InterfaceDef[secondaryBaseIntfs.size()];
	secondaryBaseIntfs.copyInto(result);
	return result;
    }

    /**
     * Returns intfDef followed by the closure of its bases, walking depth first in declaration
     * order and dropping repeated repository ids. For D extends B and C, where B and C both extend
     * A, the result is [D, B, A, C].
     */
    public InterfaceDef[] allBaseInterfaces(InterfaceDef intfDef) {
	Vector allBaseIds = new Vector();
	Vector allBaseIntfs = new Vector();
	allBaseIds.addElement(intfDef.id());
	allBaseIntfs.addElement(intfDef);
	InterfaceDef[] bases = intfDef.base_interfaces();
	for(int i = 0; i < bases.length; i++) {
	    InterfaceDef[] subBases = allBaseInterfaces(bases[i]);
	    for(int j = 0; j < subBases.length; j++) {
		if(!allBaseIds.contains(subBases[j].id())) {
		    allBaseIds.addElement(subBases[j].id());
		    allBaseIntfs.addElement(subBases[j]);
		}
	    }
	}

	InterfaceDef[] result = new InterfaceDef[allBaseIntfs.size()];
	allBaseIntfs.copyInto(result);
	return result;
    }
}
