/*
 * Generates Java source text for the IDL interfaces found in an interface repository. For each
 * interface, visitInterface first prints the Java interface itself. Unless the output is pseudo or
 * minimal, it then prints, according to its flags, a client stub, a deprecated `_sk_` class, an
 * implementation base with request dispatch, an Operations interface, a tie class, an example
 * class and typed and untyped object wrappers. Method bodies come from visitMethods, which visits
 * each operation and attribute back into visitOperation or visitAttribute and from there into
 * visitMethod. visitMethod picks the body from the inherited `_generateMode` value. The
 * base-interface helpers work out the inheritance closure that stubs and skeletons need for
 * repository ids and delegation.
 */
package com.valrovio.vbroker.util.be.java;

import com.valrovio.vbroker.ir.AttributeDef;
import com.valrovio.vbroker.ir.OperationDef;
import com.valrovio.vbroker.ir.Visitable;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.AliasDefHelper;
import org.omg.CORBA.AttributeDefHelper;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.ConstantDef;
import org.omg.CORBA.ConstantDefHelper;
import org.omg.CORBA.Contained;
import org.omg.CORBA.Container;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ExceptionDef;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.OperationDefHelper;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.PrimitiveDefHelper;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.TCKind;

/**
 * The class is package-private and abstract, so it is used only through subclasses. It prints
 * through the inherited `p`, `push` and `pop` calls, with push and pop framing each indented
 * block.
 */
abstract class JavaInterfaceTraverser extends JavaComplexTraverser {
  JavaInterfaceTraverser(String lineEnding) {
    super(lineEnding);
  }

  /**
   * Maps an IDL parameter mode to the source text of the matching `org.omg.CORBA.ARG_*` constant,
   * which the generated NVList.add_value call needs. Any other mode goes to THROW with an INTERNAL
   * exception. The `return null` only satisfies the compiler's need for a return after a plain
   * method call.
   */
  private String paramToArgMode(ParameterMode mode) {
    switch(mode.value()) {
    case ParameterMode._PARAM_IN: return "org.omg.CORBA.ARG_IN.value";
    case ParameterMode._PARAM_OUT: return "org.omg.CORBA.ARG_OUT.value";
    case ParameterMode._PARAM_INOUT: return "org.omg.CORBA.ARG_INOUT.value";
    default: 
      THROW(new INTERNAL("param mode: " + mode));
      return null;
    }
  }

  /**
   * Prints the body of one client stub method. The portable path builds a dynamic invocation
   * Request. The other path marshals onto an output stream, calls `_invoke` and unmarshals the
   * reply inside a retry loop. `name` is not read; the wire operation name comes from `id`.
   */
  private void generateStub(String name, String id, boolean op,
			    ParameterDescription[] params, boolean has_res,
			    IDLType res_type, String[] ctxts,
			    ExceptionDef[] excepts)
  {
    // Arguments, the return type, the declared exceptions and the context names are all registered
    // on the Request before it is sent. Results are read back only after the exception check the
    // generated code makes.
    if(_portable) {
      p("org.omg.CORBA.Request _request = this._request(\"" + id + "\");");
      if(has_res)
	p("_request.set_return_type(" + toTypeCode(res_type) + ");");
      for(int i = 0; i < params.length; i++) {
	ParameterDescription p = params[i];
	// Indexed by the standard CORBA mode values PARAM_IN=0, PARAM_OUT=1 and PARAM_INOUT=2. A
	// PARAM_INOUT argument therefore gets `_request.add_inout_arg()`.
	String mode_str[] = { "in", "out", "inout" };
	p("org.omg.CORBA.Any $" + p.name +
	  " = _request.add_" + mode_str[p.mode.value()] + "_arg();");
	// An out argument carries no value from the caller, so its Any only receives a type code. In
	// and inout arguments are copied into the Any, and the last flag is true exactly for inout.
	if(p.mode == ParameterMode.PARAM_OUT)
	  p("$" + p.name + ".type(" + toTypeCode(p.type_def) + ");");
	else toAny("$" + p.name, p.type_def, p.name, p.mode != ParameterMode.PARAM_IN);
      }
      for(int i = 0; i < excepts.length; i++)
	p("_request.exceptions().add(" + toJava(excepts[i]) + "Helper.type());");
      // `_context` is the trailing Context parameter that visitMethod adds to the signature
      // whenever contexts are declared.
      if(ctxts.length != 0) p("_request.ctx(_context);");
      for(int i = 0; i < ctxts.length; i++)
	p("_request.contexts().add(\"" + ctxts[i] + "\");");
      // A oneway operation (op false) uses send_oneway, but the exception check is still printed
      // after it.
      if(op) p("_request.invoke();"); else p("_request.send_oneway();");
      p("java.lang.Exception _exception = _request.env().exception();");
      p("if(_exception != null) {");
      push();
      // The dynamic interface reports user exceptions as UnknownUserException. Each declared
      // exception's Helper type code is compared against the wrapped Any, and a match is extracted
      // and thrown.
      if(excepts.length != 0) {
	p("if(_exception instanceof org.omg.CORBA.UnknownUserException) {");
	push();
	p("org.omg.CORBA.UnknownUserException _userException = ");
	p("  (org.omg.CORBA.UnknownUserException) _exception;");
	for(int i = 0; i < excepts.length; i++) {
	  String htr = toJava(excepts[i]) + "Helper";
	  p("if(_userException.except.type().equals(" + htr + ".type())) {");
	  p("  throw " + htr + ".extract(_userException.except);");
	  p("}");
	}
	pop();
	p("}");
      }
      p("throw (org.omg.CORBA.SystemException) _exception;");
      pop();
      p("}");
      // The result is read before the out and inout values, both taken from their Anys after the
      // call has succeeded.
      if(has_res) {
	p(toJava(res_type, "_result;"));
	fromAny("_request.return_value()", res_type, "_result", false);
      }
      for(int i = 0; i < params.length; i++) {
	ParameterDescription p = params[i];
	if(p.mode != ParameterMode.PARAM_IN)
	  fromAny("$" + p.name, p.type_def, p.name, true);
      }
      if(has_res) p("return _result;");
      return;
    }
    // Stream-based stub. The request is rebuilt on each pass of the generated `while(true)`,
    // because a TRANSIENT failure restarts the loop and needs freshly marshalled arguments.
    p("org.omg.CORBA.portable.OutputStream _output;");
    p("org.omg.CORBA.portable.InputStream _input;");
    if(has_res) p(toJava(res_type, "_result;"));
    p("while(true) {");
    push();
    // `op` is printed as the literal `true` or `false` for the response-expected argument of
    // `_request`, so oneway operations pass `false`.
    p("_output = this._request(\"" + id + "\", " + op + ");");
    for(int i = 0; i < params.length; i++) {
      ParameterDescription param = params[i];
      // Only in and inout values are written. Out parameters exist only in the reply.
      if(param.mode != ParameterMode.PARAM_OUT)
	write(param.type_def, param.name, param.mode != ParameterMode.PARAM_IN);
    }
    // ctxt_arg stays empty unless contexts are declared. For example, with one context and no
    // exceptions the call prints as `_input = this._invoke(_output, null, _context, _contexts);`.
    String ctxt_arg = "";
    if(ctxts.length != 0) {
      p("org.omg.CORBA.ContextList _contexts = _orb().create_context_list();");
      for(int i = 0; i< ctxts.length; i++)
	p("_contexts.add(\"" + ctxts[i] + "\");");
      ctxt_arg = ", _context, _contexts";
    }
    // The literal `null` goes to `_invoke` when no user exceptions are declared. Otherwise a
    // StringHolder is passed to receive the repository id of a raised user exception.
    String exception_holder = "null";
    if(excepts.length != 0) {
      p("org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();");
      exception_holder = "_exception_id";
    }
    p("try {");
    push();
    p("_input = this._invoke(_output, " + exception_holder + ctxt_arg + ");");
    // The raised id is compared against each declared exception's Helper.id(). An id that matches
    // none of them becomes a MARSHAL naming the id.
    if(excepts.length != 0) {
      p("if(_exception_id.value != null) {");
      push();
      for(int i = 0; i < excepts.length; i++) {
	String htr = toJava(excepts[i]) + "Helper";
	p("if(_exception_id.value.equals(" + htr + ".id())) {");
	p("  throw " + htr + ".read(_input);");
	p("}");
      }
      p("throw new org.omg.CORBA.MARSHAL");
      p("  (\"Unexpected User Exception: \" + _exception_id.value);");
      pop();
      p("}");
    }
    // Reads the result first and then each out or inout value in declaration order. This mirrors
    // generateSkeleton, which writes `_result` before the out values, so the two orders must stay
    // in step.
    if(has_res) read(res_type, "_result");
    for(int i = 0; i < params.length; i++) {
      ParameterDescription param = params[i];
      if(param.mode != ParameterMode.PARAM_IN)
	read(param.type_def, param.name, true);
    }
    pop();
    p("}");
    p("catch(org.omg.CORBA.TRANSIENT _exception) {");
    p("  continue;");
    p("}");
    p("break;");
    pop();
    p("}");
    if(has_res) p("return _result;");
  }

  /**
   * Prints one `case dispId:` branch of a generated dispatch switch. dispId must equal the index
   * visitInterface assigns to the same operation or accessor in its method table, or requests
   * would run the wrong method. `name` is the Java method name called on `_self`.
   */
  private void generateSkeleton(int dispId, String name, 
				ParameterDescription[] params,
				boolean has_result, IDLType result_type,
				String[] contexts, ExceptionDef[] excepts)
  {
    p("case " + dispId + ": {");
    push();
    // The whole case is wrapped in a try only when exceptions are declared, so the catch clauses
    // printed at the end have a try to attach to.
    if(excepts.length != 0) {
      p("try {");
      push();
    }
    // Portable servers build an NVList of Anys, each typed and tagged with its ARG mode, and hand
    // it to `_request.params`. With no parameters the list is skipped entirely.
    if(_portable && params.length != 0) {
      p("org.omg.CORBA.NVList _params = _orb().create_list(0);");
      for(int i = 0; i < params.length; i++) {
	ParameterDescription param = params[i];
	p("org.omg.CORBA.Any $" + param.name + " = _orb().create_any();");
	p("$" + param.name + ".type(" + toTypeCode(param.type_def) + ");");
	p("_params.add_value(\"" + param.name + "\", " + "$" + param.name +
	  ", " + paramToArgMode(param.mode) + ");");
      }
      p("_request.params(_params);");
    }
    // Each parameter becomes a local variable. Out and inout parameters are declared as holders
    // created with `new`, for example `= new XHolder()`. Values are then read in for every
    // parameter except out ones.
    for(int i = 0; i < params.length; i++) {
      ParameterDescription param = params[i];
      boolean is_out = param.mode != ParameterMode.PARAM_IN;
      String method_signature = toJava(param.type_def, param.name, is_out);
      if(is_out) 
	method_signature += " = new " + toJava(param.type_def, null, is_out) + "()";
      p(method_signature + ";");
      if(param.mode != ParameterMode.PARAM_OUT) {
	if(_portable)
	  fromAny("$" + param.name, param.type_def, 
		  convertIfKeyword(param.name), is_out);
	else read(param.type_def, param.name, is_out);
      }
    }
    // Builds the upcall, for example `<T> _result = _self.f(a, b);`, appending the context
    // argument last when contexts are declared.
    String method_call = "";
    if(has_result) method_call += toJava(result_type) + " _result = ";
    method_call += "_self." + convertIfKeyword(name) + "(";
    for(int i = 0;i < params.length; i++) {
      ParameterDescription param = params[i];
      method_call += convertIfKeyword(param.name);
      method_call += comma(i, params.length + contexts.length);
    }
    if(contexts.length != 0)
      method_call += _portable ? "_request.ctx()" : "_self._orb().create_context(_input)";
    p(method_call + ");");
    // The result is written before the out and inout values, in the same order the stub reads them
    // back.
    if(has_result) {
      if (_portable) {
	p("org.omg.CORBA.Any _resultAny = _orb().create_any();");
	toAny("_resultAny", result_type, "_result", false);
	p("_request.result(_resultAny);");
      } else 
	write(result_type, "_result");
    }
    for(int i = 0; i < params.length; i++) {
      ParameterDescription param = params[i];
      boolean is_out = param.mode != ParameterMode.PARAM_IN;
      if (param.mode != ParameterMode.PARAM_IN) {
	if(_portable)
	  toAny("$" + param.name, param.type_def, param.name, is_out);
	else 
	  write(param.type_def, param.name, is_out);
      }
    }
    // Each declared exception is caught after the try. Portable code stores it in an Any through
    // `_request.except`. Stream code writes it to the output and returns true, while a normal
    // completion falls through to `return false;`.
    if(excepts.length != 0) {
      pop();
      p("}");
      for(int i = 0; i < excepts.length; i++) {
	String exception_name = toJava(excepts[i]);
	p("catch(" + exception_name + " _exception) {");
	push();
	if(_portable) {
	  p("org.omg.CORBA.Any _exceptionAny = _orb().create_any();");
	  toAny("_exceptionAny", excepts[i], "_exception", false);
	  p("_request.except(_exceptionAny);");
	} else {
	  write(excepts[i], "_exception");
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
   * Prints a `return` with a placeholder value for an example method body. Aliases are followed to
   * their original type. For example, a typedef of long becomes a primitive that falls to the
   * default and prints `return 0;`. Void prints nothing, boolean prints false, and string, object
   * and similar primitives and every non-primitive kind print null.
   */
  private void doExampleReturn(IDLType type) {
    String value = "null";
    switch(type.def_kind().value()) {
    case DefinitionKind._dk_Alias:
      doExampleReturn(AliasDefHelper.narrow(type).original_type_def());
      return;
    case DefinitionKind._dk_Primitive:
      switch(PrimitiveDefHelper.narrow(type).kind().value()) {
      case PrimitiveKind._pk_void:
	return;
      case PrimitiveKind._pk_boolean:
	value = "false";
	break;
      case PrimitiveKind._pk_any:
      case PrimitiveKind._pk_TypeCode:
      case PrimitiveKind._pk_Principal:
      case PrimitiveKind._pk_string:
      case PrimitiveKind._pk_objref:
      case PrimitiveKind._pk_wstring:
	value = "null";
	break;
      default:
	value = "0";
	break;
      }
      break;
    default: value = "null"; 
    }
    p("return " + value + ";");
  }

  /**
   * Turns an attribute into up to two methods through visitMethod. A writer is produced only for a
   * non-readonly attribute, and a reader always. The wire id is `_set_<name>` or `_get_<name>`,
   * but visitMethod takes the Java method name from the attribute itself, so the pair prints as
   * overloads of the attribute name.
   */
  public boolean visitAttribute(AttributeDef elem) {
    // During a silent traversal nothing is printed, but the element still reports success.
    if(_traverseSilent) return true;
    ParameterDescription[] setter_params;
    String[] setter_ctxts = new String[0];
    ExceptionDef[] setter_excepts = new ExceptionDef[0];
    org.omg.CORBA.AttributeDef attr = (org.omg.CORBA.AttributeDef) elem;
    if(attr.mode() == AttributeMode.ATTR_NORMAL) {
      setter_params = new ParameterDescription[1];
      setter_params[0] = new ParameterDescription(attr.name(), attr.type_def().type(),
						  attr.type_def(),
						  ParameterMode.PARAM_IN);
      // The writer has one in parameter of the attribute's type and a void result obtained from
      // the repository, so visitMethod sees no result to return.
      visitMethod(attr, "_set_" + attr.name(), true, setter_params,
		  attr.containing_repository().get_primitive(PrimitiveKind.pk_void),
		  setter_ctxts, setter_excepts, "Writer for attribute");
    }
    ParameterDescription[] getter_params = new ParameterDescription[0];
    // The reader reuses the empty context and exception arrays, because attributes declare neither
    // here.
    visitMethod(attr, "_get_" + attr.name(), true, getter_params,
		attr.type_def(), setter_ctxts, setter_excepts,
		"Reader for attribute");
    return true;
  }

  /**
   * A oneway operation passes `op` as false, which the stub body uses to choose send_oneway or a
   * request with no response expected.
   */
  public boolean visitOperation(OperationDef elem) {
    if(_traverseSilent) return true;
    org.omg.CORBA.OperationDef op = (org.omg.CORBA.OperationDef) elem;
    visitMethod(op, op.name(), op.mode() == OperationMode.OP_NORMAL,
		op.params(), op.result_def(), op.contexts(), op.exceptions(),
		"Operation");
    return true;
  }

  /**
   * Prints one method: an optional doc comment, then the signature, then a body chosen by
   * `_generateMode`. Modes 1 and 8 stop at a semicolon, mode 4 prints a stub, modes 7, 9, 11 and
   * 12 forward the call, and mode 10 prints an example. Any other mode that prints a body raises
   * INTERNAL.
   */
  private void visitMethod(Contained elem, String id, boolean op, 
			   ParameterDescription[] params, IDLType res_type, 
			   String[] contexts, ExceptionDef[] excepts,
			   String label)
  {
    // Nothing at all is printed for the declaration mode when generating from Java.
    if(_fromJava && _generateMode == 1) return;
    if(_comments) 
      printFullComment(elem, label + ": <b>" + 
		       elem.absolute_name() + "</b>.");
    // The abstract modifier depends on the interface that defines the element, which for inherited
    // members can differ from the interface being generated.
    InterfaceDef def = InterfaceDefHelper.narrow(elem.defined_in());
    String mName = elem.name();
    String def_name = "";
    if(isAbstractClass(def))
      def_name += "abstract ";
    def_name += "public ";
    def_name += toJava(res_type, mName);
    def_name += "(";
    // Modes 1 and 8 only declare the method, the others generate a body
    boolean generate_body = (_generateMode != 1 &&
			     _generateMode != 8);
    String method_sep = generate_body ? " {" : ";";
    // Short form on a single line, for methods with no parameters, no contexts and no exceptions.
    if(params.length == 0 && contexts.length == 0 && excepts.length == 0) {
      p(def_name + ")" + method_sep);
    } else {
      p(def_name);
      push();
      for(int i = 0; i < params.length; i++) {
	ParameterDescription param = params[i];
	boolean is_out = param.mode != ParameterMode.PARAM_IN;
	String method_sig = toJava(param.type_def, param.name, is_out);
	// The separator count includes the contexts, so the last parameter gets a trailing comma only
	// when the `Context _context` line follows it.
	method_sig += comma(i, params.length + contexts.length);
	p(method_sig);
      }
      if (contexts.length != 0)
	p("org.omg.CORBA.Context _context");
      pop();
      if(excepts.length == 0)
	p(")" + method_sep);
      else {
	p(") throws");
	push();
	// Every exception but the last ends with a comma, and the last ends with ` {` or `;`.
	for(int i = 0; i < excepts.length; i++)
	  p(toJava(excepts[i]) + 
	    (i == excepts.length - 1 ? method_sep : ","));
	pop();
      }
    }
    boolean has_res = res_type.type().kind() != TCKind.tk_void;
    if(generate_body) {
      push();
      switch(_generateMode) {
      case 4:
	generateStub(mName, id, op, params, has_res, res_type,
		     contexts, excepts);
	break;
      case 7:
      case 9:
      case 11:
      case 12:
	{
	  // Mode 12 wraps the super call in `pre_method` and `post_method` hooks of `_untypedWrapper`.
	  // Exceptions are recorded in `_environment` before being rethrown, and the post hook sits in
	  // `finally` so it runs on success and on failure.
	  if(_generateMode == 12) {
	    p("com.valrovio.vbroker.interceptor.Closure _closure = ");
	    p("  new com.valrovio.vbroker.interceptor.Closure();");
	    p("org.omg.CORBA.Environment _environment = _orb().create_environment();");
	    p("try {");
	    push();
	    p("if( this._untypedWrapper != null ) {");
	    p("  this._untypedWrapper.pre_method(\"" + id + "\", _this(), _closure);");
	    p("}");
	  }
	  String maybe_return = "";
	  if(has_res) maybe_return += "return ";
	  String deltprefix = null;
	  // Chooses the forwarding target. Mode 7 uses the tie's `_delegate` field and mode 11 the
	  // wrapper's `_next` field. Mode 9 uses the stub's `__` field for the secondary base that
	  // defines the method, named by the same toJavaByMode call visitInterface uses when declaring
	  // that field. Mode 12 uses `super`.
	  switch(_generateMode) {
	  case 7:
	    deltprefix = "this._delegate"; break;
	  case 9:
	    deltprefix = "this.__" + toJavaByMode(def, _generateMode);
	    break;
	  case 11:
	    deltprefix = "this._next"; break;
	  case 12:
	    deltprefix = "super"; break;
	  }
	  p(maybe_return + deltprefix + "." + convertIfKeyword(mName) + "(");
	  for(int i = 0; i < params.length; i++) {
	    ParameterDescription param = params[i];
	    p("  " + convertIfKeyword(param.name) + 
	      comma(i, params.length + contexts.length));
	  }
	  if(contexts.length != 0) p("  _context");
	  p(");");
	  if(_generateMode == 12) {
	    pop();
	    p("}");
	    for(int i = 0; i < excepts.length; i++) {
	      p("catch(" + toJava(excepts[i]) + " _exception) {");
	      p("  _environment.exception(_exception);");
	      p("  throw _exception;");
	      p("}");
	    }
	    p("catch(org.omg.CORBA.SystemException _exception) {");
	    p("  _environment.exception(_exception);");
	    p("  throw _exception;");
	    p("}");
	    p("finally {");
	    p("  if( this._untypedWrapper != null ) {");
	    p("    this._untypedWrapper.post_method(\"" + id + "\", _this(), _environment, _closure);");
	    p("  }");
	    p("}");
	  }
	}
	break;
      case 10:
	{
	  // Example bodies get a placeholder comment and a default return from doExampleReturn.
	  p("// IMPLEMENT: " + label);
	  doExampleReturn(res_type);
	  break;
	}
      default: THROW(new INTERNAL("Invalid generate mode: " + _generateMode));
      }
      pop();
      p("}");
    }
  }

  /**
   * Visits operations before attributes; that order also drives the dispatch numbering. The flag
   * is the standard Container.contents exclude_inherited argument. Passing true visits only
   * members declared here, while false also includes inherited ones.
   */
  private void visitMethods(InterfaceDef def, boolean elab) {
    Contained[] contents = ((Container) def).contents(DefinitionKind.dk_Operation, elab);
    for(int i = 0; i < contents.length; i++)
      com.valrovio.vbroker.ir.ContainedHelper.narrow(contents[i]).visit(this);
    contents = ((Container) def).contents(DefinitionKind.dk_Attribute, elab);
    for(int i = 0; i < contents.length; i++)
      com.valrovio.vbroker.ir.ContainedHelper.narrow(contents[i]).visit(this);
  }

  /**
   * Prints the `_wrapper` field and `_this()`. With object wrappers enabled, `_this()` returns the
   * wrapper once one is set and the object itself until then.
   */
  private void doUnderbarThis(InterfaceDef def) {
    String iface_stub = toJava(def);
    p("protected " + iface_stub + " _wrapper = null;");
    p("public " + iface_stub + " _this() {");
    if(_obj_wrappers) {
      p("  if( _wrapper == null ) {");
      p("    return this;");
      p("  } else {");
      p("    return _wrapper;");
      p("  }");
    } else {
      p("  return this;");
    }
    p("}");
  }

  /**
   * Prints `_ids()` and the static `__ids` array. bases is the list from allBaseInterfaces, whose
   * first entry is def itself, so def's id is printed first and the loop starts at index 1. For
   * example, {D, B, A} gives the ids of D, B and A. A single entry gets no trailing comma.
   */
  private void doRepositoryIds(InterfaceDef def, InterfaceDef[] bases) {
    p("public java.lang.String[] _ids() {");
    p("  return __ids;");
    p("}");
    p("private static java.lang.String[] __ids = {");
    p("  \"" + ((Contained) def).id() + "\"" + (bases.length == 1 ? "" : ","));
    for(int i = 1; i < bases.length; i++)
      p("  \"" + ((Contained) bases[i]).id() + "\"" + comma(i, bases.length));
    p("};");
  }

  /**
   * An interface becomes an abstract class only in pseudo mode when its absolute name is absent
   * from `_interfaces`.
   */
  private boolean isAbstractClass(InterfaceDef def) {
    if(_pseudo && !_interfaces.contains(((Contained) def).absolute_name()))
      return true;
    return false;
  }

  /**
   * Returns false without output when canVisit refuses the element, recording the refusal through
   * visited.
   */
  public boolean visitInterface(com.valrovio.vbroker.ir.InterfaceDef elem) {
    if (!((Visitable) elem).canVisit(((Contained) elem).absolute_name(), this)) {
      visited(((Contained) elem).absolute_name(), false);
      return false;
    }
    visited(((Contained) elem).absolute_name(), true);

    com.valrovio.vbroker.ir.InterfaceDef interface_def = elem;
    // Forward declarations produce no output. The full definition is generated when it is visited.
    if(interface_def.forward_declared()) return true;
    // The interface's contents are still traversed, so nested definitions are reached, but
    // `_traverseSilent` suppresses every operation and attribute method.
    if(!needsGenerating(interface_def)) {
      _traverseSilent = true;
      javaTraverse(interface_def);
      _traverseSilent = false;
      return true;
    }
    // bases are the direct bases, all_but_base1 are the ancestors reachable only through the
    // second and later bases, and all_bases is the full closure starting with this interface.
    InterfaceDef[] bases = ((InterfaceDef) interface_def).base_interfaces();
    InterfaceDef[] all_but_base1 = secondaryBaseInterfaces(bases);
    InterfaceDef[] all_bases = allBaseInterfaces(interface_def);
    if(!_fromJava) {
      JavaTraverserEnv env = begin(interface_def, 1);
      String inherits_str;
      // A Java interface can extend every IDL base. The abstract-class form allows at most one
      // base and raises INTERNAL for more.
      if(!isAbstractClass(interface_def)) {
	if (bases.length == 0) {
	  inherits_str = _pseudo ? "" : " extends org.omg.CORBA.Object";
	} else {
	  inherits_str = " extends ";
	}
	for (int i = 0; i < bases.length; i++) {
	  if (i > 0) inherits_str += ", ";
	  inherits_str += toJava(bases[i]);
	} 
      } else {
	if (bases.length == 0)
	  inherits_str = " ";
	else {
	  if (bases.length != 1)
	    throw new INTERNAL("Multiple implementation inheritance not supported: " +
			       ((Contained) interface_def).absolute_name());
	  inherits_str = " extends " + toJava(bases[0]);
	}
      }
      p((isAbstractClass(interface_def) ? "abstract public class " :
	 "public interface ") +
	convertIfKeyword(((Contained) interface_def).name()) +  
	inherits_str + " {");
      push();
      // Only constants declared directly in this interface are printed, since the
      // exclude_inherited flag is true.
      Contained[] constants = ((Container) interface_def).contents(DefinitionKind.dk_Constant, true);
      for(int i = 0; i < constants.length; i++) {
	ConstantDef cd = ConstantDefHelper.narrow(constants[i]);
	printConstant(cd, ((Contained) cd).name());
      }
      javaTraverse(interface_def);
      pop();
      p("}");
      end(env);
    }
    else
      javaTraverse(interface_def);
    // Pseudo and minimal output stops after the interface and its helper classes.
    if(!_pseudo && !_minimal) {
      doOtherClasses(new JavaInterfaceHelper(this, interface_def));
      String iface_stub = toJava(interface_def);
      /* Generate the default stub */
      if(_stub) {
	// The stub extends the first base's stub, or ObjectImpl when there is no base, and implements
	// the interface. Methods of the other bases are reached through per-base stub fields that
	// share this stub's delegate.
	JavaTraverserEnv env = begin(interface_def, 4);
	String stub_name = toStubName(((Contained) interface_def).name());
	String base_class = "org.omg.CORBA.portable.ObjectImpl";
	boolean has_primary = false;
	if (bases.length != 0) {
	  has_primary = true;
	  base_class = toJavaByMode(bases[0], 4);
	} 
	p("public class " + stub_name + " extends " + base_class +
	  " implements " + iface_stub + " {");
	push();
	// Only a root stub declares `_wrapper` and `_this()`, and derived stubs inherit them.
	if (!has_primary) doUnderbarThis(interface_def);
	// The public constructor creates the client wrapper. With a primary base it calls
	// `super(true)`, so the base stub runs its protected constructor, which creates no wrapper of
	// its own.
	if(_obj_wrappers) {
	  p("public " + stub_name + "() {");
	  if (has_primary) p("  super(true);");
	  p("  _wrapper = " + toJavaByMode(interface_def, 2) +
	    ".createClientObjectWrapper(this);");
	  p("}");

	  p("protected " + stub_name + "(boolean obj_wrapped) {");
	  if (has_primary) p("  super(obj_wrapped);");
	  p("}");
	}
	doRepositoryIds(interface_def, all_bases);
	visitMethods(interface_def, true);
	for(int i = 0; i < all_but_base1.length; i++)
	  p("private " + toJavaByMode(all_but_base1[i], 1) + 
	    " __" + toJavaByMode(all_but_base1[i], 9) + ";");
	// Each secondary stub is created anew whenever the delegate is set, through the base's
	// createStub factory when smart stubs are on, and is given the same delegate.
	if(all_but_base1.length > 0) {
	  p("public void _set_delegate(org.omg.CORBA.portable.Delegate " +
	    convertIfKeyword("delegate") + ") {");
	  p("  super._set_delegate(" + convertIfKeyword("delegate") + ");");
	  for(int i = 0; i < all_but_base1.length; i++) {
	    String new_str;
	    if(_smart_stub) {
	      new_str = toJavaByMode(all_but_base1[i], 2) + 
		".createStub()";
	    } else {
	      new_str = "new " + toJavaByMode(all_but_base1[i], 4) + "()";
	    }
	    p("  this.__" + toJavaByMode(all_but_base1[i], 
				      9) + " = " +
	      new_str + ";");
	    p("  ((org.omg.CORBA.portable.ObjectImpl) this.__" + 
	      toJavaByMode(all_but_base1[i], 9) + 
	      ")._set_delegate(" + convertIfKeyword("delegate") + ");");
	  }
	  p("}");
	}
	/* Forward the methods of the secondary bases to their delegates */
	_generateMode = 9; 
	Contained[] extra_methods = computeExtraMethods(bases);
	for(int i = 0; i < extra_methods.length; i++)
	  com.valrovio.vbroker.ir.ContainedHelper.narrow(extra_methods[i]).visit(this);
	_generateMode = 4;
	pop();
	p("}");
	end(env);
      }
      /* Generate the default skeletal BOA class */
      if(_skel && _sk_skel) {
	JavaTraverserEnv env = begin(interface_def, 5);
	String skel_base = toImplBaseName(((Contained) interface_def).name());
	p("// Warning: ");
	p("//   This class has been deprecated by the new IDL to Java Language mapping.");
	p("//   Please use the new implementation base class: " + skel_base);
	String skel_class_name = "_sk_" + ((Contained) interface_def).name();
	p("abstract public class " + skel_class_name + " extends " + 
	  skel_base + " {");
	push();
	p("protected " + skel_class_name + "(java.lang.String name) {");
	p("  super(name);");
	p("}");
	p("protected " + skel_class_name + "() {");
	p("}");
	pop();
	p("}");
	end(env);
      }
      /* Generate the default impl skeletal class */
      if(_skel) {
	// The implementation base extends DynamicImplementation in portable mode and the streaming
	// Skeleton otherwise. In both cases it also implements the interface.
	JavaTraverserEnv env = begin(interface_def, 6);
	String impl_name = toImplBaseName(((Contained) interface_def).name());
	String skel_base_class = _portable ? "org.omg.CORBA.DynamicImplementation" :
	  "org.omg.CORBA.portable.Skeleton";
	p("abstract public class " + impl_name + " extends " + 
	  skel_base_class + " implements " + iface_stub + " {");
	push();
	doUnderbarThis(interface_def);
	if (_portable) {
	  p("private java.lang.String _name;");
	  p("public String _object_name() {");
	  p("  return _name;");
	  p("}");
	  
	}
	p("protected " + impl_name + "(java.lang.String name) {");
	p("  " + (_portable ? "_name = name;" : "super(name);"));
	if (_obj_wrappers)
	  p("  _wrapper = " + toJavaByMode(interface_def, 2) + 
	    ".createServerObjectWrapper(this);");
	p("}");
	
	p("public " + impl_name + "() {");
	if (_obj_wrappers)
	  p("  _wrapper = " + toJavaByMode(interface_def, 2) + 
	    ".createServerObjectWrapper(this);");
	p("}");

	if (_obj_wrappers) {
	  p("protected " + impl_name + "(boolean wrapped_flag) {");
	  p("}");
	}

	if(interface_def.isUsingWChar()) {
	  p("public boolean _usesWChar() {");
	  p("  return true;");
	  p("}");
	}
	doRepositoryIds(interface_def, all_bases);
	// Numbers operations from 0, then continues with each attribute's setter, unless the attribute
	// is readonly, followed by its getter. For example, operations f and g, readonly a and
	// writable b give f=0, g=1, _get_a=2, _set_b=3, _get_b=4. Inherited members are included,
	// matching the portable dispatch lists below.
	if (_portable) {
	  /* Dynamic implemntation inlines dispatch table */
	  p("private static java.util.Dictionary _methods = new java.util.Hashtable();");
	  p("static {");
	  push();
	  Contained[] ops = ((Container) interface_def).contents(DefinitionKind.dk_Operation, false);
	  for(int i = 0; i < ops.length; i++) {
	    org.omg.CORBA.OperationDef opd = OperationDefHelper.narrow(ops[i]);
	    p("_methods.put(\"" + opd.name() + 
	      "\", new java.lang.Integer(" + i + "));");
	  }
	  Contained[] attrs = ((Container) interface_def).contents(DefinitionKind.dk_Attribute, false);
	  int attr_offset = ops.length;
	  for(int i = 0; i < attrs.length; i++) {
	    org.omg.CORBA.AttributeDef attr = AttributeDefHelper.narrow(attrs[i]);
	    if(attr.mode() == AttributeMode.ATTR_NORMAL)
	      p("_methods.put(\"_set_" + attr.name() +
		"\", new java.lang.Integer(" + (attr_offset++) + "));");
	    p("_methods.put(\"_get_" + attr.name() +
	      "\", new java.lang.Integer(" + (attr_offset++) + "));");
	  }
	  pop();
	  p("}");
	} else {
	  // Each MethodPointer records the base's index in all_bases and a method index that restarts
	  // at 0 for each base, counting only that base's own members in the same
	  // operation-then-attribute order. The generated `_execute` then routes by interface index to
	  // that base's static `_execute`.
	  p("public org.omg.CORBA.portable.MethodPointer[] _methods() {");
	  push();
	  p("org.omg.CORBA.portable.MethodPointer[] methods = {");
	  push();
	  for(int base = 0; base < all_bases.length; base++) {
	    Contained[] ops = ((Container) all_bases[base]).contents(DefinitionKind.dk_Operation, true);
	    for(int i = 0; i < ops.length; i++) {
	      org.omg.CORBA.OperationDef opd = OperationDefHelper.narrow(ops[i]);
	      p("new org.omg.CORBA.portable.MethodPointer(\"" + opd.name() + 
		"\", " + base + ", " + i + "),");
	    }
	    Contained[] attrs = ((Container) all_bases[base]).contents(DefinitionKind.dk_Attribute, true);
	    int attr_offset = ops.length;
	    for(int i = 0; i < attrs.length; i++) {
	      org.omg.CORBA.AttributeDef attr = AttributeDefHelper.narrow(attrs[i]);
	      if(attr.mode() == AttributeMode.ATTR_NORMAL)
		p("new org.omg.CORBA.portable.MethodPointer(\"_set_" + 
		  attr.name() + "\", " + base + ", " + attr_offset++ + "),");
	      p("new org.omg.CORBA.portable.MethodPointer(\"_get_" + 
		attr.name() + "\", " + base + ", " + attr_offset++ + "),");
	    }
	  }
	  pop();
	  p("};");
	  p("return methods;");
	  pop();
	  p("}");

	  p("public boolean _execute(org.omg.CORBA.portable.MethodPointer method, " +
	    "org.omg.CORBA.portable.InputStream input, " +
	    "org.omg.CORBA.portable.OutputStream output) {");
	  push();
	  p("switch(method.interface_id) {");
	  for(int base = 0; base < all_bases.length; base++) {
	    p("case " + base + ": {");
	    p("  return " + toJavaByMode(all_bases[base], 6) + 
	      "._execute(_this(), method.method_id, input, output); ");
	    p("}");
	  }
	  p("}");
	  p("throw new org.omg.CORBA.MARSHAL();");
	  pop();
	  p("}");
	}
	// Portable dispatch covers inherited members in this single switch, while stream dispatch
	// handles only this interface's own members, because the other bases are reached through their
	// own `_execute`.
	Contained[] ops = ((Container) interface_def).contents(DefinitionKind.dk_Operation, !_portable);
	Contained[] attrs = ((Container) interface_def).contents(DefinitionKind.dk_Attribute, !_portable);
	if(_portable) {
	  // An operation name missing from `_methods` raises BAD_OPERATION before the switch is
	  // reached.
	  p("public void invoke(org.omg.CORBA.ServerRequest _request) {");
	  push();
	  p(toJava(interface_def, "_self") + " = this;");
	  p("java.lang.Object _method = _methods.get(_request.op_name());");
	  p("if(_method == null) {");
	  p("  throw new org.omg.CORBA.BAD_OPERATION(_request.op_name());");				    
	  p("}");
	  p("int _method_id = ((java.lang.Integer) _method).intValue();");
	} else {
	  p("public static boolean _execute(" + toJava(interface_def, "_self") +
	    ", int _method_id, org.omg.CORBA.portable.InputStream _input, " + 
	    "org.omg.CORBA.portable.OutputStream _output) {");
	  push();

	}
	// dispatch_id grows in the same order as the tables above, with operations, then each
	// attribute's setter if any, then its getter.
	p("switch(_method_id) {");
	int dispatch_id = 0;
	for(int i = 0; i < ops.length; i++) {
	  org.omg.CORBA.OperationDef opd = 
	    OperationDefHelper.narrow(ops[i]);
	  generateSkeleton(dispatch_id++, ((Contained) opd).name(), 
			   opd.params(), opd.result_def().type().kind() != TCKind.tk_void,
			   opd.result_def(), opd.contexts(), opd.exceptions());
	}
	for(int i = 0; i < attrs.length; i++) {
	  org.omg.CORBA.AttributeDef attr = 
	    AttributeDefHelper.narrow(attrs[i]);
	  String[] attr_contexts = new String[0];
	  ExceptionDef[] attr_excepts = new ExceptionDef[0];
	  // The setter takes the attribute name as its Java method name, so the upcall is the
	  // one-argument overload, for example `_self.b(b)`.
	  if(attr.mode() == AttributeMode.ATTR_NORMAL) {
	    ParameterDescription[] _setter_params = new ParameterDescription[1];
	    _setter_params[0] = new ParameterDescription(((Contained) attr).name(), 
							 attr.type_def().type(), 
							 attr.type_def(),
							 ParameterMode.PARAM_IN);
	    generateSkeleton(dispatch_id++, ((Contained) attr).name(), 
			     _setter_params, false, null, attr_contexts,
			     attr_excepts);
	  }
	  ParameterDescription[] _getter_params = new ParameterDescription[0];
	  generateSkeleton(dispatch_id++, ((Contained) attr).name(), _getter_params, true,
			   attr.type_def(), attr_contexts, attr_excepts);
	}
	// Every case prints a return of its own, so only an id with no matching case reaches the
	// MARSHAL throw.
	p("}");
	p("throw new org.omg.CORBA.MARSHAL();");
	pop();
	p("}");
	pop();
	p("}");
	end(env);
      }
      /* Generate the default TIE class */
      if(_skel && _tie) {
	// The Operations interface extends the bases' Operations interfaces and declares only this
	// interface's own methods in declaration-only mode 8.
	JavaTraverserEnv env = begin(interface_def, 8);
	String operations_name = ((Contained) interface_def).name() + "Operations";
	String inherits_str = " ";
	if (bases.length > 0) {
	  inherits_str = " extends ";
	  for (int i = 0; i < bases.length; i++) {
	    inherits_str += toJavaByMode(bases[i], 8) + 
	      comma(i, bases.length) + " ";
	  }
	}
	p("public interface " + operations_name + inherits_str + "{");
	push();
	visitMethods(interface_def, true);
	pop();
	p("}");
	end(env);
      }
      if(_skel && _tie) {
	// The tie extends the implementation base and forwards every method, including inherited ones,
	// to the `_delegate` field of the Operations type.
	JavaTraverserEnv env = begin(interface_def, 7);
	String tie_name = "_tie_" + ((Contained) interface_def).name();
	String delegate_type_name = toJavaByMode(interface_def, 8);
	p("public class " + tie_name + " extends " + 
	  toJavaByMode(interface_def, 6) + " {");
	push();
	p("private " + delegate_type_name + " _delegate;");
	p("public " + tie_name + "(" + delegate_type_name + " " +
	  convertIfKeyword("delegate") + ", java.lang.String name) {");
	p("  super(name);");
	p("  this._delegate = " + convertIfKeyword("delegate") + ";");
	p("}");
	p("public " + tie_name + "(" + delegate_type_name + " " +
	  convertIfKeyword("delegate") + ") {");
	p("  this._delegate = " + convertIfKeyword("delegate") + ";");
	p("}");
	p("public " + delegate_type_name + " _delegate() {");
	p("  return this._delegate;");
	p("}");
	visitMethods(interface_def, false);
	pop();
	p("}");
	end(env);
      }
      /* Generate the example classes */
      if(_skel && _examples) {
	// The named constructor is printed only for stream mode. Bodies, including those of inherited
	// methods, are example placeholders.
	JavaTraverserEnv env = begin(interface_def, 10);
	String example_name = "_example_" + ((Contained) interface_def).name();
	p("public class " + example_name + " extends " + 
	  toJavaByMode(interface_def, 6) + " {");
	push();
	if(_comments)
	  p("/** Construct a persistently named object. */");
	if(!_portable) {
	  p("public " + example_name + "(java.lang.String name) {");
	  p("  super(name);");
	  p("}");
	}
	if(_comments)
	  p("/** Construct a transient object. */");
	p("public " + example_name + "() {");
	p("  super();");
	p("}");
	visitMethods(interface_def, false);
	pop();
	p("}");
	end(env);
      }
      /* Generate typed object wrappers */
      if(_obj_wrappers) {
	// The typed wrapper extends the implementation base and forwards calls to `_next`.
	// `super(true)` selects the protected boolean constructor printed above under the same flag,
	// so no wrapper is created for the wrapper itself. Its `_this()` sets `_wrapper` from `_next`
	// when it is still null.
	JavaTraverserEnv env = begin(interface_def, 11);
	String object_wrapper_name = ((Contained) interface_def).name() + 
	  "ObjectWrapper";
	String server_side_iface = toJavaByMode(interface_def, 6);
	String client_side_class = toJavaByMode(interface_def, 4);
	p("abstract public class " + object_wrapper_name + " extends " +
	  server_side_iface + " implements com.valrovio.vbroker.interceptor.ObjectWrapper {");
	push();
	p("private " + iface_stub + " _next;");
	p("protected " + object_wrapper_name + "() {");
	p("  super(true);");
	p("  this._wrapper = null;");
	p("}");
	p("public void _set_delegate(org.omg.CORBA.portable.Delegate " +
	  convertIfKeyword("delegate") + ") {");
	p("  super._set_delegate(" + convertIfKeyword("delegate") + ");");
	p("  ((org.omg.CORBA.portable.ObjectImpl) this._next)._set_delegate(" +
	  convertIfKeyword("delegate") + ");");
	p("}");
	p("public void _set_next(org.omg.CORBA.Object next) {");
	p("  this._next = (" + iface_stub + ") next;");
	p("}");
	p("public java.lang.String _object_name() {");
	p("  return this._next._object_name();");
	p("}");
	p("public " + iface_stub + " _this() {");
	p("  if( this._wrapper == null ) {");
	p("    if( this._next instanceof " + client_side_class + " ) {");
	p("      this._wrapper = (" + iface_stub + ") ((" + 
	  client_side_class + ")this._next)._this();");
	p("    } else if( this._next instanceof " + server_side_iface + " ) {");
	p("      this._wrapper = ((" + server_side_iface + ")this._next)._this();");
	p("    }");
	p("  }");
	p("  return super._this();");
	p("}");
	visitMethods(interface_def, false);
	pop();
	p("}");
	end(env);
      }
      /* Generate untyped object wrappers */
      if(_obj_wrappers) {
	// The untyped wrapper extends the typed wrapper and runs each call through the hooks printed
	// in mode 12.
	JavaTraverserEnv env = begin(interface_def, 12);
	String object_wrapper_name = ((Contained) interface_def).name() + 
	  "UntypedObjectWrapper";
	toJavaByMode(interface_def, 11);
	p("import com.valrovio.vbroker.interceptor.*;\n");
	p("final public class " + object_wrapper_name + " extends " +
	  toJavaByMode(interface_def, 11) + " {");
	push();
	p("private UntypedObjectWrapper _untypedWrapper;");
	p("public void _set_delegate(org.omg.CORBA.portable.Delegate " +
	  convertIfKeyword("delegate") + ") {");
	push();
	p("super._set_delegate(" + convertIfKeyword("delegate") + ");");
	p("try {");
	// The generated code takes the client-side factory when the delegate is a StubDelegate and the
	// server-side factory otherwise. It resolves the factory through the ORB's initial references,
	// and any failure while creating `_untypedWrapper` becomes INTERNAL.
	p("  boolean _forClient;");
	p("  if(" + convertIfKeyword("delegate") +
	  " instanceof com.valrovio.vbroker.orb.StubDelegate ) {");
	p("    _forClient = true;");
	p("  } else {");
	p("    _forClient = false;");
	p("  }");
	p("");
	p("  String factoryString;");
	p("  if( _forClient ) {");
	p("    factoryString = \"ChainClientUntypedObjectWrapperFactory\";");
	p("  } else {");
	p("    factoryString = \"ChainServerUntypedObjectWrapperFactory\";");
	p("  }");
	p("  ChainUntypedObjectWrapperFactory f;");
	p("  org.omg.CORBA.Object o = _orb().resolve_initial_references(factoryString);");
	p("  f = ChainUntypedObjectWrapperFactoryHelper.narrow(o);");
	p("  this._untypedWrapper = f.create(_this());");
	p("}");
	p("catch(java.lang.Exception e) {");
	p("  throw new org.omg.CORBA.INTERNAL(e.toString());");
	p("}");
	pop();
	p("}");
	visitMethods(interface_def, false);
	pop();
	p("}");
	end(env);
      }
      return true;
    }
    return true;
  }

  /**
   * Returns the operations and attributes of the second and later bases whose names do not occur
   * among the first base's members, inherited ones included. With at most one base the result is
   * empty. Entries are keyed by name, so a name offered by several later bases appears once. The
   * order follows Hashtable enumeration, not declaration.
   */
  Contained[] computeExtraMethods(InterfaceDef[] bases) {
    boolean debug = false;
    if(bases.length <= 1) return new Contained[0];
    Vector all_but_base1_ids = new Vector();
    // all_but_base1_ids collects the names from bases[0], covering its operations and then its
    // attributes. For example, if bases[0] has f and bases[1] has f and g, only g becomes an
    // extra.
    Contained[] all_but_base1_ops = ((Container) bases[0]).contents(DefinitionKind.dk_Operation, false);
    for(int i = 0; i < all_but_base1_ops.length; i++) {
      all_but_base1_ids.addElement(all_but_base1_ops[i].name());
      if(debug) System.out.println("Adding inherited: " + 
				   all_but_base1_ops[i].id());
    }
    all_but_base1_ops = ((Container) bases[0]).contents(DefinitionKind.dk_Attribute, false);
    for(int i = 0; i < all_but_base1_ops.length; i++) {
      all_but_base1_ids.addElement(all_but_base1_ops[i].name());
      if(debug) System.out.println("Adding inherited: " + 
				   all_but_base1_ops[i].id());
    }
    Hashtable extras = new Hashtable();
    for(int i = 1; i < bases.length; i++) {
      Contained[] base_ops = ((Container) bases[i]).contents(DefinitionKind.dk_Operation, false);
      for(int j = 0; j < base_ops.length; j++) {
	if(debug) System.out.println("Checking extra: " + base_ops[j].id());
	if(!all_but_base1_ids.contains(base_ops[j].name())) {
	  if(debug) System.out.println("Adding extra: " + base_ops[j].id());
	  extras.put(base_ops[j].name(), base_ops[j]);
	}
      }
      base_ops = ((Container) bases[i]).contents(DefinitionKind.dk_Attribute, false);
      for(int j = 0; j < base_ops.length; j++) {
	if(debug) System.out.println("Checking extra: " + base_ops[j].id());
	if(!all_but_base1_ids.contains(base_ops[j].name())) {
	  if(debug) System.out.println("Adding extra: " + base_ops[j].id());
	  extras.put(base_ops[j].name(), base_ops[j]);
	}
      }
    }
    Contained[] extras_array = new Contained[extras.size()];
    Enumeration elements = extras.elements();
    for(int i = 0; i < extras_array.length; i++)
      extras_array[i] = (Contained) elements.nextElement();
    return extras_array;
  }
  
  /**
   * Collects every interface reachable from bases[1] onward, including those bases themselves,
   * whose repository id is not in the closure of bases[0]. The result keeps the order first seen
   * and no duplicates. For example, for D deriving from B and C, with both deriving from A, B's
   * closure is {B, A} and C's is {C, A}, so the result is {C}.
   */
  public InterfaceDef[] secondaryBaseInterfaces(InterfaceDef[] bases) {
    if(bases.length <= 1) return new InterfaceDef[0];
    InterfaceDef[] base1_interfaces = allBaseInterfaces(bases[0]);
    Vector base1_ids = new Vector();
    for(int i = 0; i < base1_interfaces.length; i++)
      base1_ids.addElement(((Contained) base1_interfaces[i]).id());
    Vector ids = new Vector();
    Vector all = new Vector();
    for(int i = 1; i < bases.length; i++) {
      InterfaceDef[] new_bases = allBaseInterfaces(bases[i]);
      for(int j = 0; j < new_bases.length; j++) {
	String id = ((Contained) new_bases[j]).id();
	if(!base1_ids.contains(id)) { 
	  if(!ids.contains(id)) {
	    ids.addElement(id);
	    all.addElement(new_bases[j]);
	  }
	}
      }
    }
    InterfaceDef[] secondary_bases = new InterfaceDef[all.size()];
    all.copyInto(secondary_bases);
    return secondary_bases;
  }
  
  /**
   * Returns def followed by the closures of its direct bases in order, visited depth first and
   * deduplicated by repository id. For example, for D deriving from B and C, with both deriving
   * from A, the result is {D, B, A, C}. The first entry is always def itself.
   */
  public InterfaceDef[] allBaseInterfaces(InterfaceDef def) {
    Vector ids = new Vector();
    Vector all = new Vector();
    /* Include self */
    ids.addElement(((Contained) def).id());
    all.addElement(def);
    /* Accumulate bases */
    InterfaceDef[] bases = def.base_interfaces();
    for(int i = 0; i < bases.length; i++) {
      InterfaceDef[] new_bases = allBaseInterfaces(bases[i]);
      for(int j = 0; j < new_bases.length; j++) {
	if(!ids.contains(((Contained) new_bases[j]).id())) {
	  ids.addElement(((Contained) new_bases[j]).id());
	  all.addElement(new_bases[j]);
	}
      }
    }
    InterfaceDef[] all_array = new InterfaceDef[all.size()];
    all.copyInto(all_array);
    return all_array;
  }
  /**
   * Set only while visitInterface traverses an interface that does not need generating. While it
   * is true, visitOperation and visitAttribute return at once without printing.
   */
  private boolean _traverseSilent = false;
}
