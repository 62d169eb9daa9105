/*
 * Walks an interface repository as a visitor and prints its definitions back out as IDL text, one
 * indented line at a time. Each visit method writes the opening of a definition and raises
 * _indent. It then lets traverse hand the container's contents back to the matching visit methods,
 * lowers _indent and closes the block. Each printed definition is recorded in _visited as a full
 * (hard) entry or as a forward-declared (soft) one, and the dependency checks read that table.
 * Union branches with inline types are printed by a second traverser that writes into a byte
 * buffer.
 */
package com.valrovio.vbroker.util.be.idl;

import com.valrovio.vbroker.ir.AliasDef;
import com.valrovio.vbroker.ir.AttributeDef;
import com.valrovio.vbroker.ir.ConstantDef;
import com.valrovio.vbroker.ir.Contained;
import com.valrovio.vbroker.ir.Container;
import com.valrovio.vbroker.ir.EnumDef;
import com.valrovio.vbroker.ir.EstructDef;
import com.valrovio.vbroker.ir.ExceptionDef;
import com.valrovio.vbroker.ir.InterfaceDef;
import com.valrovio.vbroker.ir.ModuleDef;
import com.valrovio.vbroker.ir.OperationDef;
import com.valrovio.vbroker.ir.RepositoryHelper;
import com.valrovio.vbroker.ir.StructDef;
import com.valrovio.vbroker.ir.Traversable;
import com.valrovio.vbroker.ir.UnionDef;
import com.valrovio.vbroker.ir.Visitable;
import com.valrovio.vbroker.ir._VisitorImplBase;

import java.io.PrintStream;
import java.util.Dictionary;
import java.util.Hashtable;

import org.omg.CORBA.ArrayDef;
import org.omg.CORBA.ArrayDefHelper;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.SequenceDef;
import org.omg.CORBA.SequenceDefHelper;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.UserException;

public class IdlTraverser 
    extends _VisitorImplBase
{
    /**
     * Chains to the stream constructor, then sets the starting depth, so nested output lines up
     * with a caller's indentation.
     */
    public IdlTraverser(java.io.PrintStream out, int indent) 
    {
        this(out);
        _indent = indent;
    }

    public IdlTraverser(java.io.PrintStream out) 
    {
        this();
        _out = out;
    }

    /**
     * Seeds the built-in CORBA types as hard-visited under all three spellings, so no dependency
     * check treats them as undefined.
     */
    public IdlTraverser() 
    {
	_visited.put("Object",         "Object");
	_visited.put("CORBA::Object",  "CORBA::Object");
	_visited.put("::CORBA::Object","::CORBA::Object");
	_visited.put("Principal",         "Principal");
	_visited.put("CORBA::Principal",  "CORBA::Principal");
	_visited.put("::CORBA::Principal","::CORBA::Principal");
	_visited.put("TypeCode",         "TypeCode");
	_visited.put("CORBA::TypeCode",  "CORBA::TypeCode");
	_visited.put("::CORBA::TypeCode","::CORBA::TypeCode");
    }

    // When set, the dependency checks report unvisited definitions
    // lying outside the given scope.
    private boolean _dependencyCheck = true;
    public void dependencyCheck(boolean status)
    {
	_dependencyCheck = status;
    }

    /**
     * Records a hard entry by storing the name as its own value, and a soft entry by storing
     * "soft"; isVisited and isSoftVisited tell the two apart.
     */
    public void visited(String name, boolean hard)
    {
	if (hard) 
	    _visited.put(name, name);
	else
	    _visited.put(name, "soft");
    }

    /**
     * Reports whether any entry is absent from _visited, is not the given name itself, and has a
     * scope that does not start with that name. The scope is the part before the last "::", so for
     * "::M::S" and name "::M" the scope "::M" passes the check. Soft entries count as visited
     * here.
     */
    public boolean checkDependency(Contained[] contained, String name)
    {
	for (int nIndex = 0; nIndex < contained.length; nIndex++) {
	    if ((_visited.get(contained[nIndex].absolute_name()) == null) &&
		(!contained[nIndex].absolute_name().equals(name))) {
		String check = "";
		int pos = contained[nIndex].absolute_name().lastIndexOf("::"); // Search from tail
		if(pos != -1)
		    check = contained[nIndex].absolute_name().substring(0, pos);
		if (!check.startsWith(name) ){
		    // The result is the flag itself, so clearing it with dependencyCheck(false) makes the
		    // first out-of-scope hit return false.
		    if (_dependencyCheck)
			return true;
		    else
			return false;
		}
	    }
	}
	return false;
    }

    /**
     * Same scan as checkDependency, except a soft (forward-declared) entry counts as unvisited,
     * because its stored value is not its own name.
     */
    public boolean checkHardDependency(Contained[] contained, String name)
    {
	for (int nIndex = 0; nIndex < contained.length; nIndex++) {
	    String status = (String)_visited.get(contained[nIndex].absolute_name());
	    if ((status == null || !status.equals(contained[nIndex].absolute_name())) &&
		(!contained[nIndex].absolute_name().equals(name))) {
		String check = "";
		int pos = contained[nIndex].absolute_name().lastIndexOf("::"); // Search from tail
		if(pos != -1)
		    check = contained[nIndex].absolute_name().substring(0, pos);
		if (!check.startsWith(name)){
		    if (_dependencyCheck)
			return true;
		    else
			return false;
		}
	    }
	}
	return false;
    }

    public boolean isVisited(String name)
    {
	String status = (String)_visited.get(name);
	if (status == null || !status.equals(name))
	    return false;
	return true;
    }

    public boolean isSoftVisited(String name)
    {
	String status = (String)_visited.get(name);
	if (status == null || !status.equals("soft"))
	    return false;
	return true;
    }

    /**
     * Returns no separator for the last element, so a list of three gives "a,", "b,", "c".
     */
    private String comma(int index, Object[] list) 
    {
        return (index == list.length - 1) ? "" : ",";
    }

    /**
     * Indents by two spaces per level of _indent.
     */
    private void println(Object message) 
    {
        for (int nIndex = 0; nIndex < _indent; ++nIndex)
            _out.print("  ");
        _out.println(message);
    }

    /**
     * Builds the IDL spelling of a type, with the declarator name appended when given. A bound of
     * 0 means unbounded, so the bound is left out, as in "sequence<long>".
     */
    private String toIdl(IDLType type, String name)
    {
        String idl;
        switch(type.def_kind().value()) {
        case DefinitionKind._dk_Sequence:
            SequenceDef sd = SequenceDefHelper.narrow(type);
            int bound = sd.bound();
            java.lang.String bound_str = bound == 0 ?
                "" : "," + bound;
            idl = "sequence<" + toIdl(sd.element_type_def(), null) + bound_str + ">";
            break;

        case DefinitionKind._dk_Array:
            ArrayDef ad = ArrayDefHelper.narrow(type);
            // Array dimensions attach to the declarator, not the type: an array of 2 of an array
            // of 3 of long named x recurses as "x[2]", then "x[2][3]", giving "long x[2][3]".
            idl = toIdl(ad.element_type_def(), name + "[" + ad.length() + "]");
            // The dimensioned name is already part of idl, so it is cleared to keep the final step
            // from appending it twice.
            name = null;
            break;

        default:
            org.omg.CORBA.Contained c = ContainedHelper.narrow(type);
            // Named types print their scoped name; anything else, such as a primitive, falls back
            // to the TypeCode's text.
            idl = (c == null) ?
                type.type().toString() : c.absolute_name();
            break;
        }

        return (name == null) ?
            idl : idl + " " + name;
    }

    /**
     * Prints a definition inline by visiting it with a second traverser that writes into a byte
     * buffer, starting at this traverser's depth. This traverser's _indent is zeroed because the
     * buffered text already carries its own indentation; the caller must restore the depth
     * afterwards.
     */
    private String toExpandedIdl(Contained type, String name)
    {
        java.io.ByteArrayOutputStream outBytes = new java.io.ByteArrayOutputStream();
        IdlTraverser visitor = new IdlTraverser(new java.io.PrintStream(outBytes), _indent);
        _indent = 0;
        // The nested visitor is registered with the BOA for the length of the visit and
        // deactivated right after it.
        _boa().obj_is_ready(visitor);
        ((Visitable)type).visit(visitor); // delegate printing to a collocated visitor
        _boa().deactivate_obj(visitor);
        // this leaves an extra ; at end. Strip it off, and append the name
        String result = new String(outBytes.toByteArray(), 0);
        // The visit ends the definition with "};", so cutting at the last ';' leaves the body open
        // for the member name.
        result = result.substring(0, result.lastIndexOf(';'));
        return (name == null) ?
            result : result + " " + name;
    }


    public boolean visitConstant(ConstantDef def)
    {
        println(
            "const " 
            + toIdl(def.type_def(), def.name()) 
            + " = " + def.value() + ";"
        );

        visited(def.absolute_name(), true);

        return true;
    }

    public boolean visitStruct(StructDef def)
    {
        // The struct is marked before its contents are traversed, so nested definitions that refer
        // back to it see it as visited.
        println("struct " + def.name() + " {");

        visited(def.absolute_name(), true);

        _indent++;

        // Nested type definitions are printed ahead of the members that may use them.
        traverse(def);
        
        StructMember[] members = def.members();
        for (int nItem = 0; nItem < members.length; ++nItem) 
            println(
                toIdl(members[nItem].type_def, members[nItem].name) + ";"
            );

        _indent--;

        println("};");

        return true;
    }

    public boolean visitEstruct(EstructDef def)
    {
        // A forward declaration prints only the name and is recorded as soft, so a later full
        // definition can still be printed.
        if( def.forward_declared() ){
            println("extensible struct " + def.name() + ";");
            visited(def.absolute_name(), false);
            return true;
        }
        
        // When canVisit refuses, the struct is emitted as a forward declaration and false is
        // returned to the caller's traversal.
        if( !((Visitable)def).canVisit(def.absolute_name(),this) ){
            println("extensible struct " + def.name() + ";");
            visited(def.absolute_name(), false);
            return false;
        }

        String base = "";
        if( def.base_def() != null )
            base = " : " + def.base_def().absolute_name();

        println("extensible struct " + def.name() + base + " {");

        visited(def.absolute_name(), true);

        _indent++;

        traverse(def);
        
        StructMember[] members = def.members();
        for (int nItem = 0; nItem < members.length; ++nItem) 
            println(
                toIdl(members[nItem].type_def, members[nItem].name) + ";"
            );

        _indent--;

        println("};");

        return true;
    }

    public boolean visitUnion(UnionDef def) 
    {
        try {
            println(
                "union " + def.name()
                + " switch(" + toIdl(def.discriminator_type_def(), null) + ") {"
            );

            visited(def.absolute_name(), true);
            
            UnionMember[] members = def.members();
            // default_index from the TypeCode picks the member printed as "default:"; every other
            // member prints its case label.
            int nSelectIndex = def.type().default_index();

            _indent++;

            for (int nItem = 0; nItem < members.length; ++nItem) {
                if (nItem == nSelectIndex)
                    println("default:");
                else
                    println(
                        "case " + members[nItem].label + ":"
                    );
                // Consecutive members with the same name share one body: labels 1 and 2 on member
                // a, then 3 on b, print "case 1:", "case 2:", the a line, then "case 3:" and the b
                // line. The body is printed only after the last label of each run.
                if (nItem == members.length - 1 || !members[nItem].name.equals(
                    members[nItem + 1].name)) {
             	    _indent++;
                    Contained debug = com.valrovio.vbroker.ir.ContainedHelper.narrow(members[nItem].type_def);
                    // A branch type defined inside this union has no name of its own, so it is
                    // expanded in place rather than referenced.
                    if (debug != null &&
                        debug.defined_in() == def) {
                        int previndent = _indent;
                        println(toExpandedIdl(debug, members[nItem].name) 
                                + ";");
                        // toExpandedIdl zeroed _indent, so the saved depth is restored minus one,
                        // undoing the increment taken for the branch body.
                        _indent = previndent - 1;
                    } else {
                        println(toIdl(members[nItem].type_def, members[nItem].name) 
                                + ";");
                        _indent--;
                    }
                }
            }

            _indent--;
            println("};");

            return true;
        } catch (BadKind e) {
            throw new INTERNAL(""+e);
        }
    }

    public boolean visitException(ExceptionDef def)
    {
        println("exception " + def.name() + " {");

        visited(def.absolute_name(), true);

        _indent++;

        traverse(def);

        StructMember[] members = def.members();
        for (int nItem = 0; nItem < members.length; ++nItem) 
            println(
                toIdl(members[nItem].type_def, members[nItem].name) + ";"
            );

        _indent--;

        println("};");

        return true;
    }

    public boolean visitEnum(EnumDef def)
    {
        try {
            TypeCode type = def.type();
            // The enum name and its members come from the TypeCode, which also supplies the member
            // count used to drop the trailing comma.
            println("enum " + type.name() + " {");

            _indent++;

            int nCount = type.member_count();
            for (int nMember = 0; nMember < nCount; ++nMember)
                println(
                    type.member_name(nMember) 
                    + ((nMember == nCount - 1) ? "" : ",")
                );
        
            _indent--;
            println("};");

            visited(def.absolute_name(), true);
            
            return true;
        } catch (UserException e) {
            throw new INTERNAL(""+e);
        }
    }

    public boolean visitAlias(AliasDef def) 
    {
       println(
           "typedef " 
           + toIdl(def.original_type_def(), def.name()) + ";"
       );

        visited(def.absolute_name(), true);

       return true;
    }

    public boolean visitAttribute(AttributeDef def) 
    {
        // Only the readonly mode adds a prefix; any other mode prints a plain attribute.
        String mode = (def.mode() == AttributeMode.ATTR_READONLY) ?
            "readonly " : "";
        
        println(
            mode + "attribute " 
            + toIdl(def.type_def(), def.name())
            + ";"
        );

        visited(def.absolute_name(), true);

        return true;
    }

    public boolean visitOperation(OperationDef def)
    {
        // The result type and operation name are joined by toIdl, as in "long f".
        String prototype = ((def.mode() == OperationMode.OP_ONEWAY) ?
                            "oneway " : "")
            + toIdl(def.result_def(), def.name()) 
            + "(";

        ParameterDescription[] params = def.params();
        org.omg.CORBA.ExceptionDef[] excepts = def.exceptions();
        String[]              contexts = def.contexts();

        // With no parameters, exceptions or contexts the whole prototype fits on one line, for
        // example "long f();".
        if (params.length == 0 && excepts.length == 0 && contexts.length == 0)
            println(prototype + ");");
        else {
            println(prototype);
            _indent++;
            for (int nParam = 0; nParam < params.length; ++nParam) {
                // Indexed by the parameter mode's value, mapping 0, 1 and 2 to in, out and inout.
                String sModes[] = { "in", "out", "inout" };
                println(
                    sModes[params[nParam].mode.value()] + " " 
                    + toIdl(params[nParam].type_def, params[nParam].name)
                    + comma(nParam, params)
                );
            }

            _indent--;
            if (excepts.length > 0) {
                // Each optional clause first closes the previous parenthesis, so one parameter
                // plus one exception prints "long f(", "in long x", ")", "raises(", "::M::E",
                // ");".
                println(")");
                println("raises(");
                _indent++;

                for (int index = 0; index < excepts.length; ++index)
                    println(excepts[index].absolute_name() + comma(index, excepts));

                _indent--;
            }
            
            if (contexts.length > 0) {
                println(")");
                println("context(");
                _indent++;
                
                for (int index = 0; index < contexts.length; ++index)
                    println("\"" + contexts[index] + "\"" + comma(index, contexts));
                
                _indent--;
            }

            println(");");
        }
        visited(def.absolute_name(), true);

        return true;
    }

    public boolean visitInterface(InterfaceDef def)
    {
        // Same forward-declaration and canVisit handling as visitEstruct.
        if( def.forward_declared() ){
            println("interface " + def.name() + ";");
            visited(def.absolute_name(), false);
            return true;
        }

        if( !((Visitable)def).canVisit(def.absolute_name(),this) ){
            println("interface " + def.name() + ";");
            visited(def.absolute_name(), false);
            return false;
        }
        
        org.omg.CORBA.InterfaceDef[] bases = def.base_interfaces();
        String inheritance = "";
        if (bases.length > 0) {
            inheritance += " :";
            // Bases are listed by scoped name after a colon, comma-separated, for example " : ::A,
            // ::B".
            for (int nBase = 0; nBase < bases.length; ++nBase)
                inheritance += " " + bases[nBase].absolute_name() + comma(nBase, bases);
        }

        println("interface " + def.name() + inheritance + " {");

        visited(def.absolute_name(), true);

        _indent++;
        traverse(def);
        _indent--;
        println("};");
       
        return true;
    }

    public boolean visitModule(ModuleDef def)
    {
        println("module " + def.name() + " {");
        _indent++;
        // The module is recorded as hard only when traversal of its contents returned true,
        // otherwise as soft, and that result is passed up.
        boolean result = traverse(def);
        _indent--;
        println("};");

       visited(def.absolute_name(), result);

       return result;
    }

    /**
     * Hands this visitor to the container, which calls back the visit method for each contained
     * definition.
     */
    public boolean traverse(Container def)
    {
        return ((Traversable)def).traverse(this);
    }

    private PrintStream _out;
    private int         _indent;

    // Keep track of what has been listed.
    private Dictionary  _visited = new Hashtable();


    /**
     * Starts an ORB and BOA, binds the repository, and prints all of its contents as IDL to
     * standard output.
     */
    public static void main(String[] args)
    {
        try {
            ORB orb = ORB.init(args, null);
            BOA boa = orb.BOA_init();
            IdlTraverser print = new IdlTraverser(System.out);
            boa.obj_is_ready(print);
            print.traverse(RepositoryHelper.bind(orb));
        } catch (SystemException e) {
            e.printStackTrace();
        }
    }
}
