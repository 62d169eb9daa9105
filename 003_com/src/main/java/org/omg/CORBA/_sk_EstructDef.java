/*
 * Abstract server-side skeleton for the IDL interface EstructDef. It decodes only its own
 * attributes (base, base_def and members) and forwards every inherited operation to another
 * skeleton's static dispatcher. The interface index in each MethodPointer chooses the dispatcher
 * in the order of __ids: 0 EstructDef, 1 TypedefDef, 2 Contained, 3 IRObject and 4 IDLType. The
 * method index then chooses the case inside that dispatcher. A subclass implements the abstract
 * accessors and operations that these dispatchers call.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * IDL interface 'EstructDef'. */
public abstract class _sk_EstructDef
    extends Skeleton
    implements EstructDef
{
    // Constructors --------------------------------------------------

    protected _sk_EstructDef(String name)
    {
        super(name);
    }

    protected _sk_EstructDef()
    {
        super(null);
    }

    // Implementation of abstract methods ----------------------------

    public String[] _ids()
    {
        // Returns the shared static array itself. Entry positions double as the interface indexes
        // used by _methods and _execute.
        return __ids;
    }

    public MethodPointer[] _methods()
    {
	// Created per call. The five own attribute accessors take interface 0 with method indexes 0 to
	// 4. For example, "_set_members" is (0, 3) and reaches the case that reads a StructMember
	// sequence. "_get_type" is (4, 0) and is decoded by _sk_IDLType.
	MethodPointer[] methods = 
            { new MethodPointer("_get_base", 0, 0),
              new MethodPointer("_set_base_def", 0, 1),
              new MethodPointer("_get_base_def", 0, 2),
              new MethodPointer("_set_members", 0, 3),
              new MethodPointer("_get_members", 0, 4),
              new MethodPointer("describe", 2, 0),
              new MethodPointer("move", 2, 1),
              new MethodPointer("visit", 2, 2),
              new MethodPointer("_set_id", 2, 3),
              new MethodPointer("_get_id", 2, 4),
              new MethodPointer("_set_name", 2, 5),
              new MethodPointer("_get_name", 2, 6),
              new MethodPointer("_set_version", 2, 7),
              new MethodPointer("_get_version", 2, 8),
              new MethodPointer("_get_defined_in", 2, 9),
              new MethodPointer("_get_absolute_name", 2, 10),
              new MethodPointer("_get_containing_repository", 2, 11),
              new MethodPointer("destroy", 3, 0),
              new MethodPointer("_get_def_kind", 3, 1),
              new MethodPointer("_set_comment", 3, 2),
              new MethodPointer("_get_comment", 3, 3),
              new MethodPointer("_set_file_name", 3, 4),
              new MethodPointer("_get_file_name", 3, 5),
              new MethodPointer("_get_type", 4, 0) };

        return methods;
    }

    public boolean _execute(MethodPointer method, InputStream _input,
                            OutputStream _output)
    {
        // Forwards this object and the method index unchanged. Interface indexes outside 0 to 4
        // raise MARSHAL.
        switch(method.interface_id) {
        case 0: return _execute(this, method.method_id, _input, _output);
        case 1: return _sk_TypedefDef._execute(this, method.method_id, _input, _output);
        case 2: return _sk_Contained._execute(this, method.method_id, _input, _output);
        case 3: return _sk_IRObject._execute(this, method.method_id, _input, _output);
        case 4: return _sk_IDLType._execute(this, method.method_id, _input, _output);
        default : throw new MARSHAL();
        }
    }

    /**
     * Covers indexes 0 to 4 for the attributes declared by EstructDef. Each case returns false
     * after the call, and anything else raises MARSHAL.
     */
    public static boolean _execute(EstructDef _self, int _method_id,
                               InputStream _input, OutputStream _output)
    {
        switch(_method_id) {
        // base is read-only and has no setter case. Its TypeCode is written directly with
        // write_TypeCode rather than through a helper.
        case 0: { TypeCode _result = _self.base();
                  _output.write_TypeCode(_result); return false; }
        // base_def can be both set (case 1) and read (case 2). Both directions use
        // EstructDefHelper to carry the reference.
        case 1: { EstructDef base_def = EstructDefHelper.read(_input);
                  _self.base_def(base_def); return false; }
        case 2: { EstructDef _result = _self.base_def();
                  EstructDefHelper.write(_output,_result); return false; }
        // The setter replaces the member list with the whole decoded sequence. Case 4 returns it
        // with the same helper.
        case 3: { StructMember[] members = StructMemberSeqHelper.read(_input);
                  _self.members(members); return false; }
        case 4: { StructMember[] _result = _self.members();
                  StructMemberSeqHelper.write(_output,_result); return false; }
        default: throw new MARSHAL();
        }
    }

    // Attribute handlers -------------------------------------------

    public abstract TypeCode base();

    /**
     * Called by dispatch case 1 with the reference read from the request.
     */
    public abstract void base_def(EstructDef value);

    public abstract EstructDef base_def();

    public abstract void members(StructMember[] value);

    /**
     * Read by case 4 and encoded with StructMemberSeqHelper.
     */
    public abstract StructMember[] members();


    // Operations from interface IRObject ---------------------------

    public abstract DefinitionKind def_kind();

    /**
     * Reached through interface 3, which is _sk_IRObject._execute.
     */
    public abstract void destroy();

    // Attribute handlers -------------------------------------------

    public abstract void id(String value);

    public abstract String id();

    public abstract void name(String value);

    public abstract String name();

    public abstract void version(VersionSpec value);

    public abstract VersionSpec version();

    public abstract Container defined_in();

    public abstract String absolute_name();

    public abstract Repository containing_repository();

    // Operations ---------------------------------------------------

    public abstract Description describe();

    public abstract void move(Container new_container, String new_name,
                              VersionSpec new_version);

    /**
     * Reached through interface 2, case 2 of _sk_Contained._execute.
     */
    public abstract void visit(Object visitor);

    // Attribute handlers -------------------------------------------

    public abstract void comment(String value);

    public abstract String comment();

    public abstract void file_name(String value);

    /**
     * Reached through interface 3, case 5 of the IRObject dispatcher, which writes the returned
     * string.
     */
    public abstract String file_name();
    // Attribute handlers -------------------------------------------

    public abstract org.omg.CORBA.TypeCode type();

    // Private data -------------------------------------------------

    private static String[] __ids = {"IDL:omg.org/CORBA/EstructDef:1.0", "IDL:omg.org/CORBA/TypedefDef:1.0", "IDL:omg.org/CORBA/Contained:1.0", "IDL:omg.org/CORBA/IRObject:1.0", "IDL:omg.org/CORBA/IDLType:1.0" };
}
