/*
 * Skeleton for a container definition object. Like the others, it maps operation names to
 * (interface index, method number) pairs and routes each call to the skeleton for that index.
 * Index 0 here, however, carries six operations of its own that this class unmarshals itself. For
 * those, the static _execute reads the arguments from the request stream, calls the matching
 * abstract method on the target and writes any result to the reply stream with the type's helper.
 * Other operations, such as lookup or traverse, go to the skeletons for indexes 1 to 4.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.StructMemberSeqHelper;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

public abstract class _ContainerImplBase extends org.omg.CORBA.portable.Skeleton
	implements Container
{
    protected Container _wrapper;

    /**
     * Returns this servant, which is the target both for this class's own index 0 handling and for
     * the delegated skeletons.
     */
    public Container _this()
    {
        return this;
    }

    protected _ContainerImplBase(String objName)
    {
        super(objName);
    }

    public _ContainerImplBase()
    {
    }

    public String[] _ids()
    {
        return __ids;
    }

    /**
     * Positions fix the interface indexes used in _methods and _execute: 3 is Traversable here,
     * and 4 is the CORBA Container interface.
     */
    private static String __ids[] = {
        "IDL:valrovio.com/ir/Container:1.0", 
        "IDL:valrovio.com/ir/IRObject:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0", 
        "IDL:valrovio.com/ir/Traversable:1.0", 
        "IDL:omg.org/CORBA/Container:1.0"
    };

    /**
     * The first six entries are (0, 0) to (0, 5) and must line up with the cases of the static
     * _execute; private_lookup is (0, 3), so it reaches case 3. The rest follow index order, for
     * example create_union as (4, 7).
     */
    public MethodPointer[] _methods()
    {
        return (new MethodPointer[] {
            new MethodPointer("create_estruct", 0, 0), 
            new MethodPointer("forward_declare_estruct", 0, 1), 
            new MethodPointer("forward_declare_interface", 0, 2), 
            new MethodPointer("private_lookup", 0, 3), 
            new MethodPointer("private_add_name", 0, 4), 
            new MethodPointer("private_remove_name", 0, 5), 
            new MethodPointer("_set_comment", 1, 0), 
            new MethodPointer("_get_comment", 1, 1), 
            new MethodPointer("_set_file_name", 1, 2), 
            new MethodPointer("_get_file_name", 1, 3), 
            new MethodPointer("destroy", 2, 0), 
            new MethodPointer("_get_def_kind", 2, 1), 
            new MethodPointer("traverse", 3, 0), 
            new MethodPointer("lookup", 4, 0), 
            new MethodPointer("contents", 4, 1), 
            new MethodPointer("lookup_name", 4, 2), 
            new MethodPointer("describe_contents", 4, 3), 
            new MethodPointer("create_module", 4, 4), 
            new MethodPointer("create_constant", 4, 5), 
            new MethodPointer("create_struct", 4, 6), 
            new MethodPointer("create_union", 4, 7), 
            new MethodPointer("create_enum", 4, 8), 
            new MethodPointer("create_alias", 4, 9), 
            new MethodPointer("create_exception", 4, 10), 
            new MethodPointer("create_interface", 4, 11)
        });
    }

    // interface_id indexes __ids; each interface's skeleton handles its own methods
    public boolean _execute(MethodPointer mptr, InputStream in, OutputStream out)
    {
        // For a call to private_add_name the pair is (0, 4), so case 0 passes method number 4 to
        // the static handler below, which unmarshals a Contained.
        switch(mptr.interface_id)
        {
        case 0:
            return this._execute(_this(), mptr.method_id, in, out);

        case 1:
            return _IRObjectImplBase._execute(_this(), mptr.method_id, in, out);

        case 2:
            return org.omg.CORBA._IRObjectImplBase._execute(_this(), mptr.method_id, in, out);

        case 3:
            return _TraversableImplBase._execute(_this(), mptr.method_id, in, out);

        case 4:
            return org.omg.CORBA._ContainerImplBase._execute(_this(), mptr.method_id, in, out);
        }
        throw new MARSHAL();
    }

    /**
     * Java evaluates call arguments left to right, so the read calls inside each argument list
     * consume the request in wire order; reordering them would decode the wrong fields. Each case
     * returns false after the reply is written.
     */
    public static boolean _execute(Container _targetObj, int _methodNumber, InputStream in, OutputStream out)
    {
        switch(_methodNumber)
        {
        case 0:
            // Reads the id, name and version strings, then the base estruct and the member
            // sequence, and writes the new definition to the reply.
            org.omg.CORBA.EstructDefHelper.write(out, _targetObj.create_estruct(in.read_string(), in.read_string(), in.read_string(), org.omg.CORBA.EstructDefHelper.read(in), StructMemberSeqHelper.read(in)));
            return false;

        case 1:
            org.omg.CORBA.EstructDefHelper.write(out, _targetObj.forward_declare_estruct(in.read_string(), in.read_string(), in.read_string()));
            return false;

        case 2:
            org.omg.CORBA.InterfaceDefHelper.write(out, _targetObj.forward_declare_interface(in.read_string(), in.read_string(), in.read_string()));
            return false;

        case 3:
            // Reads the search name, the level count, a long turned into a DefinitionKind by
            // from_int, the exclude flag and the current level. The array of matches goes back
            // through the sequence helper.
            org.omg.CORBA.ContainedSeqHelper.write(out, _targetObj.private_lookup(in.read_string(), in.read_long(), DefinitionKind.from_int(in.read_long()), in.read_boolean(), in.read_long()));
            return false;

        case 4:
            // Void operations only read the Contained reference and write nothing to the reply.
            _targetObj.private_add_name(ContainedHelper.read(in));
            return false;

        case 5:
            _targetObj.private_remove_name(ContainedHelper.read(in));
            return false;
        }
        // A method number outside 0 to 5 falls out of the switch and raises MARSHAL.
        throw new MARSHAL();
    }

    public abstract org.omg.CORBA.EstructDef create_estruct(String id, String name, String version, org.omg.CORBA.EstructDef base, StructMember members[]);

    public abstract org.omg.CORBA.EstructDef forward_declare_estruct(String id, String name, String version);

    public abstract org.omg.CORBA.InterfaceDef forward_declare_interface(String id, String name, String version);

    /**
     * Differs from lookup_name only by the trailing level argument, which is read last from the
     * stream.
     */
    public abstract org.omg.CORBA.Contained[] private_lookup(String searchName, int levelsToSearch, DefinitionKind limitType, boolean excludeInherited, int level);

    public abstract void private_add_name(Contained contained);

    public abstract void private_remove_name(Contained contained);

    public abstract void comment(String comment);

    public abstract String comment();

    public abstract void file_name(String fileName);

    public abstract String file_name();

    public abstract DefinitionKind def_kind();

    public abstract void destroy();

    /**
     * traverse is reached through index 3 as method 0; the lookup and create operations below are
     * methods 0 to 11 of index 4.
     */
    public abstract boolean traverse(Visitor visitor);

    public abstract org.omg.CORBA.Contained lookup(String searchName);

    public abstract org.omg.CORBA.Contained[] contents(DefinitionKind limitType, boolean excludeInherited);

    public abstract org.omg.CORBA.Contained[] lookup_name(String searchName, int levelsToSearch, DefinitionKind limitType, boolean excludeInherited);

    public abstract Description[] describe_contents(DefinitionKind limitType, boolean excludeInherited, int maxReturnedObjs);

    public abstract org.omg.CORBA.ModuleDef create_module(String id, String name, String version);

    public abstract org.omg.CORBA.ConstantDef create_constant(String id, String name, String version, org.omg.CORBA.IDLType type, Any value);

    public abstract org.omg.CORBA.StructDef create_struct(String id, String name, String version, StructMember members[]);

    public abstract org.omg.CORBA.UnionDef create_union(String id, String name, String version, org.omg.CORBA.IDLType discriminatorType, UnionMember members[]);

    public abstract org.omg.CORBA.EnumDef create_enum(String id, String name, String version, String members[]);

    public abstract org.omg.CORBA.AliasDef create_alias(String id, String name, String version, org.omg.CORBA.IDLType originalType);

    public abstract org.omg.CORBA.ExceptionDef create_exception(String id, String name, String version, StructMember members[]);

    public abstract org.omg.CORBA.InterfaceDef create_interface(String id, String name, String version, org.omg.CORBA.InterfaceDef baseInterfaces[]);
}
