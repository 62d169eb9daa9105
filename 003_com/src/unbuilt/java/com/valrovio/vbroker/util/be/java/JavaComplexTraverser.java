/*
 * Walks IDL structs, exceptions, extensible structs, unions, enums and aliases, and writes Java
 * source for each one that needs generating. It writes a value class unless _fromJava is set, then
 * a Holder and a Helper class unless _minimal is set. Each kind's details come from a
 * JavaComplexHelper, whose hooks are called at fixed points inside the generated Helper. Aliases
 * get no value class, only a Holder and a Helper.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.AliasDef;
import org.omg.CORBA.ArrayDef;
import org.omg.CORBA.ArrayDefHelper;
import org.omg.CORBA.Contained;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.EnumDef;
import org.omg.CORBA.EstructDef;
import org.omg.CORBA.ExceptionDef;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.SequenceDef;
import org.omg.CORBA.SequenceDefHelper;
import org.omg.CORBA.StructDef;
import org.omg.CORBA.UnionDef;

abstract class JavaComplexTraverser extends JavaBaseTraverser {

  protected void doOtherClasses(JavaComplexHelper helper) {
    if(_minimal) {
      return;
    }

    Contained contained = helper._contained;
    String NAME = toJava(contained);
    String H_NAME = contained.name() + "Helper";

    JavaTraverserEnv env;
    
    // Holder
    env = begin(contained, 3);
    String h_java_prefix = contained.name() + "Holder";
    p("final public class " + h_java_prefix
      + " implements org.omg.CORBA.portable.Streamable {");
    push();
    p("public " + NAME + " value;");
    p("public " + h_java_prefix + "() {");
    p("}");
    p("public " + h_java_prefix + "(" + NAME + " value) {");
    p("  this.value = value;");
    p("}");
    p("public void _read(org.omg.CORBA.portable.InputStream input) {");
    p("  value = " + H_NAME + ".read(input);");
    p("}");
    p("public void _write(org.omg.CORBA.portable.OutputStream output) {");
    p("  " + H_NAME + ".write(output, value);");
    p("}");
    p("public org.omg.CORBA.TypeCode _type() {");
    p("  return " + H_NAME + ".type();");
    p("}");
    pop();
    p("}");
    end(env);

    
    // Helper
    env = begin(contained, 2);
    p("abstract public class " + H_NAME + " {");
    push();
    helper.doHelper();
    p("private static org.omg.CORBA.ORB _orb() {");
    p("  return org.omg.CORBA.ORB.init();");
    p("}");
    p("public static " + NAME + " read(org.omg.CORBA.portable.InputStream _input) {");
    push();
    helper.doRead();
    pop();
    p("}");
    p("public static void write(org.omg.CORBA.portable.OutputStream _output, " + NAME + " value) {");
    push();
    helper.doWrite();
    pop();
    p("}");
    p("public static void insert(org.omg.CORBA.Any any, " + NAME + " value) {");
    push();
    p("org.omg.CORBA.portable.OutputStream output = any.create_output_stream();");
    p("write(output, value);");
    p("any.read_value(output.create_input_stream(), type());");
    pop();
    p("}");
    p("public static " + NAME + " extract(org.omg.CORBA.Any any) {");
    push();
    // The generated extract throws BAD_TYPECODE, without reading anything, when the Any's type
    // code differs from this type's.
    p("if(!any.type().equal(type())) {");
    p("  throw new org.omg.CORBA.BAD_TYPECODE();");
    p("}");
    p("return read(any.create_input_stream());");
    pop();
    p("}");
    // The generated type() builds the type code on its first call and caches it in the static
    // _type field.
    p("private static org.omg.CORBA.TypeCode _type;");
    p("public static org.omg.CORBA.TypeCode type() {");
    push();
    p("if(_type == null) {");
    push();
    helper.doTypeCode();
    pop();
    p("}");
    p("return _type;");
    pop();
    p("}");
    p("public static java.lang.String id() {");
    p("  return \"" + contained.id() + "\";");
    p("}");
    pop();
    p("}");    
    end(env);
  }

  /**
   * _final makes the class final, and a non-null extends_s adds an extends clause. Serializable is
   * added when _serializable is set or when the type's absolute name is in _serializables.
   */
  protected void visitWithHelper(JavaComplexHelper helper, boolean _final, String extends_s) {
    if(!needsGenerating(helper._contained)) {
      return;
    }
    
    if(!_fromJava) {
      JavaTraverserEnv env = begin(helper._contained, 1);
      String extends_java = extends_s != null ? " extends " + extends_s : "";
      String implements_java = (_serializable || _serializables.contains(helper._contained.absolute_name())) ? " implements java.io.Serializable" : "";
      p((_final ? "final " : "") +"public class " + helper._contained.name() + extends_java + implements_java + " {");
      push();
      helper.doMain();
      pop();
      p("}");
      end(env);
    }
    // The Holder and Helper are still generated when _fromJava suppresses the value class.
    doOtherClasses(helper);
  }
  

  public void visitStruct(StructDef arg) {
    visitWithHelper(new JavaStructHelper(this, arg), true, null);
  }
  public void visitException(ExceptionDef arg) {
    visitWithHelper(new JavaExceptionHelper(this, arg), true, "org.omg.CORBA.UserException");
  }
  /**
   * Extensible structs are left non-final because a derived estruct's class extends the class
   * named here from base_def.
   */
  public void visitEstruct(EstructDef arg) {
    String java_base = null;
    if(arg.base_def() != null) {
      java_base = toJava(arg.base_def());
    }
    visitWithHelper(new JavaEstructHelper(this, arg), false, java_base);
  }
  public void visitUnion(UnionDef arg) {
    visitWithHelper(new JavaUnionHelper(this, arg), true, null);
  }
  public void visitEnum(EnumDef arg) {
    visitWithHelper(new JavaEnumHelper(this, arg), true, null);
  }

  
  public void visitAlias(AliasDef contained) {
    if(!needsGenerating(contained)) {
      return;
    }
    IDLType original_type = contained.original_type_def();
    // Kinds 13, 14 and 18 go straight to the generic alias helper. Sequence and array kinds return
    // early with their own helper. Unlisted kinds reach THROW with INTERNAL, and the return after
    // it keeps the alias helper from running.
    switch(original_type.def_kind().value()) {
    case 4:
    case 5:
    case 9:
    case 10:
    case 11:
    case 12:
    case 19:
      // visit the aliased named type before generating the alias classes
      ContainedHelper.narrow(original_type).visit(this);
      break;
      
    case 13:
    case 14:
    case 18:
      break;
      
    case 15:
      {
	SequenceDef def = SequenceDefHelper.narrow(original_type);
	// A sequence alias gets its sequence-specific read, write and type code instead of the generic
	// alias helper, which is why the case returns instead of breaking.
	doOtherClasses(new JavaSequenceHelper(this, contained, def));
      }
      return;
    case 16:
      {
	ArrayDef def = ArrayDefHelper.narrow(original_type);
	doOtherClasses(new JavaArrayHelper(this, contained, def));
      }
      return;

    default:
      THROW(new INTERNAL());
      return;
    }
    doOtherClasses(new JavaAliasHelper(this, contained));
  }
}
