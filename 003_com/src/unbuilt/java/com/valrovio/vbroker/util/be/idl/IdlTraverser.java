/*
 * Prints IDL source text for the definitions held in an Interface Repository. As a visitor
 * servant, each `visit` method prints one kind of definition, and `toIdl` spells out type
 * references. Nesting is expressed through the shared `_indent` counter, which each method raises
 * around a body and lowers again. For modules and interfaces, `traverse` first prints forward
 * declarations for contained interfaces and extensible structs, then hands the container this
 * visitor. `main` connects to the ORB, registers the visitor, looks up the repository by name and
 * prints it to standard output.
 */
package com.valrovio.vbroker.util.be.idl;

import com.valrovio.vbroker.ir._sk_Visitor;

import java.io.PrintStream;

import netscape.WAI.Naming;

import org.omg.CORBA.AliasDef;
import org.omg.CORBA.ArrayDef;
import org.omg.CORBA.ArrayDefHelper;
import org.omg.CORBA.AttributeDef;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ConstantDef;
import org.omg.CORBA.Contained;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.Container;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EnumDef;
import org.omg.CORBA.EstructDef;
import org.omg.CORBA.ExceptionDef;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.ModuleDef;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OperationDef;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.Repository;
import org.omg.CORBA.RepositoryHelper;
import org.omg.CORBA.SequenceDef;
import org.omg.CORBA.SequenceDefHelper;
import org.omg.CORBA.StructDef;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.UnionDef;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.UserException;

public class IdlTraverser extends _sk_Visitor {
    private PrintStream _out;
    /**
     * Current nesting depth; `println` writes two spaces per level.
     */
    private int _indent;

    public IdlTraverser(PrintStream out, int indent) {
        this(out);
        _indent=indent;
    }

    public IdlTraverser(PrintStream out) {
        _out = out;
    }

    /**
     * Returns the separator after element `i`: an empty string for the last index, a comma
     * otherwise. For example, with a length of 3, i=2 gives "".
     */
    private String comma(int i, Object[] array) {
        if (i == array.length-1) {
            return "";
        } else {
            return ",";
        }
    }

    private void println(Object o) {
        for (int i=0;i<_indent;i++) {
            _out.print("  "); 
        }
        _out.println(o);    
    }

    /**
     * Builds the IDL spelling of a type, followed by `name` if one is given. Sequences and arrays
     * recurse on their element type; anything else is printed by its absolute name when it narrows
     * to Contained, or by its TypeCode text otherwise.
     */
    private String toIdl(IDLType type, String name) {
        String s;
        switch (type.def_kind().value()) {
            case DefinitionKind._dk_Sequence: {
               SequenceDef sequenceDef = SequenceDefHelper.narrow(type);
               int bound = sequenceDef.bound();
               // A bound of 0 means unbounded. A bound of 5 on a long element gives
               // "sequence<long,5>".
               String boundStr = bound==0 ? "" : ","+bound;
               s = "sequence<"+toIdl(sequenceDef.element_type_def(),null)+boundStr+">";
               break;
            }
            case DefinitionKind._dk_Array: {
               ArrayDef arrayDef = ArrayDefHelper.narrow(type);
               // Array dimensions attach to the declared name, so a length-10 array named x of
               // long becomes "long x[10]". The name is cleared afterwards so it is not appended a
               // second time.
               s = toIdl(arrayDef.element_type_def(),name+"["+arrayDef.length()+"]");
               name = null;
               break;
            }
            // Aliases take the default path, so a typedef is referenced by its name, not expanded.
            case DefinitionKind._dk_Alias: {
               //fallthrough
            }
            default: {
               Contained contained = ContainedHelper.narrow(type);
               // Types that do not narrow to Contained fall back to their TypeCode text.
               if (contained == null) {
                   s = type.type().toString();
               } else {
                   // TO DO: use relative name for things in the same scope
                   s = contained.absolute_name();
               }
            }
	}
        return (name==null) ? s : s+" "+name;
    }

    public void visitConstant(ConstantDef a) {
        println("const "+toIdl(a.type_def(),a.name())+" = "+a.value()+";");
    }

    public void visitStruct(StructDef a) {
        println("struct "+a.name()+" {");
        _indent++;
        StructMember[] members = a.members();
        for (int i=0; i<members.length; i++) {
            println(toIdl(members[i].type_def,members[i].name)+";");
        }
        _indent--;
        println("};");
    }

    public void visitEstruct(EstructDef a) {
        String extends_def = "";
        if (a.base_def() != null) {
            extends_def = " : "+a.base_def().absolute_name();
        }
        println("extensible struct "+a.name()+extends_def+" {");
        _indent++;
        StructMember[] members = a.members();
        for (int i=0; i<members.length; i++) {
            println(toIdl(members[i].type_def,members[i].name)+";");
        }
        _indent--;
        println("};");		
    }

    public void visitUnion(UnionDef a) {
        try {
            println("union "+a.name()+" switch("+toIdl(a.discriminator_type_def(),null)+") {");
            UnionMember[] members = a.members();
            // The index of the member carrying the default label, taken from the union's TypeCode.
            int defaultIndex = a.type().default_index();
            _indent++;
            // TO DO: there could be more than one default label
            for (int i=0; i<members.length; i++) {
                if (i == defaultIndex) {
                    println("default:");                
                } else {
                    println("case "+members[i].label+":");  
                }
                // Consecutive members with the same name share one declaration, printed after the
                // last label of the run. For example, members x (case 1), x (case 2) and y (case
                // 3) print "case 1:", "case 2:", "long x;", "case 3:", "short y;".
                if (i==members.length-1 || !members[i].name.equals(members[i+1].name)) {
                    _indent++;
                    println(toIdl(members[i].type_def,members[i].name)+";");
                    _indent--;
                }
            }
            _indent--;
            println("};");
        } catch (BadKind ex) {
            // BadKind is a checked exception; it is rethrown as the unchecked INTERNAL system
            // exception.
            throw new INTERNAL(ex.toString());
        }           
    }

    public void visitException(ExceptionDef a) {
        println("exception "+a.name()+" {");
        _indent++;
        StructMember[] members = a.members();
        for (int i=0; i<members.length; i++) {
            println(toIdl(members[i].type_def,members[i].name)+";");
        }
        _indent--;
        println("};");
    }

    public void visitEnum(EnumDef a) {
        try {
            TypeCode tc = a.type();
            println("enum "+tc.name()+" {");
            _indent++;
            int count = tc.member_count();
            for (int i=0; i<count; i++) {
                // Commas go after every enumerator except the last.
                println(tc.member_name(i)+((i==count-1)?"":","));
            }
            _indent--;
            println("};");
        } catch (UserException ex) {
            throw new INTERNAL(ex.toString());
        }
    }

    public void visitAlias(AliasDef a) {
        println("typedef "+toIdl(a.original_type_def(),a.name())+";");
    }

    public void visitAttribute(AttributeDef a) {
        String mode = (a.mode()==AttributeMode.ATTR_READONLY) ? "readonly " : "";
        println(mode+"attribute "+toIdl(a.type_def(),a.name())+";");
    }

    public void visitOperation(OperationDef a) {
        String s = (a.mode() == OperationMode.OP_ONEWAY) ? "oneway " : "";
        s += toIdl(a.result_def(),a.name())+"(";
        ParameterDescription[] params = a.params();
        ExceptionDef[] exceptions = a.exceptions();
        String[] context = a.contexts();
        // With no parameters, raises or context, the whole operation fits on one line, for example
        // "void f();".
        if (params.length == 0 && exceptions.length == 0 && context.length == 0 ) {
            println(s+");");
            return;
        }
        println(s);
        _indent++;
        for (int i=0; i<params.length; i++) {
            // The parameter mode's integer value indexes this array: 0 is in, 1 is out, 2 is
            // inout.
            String[] mode = {"in", "out", "inout"};
            println(mode[params[i].mode.value()]+" "+
                    toIdl(params[i].type_def,params[i].name)+
                    comma(i,params)
            );
        }
        _indent--;
        // The ")" before "raises(" closes the parameter list; the final ");" closes the last open
        // clause.
        if (exceptions.length > 0) {
            println(")");
            println("raises(");
            _indent++; 
            for (int i=0; i<exceptions.length; i++) {
                println(exceptions[i].absolute_name()+comma(i,exceptions));
            }
            _indent--;
        }
        if (context.length > 0) {
            println(")");
            println("context(");
            _indent++; 
            for (int i=0; i<context.length; i++) {
                println("\""+context[i]+"\""+comma(i,context));
            }
            _indent--;
        }
        println(");");
    }

    public void visitInterface(InterfaceDef a) {
        // A forward-declared interface has no body to print, only its declaration.
        if (a.forward_declared()) {
            println("interface "+a.name()+";");
            return;
        }	
        InterfaceDef[] superDefs = a.base_interfaces();
        String superList = "";
        if (superDefs.length > 0) {
            superList += " :";
            for (int i=0; i<superDefs.length; i++) {
                superList += " "+superDefs[i].absolute_name()+comma(i,superDefs);
            }
        }
        println("interface "+a.name()+superList+" {");
        _indent++;
        // Interface bodies go through the same forward-declaration pass as modules.
        traverse(a);
        _indent--;
        println("};");
    }

    public void visitModule(ModuleDef a) {
        println("module "+a.name()+" {");
        _indent++;
        traverse(a);
        _indent--;
        println("};");
    }

    public void traverse(Container container) {
        // first declare all interfaces for the sake of any forward references
        Contained[] contents = container.contents(DefinitionKind.dk_Interface, true);
        for (int i=0; i<contents.length; i++) {
            println("interface "+contents[i].name()+";");
        }
        // then declare all extensible structs ahead of their definitions
        contents = container.contents(DefinitionKind.dk_Estruct, true);
        for (int i=0; i<contents.length; i++) {
            println("extensible struct "+contents[i].name()+";");
        }
        // The container's own `traverse` is given this visitor.
        container.traverse(this);
    }

    public static void main(String[] args) {
        try {
             ORB orb = ORB.init();
             BOA boa = orb.BOA_init();
             IdlTraverser out = new IdlTraverser(System.out);
             // The visitor is registered with the BOA before `traverse` passes it to the
             // repository.
             boa.obj_is_ready(out);
             Repository irep = RepositoryHelper.narrow(
                 Naming.resolve("/irep/default/repository"));
             out.traverse(irep);
        } catch (SystemException ex) {
             ex.printStackTrace();
        }
    }
}
