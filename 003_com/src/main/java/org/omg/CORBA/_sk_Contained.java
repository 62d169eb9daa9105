/*
 * Abstract server-side skeleton for the IDL interface Contained. A subclass supplies the abstract
 * accessors and operations, and incoming requests reach them through _execute. _methods maps each
 * wire operation name to an interface index and a method index. _execute sends index 0 to this
 * class's static dispatcher and index 1 to _sk_IRObject's; the dispatcher reads arguments from the
 * input stream, calls the implementation and writes any result to the output stream. The interface
 * indexes follow the order of __ids, which lists Contained first and IRObject second.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.ContainedPackage.DescriptionHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * IDL interface 'Contained'. */
public abstract class _sk_Contained
    extends Skeleton
    implements Contained
{
    // Constructors --------------------------------------------------

    protected _sk_Contained(String name)
    {
        super(name);
    }

    protected _sk_Contained()
    {
        super(null);
    }

    // Implementation of abstract methods ----------------------------

    public String[] _ids()
    {
        // Returns the shared static array itself, not a copy. Its order must stay aligned with the
        // interface indexes used in _methods and _execute.
        return __ids;
    }

    public MethodPointer[] _methods()
    {
	// A new table is built on every call. In each entry, the second number picks the interface
	// dispatcher (0 for Contained, 1 for IRObject) and the third picks the case within it. For
	// example, "_get_name" maps to (0, 6), which reaches the case that calls name() and writes the
	// string.
	MethodPointer[] methods = 
            { new MethodPointer("describe", 0, 0),
              new MethodPointer("move", 0, 1),
              new MethodPointer("visit", 0, 2),
              new MethodPointer("_set_id", 0, 3),
              new MethodPointer("_get_id", 0, 4),
              new MethodPointer("_set_name", 0, 5),
              new MethodPointer("_get_name", 0, 6),
              new MethodPointer("_set_version", 0, 7),
              new MethodPointer("_get_version", 0, 8),
              new MethodPointer("_get_defined_in", 0, 9),
              new MethodPointer("_get_absolute_name", 0, 10),
              new MethodPointer("_get_containing_repository", 0, 11),
              new MethodPointer("destroy", 1, 0),
              new MethodPointer("_get_def_kind", 1, 1),
              new MethodPointer("_set_comment", 1, 2),
              new MethodPointer("_get_comment", 1, 3),
              new MethodPointer("_set_file_name", 1, 4),
              new MethodPointer("_get_file_name", 1, 5) };

        return methods;
    }

    public boolean _execute(MethodPointer method, InputStream _input,
                            OutputStream _output)
    {
        // Only interface indexes 0 and 1 are served; any other value raises MARSHAL.
        switch(method.interface_id) {
        case 0: return _execute(this, method.method_id, _input, _output);
        case 1:
            return _sk_IRObject._execute(this, method.method_id, _input, _output);
        default : throw new MARSHAL();
        }
    }

    /**
     * Static and typed on Contained, so skeletons of derived interfaces can call it with their own
     * instance, as _sk_EnumDef and _sk_EstructDef do for their index 2. Every case reads its
     * in-arguments, calls the implementation, writes the result if there is one, and returns
     * false. An unknown method index raises MARSHAL.
     */
    public static boolean _execute(Contained _self, int _method_id,
                               InputStream _input, OutputStream _output)
    {
        switch(_method_id) {
        case 0: { Description _result = _self.describe();
                  DescriptionHelper.write(_output,_result); return false; }
        // Reads must follow the caller's argument order exactly: container, then name, then
        // version. Reordering them would misparse every later value in the stream.
        case 1: { Container new_container = ContainerHelper.read(_input);
                  String new_name = _input.read_string();
                  VersionSpec new_version = VersionSpecHelper.read(_input);
                  _self.move(new_container,new_name,new_version); return false; }
        case 2: { Object visitor = _input.read_Object();
                  _self.visit(visitor); return false; }
        // Attribute setters (cases 3, 5 and 7) read one value and write nothing back. The matching
        // getter in the next even case reads nothing and writes the value.
        case 3: { String id = _input.read_string();
                  _self.id(id); return false; }
        case 4: { String _result = _self.id();
                  _output.write_string(_result); return false; }
        case 5: { String name = _input.read_string();
                  _self.name(name); return false; }
        case 6: { String _result = _self.name();
                  _output.write_string(_result); return false; }
        case 7: { VersionSpec version = VersionSpecHelper.read(_input);
                  _self.version(version); return false; }
        case 8: { VersionSpec _result = _self.version();
                  VersionSpecHelper.write(_output,_result); return false; }
        // Read-only attributes (cases 9 to 11) have only a getter entry in the table and no
        // setter.
        case 9: { Container _result = _self.defined_in();
                  ContainerHelper.write(_output,_result); return false; }
        case 10: { String _result = _self.absolute_name();
                   _output.write_string(_result); return false; }
        case 11: { Repository _result = _self.containing_repository();
                   RepositoryHelper.write(_output,_result); return false; }
        default: throw new MARSHAL();
        }
    }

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

    /**
     * Served by dispatch case 1, which passes the three arguments in the order read from the
     * request.
     */
    public abstract void move(Container new_container, String new_name,
                              VersionSpec new_version);

    public abstract void visit(Object visitor);

    // Operations from interface IRObject ---------------------------

    public abstract DefinitionKind def_kind();

    /**
     * These IRObject members are reached through _sk_IRObject._execute with this object, so the
     * implementation must provide them alongside Contained's own.
     */
    public abstract void comment(String value);

    public abstract String comment();

    public abstract void file_name(String value);

    public abstract String file_name();

    public abstract void destroy();


    // Private data -------------------------------------------------

    private static String[] __ids = {"IDL:omg.org/CORBA/Contained:1.0", "IDL:omg.org/CORBA/IRObject:1.0" };
}
