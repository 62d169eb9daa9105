/*
 * Generates the Helper parts for an IDL interface: narrow, optional bind methods and, when smart
 * proxies are on, a replaceable proxy class used to create stubs. Values are marshaled as object
 * references. They are read back through narrow with is_a true, so no second _is_a check is made.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.Contained;

class JavaInterfaceHelper extends JavaComplexHelper {
  JavaInterfaceHelper(JavaComplexTraverser t, Contained contained) {
    super(t, contained);
  }
  
  void doHelper() {
    String NAME = _t.toJava(_contained);
    String CREATE;
    String STUB_NAME = _t.toJavaByMode(_contained, 4);
    // Without smart proxies, the stub class is created directly. With them, createProxy creates an
    // instance of whatever class setProxyClass last set, and the static initializer sets the stub
    // class as the default.
    if(!_t._smart_proxy) {
      CREATE = "new " + STUB_NAME + "()";
    } else {
      CREATE = "createProxy()";

      _t.p("private static java.lang.Class _proxyClass;");
      _t.p("static {");
      _t.p("  resetProxyClass();");
      _t.p("}");
      _t.p("public static void resetProxyClass() {");
      _t.p("  _proxyClass = " + STUB_NAME + ".class;");
      _t.p("}");
      _t.p("public static void setProxyClass(java.lang.Class c) {");
      _t.p("  _proxyClass = c;");
      _t.p("}");
      _t.p("public static java.lang.Class getProxyClass() {");
      _t.p("  return _proxyClass;");
      _t.p("}");
      _t.p("public static " + NAME + " createProxy() {");
      _t.p("  try {");
      _t.p("    return (" + NAME + ") _proxyClass.newInstance();");
      _t.p("  }");
      _t.p("  catch(java.lang.Exception e) {");
      // Any failure to create the proxy instance becomes a CORBA UNKNOWN that carries the
      // exception's text.
      _t.p("    throw new org.omg.CORBA.UNKNOWN(e.toString());");
      _t.p("  }");
      _t.p("}");
    }

    _t.p("public static " + NAME + " narrow(org.omg.CORBA.Object object) {");
    _t.p("  return narrow(object, false);");
    _t.p("}");

    // The generated narrow returns null for null and casts objects already of the interface type.
    // Otherwise it creates a proxy that shares the original's delegate. is_a true skips the remote
    // _is_a check, and a failed check returns null.
    _t.p("private static " + NAME + " narrow(org.omg.CORBA.Object object, boolean is_a) {");
    _t.p("  if(object == null) {");
    _t.p("    return null;");
    _t.p("  }");
    _t.p("  if(object instanceof " + NAME + ") {");
    _t.p("    return (" + NAME + ") object;");
    _t.p("  }");
    _t.p("  if(is_a || object._is_a(id())) {");
    _t.p("    " + NAME + " result = " + CREATE + ";");
    _t.p("    ((org.omg.CORBA.portable.ObjectImpl) result)._set_delegate");
    _t.p("      (((org.omg.CORBA.portable.ObjectImpl) object)._get_delegate());");
    _t.p("    return result;");
    _t.p("  }");
    _t.p("  return null;");
    _t.p("}");

    if(_t._bind) {
      String BIND = "public static " + NAME + " bind";
      _t.p(BIND + "(org.omg.CORBA.ORB orb) {");
      _t.p("  return bind(orb, null, null, null);");
      _t.p("}");
      _t.p(BIND + "(org.omg.CORBA.ORB orb, java.lang.String name) {");
      _t.p("  return bind(orb, name, null, null);");
      _t.p("}");
      _t.p(BIND + "(org.omg.CORBA.ORB orb, java.lang.String name, java.lang.String host, org.omg.CORBA.BindOptions options) {");
      // Bind results are narrowed with is_a true, so no _is_a call is made on them.
      _t.p("  return narrow(orb.bind(id(), name, host, options), true);");
      _t.p("}");
    }
  }
  
  void doTypeCode() {
    final String NAME = _contained.name();
    _t.p("_type = _orb().create_interface_tc(id(), \"" + NAME + "\");");
  }
  void doRead() {
    _t.p("return " + _t.toJavaByMode(_contained, 2) + ".narrow(_input.read_Object(), true);");
  }
  void doWrite() {
    _t.p("_output.write_Object(value);");
  }
}
