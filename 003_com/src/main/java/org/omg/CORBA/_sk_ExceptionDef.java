/*
 * Server-side dispatch base for ExceptionDef objects: a subclass supplies the abstract operations,
 * and incoming requests reach them by interface index and method index. _methods publishes a table
 * that pairs each operation's wire name with those two indices. _execute(MethodPointer, ...) picks
 * the handler for the interface index, and the static _execute reads the arguments, calls the
 * operation on the target and writes any result. Operations from Contained and IRObject are
 * handled by those skeletons' static _execute methods, with this object passed as the target.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

 /**
 * The skeleton class for the <code>ExceptionDef</code>
 * interface.
 */
public abstract class _sk_ExceptionDef
        extends Skeleton
        implements ExceptionDef
{
    /**
     * A constructor passing the given name to the skeleton.
     */
    protected _sk_ExceptionDef(String name)
    {
        super(name);
    }

    /**
     * An empty constructor without activation name.
     */
    protected _sk_ExceptionDef()
    {
        super(null);
    }

    /**
     * A method returning the repository identifiers.
     * @return the repository identifiers.
     */
    public String[] _ids()
    {
        // Returns the static array itself rather than a copy, so callers must not modify it; its
        // order (ExceptionDef, Contained, IRObject) mirrors interface indices 0, 1 and 2 in
        // _methods.
        return __ids;
    }

    private static String[] __ids = {
                                        "IDL:omg.org/CORBA/ExceptionDef:1.0",
                                        "IDL:omg.org/CORBA/Contained:1.0",
                                        "IDL:omg.org/CORBA/IRObject:1.0"
                                    };

    /**
     * A method returning all methods from all inherited interfaces.
     * @return  the methods.
     */
    public MethodPointer[] _methods()
    {
        // A new array is built on each call. Each entry is (operation name, interface index,
        // method index), and the method index must match a case label in the handler chosen for
        // that interface; for example "_get_members" is (0, 2) and is served by case 2 of this
        // class's static _execute.
        MethodPointer[] methods =
        {
            new MethodPointer("_get_type", 0, 0),
            new MethodPointer("_set_members", 0, 1),
            new MethodPointer("_get_members", 0, 2),

            new MethodPointer("describe", 1, 0),
            new MethodPointer("move", 1, 1),
            new MethodPointer("visit", 1, 2),
            new MethodPointer("_set_id", 1, 3),
            new MethodPointer("_get_id", 1, 4),
            new MethodPointer("_set_name", 1, 5),
            new MethodPointer("_get_name", 1, 6),
            new MethodPointer("_set_version", 1, 7),
            new MethodPointer("_get_version", 1, 8),
            new MethodPointer("_get_defined_in", 1, 9),
            new MethodPointer("_get_absolute_name", 1, 10),
            new MethodPointer("_get_containing_repository", 1, 11),

            new MethodPointer("destroy", 2, 0),
            new MethodPointer("_get_def_kind", 2, 1),
            new MethodPointer("_set_comment", 2, 2),
            new MethodPointer("_get_comment", 2, 3),
            new MethodPointer("_set_file_name", 2, 4),
            new MethodPointer("_get_file_name", 2, 5)
        };

        return methods;
    }

    /**
     * A method executing the request.
     * @param method        is the method pointer pointing to the
     *                          called method.
     * @param input     the CORBA input stream parameter.
     * @param output        the CORBA output stream parameter.
     */
    public boolean _execute(MethodPointer method, InputStream input, OutputStream output)
    {
        // Index 0 is handled here, 1 by the Contained skeleton and 2 by the IRObject skeleton, and
        // any other index raises MARSHAL. For example "_get_name" is (1, 6), so method id 6 goes
        // to _sk_Contained._execute with this object as the target.
        switch(method.interface_id)
        {
            case 0:
                return _execute(this, method.method_id, input, output);
            case 1:
                return org.omg.CORBA._sk_Contained._execute(this, method.method_id, input, output);
            case 2:
                return org.omg.CORBA._sk_IRObject._execute(this, method.method_id, input, output);
            default:
                throw new MARSHAL();
        }
    }

    /**
     * A method executing the request.
     */
    public static boolean _execute(
        ExceptionDef _self,
        int _method_id,
        InputStream _input,
        OutputStream _output)
    {
        // Only method ids 0 to 2 are served here, and any other id raises MARSHAL before the
        // streams are touched, so an entry in _methods with interface index 0 and a higher method
        // id would fail at call time.
        switch(_method_id)
        {
            case 0:
            {
                TypeCode _result = _self.type();
                _output.write_TypeCode(_result);
                return false;
            }
            case 1:
            {
                // The whole member sequence is read before members(...) is called, so if reading
                // fails the setter is never invoked.
                StructMember[] members = StructMemberSeqHelper.read(_input);
                _self.members(members);
                return false;
            }
            case 2:
            {
                StructMember[] _result = _self.members();
                StructMemberSeqHelper.write(_output, _result);
                return false;
            }
            default:
                throw new MARSHAL();
        }
    }

    /**
     * These re-declare the operations a concrete subclass must implement, including those
     * inherited from Contained and IRObject; describe() returns the ContainedPackage Description
     * imported at the top.
     */
    abstract public TypeCode type();
    abstract public void members(StructMember[] members);
    abstract public StructMember[] members();
    abstract public void id(String id);
    abstract public String id();
    abstract public void name(String name);
    abstract public String name();
    abstract public void version(VersionSpec version);
    abstract public VersionSpec version();
    abstract public Container defined_in();
    abstract public String absolute_name();
    abstract public Repository containing_repository();
    abstract public Description describe();
    abstract public void move(Container container, String name, VersionSpec version);
    abstract public void visit(Object visitor);
    abstract public DefinitionKind def_kind();
    abstract public void comment(String comment);
    abstract public String comment();
    abstract public void file_name(String file_name);
    abstract public String file_name();
    abstract public void destroy();
}
