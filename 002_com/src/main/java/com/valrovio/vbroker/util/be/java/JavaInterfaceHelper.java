/*
 * Emits the static helper methods for an IDL interface: optional registries of client and server
 * wrapper classes, an optional replaceable stub class, narrow, optional bind overloads, the
 * interface type code and object marshalling. The traverser flags _obj_wrappers, _smart_stub and
 * _bind decide which blocks appear, and the stub creation expression chosen for smart stubs is
 * spliced into the generated narrow.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.Contained;

class JavaInterfaceHelper extends JavaComplexHelper {
	JavaInterfaceHelper(JavaComplexTraverser t, Contained c) {
		super(t,c);
	}
	void doHelper() {
		String cn = _t.toJava(_contained);
		if(_t._obj_wrappers) {
			_t.p("private static java.util.Vector _clientObjectWrapperClasses = new java.util.Vector();");
			_t.p("private static java.util.Vector _serverObjectWrapperClasses = new java.util.Vector();");

			_t.p("static {");
			// Each generated registry starts with the class named by mode 12; the orb argument is
			// null and the add methods ignore it.
			_t.p("  addClientObjectWrapperClass(null, " + _t.toJavaByMode(_contained,12) + ".class);");
			_t.p("  addServerObjectWrapperClass(null, " + _t.toJavaByMode(_contained,12) + ".class);");
			_t.p("}");

			_t.p("public static void addClientObjectWrapperClass(org.omg.CORBA.ORB orb, java.lang.Class c) {");
			_t.p("  _clientObjectWrapperClasses.addElement(c);");
			_t.p("}");
			_t.p("public static void removeClientObjectWrapperClass(org.omg.CORBA.ORB orb, java.lang.Class c) {");
			_t.p("  _clientObjectWrapperClasses.removeElement(c);");
			_t.p("}");
			_t.p("public static " + cn + " createClientObjectWrapper(" + cn + " delegate) {");
			_t.push();
				_t.p("try {");
				_t.push();
					_t.p("java.lang.Class[] _classes = new java.lang.Class[_clientObjectWrapperClasses.size()];");
					_t.p("_clientObjectWrapperClasses.copyInto(_classes);");
					// Walking backwards makes the first registered class the outermost wrapper:
					// with classes [A, B], B wraps the delegate, then A wraps B and A is returned.
					// An empty registry returns the delegate unchanged.
					_t.p("for(int i = _classes.length - 1; i >= 0; i--) {");
					_t.push();
						String ccpn = _t.toJavaByMode(_contained, 11);
						_t.p(ccpn + " tmp = (" + ccpn + ") _classes[i].newInstance();");
						_t.p("tmp._set_next(delegate);");
						_t.p("delegate = tmp;");
					_t.pop();
					_t.p("}");
					_t.p("return delegate;");
				_t.pop();
				_t.p("}");
				// Any failure to instantiate or cast a wrapper class becomes a CORBA UNKNOWN
				// carrying the exception text.
				_t.p("catch(java.lang.Exception e) {");
				_t.p("  throw new org.omg.CORBA.UNKNOWN(e.toString());");
				_t.p("}");
			_t.pop();
			_t.p("}");

			_t.p("public static void addServerObjectWrapperClass(org.omg.CORBA.ORB orb, java.lang.Class c) {");
			_t.p("  _serverObjectWrapperClasses.addElement(c);");
			_t.p("}");
			_t.p("public static void removeServerObjectWrapperClass(org.omg.CORBA.ORB orb, java.lang.Class c) {");
			_t.p("  _serverObjectWrapperClasses.removeElement(c);");
			_t.p("}");
			_t.p("public static " + cn + " createServerObjectWrapper(" + cn + " delegate) {");
			_t.push();
				_t.p("try {");
				_t.push();
					_t.p("java.lang.Class[] _classes = new java.lang.Class[_serverObjectWrapperClasses.size()];");
					_t.p("_serverObjectWrapperClasses.copyInto(_classes);");
					_t.p("for(int i = _classes.length - 1; i >= 0; i--) {");
					_t.push();
						String scpn = _t.toJavaByMode(_contained, 11);
						_t.p(scpn + " tmp = (" + scpn + ") _classes[i].newInstance();");
						_t.p("tmp._set_next(delegate);");
						_t.p("delegate = tmp;");
					_t.pop();
					_t.p("}");
					_t.p("return delegate;");
				_t.pop();
				_t.p("}");
				_t.p("catch(java.lang.Exception e) {");
				_t.p("  throw new org.omg.CORBA.UNKNOWN(e.toString());");
				_t.p("}");
			_t.pop();
			_t.p("}");
		}
		String stc = _t.toJavaByMode(_contained,4);
		String createStub;
		// Without smart stubs narrow instantiates the mode-4 stub class directly; with them it
		// calls createStub, which instantiates whatever class setStubClass installed, and
		// resetStubClass restores the default.
		if(!_t._smart_stub) {
			createStub = "new " + stc + "()";
		} else {
			createStub = "createStub()";
			_t.p("private static java.lang.Class _stubClass;");
			_t.p("static {");
			_t.p("  resetStubClass();");
			_t.p("}");
			_t.p("public static void resetStubClass() {");
			_t.p("  _stubClass = " + stc + ".class;");
			_t.p("}");
			_t.p("public static void setStubClass(java.lang.Class c) {");
			_t.p("  _stubClass = c;");
			_t.p("}");
			_t.p("public static java.lang.Class getStubClass() {");
			_t.p("  return _stubClass;");
			_t.p("}");
			_t.p("public static " + cn + " createStub() {");
			_t.p("  try {");
			_t.p("    return (" + cn + ") _stubClass.newInstance();");
			_t.p("  }");
			_t.p("  catch(java.lang.Exception e) {");
			_t.p("    throw new org.omg.CORBA.UNKNOWN(e.toString());");
			_t.p("  }");
			_t.p("}");
		}
		_t.p("public static " + cn + " narrow(org.omg.CORBA.Object object) {");
			_t.p("  return narrow(object, false);");
		_t.p("}");
		_t.p("private static " + cn + " narrow(org.omg.CORBA.Object object, boolean is_a) {");
		// A null reference narrows to null, and an object already of the interface type is
		// returned by cast without creating a stub.
		_t.p("  if(object == null) {");
		_t.p("    return null;");
		_t.p("  }");
		_t.p("  if(object instanceof " + cn + ") {");
		_t.p("    return (" + cn + ") object;");
		_t.p("  }");
		// With is_a true the remote _is_a call is skipped; otherwise an object whose id doesn't
		// match narrows to null. Both the new stub and its _this() object take the original
		// delegate, and the _this() object is returned.
		_t.p("  if(is_a || object._is_a(id())) {");
		_t.p("    " + stc + " result = (" + stc + ")" + createStub + ";");
		_t.p("    ((org.omg.CORBA.portable.ObjectImpl) result)._set_delegate");
		_t.p("      (((org.omg.CORBA.portable.ObjectImpl) object)._get_delegate());");
		_t.p("    ((org.omg.CORBA.portable.ObjectImpl) result._this())._set_delegate");
		_t.p("      (((org.omg.CORBA.portable.ObjectImpl) object)._get_delegate());");
		_t.p("    return (" + cn + ") result._this();");
		_t.p("  }");
		_t.p("  return null;");
		_t.p("}");
		if(_t._bind) {
			String bind = "public static " + cn + " bind";
			_t.p(bind + "(org.omg.CORBA.ORB orb) {");
				_t.p("  return bind(orb, null, null, null);");
			_t.p("}");
			_t.p(bind + "(org.omg.CORBA.ORB orb, java.lang.String name) {");
				_t.p("  return bind(orb, name, null, null);");
			_t.p("}");
			_t.p(bind + "(org.omg.CORBA.ORB orb, java.lang.String name, java.lang.String host, org.omg.CORBA.BindOptions options) {");
				// Passes true because the orb located the object by this interface's id.
				_t.p("  return narrow(orb.bind(id(), name, host, options), true);");
			_t.p("}");
		}
	}
	void doTypeCode() {
		String container = _contained.name();
		_t.p("_type = _orb().create_interface_tc(id(), \"" + container + "\");");
	}
	void doRead() {
		// Reading narrows with is_a true, so no remote type check is made while unmarshalling.
		_t.p("return " + _t.toJavaByMode(_contained, 2) + ".narrow(_input.read_Object(), true);");
	}
	void doWrite() {
		_t.p("_output.write_Object(value);");
	}
}
