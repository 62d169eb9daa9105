package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.AliasDefHelper;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EnumDef;
import org.omg.CORBA.EnumDefHelper;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.UnionDef;
import org.omg.CORBA.UnionMember;

/**
 * Emits the Java class, TypeCode, read and write code for one IDL union through _t. The value is
 * kept boxed in a single Object field next to the discriminator.
 */
class JavaUnionHelper extends JavaComplexHelper {
    protected UnionDef _def;

    JavaUnionHelper(JavaComplexTraverser t, UnionDef def) {
        super(t, def);
        _def = def;
    }

    //
    // This relies on the fact the kinds are contiguous, starting from 0.
    private String[] UNION_GET_TABLE = {
        /* TK_NULL       */   "return null;",
        /* TK_VOID       */   ";",
        /* TK_SHORT      */   "return (short) " +
                                "((java.lang.Integer) _object).intValue();",
        /* TK_LONG       */   "return ((java.lang.Integer) _object).intValue();",
        /* TK_USHORT     */   "return (short) " +
                                "((java.lang.Integer) _object).intValue();",
        /* TK_ULONG      */   "return ((java.lang.Integer) _object).intValue();",
        /* TK_FLOAT      */   "return ((java.lang.Float) _object).floatValue();",
        /* TK_DOUBLE     */   "return ((java.lang.Double) _object).doubleValue();",
        /* TK_BOOLEAN    */   "return ((java.lang.Boolean) _object).booleanValue();",
        /* TK_CHAR       */   "return ((java.lang.Character) _object).charValue();",
        /* TK_OCTET      */   "return (byte) ((java.lang.Integer) " +
                                "_object).intValue();",
        /* TK_ANY        */   null,
        /* TK_TYPECODE   */   null,
        /* TK_PRINCIPAL  */   null,
        /* TK_OBJREF     */   null,
        /* TK_STRUCT     */   null,
        /* TK_UNION      */   null,
        /* TK_ENUM       */   null,
        /* TK_STRING     */   null,
        /* TK_SEQUENCE   */   null,
        /* TK_ARRAY      */   null,
        /* TK_ALIAS      */   null,
        /* TK_EXCEPT     */   null,
        /* TK_LONGLONG   */   "return ((java.lang.Long) _object).longValue();",
        /* TK_ULONGLONG  */   "return ((java.lang.Long) _object).longValue();",
        /* TK_LONGDOUBLE */   "return ((java.lang.Double) _object).doubleValue();",
        /* TK_WCHAR      */   "return ((java.lang.Character) _object).charValue();",
        /* TK_WSTRING    */   null,
        /* TK_FIXED      */   null,
    };

    //
    // This relies on the fact the kinds are contiguous, starting from 0.
    private String[] UNION_SET_TABLE = {
        /* TK_NULL       */   "_object = null;",
        /* TK_VOID       */   ";",
        /* TK_SHORT      */   "_object = new java.lang.Integer(value);",
        /* TK_LONG       */   "_object = new java.lang.Integer(value);",
        /* TK_USHORT     */   "_object = new java.lang.Integer(value);",
        /* TK_ULONG      */   "_object = new java.lang.Integer(value);",
        /* TK_FLOAT      */   "_object = new java.lang.Float(value);",
        /* TK_DOUBLE     */   "_object = new java.lang.Double(value);",
        /* TK_BOOLEAN    */   "_object = new java.lang.Boolean(value);",
        /* TK_CHAR       */   "_object = new java.lang.Character(value);",
        /* TK_OCTET      */   "_object = new java.lang.Integer(value);",
        /* TK_ANY        */   null,
        /* TK_TYPECODE   */   null,
        /* TK_PRINCIPAL  */   null,
        /* TK_OBJREF     */   null,
        /* TK_STRUCT     */   null,
        /* TK_UNION      */   null,
        /* TK_ENUM       */   null,
        /* TK_STRING     */   null,
        /* TK_SEQUENCE   */   null,
        /* TK_ARRAY      */   null,
        /* TK_ALIAS      */   null,
        /* TK_EXCEPT     */   null,
        /* TK_LONGLONG   */   "_object = new java.lang.Long(value);",
        /* TK_ULONGLONG  */   "_object = new java.lang.Long(value);",
        /* TK_LONGDOUBLE */   "_object = new java.lang.Double(value);",
        /* TK_WCHAR      */   "_object = new java.lang.Character(value);",
        /* TK_WSTRING    */   null,
        /* TK_FIXED      */   null,
    };

    /**
     * Returns the getter's return statement. The table is indexed by the TCKind value, so only
     * kinds up to TK_FIXED fit. A null entry means the type is not stored as a boxed primitive.
     */
    private String toUnionGet(org.omg.CORBA.IDLType type) {
        String tmp = UNION_GET_TABLE[(type.type()).kind().value()];
        if (tmp != null) {
            return tmp;
        }

        // If it's an alias, then make a recursive call
        if (type.def_kind() == DefinitionKind.dk_Alias) {
            // An alias has its own kind, so the table misses it. Resolving to the original type
            // lets a typedef of a primitive still unbox.
            return toUnionGet(AliasDefHelper.narrow(type).original_type_def());
        }
        
        // if it's stored as an object then use the cast operator
        return new StringBuffer("return (").
                    append(_t.toJava(type)).append(") _object;").
                    toString();
    }

    /**
     * The boxing chosen here must match the cast in toUnionGet. For example, a short is stored as
     * an Integer and narrowed back with (short).
     */
    private String toUnionSet(org.omg.CORBA.IDLType type) {
        String tmp = UNION_SET_TABLE[(type.type()).kind().value()];
        if (tmp != null) {
            return tmp;
        }

        // If it's an alias, then make a recursive call
        if (type.def_kind() == DefinitionKind.dk_Alias) {
            return toUnionSet(AliasDefHelper.narrow(type).original_type_def());
        }
        
        // if it's stored as an object just set it
        return "_object = value;";
    }

    /**
     * True when another member shares the name at index n, meaning one member carries several case
     * labels.
     */
    private static boolean multipleLabels(UnionMember[] members, int n) {
        for (int i = 0; i < members.length; i++)
            if (n != i && members[n].name.equals(members[i].name))
                return true;
        return false;
    }
    
    public void doMain() {
        try {
            String name = _contained.name();
            IDLType dType = _def.discriminator_type_def();
            String dTypeName = _t.toJava(dType);
            UnionMember[] members = _def.members();
            // default_index is -1 when the union has no default member.
            int default_index = _def.type().default_index();

            // Minimal mode declares signatures only, with no bodies or fields.
            if (_t._minimal) {
                // emit a default constructor and discriminator() method
                _t.p("public "+name+ "();");
                _t.p("public "+dTypeName+ " discriminator();");
            }
            else {
                // emit private discriminator and value field, and
                // empty constructore
                _t.p("private java.lang.Object _object;");
                _t.p("private " + dTypeName + " _disc;");

                _t.p("public " + name + "() {");
                _t.p("}");

                // member access method for discriminator
                _t.p("public " + dTypeName + " discriminator() {");
                _t.p("  return _disc;");
                _t.p("}");
            }

            // member accessors.  make sure to not get duplicates
            // since we're iterating through an array
            for (int i = 0; i < members.length; i++) { // for each member
                // check to see if we've already processed the same name
                boolean duplicated = false;
                // Members sharing a name are one member with several labels. Only the first
                // occurrence gets an accessor, so no method is emitted twice.
                for (int j = 0; j < i; j++) {
                    if (members[i].name.equals(members[j].name)) {
                        duplicated = true;
                        break;
                    }
                    
                }
                if (duplicated) {  
                    continue;
                }

                // and once more for exception cases
                boolean isDefault = (default_index >= 0 && 
                        default_index < members.length &&
                        members[i].name.equals(members[default_index].name));

                // emit the method signature
                _t.p("public " + 
                    _t.toJava(members[i].type_def, members[i].name) + 
                    "()"+(_t._minimal ? ";" : " {"));

                if (!_t._minimal) {
                    _t.push();

                    // emit code to check the discriminator value
                    _t.p("if(");

                    // check all values outside our discrim values
                    if (isDefault) {
                        // For the default member, the getter fails when the discriminator equals
                        // any label owned by another member. The trailing "false" closes the
                        // chain, as in "_disc == 1 || _disc == 2 || false".
                        for (int j = 0; j < members.length; j++) {
                            if (members[i].name.equals(members[j].name))
                                continue;
                            _t.p("  _disc == (" + dTypeName + ") " +
                                _t.toJava(dType, members[j].label)+" ||");
                        }
                        _t.p("  false");

                    } else {
                        // For other members, the getter fails unless the discriminator matches one
                        // of this member's own labels. The trailing "true" closes the "&&" chain.
                        // The default entry is skipped because it has no usable label.
                        for (int j = 0; j < members.length; j++) {
                            if (!members[i].name.equals(members[j].name))
                                continue;
                            if (j == default_index)
                                continue;
                            _t.p("  _disc != (" + dTypeName + ") " +
                                _t.toJava(dType, members[j].label)+
                                " &&");
                        }
                        _t.p("  true");
                    }

                    _t.p(") {");
                    _t.p("  throw new org.omg.CORBA.BAD_OPERATION(\"" + 
                                members[i].name + "\");");
                    _t.p("}");

                    // ensure the object is cast correctly
                    _t.p(toUnionGet(members[i].type_def));

                    _t.pop();
                    _t.p("}");
                } // end if minimal
            }
            

            // emit the value modifiers.  If the label is ambiguous,
            // then use it in the second set of modifiers
            for (int i = 0; i < members.length; i++) {
                boolean duplicated = false;
                for (int j = 0; j < i; j++) {
                    if (members[i].name.equals(members[j].name)){
                        duplicated = true;
                        break;
                    }
                }
                if (duplicated)
                    continue;

                // A member with several labels gets a second setter that also takes the
                // discriminator, so the caller chooses which label applies.
                int numberOfSetters = multipleLabels(members, i) ? 2 : 1;

                for (int n = 0; n < numberOfSetters; n++) {
                    // The default member has no single label, so its setter always takes the
                    // discriminator.
                    boolean setDiscriminator = (n == 1) || (i == default_index);

                    // the signature
                    _t.p("public void "+members[i].name+"(" +
                                (setDiscriminator ?
                                _t.toJava(dType, "disc") + ", " : "") +
                                _t.toJava(members[i].type_def, "value") +
                                ")"+
                                (_t._minimal ? ";" : " {"));

                    // In minimal mode only the first signature is declared before the loop stops.
                    if (_t._minimal) break;

                    _t.push();
                    // if the discriminator is specified as a parameter
                    // then use it.  If it's an exception case, then
                    // use the first value
                    if (setDiscriminator) {
                        _t.p("_disc = disc;");
                    } else {
                        // Without a discriminator argument, the setter stores the label of the
                        // member's first occurrence.
                        _t.p("_disc = (" + dTypeName + ") " +
                                _t.toJava(dType, members[i].label) + ";");
                    }

                    // get the appropriate object set
                    _t.p(toUnionSet(members[i].type_def));

                    _t.pop();
                    _t.p("}");
                }
            }

            // Create toString method
            doToString();

        } catch (BadKind ex) {
            // default_index() throws BadKind for a TypeCode that is not a union. It is reported as
            // INTERNAL.
            _t.THROW(new INTERNAL(ex.toString()));
        }
    }

    public void doTypeCode() {
        try {
            String name = _contained.name();

            // get members
            UnionMember[] members = _def.members();
            int default_index = _def.type().default_index();

            //      org.omg.corba.unionMemeber[] members =
            //          new org.omg.CORBA.UnionMember[##];

            _t.p("org.omg.CORBA.UnionMember[] members = " +
                    "new org.omg.CORBA.UnionMember[" + members.length + "];");

            for (int i = 0; i < members.length; i++) {
                // Each member goes in its own block so the local "label" can be declared again for
                // the next member.
                _t.p("{");
                _t.push();

                _t.p("org.omg.CORBA.Any label = _orb().create_any();");

                IDLType dType = _def.discriminator_type_def();

                String dTypeName = _t.toJava(dType);

                if (i == default_index) {
                    // In a UnionMember the default member's label is an octet zero, as CORBA
                    // requires.
                    _t.p("label.insert_octet((byte) 0);");
                } else if (dType.def_kind() == DefinitionKind.dk_Enum) {
                    // An enum discriminator is inserted through the enum's generated helper rather
                    // than an Any insert method.
                    EnumDef eDef = EnumDefHelper.narrow(dType);
                    _t.p(_t.toJavaByMode(eDef, 2)+
                         ".insert(label, " +
                         _t.toJava(dType, members[i].label)+");");
                } else {
                    // The Any insert method name is built from the string form of the
                    // discriminator TypeCode.
                    _t.p("label.insert_" + _def.discriminator_type() + "((" +
                         dTypeName + ") "+
                         _t.toJava(dType, members[i].label) + ");");
                }
            
                //          new org.omg.CORBA.UnionMember(name, label, tc, idef);
                _t.p("members["+i+"] = new org.omg.CORBA.UnionMember("+
                        "\"" + members[i].name + "\", " + 
                        "label, " + 
                        _t.toTypeCode(members[i].type_def) + ", " +
                        "null);");
            
                _t.pop();
                _t.p("}");
            }

            // _type = _orb().create_union_tc(id, name, disctype, members);
            _t.p("_type = _orb().create_union_tc(id(), " +
                    "\"" + name + "\", " +
                     _t.toTypeCode(_def.discriminator_type_def()) + ", " +
                     "members);");
        }
        catch (BadKind ex) {
            // internal error
            _t.THROW(new INTERNAL(ex.toString()));
        }
    }

    public void doRead() {
        try {
            String fullName = _t.toJava(_contained);
            // get members
            UnionMember[] members = _def.members();
            int default_index = _def.type().default_index();

            IDLType idType = _def.discriminator_type_def();
            _t.toJava(idType);

            // make a result
            // name result = new name();
            _t.p(fullName + " result = new " + 
                              fullName + "();");
            
            // read in the discriminator
            _t.p(_t.toJava(idType, "disc")+";");
            // The discriminator is read before the value, in the same order doWrite writes them.
            _t.read(idType, "disc");

            // do the switch
            EnumDef enumDef = EnumDefHelper.narrow(idType);
            // An enum discriminator is switched on its int value, so the case labels use the
            // enum's "_label" int constants.
            _t.p("switch(disc" +
                      (enumDef != null ? ".value()" : "")+") {");

            _t.push();

            for (int i = 0; i < members.length; i++) {
                // When there is no default member, no default case is emitted, and an unmatched
                // discriminator leaves result without a value.
                if (i == default_index)
                    _t.p("default: {");
                else if (enumDef != null) {
                    _t.p("case " + _t.toJava(enumDef) +
                              "._" + members[i].label + ": {");
                } else {
                    _t.p("case (" + _t.toJava(idType) + ") " +
                         _t.toJava(idType, members[i].label) + ": {");
                }

                // Each case is wrapped in braces so the local named after the member can recur
                // when a member has several labels.
                String mname = members[i].name;
                _t.push();

                // read it and set it
                _t.p(_t.toJava(members[i].type_def, mname)+";");

                _t.read(members[i].type_def, mname);

                if (i == default_index || multipleLabels(members, i)) {
                    // The default member's setter, and the second setter of a member with several
                    // labels, take the discriminator, which keeps the value actually read.
                    _t.p("result."+mname+"(disc, "+mname+");");
                } else {
                    // Other members use the one-argument setter, which sets the discriminator to
                    // the member's first label.
                    _t.p("result."+mname+"("+mname+");");
                }

                _t.p("break;");
                _t.pop();
                _t.p("}");
            }

            _t.pop();
            _t.p("}");

            _t.p("return result;");

        } catch (BadKind ex) {
            _t.THROW(new INTERNAL(ex.toString()));
        }
    }

    public void doWrite() {
        try {
            _t.toJava(_contained);
            // get members
            UnionMember[] members = _def.members();
            int default_index = _def.type().default_index();

            IDLType idType = _def.discriminator_type_def();
            _t.toJava(idType);

            // write out the discriminator
            _t.write(idType, "value.discriminator()");

            // do the switch
            EnumDef enumDef = EnumDefHelper.narrow(idType);
            // The discriminator is written first, and the switch mirrors doRead so only the
            // selected member's value follows it.
            _t.p("switch(value.discriminator()" +
                      (enumDef != null ? ".value()" : "")+") {");

            _t.push();

            for (int i = 0; i < members.length; i++) {
                // When there is no default member, an unmatched discriminator writes no value.
                if (i == default_index)
                    _t.p("default: {");
                else if (enumDef != null)
                    _t.p("case " + _t.toJava(enumDef) +
                              "._" + members[i].label + ": {");
                else
                    _t.p("case (" + _t.toJava(idType) + ") " +
                         _t.toJava(idType, members[i].label) + ": {");

                String mname = members[i].name;
                _t.push();

                // get it and write it
                _t.p(_t.toJava(members[i].type_def, mname) +
                        " = value." + mname + "();");

                _t.write(members[i].type_def, mname);

                _t.p("break;");
                _t.pop();
                _t.p("}");
            }

            _t.pop();
            _t.p("}");

        } catch (BadKind ex) {
            _t.THROW(new INTERNAL(ex.toString()));
        }
    }
}
