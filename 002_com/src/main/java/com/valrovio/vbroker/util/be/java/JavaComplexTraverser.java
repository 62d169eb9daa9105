/*
 * Drives Java code generation for IR value definitions: struct, exception, extensible struct,
 * union, enum and alias. Each visit method records the definition as visited and, if it needs
 * generating, builds the matching JavaComplexHelper. visitWithHelper emits the data class through
 * the helper's doMain. doOtherClasses then emits the Holder and Helper classes and calls doHelper,
 * doRead, doWrite and doTypeCode inside the generated method bodies. Each output class is
 * bracketed by begin and end, and nested blocks by push and pop.
 */
package com.valrovio.vbroker.util.be.java;

import com.valrovio.vbroker.ir.AliasDef;
import com.valrovio.vbroker.ir.ContainedHelper;
import com.valrovio.vbroker.ir.EnumDef;
import com.valrovio.vbroker.ir.EstructDef;
import com.valrovio.vbroker.ir.ExceptionDef;
import com.valrovio.vbroker.ir.StructDef;
import com.valrovio.vbroker.ir.UnionDef;
import com.valrovio.vbroker.ir.Visitable;

import org.omg.CORBA.ArrayDef;
import org.omg.CORBA.ArrayDefHelper;
import org.omg.CORBA.Contained;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IRObject;
import org.omg.CORBA.SequenceDef;
import org.omg.CORBA.SequenceDefHelper;

abstract class JavaComplexTraverser extends JavaBaseTraverser
{
    JavaComplexTraverser(String toolName)
    {
        super(toolName);
    }

    /**
     * Alias visits call this directly, because an alias gets a Holder and a Helper but no data
     * class of its own.
     */
    protected void doOtherClasses(JavaComplexHelper helper)
    {
        // Do not generate Holders and Helpers in case of minimal
        if (super._minimal) {
            return;
        }

	Contained contained = helper._contained;
	String id = toJava(contained);
	// The Holder forwards _read, _write and _type to static methods of the Helper generated below,
	// so both class names are derived from contained.name().
	String h	= contained.name() + "Helper";
	String ho	= contained.name() + "Holder";

	// mode 3: Holder class
	JavaTraverserEnv te = begin(contained, 3);
	p("final public class "+ho+" implements org.omg.CORBA.portable.Streamable {");
	push();
	p("public "+id+" value;");
	p("public "+ho+"() {");
	p("}");
	p("public "+ho+"("+id+" value) {");
	p("  this.value = value;");
	p("}");
	p("public void _read(org.omg.CORBA.portable.InputStream input) {");
	p("  value = "+h+".read(input);");
	p("}");
	p("public void _write(org.omg.CORBA.portable.OutputStream output) {");
	p("  "+h+".write(output, value);");
	p("}");
	p("public org.omg.CORBA.TypeCode _type() {");
	p("  return "+h+".type();");
	p("}");
	pop();
	p("}");
	end(te);

	// mode 2: Helper class
	te = begin(contained, 2, h);
	p("abstract public class "+h+" {");
	push();
	helper.doHelper();
	p("private static org.omg.CORBA.ORB _orb() {");
	p("  return org.omg.CORBA.ORB.init();");
	p("}");
	p("public static "+id+" read(org.omg.CORBA.portable.InputStream _input) {");
	push();
	helper.doRead();
	pop();
	p("}");
	p("public static void write(org.omg.CORBA.portable.OutputStream _output, "+id+" value) {");
	push();
	helper.doWrite();
	pop();
	p("}");
	// The generated insert writes value to an output stream taken from the Any, then reads it back
	// into the Any with the Helper's TypeCode.
	p("public static void insert(org.omg.CORBA.Any any, "+id+" value) {");
	push();
	p("org.omg.CORBA.portable.OutputStream output = any.create_output_stream();");
	p("write(output, value);");
	p("any.read_value(output.create_input_stream(), type());");
	pop();
	p("}");
	p("public static "+id+" extract(org.omg.CORBA.Any any) {");
	push();
	// The generated extract checks the Any's TypeCode with equal and throws BAD_TYPECODE before
	// any read is attempted.
	p("if(!any.type().equal(type())) {");
	p("  throw new org.omg.CORBA.BAD_TYPECODE();");
	p("}");
	p("return read(any.create_input_stream());");
	pop();
	p("}");
	p("private static org.omg.CORBA.TypeCode _type;");
	p("public static org.omg.CORBA.TypeCode type() {");
	push();
	// The generated type() builds the TypeCode lazily on first use and caches it. The code emitted
	// by helper.doTypeCode is therefore expected to assign _type.
	p("if(_type == null) {");
	push();
	helper.doTypeCode();
	pop();
	p("}");
	p("return _type;");
	pop();
	p("}");
	p("public static java.lang.String id() {");
	p("  return \""+contained.id()+"\";");
	p("}");
	pop();
	p("}");
	end(te);
    }

    /**
     * is_final adds "final" and a non-null base adds an extends clause. Serializable is
     * implemented when the global flag is set or the absolute name is listed in _serializables.
     * When _fromJava is set, only the Holder and Helper are written.
     */
    protected boolean visitWithHelper(JavaComplexHelper helper, boolean is_final, String base)
    {
	if(! needsGenerating(helper._contained)) {
		return true;
	}

	if(! _fromJava) {
            // mode 1: the data class itself
            JavaTraverserEnv te = begin(helper._contained, 1, helper._contained.name());
            String prefix = is_final ? "final " : "";
            String ext = base != null ? " extends " + base : "";
            String impl = (_serializable ||
                           _serializables.contains(helper._contained.absolute_name()))
                ? " implements java.io.Serializable"
                : "";
            p(prefix + "public class " + convertIfKeyword(helper._contained.name()) + ext + impl + " {");
            push();
	    helper.doMain();
            pop();
	    p("}");
	    end(te);
	}
	doOtherClasses(helper);
	return true;
    }

    public boolean visitStruct(StructDef structdef)
    {
	visited(structdef.absolute_name(), true);
	// javaTraverse runs before the needsGenerating check, so it happens even when no classes are
	// written for this struct.
	javaTraverse(structdef);
	if(! needsGenerating(structdef)) {
	    return true;
	}
	JavaStructHelper jsh = new JavaStructHelper(this, structdef);
	return visitWithHelper(jsh, true, null);
    }

    public boolean visitException(ExceptionDef exceptiondef)
    {
	visited(exceptiondef.absolute_name(), true);
	javaTraverse(exceptiondef);
	if(! needsGenerating(exceptiondef)) {
	    return true;
	}
	JavaExceptionHelper jeh = new JavaExceptionHelper(this, exceptiondef);
	return visitWithHelper(jeh, true, "org.omg.CORBA.UserException");
    }

    public boolean visitEstruct(EstructDef estructdef)
    {
	// A forward-declared estruct, or one that canVisit rejects, is recorded as not visited and
	// returns false. No other visit here returns false.
	if(estructdef.forward_declared() ||
	   !estructdef.canVisit(estructdef.absolute_name(), this))
        {
	   visited(estructdef.absolute_name(), false);
	   return false;
	}

	visited(estructdef.absolute_name(), true);
	javaTraverse(estructdef);
	if(! needsGenerating(estructdef)) {
	    return true;
	}

	// An estruct's class is not final, and a base_def turns into an extends clause naming the
	// base's Java type.
	String base = null;
	if(estructdef.base_def() != null) {
	    base = toJava(estructdef.base_def());
	}
	JavaEstructHelper jeh = new JavaEstructHelper(this, estructdef);
	return visitWithHelper(jeh, false, base);
    }

    public boolean visitUnion(UnionDef uniondef)
    {
	visited(uniondef.absolute_name(), true);
	javaTraverse(uniondef);
	if(! needsGenerating(uniondef)) {
	    return true;
	}
	JavaUnionHelper juh = new JavaUnionHelper(this, uniondef);
	return visitWithHelper(juh, true, null);
    }

    public boolean visitEnum(EnumDef enumdef)
    {
	// Enums and aliases skip javaTraverse and go straight to the generation check.
	visited(enumdef.absolute_name(), true);
	if(! needsGenerating(enumdef)) {
	    return true;
	}
	JavaEnumHelper jeh = new JavaEnumHelper(this, enumdef);
	return visitWithHelper(jeh, true, null);
    }

    public boolean visitAlias(AliasDef aliasdef)
    {
	visited(aliasdef.absolute_name(), true);
	if(! needsGenerating(aliasdef)) {
	    return true;
	}
	IRObject io = aliasdef.original_type_def();
	// The case labels are def_kind values. Per the sibling helper, 15 is a sequence, and 16 is
	// narrowed as an array. Any kind not listed reaches THROW with INTERNAL.
	switch(io.def_kind().value()) {
	  case 4:
	  case 5:
	  case 9:
	  case 10:
	  case 11:
	  case 12:
	  // Kinds in the first group are narrowed to Contained and visited first, so their own classes
	  // are generated before the alias helper.
	  case 19:
	    ((Visitable)ContainedHelper.narrow(io)).visit(this);
	    // fall through: these kinds also get an alias helper
	  case 13:
	  case 14:
	  case 18:
	    doOtherClasses(new JavaAliasHelper(this, aliasdef));
	    break;

	  case 15:
	    {
	      SequenceDef seqdef = SequenceDefHelper.narrow(io);
	      doOtherClasses(new JavaSequenceHelper(this, aliasdef, seqdef));
	      break;
	    }

	  case 16:
	    {
	      ArrayDef arraydef = ArrayDefHelper.narrow(io);
	      doOtherClasses(new JavaArrayHelper(this, aliasdef, arraydef));
	      break;
	    }

	  default:
	    THROW(new INTERNAL());
	    break;
	}
	return true;
    }
}
