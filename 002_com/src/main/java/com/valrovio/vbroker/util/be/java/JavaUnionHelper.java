/*
 * Generates Java source text for an IDL union from its interface-repository UnionDef, printing
 * each line through the shared traverser `_t` with p, push and pop. doMain emits the union class
 * body: storage fields, constructor, discriminator accessor, one getter per distinct member name,
 * and one or two setters per name. doTypeCode emits code that builds the union TypeCode, and
 * doRead and doWrite emit switch statements that marshal the discriminator and then the active
 * member. All of the generated code shares one scheme: the member value is boxed in `_object`, the
 * discriminator is kept in `_disc`, and `_defdisc` holds a computed free label. doMain,
 * doTypeCode, doRead and doWrite each take TypeCode.default_index as the index of the default
 * member, and the `_minimal` flag reduces doMain to declarations only.
 */
package com.valrovio.vbroker.util.be.java;

import com.valrovio.vbroker.ir.ContainedHelper;
import com.valrovio.vbroker.ir.Container;
import com.valrovio.vbroker.ir.ContainerHelper;
import com.valrovio.vbroker.ir.SequenceDefHelper;

import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CORBA.AliasDef;
import org.omg.CORBA.AliasDefHelper;
import org.omg.CORBA.Any;
import org.omg.CORBA.Contained;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EnumDef;
import org.omg.CORBA.EnumDefHelper;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.PrimitiveDef;
import org.omg.CORBA.PrimitiveDefHelper;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.SequenceDef;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.UnionDef;
import org.omg.CORBA.UnionMember;

/**
 * Generates the Java code for an IDL union.
 */
class JavaUnionHelper extends JavaComplexHelper {

    /**
     * The union definition kept with its specific type so its members and discriminator can be
     * queried; the same object is also handed to the superclass.
     */
    protected UnionDef _def;
    
    /**
     * Passes the traverser and definition to the superclass and caches the definition as a
     * UnionDef.
     */
    JavaUnionHelper(JavaComplexTraverser t, UnionDef def) {
        super(t,def);
        _def = def;
    }

    /**
     * Getter return statements indexed by the CORBA TCKind value of a member's type. Primitive
     * kinds unbox `_object` back to the Java primitive, with short, unsigned and octet kinds all
     * read from an Integer. Null entries mark kinds that have no fixed statement and are resolved
     * in toUnionGet.
     */
    private String[] UNION_GET_TABLE = {
        "return null;",
        ";",
        "return (short) ((java.lang.Integer) _object).intValue();",
        "return ((java.lang.Integer) _object).intValue();",
        "return (short) ((java.lang.Integer) _object).intValue();",
        "return ((java.lang.Integer) _object).intValue();",
        "return ((java.lang.Float) _object).floatValue();",
        "return ((java.lang.Double) _object).doubleValue();",
        "return ((java.lang.Boolean) _object).booleanValue();",
        "return ((java.lang.Character) _object).charValue();",
        "return (byte) ((java.lang.Integer) _object).intValue();",
        null, null, null, null, null, null, null, null, null, null, null, null,
        "return ((java.lang.Long) _object).longValue();",
        "return ((java.lang.Long) _object).longValue();",
        "return ((java.lang.Double) _object).doubleValue();",
        "return ((java.lang.Character) _object).charValue();",
        null, null, null, null, null, null
    };

    /**
     * Builds the body of a generated getter. It uses the table entry when the kind has one. An
     * alias has kind tk_alias, whose entry is null, so it reaches the recursion on the aliased
     * type. Any other type falls through to a cast of `_object` to the Java name the traverser
     * gives it.
     */
    private String toUnionGet(IDLType type)
    {
        String ret = UNION_GET_TABLE[type.type().kind().value()];
        if(ret != null)
            return ret;

        if(type.def_kind() == DefinitionKind.dk_Alias) {
            AliasDef a = AliasDefHelper.narrow(type);
            return(toUnionGet(a.original_type_def()));
        }

        return("return (" + ((JavaBaseTraverser) _t).toJava(type) + ") _object;");
    }

    /**
     * Setter statements in the same TCKind order as UNION_GET_TABLE. Primitives are boxed into
     * wrapper objects so `_object` can hold any member, and the wrapper chosen for each kind
     * matches the unboxing cast in the getter table.
     */
    private String[] UNION_SET_TABLE = {
        "_object = null;",
        ";",
        "_object = new java.lang.Integer(value);",
        "_object = new java.lang.Integer(value);",
        "_object = new java.lang.Integer(value);",
        "_object = new java.lang.Integer(value);",
        "_object = new java.lang.Float(value);",
        "_object = new java.lang.Double(value);",
        "_object = new java.lang.Boolean(value);",
        "_object = new java.lang.Character(value);",
        "_object = new java.lang.Integer(value);",
        null, null, null, null, null, null, null, null, null, null, null, null,
        "_object = new java.lang.Long(value);",
        "_object = new java.lang.Long(value);",
        "_object = new java.lang.Double(value);",
        "_object = new java.lang.Character(value);",
        null, null, null, null, null, null
    };

    /**
     * Mirrors toUnionGet: the table entry comes first, then alias recursion, and reference types
     * end in a plain assignment of `value`.
     */
    private String toUnionSet(IDLType type)
    {
        String ret = UNION_SET_TABLE[type.type().kind().value()];
        if(ret != null)
            return ret;

        if(type.def_kind() == DefinitionKind.dk_Alias) {
            AliasDef a = AliasDefHelper.narrow(type);
            return(toUnionSet(a.original_type_def()));
        }

        return("_object = value;");
    }

    /**
     * IDL lets one member carry several case labels, and each label appears as its own UnionMember
     * with the same name. A name match at any other index therefore means the member has more than
     * one label. The whole array is scanned on each call.
     */
    private static boolean multipleLabels(UnionMember[] members, int index)
    {
        int i;
        for(i = 0; i < members.length; i++) {
            if(index == i)
                continue;
            if(members[index].name.equals(members[i].name))
                return(true);
        }
        return(false);
    }

    /**
     * Renders a label Any as Java source text so defaultLabel can compare it with its candidates.
     * Booleans and chars get literal forms that match the strings defaultLabel builds. Enum and
     * all other labels use the Any's string form.
     */
    String valueOfType(Any a, IDLType type)
    {
        if(a.type().kind() == TCKind.tk_boolean)
            return(a.extract_boolean() ? "true" : "false");
        if(a.type().kind() == TCKind.tk_char) {
            char c = a.extract_char();
            // The printable range 32..127 matches the one defaultLabel uses; other chars become an
            // octal escape, so char 10 gives '\012'.
            if((c >= 32) && (c <= 127))
                return("'" + c + "'");
            else
                return("'\\0" + Integer.toString(c, 8) + "'");
        } else if(type.def_kind() == DefinitionKind.dk_Enum) {
            // The narrowed enum is not kept, so the enum label takes the same String.valueOf path
            // as the final branch.
            EnumDefHelper.narrow(type);
            return String.valueOf(a);
        } else
            return String.valueOf(a);
    }

    /**
     * Finds a discriminator value that no explicit label uses and returns it as Java source, or
     * throws INTERNAL when none exists. `dindex` is the default member's index, and its label is
     * skipped because it holds no real value. `orig` keeps the declared, possibly aliased type so
     * an enum result is qualified by that type's Java name.
     */
    private String defaultLabel(UnionMember[] members, IDLType type, int dindex)
    {
        IDLType orig = type;
        String ret = "";
        int i;
        long first = 0, last = 0, iter;

        /*
         * Test if we have to use the default label to cover all
         * possible cases.
         */

        // Strip off aliases
        while(type.def_kind().value() == DefinitionKind._dk_Alias) {
            // Aliases may chain, so the loop unwraps until a non-alias definition remains; every
            // later check uses the resolved type.
            AliasDef alias = AliasDefHelper.narrow(type);
            type = alias.original_type_def();
        }
        long kind = type.def_kind().value();

        // Enums are a special case
        if(kind == DefinitionKind._dk_Enum) {
            // Starts with every enumerator name and removes each one named by a label, so any name
            // left over is free. For enum {A,B,C} with labels A and B, C remains and the result is
            // the Java type name plus ".C". When several names remain, Hashtable enumeration order
            // decides which one is picked.
            EnumDef e = (EnumDef) com.valrovio.vbroker.ir.EnumDefHelper.narrow(type);
            String[] emembers = e.members();
            Hashtable table = new Hashtable(emembers.length);
            for(i = 0; i < emembers.length; i++)
                table.put(emembers[i], emembers[i]);
            for(i = 0; i < members.length; i++) {
                String test = valueOfType(members[i].label, type);
                if(table.get(test) != null)
                    table.remove(test);
            }
            Enumeration en = table.elements();
            // Every enumerator is taken by a label; doMain decides whether that is an error.
            if(!en.hasMoreElements())
                throw new INTERNAL("Unable to assign value for default label");
            return(((JavaBaseTraverser) _t).toJava(orig) + "." +
                            (String) en.nextElement());
        }
        
        // Is it a primitive type?
        if(kind == DefinitionKind._dk_Primitive) {
            PrimitiveDef p = PrimitiveDefHelper.narrow(type);
            // Each range spans the full value space of the discriminator kind, so short runs from
            // -32768 to 32767 and unsigned long from 0 to 4294967295.
            switch(p.kind().value()) {
                case PrimitiveKind._pk_short:
                    first = (long)(-Math.pow(2.0, 15.0));
                    last  = (long)(Math.pow(2.0, 15.0) - 1.0);
                    break;

                case PrimitiveKind._pk_long:
                    first = (long)(-Math.pow(2.0, 31.0));
                    last  = (long)(Math.pow(2.0, 31.0) - 1.0);
                    break;

                case PrimitiveKind._pk_ushort:
                    first = 0;
                    last  = (long)(Math.pow(2.0, 16.0) - 1.0);
                    break;

                case PrimitiveKind._pk_ulong:
                    first = 0;
                    last  = (long)(Math.pow(2.0, 32.0) - 1.0);
                    break;

                // Candidates 0, 1 and 2 are formatted below as "false", "true" and "true".
                case PrimitiveKind._pk_boolean:
                    first = 0;
                    last  = 2;
                    break;

                case PrimitiveKind._pk_char:
                    first = 0;
                    last  = 255;
                    break;

                // Any other primitive kind has no range here and is reported as INTERNAL.
                default:
                    throw new INTERNAL("Unable to assign value for default label");
            }
        }
        
        /*
         * At this point we have value range to match against, so we
         * iterate over that range of values until we find a match that
         * is not used by one of the type members. This is pretty
         * expensive. 
         */

        for(iter = first; iter <= last; iter++) {
            // Convert the number to a string
            String test;
            // Candidates are formatted the way valueOfType formats labels, so that string equality
            // works: chars as quoted or octal literals, booleans as words, and everything else as
            // a decimal number. A resolved type that is neither enum nor primitive keeps first and
            // last at 0, so only "0" is tried.
            if(type.def_kind().value() == DefinitionKind._dk_Primitive &&
                PrimitiveDefHelper.narrow(type).kind().value() == PrimitiveKind._pk_char) {
                if((iter < 32) || (iter > 127))
                    test = "'\\0" + Integer.toString((int)iter, 8) + "'";
                else
                    test = "'" + (char)iter + "'";
            } else if(type.def_kind().value() == DefinitionKind._dk_Primitive &&
                PrimitiveDefHelper.narrow(type).kind().value() == PrimitiveKind._pk_boolean) {
                if(iter == 0)
                    test = "false";
                else
                    test = "true";
            } else
                test = String.valueOf(iter);

            // Compares the candidate with every label except the default member's; a match breaks
            // out early and leaves i below members.length.
            for(i = 0; i < members.length; i++) {
                if(i == dindex)
                    continue;
                if(valueOfType(members[i].label, type).equals(test)) {
                    break;
                }
            }

            // Reaching the end of the array means no label matched. For example, short labels 0
            // and 1 make the first candidate, "-32768", the result.
            if(i == members.length)
                return(test);
        }
        
        // Every value in the range is already used by a label.
        throw new INTERNAL("Unable to assign value for default label");
    }

    /**
     * Emits the union class body. The default label is computed first because both the `_defdisc`
     * field and the default member's getter condition use it.
     */
    public void doMain()
    {
        try {
            // get union name
            String name = _contained.name();

            // get definition ...UnionDef for this class, UnionMember[] for union
            IDLType type = _def.discriminator_type_def();
            String dtype = ((JavaBaseTraverser) _t).toJava(type);
            UnionMember[] members = _def.members();
            // default_index is negative when the union has no default member, and is_default also
            // checks that the index lies inside members.
            int di = ((IDLType) _def).type().default_index();
            boolean is_default = (di >= 0) && (di < members.length);
            String def = "";
            boolean needs_default = true;

            // When no free value exists, INTERNAL propagates if the union declares an explicit
            // default. Without one, the labels cover every value, so neither `_defdisc` nor
            // `_default()` is generated.
            try {
                def = defaultLabel(members, type, di);
            } catch(INTERNAL bad) {
                if(is_default)
                    throw bad;
                needs_default = false;
            }

            // two options, general and minimal
            if(((JavaBaseTraverser) _t)._minimal) {

                // constructor
                ((JavaBaseTraverser) _t).p("public " + ((JavaBaseTraverser) _t).convertIfKeyword(name) + "();");

                // discriminator method
                ((JavaBaseTraverser) _t).p("public " + dtype + " discriminator();");

            } else {

                ((JavaBaseTraverser) _t).p("private java.lang.Object _object;");
                ((JavaBaseTraverser) _t).p("private " + dtype + " _disc;");
                // The label text is derived again here to initialise `_defdisc`; the default
                // member's setter and `_default()` copy it into `_disc`.
                if(needs_default)
                    ((JavaBaseTraverser) _t).p("private " + dtype + " _defdisc = " + defaultLabel(members, type, di) + ";");

                // constructor
                ((JavaBaseTraverser) _t).p("public " + ((JavaBaseTraverser) _t).convertIfKeyword(name) + "() {");
                ((JavaBaseTraverser) _t).p("}");

                // discriminator method
                ((JavaBaseTraverser) _t).p("public " + dtype + " discriminator() {");
                ((JavaBaseTraverser) _t).p("  return _disc;");
                ((JavaBaseTraverser) _t).p("}");

            }

            	/*
            	 * Add a _default() method that can be used to switch unions
            	 * to the default value from non-default values.
           	 */
            if(needs_default && !is_default && !((JavaBaseTraverser) _t)._minimal) {
                ((JavaBaseTraverser) _t).p("public void _default() {");
                ((JavaBaseTraverser) _t).push();
                ((JavaBaseTraverser) _t).p("_disc = _defdisc;");
                ((JavaBaseTraverser) _t).p("_object = null;");
                ((JavaBaseTraverser) _t).pop();
                ((JavaBaseTraverser) _t).p("}");
            }

            // union get methods
            for(int j = 0; j < members.length; j++) {
                // The getter is emitted once per distinct name. k stops below j when an earlier
                // entry has the same name, and that earlier pass already covered every label of
                // the member.
                int k;
                
                // skip duplicates
                for(k = 0; k < j; k++)
                    if(members[j].name.equals(members[k].name))
                        break;
                if(k < j) continue;
                
                ((JavaBaseTraverser) _t).p("public " +
                    ((JavaBaseTraverser) _t).toJava(members[j].type_def, members[j].name) +
                    "()" + (((JavaBaseTraverser) _t)._minimal ? ";" : " {"));
                if(!((JavaBaseTraverser) _t)._minimal) {
                    ((JavaBaseTraverser) _t).push();
                    ((JavaBaseTraverser) _t).p("if(");
                    // Builds the condition "_disc != label && ... && true" over every label of
                    // this member, so the generated getter throws BAD_OPERATION only when `_disc`
                    // equals none of them. The trailing true closes the last &&.
                    for(k = 0; k < members.length; k++) {
                        if(members[j].name.equals(members[k].name)) {
                            String lo;
                            // The default member has no real label, so it is compared against the
                            // computed default label in `def`.
                            if(k == di)
                                lo = def;
                            else
                                lo = ((JavaBaseTraverser) _t).toJava(type, members[k].label);
                            // Enum discriminators are objects, so they are compared by their int
                            // value() rather than by reference.
                            if(type.def_kind().value() ==
                                DefinitionKind._dk_Enum) {
                                ((JavaBaseTraverser) _t).p("  _disc.value() != (int) " + lo + ".value() &&");
                            } else
                                ((JavaBaseTraverser) _t).p("  _disc != (" + dtype + ") " + lo + " &&");
                         }
                     }
                     ((JavaBaseTraverser) _t).p("  true");
                     ((JavaBaseTraverser) _t).p(") {");
                     ((JavaBaseTraverser) _t).p("  throw new org.omg.CORBA.BAD_OPERATION(\"" + members[j].name + "\");");
                     ((JavaBaseTraverser) _t).p("}");
                     ((JavaBaseTraverser) _t).p(toUnionGet(members[j].type_def));
                     ((JavaBaseTraverser) _t).pop();
                     ((JavaBaseTraverser) _t).p("}");
                }
            }

            // union set methods
            for(int j = 0; j < members.length; j++) {
                int k;
                
                // skip duplicates
                for(k = 0; k < j; k++)
                    if(members[j].name.equals(members[k].name))
                        break;
                if(k < j) continue;
                
                // see if there are multiple of same type
                int maxputs = 1;
                // A member with several labels gets a second setter that takes the discriminator
                // explicitly, because the one-argument form can set only one of the labels.
                if(multipleLabels(members, j))
                    maxputs++;

                /*
                 * Generate put methods assuming that all types have a 1-1 
                 * discriminator<->Java type mapping.
                 */
                for(k = 0; k < maxputs; k++) {
            	    // Pass 0 emits the one-argument setter and pass 1, when present, the form that
            	    // also takes `disc`.
            	    boolean doDisc = (k==1);
                    
                    ((JavaBaseTraverser) _t).p("public void " +
                        ((JavaBaseTraverser) _t).convertIfKeyword(members[j].name) + "(" +
                        (doDisc ? (((JavaBaseTraverser) _t).toJava(type, "disc") + ", ") : "") +
                        ((JavaBaseTraverser) _t).toJava(members[j].type_def, "value") + ")" +
                        (((JavaBaseTraverser) _t)._minimal ? ";" : " {"));
                    // Minimal mode declares only the one-argument setter and emits no bodies.
                    if(((JavaBaseTraverser) _t)._minimal)
                        break;
                        
                    ((JavaBaseTraverser) _t).push();
                    
                    if(doDisc)
                        ((JavaBaseTraverser) _t).p("_disc = disc;");
                    else {
                        // The one-argument setter fixes `_disc` to the label of the first entry
                        // with this name, or to `_defdisc` for the default member.
                        if(j == di)
                            ((JavaBaseTraverser) _t).p("_disc = _defdisc;");
                        else
                            ((JavaBaseTraverser) _t).p("_disc = (" + dtype + ") " +
                                ((JavaBaseTraverser) _t).toJava(type, members[j].label) + ";");
                    }
                    
                    ((JavaBaseTraverser) _t).p(toUnionSet(members[j].type_def));
                    ((JavaBaseTraverser) _t).pop();
                    ((JavaBaseTraverser) _t).p("}");
                }
            }

            // toString
            doToString();
        } catch(BadKind bad) {
            ((JavaBaseTraverser) _t).THROW(new INTERNAL(bad.toString()));
        }
    }

    /**
     * Emits code that builds the union TypeCode. One UnionMember is created per label entry, in
     * member order, and each sits in its own block so `label` can be declared again. The members
     * are then passed to create_union_tc with the repository id, name and discriminator TypeCode.
     */
    public void doTypeCode()
    {
        try {
            // get union name
            String name = _contained.name();

            // get definition ...UnionDef for this class, UnionMember[] for union
            UnionMember[] members = _def.members();
            // The same default_index that doMain uses.
            int di = ((IDLType) _def).type().default_index();

            ((JavaBaseTraverser) _t).p("org.omg.CORBA.UnionMember[] members = new org.omg.CORBA.UnionMember[" +
                                members.length + "];");
            for(int j = 0; j < members.length; j++) {
                ((JavaBaseTraverser) _t).p("{");
                ((JavaBaseTraverser) _t).push();
                ((JavaBaseTraverser) _t).p("org.omg.CORBA.Any label = _orb().create_any();");
                IDLType type = _def.discriminator_type_def();
                String dtype = ((JavaBaseTraverser) _t).toJava(type);
                // The default member's label is written as the zero octet, the CORBA encoding for
                // a default case.
                if(j == di)
                    ((JavaBaseTraverser) _t).p("label.insert_octet((byte) 0);");
                else if(type.def_kind() == DefinitionKind.dk_Enum) {
                    EnumDef e = EnumDefHelper.narrow(type);
                    ((JavaBaseTraverser) _t).p(((JavaBaseTraverser) _t).toJavaByMode(e, 2) +
                                    ".insert(label, " +
                                    ((JavaBaseTraverser) _t).toJava(type, members[j].label) + ");");
                } else {
	            	Object dv = null;
	            	TypeCode tc;
	            	// An aliased discriminator type is resolved to its original type
	            	if (_def.discriminator_type().kind() == TCKind.tk_alias) {
	            	    AliasDef aliasDef = AliasDefHelper.narrow(_def.discriminator_type_def());
	            	    tc = aliasDef.original_type_def().type();
	            	}
	            	else
	            	    tc = _def.discriminator_type();
                    // The insert method name comes from the string form of the discriminator
                    // TypeCode, with one alias level unwrapped; the label is cast to the
                    // discriminator's Java type.
                    String x = "label.insert_" + tc + "((" +
                                dtype + ") " +
                                ((JavaBaseTraverser) _t).toJava(type, members[j].label) + ");";
                    ((JavaBaseTraverser) _t).p(x);
                }
                
                // count stays 0 unless a sequence member's element type is a container enclosing
                // this union. In that case count is the number of levels climbed to reach it,
                // counting the union itself.
                int count = 0, bound = 0;
                if(members[j].type_def.def_kind().value() ==
                    DefinitionKind._dk_Sequence) {
                    SequenceDef s = SequenceDefHelper.narrow(members[j].type_def);
                    bound = s.bound();
                    Container tdef = ContainerHelper.narrow(s.element_type_def());
                    Container cdef = ContainerHelper.narrow(_contained);
                    if(tdef != null) {
                        while(cdef != null) {
                            count++;
                            // A union holding a sequence of itself matches on the first step,
                            // giving count 1 as the offset for create_recursive_sequence_tc.
                            if(cdef == tdef)
                                break;
                            Contained cont = ContainedHelper.narrow(cdef);
                            // Leaving the containment chain without a match means the sequence is
                            // not recursive, so count is reset and an ordinary TypeCode is
                            // emitted.
                            if(cont == null) {
                                count = 0;
                                break;
                            }
                            cdef = ContainerHelper.narrow(cont.defined_in());
                        }
                    }
                }
                if(count != 0)
                    ((JavaBaseTraverser) _t).p("members[" + j + "] = new org.omg.CORBA.UnionMember(\"" +
                        members[j].name + "\", label, _orb().create_recursive_sequence_tc(" +
                        bound + ", " + count + "), null);");
                else
                    ((JavaBaseTraverser) _t).p("members[" + j + "] = new org.omg.CORBA.UnionMember(\"" +
                        members[j].name + "\", label, " +
                        ((JavaBaseTraverser) _t).toTypeCode(members[j].type_def) + ", null);");
                ((JavaBaseTraverser) _t).pop();
                ((JavaBaseTraverser) _t).p("}");
            }
            ((JavaBaseTraverser) _t).p("_type = _orb().create_union_tc(id(), \"" +
                                name + "\", " +
                                ((JavaBaseTraverser) _t).toTypeCode(_def.discriminator_type_def()) +
                                ", members);");
        } catch(BadKind bad) {
            ((JavaBaseTraverser) _t).THROW(new INTERNAL(bad.toString()));
        }
    }

    /**
     * Emits the body of a read method: construct an empty union, read the discriminator into
     * `disc`, then switch on it to read the active member and store it through a setter.
     */
    public void doRead()
    {
        try {
            String name = ((JavaBaseTraverser) _t).toJava(_contained);
            UnionMember[] members = _def.members();
            int di = ((IDLType) _def).type().default_index();
            IDLType type = _def.discriminator_type_def();
            String dtype = ((JavaBaseTraverser) _t).toJava(type);

            ((JavaBaseTraverser) _t).p(name + " result = new " + name + "();");
            ((JavaBaseTraverser) _t).p(((JavaBaseTraverser) _t).toJava(type, "disc") + ";");
            ((JavaBaseTraverser) _t).read(type, "disc");
            // Java cannot switch on a boolean, so a boolean discriminator is mapped to 1 or 0, and
            // each case label gets the same suffix.
            String translate = "";
            if(type.type().kind().value() == TCKind._tk_boolean)
                translate = "?1:0";
            // A non-null result selects enum handling: the switch uses value(), and case labels
            // use the enum class's `_<label>` int constants.
            EnumDef enumDef = EnumDefHelper.narrow(type);
            ((JavaBaseTraverser) _t).p("switch(disc" + translate +
                                (enumDef != null ? ".value()" : "") + ") {");
            ((JavaBaseTraverser) _t).push();
            for(int j = 0; j < members.length; j++) {
                // The default member becomes the switch default, so a discriminator that matches
                // no explicit label is read as the default member.
                if(j == di)
                    ((JavaBaseTraverser) _t).p("default: {");
                else if(enumDef != null)
                    ((JavaBaseTraverser) _t).p("case " + ((JavaBaseTraverser) _t).toJava(enumDef) + "._" +
                        ((JavaBaseTraverser) _t).convertIfKeyword(members[j].label.toString()) + ": {");
                else
                    ((JavaBaseTraverser) _t).p("case ((" + ((JavaBaseTraverser) _t).toJava(type) + ") " +
                                        ((JavaBaseTraverser) _t).toJava(type, members[j].label) +
                                        translate + "): {");

                // Values are read through the member's setter; members with several labels use
                // the two-argument form so the discriminator read off the stream is kept. The
                // default member's getter accepts only the computed default value, so its setter
                // stores that one.
                String n = ((JavaBaseTraverser) _t).convertIfKeyword(members[j].name);
                ((JavaBaseTraverser) _t).push();
                ((JavaBaseTraverser) _t).p(((JavaBaseTraverser) _t).toJava(members[j].type_def, "_tmp") + ";");
                ((JavaBaseTraverser) _t).read(members[j].type_def, "_tmp");
                ((JavaBaseTraverser) _t).p("result." + n +
                    (multipleLabels(members, j) ? "(disc, _tmp);" : "(_tmp);"));
                ((JavaBaseTraverser) _t).p("break;");
                ((JavaBaseTraverser) _t).pop();
                ((JavaBaseTraverser) _t).p("}");
            }
            ((JavaBaseTraverser) _t).pop();
            ((JavaBaseTraverser) _t).p("}");

            ((JavaBaseTraverser) _t).p("return result;");
        } catch(BadKind bad) {
            ((JavaBaseTraverser) _t).THROW(new INTERNAL(bad.toString()));
        }
    }

    /**
     * Emits the body of a write method: write the discriminator, then switch on it and write the
     * active member's value, fetched through its getter.
     */
    public void doWrite()
    {
        try {
            // Same setup as doRead, so the case labels the two methods generate match.
            String name = ((JavaBaseTraverser) _t).toJava(_contained);
            UnionMember[] members = _def.members();
            int di = ((IDLType) _def).type().default_index();
            IDLType type = _def.discriminator_type_def();
            String dtype = ((JavaBaseTraverser) _t).toJava(type);

            ((JavaBaseTraverser) _t).write(type, "value.discriminator()");
            // The boolean translation mirrors doRead so both switches accept the same
            // discriminators.
            String translate = "";
            if(type.type().kind().value() == TCKind._tk_boolean)
                translate = "?1:0";
            EnumDef enumDef = EnumDefHelper.narrow(type);
            ((JavaBaseTraverser) _t).p("switch(value.discriminator()" + translate +
                                (enumDef != null ? ".value()" : "") + ") {");
            ((JavaBaseTraverser) _t).push();
            // Every label entry produces its own case, so a member with several labels appears
            // under each of them. The braces around each case body keep the repeated local
            // variable from clashing.
            for(int j = 0; j < members.length; j++) {
                if(j == di)
                    ((JavaBaseTraverser) _t).p("default: {");
                else if(enumDef != null)
                    ((JavaBaseTraverser) _t).p("case " + ((JavaBaseTraverser) _t).toJava(enumDef) + "._" +
                        members[j].label + ": {");
                else
                    ((JavaBaseTraverser) _t).p("case ((" + ((JavaBaseTraverser) _t).toJava(type) + ") " +
                                        ((JavaBaseTraverser) _t).toJava(type, members[j].label) +
                                        translate + "): {");

                // The local is declared with the raw member name, while the getter call uses the
                // keyword-converted name.
                String n = members[j].name;
                ((JavaBaseTraverser) _t).push();
                ((JavaBaseTraverser) _t).p(((JavaBaseTraverser) _t).toJava(members[j].type_def, n) + " = value." +
                    ((JavaBaseTraverser) _t).convertIfKeyword(n) + "();");
                ((JavaBaseTraverser) _t).write(members[j].type_def, n);
                ((JavaBaseTraverser) _t).p("break;");
                ((JavaBaseTraverser) _t).pop();
                ((JavaBaseTraverser) _t).p("}");
            }
            ((JavaBaseTraverser) _t).pop();
            ((JavaBaseTraverser) _t).p("}");
        } catch(BadKind bad) {
            ((JavaBaseTraverser) _t).THROW(new INTERNAL(bad.toString()));
        }
    }
}
