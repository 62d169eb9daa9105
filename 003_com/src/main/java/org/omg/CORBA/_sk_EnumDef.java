/*
 * Abstract server-side skeleton for the IDL interface EnumDef. It directly handles only the
 * members attribute and forwards all other requests to the dispatchers of the interfaces EnumDef
 * inherits. _execute picks a dispatcher by the interface index: 0 is EnumDef, 1 TypedefDef, 2
 * Contained, 3 IRObject and 4 IDLType, the same order as __ids. The _methods table assigns each
 * inherited operation the index of the skeleton that decodes it. For example, "_get_id" is (2, 4)
 * and is handled by case 4 of _sk_Contained._execute.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * IDL interface 'EnumDef'. */
public abstract class _sk_EnumDef
    extends Skeleton
    implements EnumDef
{
    // Constructors --------------------------------------------------

    protected _sk_EnumDef(String name)
    {
        super(name);
    }

    protected _sk_EnumDef()
    {
        super(null);
    }

    // Implementation of abstract methods ----------------------------

    public String[] _ids()
    {
        // Returns the shared static array without copying it. Its five entries must keep the order
        // that the case labels of _execute rely on.
        return __ids;
    }

    public MethodPointer[] _methods()
    {
	// Built anew on each call. Only the two members accessors use interface 0; the Contained,
	// IRObject and IDLType operations carry the method indexes those skeletons' own dispatchers
	// expect.
	MethodPointer[] methods = 
            { new MethodPointer("_set_members", 0, 0),
              new MethodPointer("_get_members", 0, 1),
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
        // Each case passes this object to a static dispatcher of another skeleton, which works
        // because EnumDef is accepted as that skeleton's interface type. Indexes outside 0 to 4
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
     * Handles only the members setter (case 0) and getter (case 1). Both encode the list with
     * EnumMemberSeqHelper, and any other index raises MARSHAL.
     */
    public static boolean _execute(EnumDef _self, int _method_id,
                               InputStream _input, OutputStream _output)
    {
        switch(_method_id) {
        // A setter request carries the whole member list, which replaces the value through
        // members(String[]). No reply data is written.
        case 0: { String[] members = EnumMemberSeqHelper.read(_input);
                  _self.members(members); return false; }
        case 1: { String[] _result = _self.members();
                  EnumMemberSeqHelper.write(_output,_result); return false; }
        default: throw new MARSHAL();
        }
    }

    // Attribute handlers -------------------------------------------

    public abstract void members(String[] value);

    /**
     * Read by case 1 and written back as an enum member sequence.
     */
    public abstract String[] members();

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
     * Reached through interface 2, case 2 of _sk_Contained._execute, which reads the visitor as an
     * object reference.
     */
    public abstract void visit(Object visitor);

    // Attribute handlers -------------------------------------------

    public abstract void comment(String value);

    public abstract String comment();

    public abstract void file_name(String value);

    /**
     * Reached through interface 3, case 5 of the IRObject dispatcher.
     */
    public abstract String file_name();
    // Attribute handlers -------------------------------------------

    public abstract org.omg.CORBA.TypeCode type();

    // Private data -------------------------------------------------

    private static String[] __ids = {"IDL:omg.org/CORBA/EnumDef:1.0", "IDL:omg.org/CORBA/TypedefDef:1.0", "IDL:omg.org/CORBA/Contained:1.0", "IDL:omg.org/CORBA/IRObject:1.0", "IDL:omg.org/CORBA/IDLType:1.0" };
}
