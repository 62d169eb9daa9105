/*
 * Abstract server-side skeleton for the IDL interface Container. A subclass implements lookup,
 * listing, name bookkeeping and the create_ factory operations, and requests reach them through
 * _execute. _methods gives each wire operation name an interface index and a method index. Index 0
 * goes to this class's static dispatcher and index 1 to _sk_IRObject's, matching the order of
 * __ids. The dispatcher decodes each operation's arguments in a fixed order, calls the
 * implementation and encodes the result.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.ContainerPackage.DescriptionSeqHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * IDL interface 'Container'. */
public abstract class _sk_Container
    extends Skeleton
    implements Container
{
    // Constructors --------------------------------------------------

    protected _sk_Container(String name)
    {
        super(name);
    }

    protected _sk_Container()
    {
        super(null);
    }

    // Implementation of abstract methods ---------------------------

    public String[] _ids()
    {
        // Returns the shared static array rather than a copy. Position 0 (Container) and position
        // 1 (IRObject) correspond to the interface indexes that _execute switches on.
        return __ids;
    }

    public MethodPointer[] _methods()
    {
	// Rebuilt on each call. Operations declared by Container use interface 0 with method indexes 0
	// to 17, which are the case labels of the static _execute. For example, "create_enum" is (0,
	// 12), so its request is decoded by case 12. The IRObject operations use interface 1 with
	// indexes 0 to 5.
	MethodPointer[] methods = 
            { new MethodPointer("lookup", 0, 0),
              new MethodPointer("contents", 0, 1),
              new MethodPointer("lookup_name", 0, 2),
              new MethodPointer("describe_contents", 0, 3),
              new MethodPointer("private_lookup", 0, 4),
              new MethodPointer("private_add_name", 0, 5),
              new MethodPointer("private_remove_name", 0, 6),
              new MethodPointer("create_module", 0, 7),
              new MethodPointer("create_constant", 0, 8),
              new MethodPointer("create_struct", 0, 9),
              new MethodPointer("create_estruct", 0, 10),
              new MethodPointer("create_union", 0, 11),
              new MethodPointer("create_enum", 0, 12),
              new MethodPointer("create_alias", 0, 13),
              new MethodPointer("create_exception", 0, 14),
              new MethodPointer("create_interface", 0, 15),
              new MethodPointer("forward_declare_interface", 0, 16),
              new MethodPointer("traverse", 0, 17),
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
        // Routes on the interface index alone. Any index other than 0 or 1 raises MARSHAL before
        // any argument is read.
        switch(method.interface_id) {
        case 0: return _execute(this, method.method_id, _input, _output);
        case 1:
            return _sk_IRObject._execute(this, method.method_id, _input, _output);
        default : throw new MARSHAL();
        }
    }

    /**
     * Static so other skeletons can reuse it with any Container implementation. Every case returns
     * false after writing its result, and method indexes outside 0 to 17 raise MARSHAL.
     */
    public static boolean _execute(Container _self, int _method_id,
                               InputStream _input, OutputStream _output)
    {
        switch(_method_id) {
        case 0: { String search_name = _input.read_string();
                  Contained _result = _self.lookup(search_name);
                  ContainedHelper.write(_output,_result); return false; }
        // DefinitionKind travels as a long and is turned back into the enum with from_int. The
        // limit type is therefore read with read_long before the boolean that follows it.
        case 1: { DefinitionKind limit_type = DefinitionKind.from_int(_input.read_long());
                  boolean exclude_inherited = _input.read_boolean();
                  Contained[] _result = _self.contents(limit_type,exclude_inherited);
                  ContainedSeqHelper.write(_output,_result); return false; }
        case 2: { String search_name = _input.read_string();
                  // The wire order for lookup_name is name, search depth, kind, then the inherited
                  // flag. Swapping the two read_long calls would silently exchange the depth and
                  // the kind code rather than fail.
                  int levels_to_search = _input.read_long();
                  DefinitionKind limit_type = DefinitionKind.from_int(_input.read_long());
                  boolean exclude_inherited = _input.read_boolean();
                  Contained[] _result = _self.lookup_name(search_name,levels_to_search,limit_type,exclude_inherited);
                  ContainedSeqHelper.write(_output,_result); return false; }
        // Unlike the other queries, this case returns ContainerPackage.Description records, taken
        // from the import above, and writes them with DescriptionSeqHelper.
        case 3: { DefinitionKind limit_type = DefinitionKind.from_int(_input.read_long());
                  boolean exclude_inherited = _input.read_boolean();
                  int max_returned_objs = _input.read_long();
                  Description[] _result = _self.describe_contents(limit_type,exclude_inherited,max_returned_objs);
                  DescriptionSeqHelper.write(_output,_result); return false; }
        // Reads the same four values as lookup_name, in the same order, then one more long for the
        // maximum count. All five are passed straight through to private_lookup.
        case 4: { String search_name = _input.read_string();
                  int levels_to_search = _input.read_long();
                  DefinitionKind limit_type = DefinitionKind.from_int(_input.read_long());
                  boolean exclude_inherited = _input.read_boolean();
                  int max_returned_objs = _input.read_long();
                  Contained[] _result = _self.private_lookup(search_name,levels_to_search,limit_type,exclude_inherited,max_returned_objs);
                  ContainedSeqHelper.write(_output,_result); return false; }
        // Cases 5 and 6 read a single Contained reference and write no reply data.
        case 5: { Contained cont = ContainedHelper.read(_input);
                  _self.private_add_name(cont); return false; }
        case 6: { Contained cont = ContainedHelper.read(_input);
                  _self.private_remove_name(cont); return false; }
        // Every create_ case from 7 to 16 begins by reading id, name and version in that order.
        // Only the trailing, operation-specific arguments differ between them.
        case 7: { String id = _input.read_string();
                  String name = _input.read_string();
                  VersionSpec version = VersionSpecHelper.read(_input);
                  ModuleDef _result = _self.create_module(id,name,version);
                  ModuleDefHelper.write(_output,_result); return false; }
        case 8: { String id = _input.read_string();
                  String name = _input.read_string();
                  VersionSpec version = VersionSpecHelper.read(_input);
                  IDLType type = IDLTypeHelper.read(_input);
                  // The constant's value arrives as an Any and is passed to create_constant
                  // without being checked against the IDLType read just before it.
                  Any value = _input.read_any();
                  ConstantDef _result = _self.create_constant(id,name,version,type,value);
                  ConstantDefHelper.write(_output,_result); return false; }
        case 9: { String id = _input.read_string();
                  String name = _input.read_string();
                  VersionSpec version = VersionSpecHelper.read(_input);
                  StructMember[] members = StructMemberSeqHelper.read(_input);
                  StructDef _result = _self.create_struct(id,name,version,members);
                  StructDefHelper.write(_output,_result); return false; }
        case 10: { String id = _input.read_string();
                   String name = _input.read_string();
                   VersionSpec version = VersionSpecHelper.read(_input);
                   // For create_estruct, the base EstructDef reference is read before the member
                   // sequence. This matches the parameter order of create_estruct.
                   EstructDef base = EstructDefHelper.read(_input);
                   StructMember[] members = StructMemberSeqHelper.read(_input);
                   EstructDef _result = _self.create_estruct(id,name,version,base,members);
                   EstructDefHelper.write(_output,_result); return false; }
        case 11: { String id = _input.read_string();
                   String name = _input.read_string();
                   VersionSpec version = VersionSpecHelper.read(_input);
                   // A union request carries the discriminator type before the member sequence, so
                   // the IDLType must be read first.
                   IDLType discriminator_type = IDLTypeHelper.read(_input);
                   UnionMember[] members = UnionMemberSeqHelper.read(_input);
                   UnionDef _result = _self.create_union(id,name,version,discriminator_type,members);
                   UnionDefHelper.write(_output,_result); return false; }
        case 12: { String id = _input.read_string();
                   String name = _input.read_string();
                   VersionSpec version = VersionSpecHelper.read(_input);
                   // Enum members are a plain String array decoded by EnumMemberSeqHelper.
                   String[] members = EnumMemberSeqHelper.read(_input);
                   EnumDef _result = _self.create_enum(id,name,version,members);
                   EnumDefHelper.write(_output,_result); return false; }
        case 13: { String id = _input.read_string();
                   String name = _input.read_string();
                   VersionSpec version = VersionSpecHelper.read(_input);
                   IDLType original_type = IDLTypeHelper.read(_input);
                   AliasDef _result = _self.create_alias(id,name,version,original_type);
                   AliasDefHelper.write(_output,_result); return false; }
        case 14: { String id = _input.read_string();
                   String name = _input.read_string();
                   VersionSpec version = VersionSpecHelper.read(_input);
                   StructMember[] members = StructMemberSeqHelper.read(_input);
                   ExceptionDef _result = _self.create_exception(id,name,version,members);
                   ExceptionDefHelper.write(_output,_result); return false; }
        case 15: { String id = _input.read_string();
                   String name = _input.read_string();
                   VersionSpec version = VersionSpecHelper.read(_input);
                   // The base interfaces arrive as a sequence of InterfaceDef references, and the
                   // new interface is returned as a single reference.
                   InterfaceDef[] base_interfaces = InterfaceDefSeqHelper.read(_input);
                   InterfaceDef _result = _self.create_interface(id,name,version,base_interfaces);
                   InterfaceDefHelper.write(_output,_result); return false; }
        // A forward declaration carries only id, name and version. Like create_interface, it
        // returns an InterfaceDef.
        case 16: { String id = _input.read_string();
                   String name = _input.read_string();
                   VersionSpec version = VersionSpecHelper.read(_input);
                   InterfaceDef _result = _self.forward_declare_interface(id,name,version);
                   InterfaceDefHelper.write(_output,_result); return false; }
        // The visitor is read as a generic object reference and passed to traverse. Nothing is
        // written back.
        case 17: { Object visitor = _input.read_Object();
                   _self.traverse(visitor); return false; }
        // Any method index beyond 17 ends here, so a table entry added without a matching case
        // would fail at call time.
        default: throw new MARSHAL();
        }
    }

    // Operations ---------------------------------------------------

    public abstract Contained lookup(String search_name);

    /**
     * Reached through dispatch case 1, which passes the kind decoded from its integer code.
     */
    public abstract Contained[] contents(DefinitionKind limit_type,
                                         boolean exclude_inherited);

    /**
     * Reached through case 2. The parameters are in the same order the dispatcher reads them from
     * the stream.
     */
    public abstract Contained[] lookup_name(String search_name,
                                            int levels_to_search,
                                            DefinitionKind limit_type,
                                            boolean exclude_inherited);

    /**
     * Reached through case 3. The maximum count is read last, after the kind and the flag.
     */
    public abstract Description[] describe_contents(DefinitionKind limit_type,
                                                    boolean exclude_inherited,
                                                    int max_returned_objs);

    /**
     * Reached through case 4, the only lookup that takes all five search parameters.
     */
    public abstract Contained[] private_lookup(String search_name,
                                               int levels_to_search,
                                               DefinitionKind limit_type,
                                               boolean exclude_inherited,
                                               int max_returned_objs);

    /**
     * Cases 5 and 6 call this method and private_remove_name, each with one decoded Contained.
     */
    public abstract void private_add_name(Contained cont);

    public abstract void private_remove_name(Contained cont);

    /**
     * Each factory below is reached from the dispatch case that reads its arguments in exactly
     * this parameter order.
     */
    public abstract ModuleDef create_module(String id, String name,
                                            VersionSpec version);

    public abstract ConstantDef create_constant(String id, String name,
                                                VersionSpec version,
                                                IDLType type, Any value);

    public abstract StructDef create_struct(String id, String name,
                                            VersionSpec version,
                                            StructMember[] members);

    /**
     * The base parameter comes between version and members, mirroring the read order in case 10.
     */
    public abstract EstructDef create_estruct(String id, String name,
                                              VersionSpec version,
                                              EstructDef base,
                                              StructMember[] members);

    public abstract UnionDef create_union(String id, String name,
                                          VersionSpec version,
                                          IDLType discriminator_type,
                                          UnionMember[] members);

    public abstract EnumDef create_enum(String id, String name,
                                        VersionSpec version,
                                        String[] members);

    public abstract AliasDef create_alias(String id, String name,
                                          VersionSpec version,
                                          IDLType original_type);

    public abstract ExceptionDef create_exception(String id, String name,
                                                  VersionSpec version,
                                                  StructMember[] members);

    public abstract InterfaceDef
    create_interface(String id, String name, VersionSpec version,
                     InterfaceDef[] base_interfaces);
    
    /**
     * Served by case 16.
     */
    public abstract InterfaceDef
    forward_declare_interface(String id, String name, VersionSpec version);

    /**
     * Served by case 17.
     */
    public abstract void traverse(Object visitor);


    // Operations from interface IRObject ---------------------------

    public abstract DefinitionKind def_kind();

    /**
     * The IRObject accessors are dispatched through _sk_IRObject._execute with this object, so
     * implementations must supply them here too.
     */
    public abstract void comment(String value);

    public abstract String comment();

    public abstract void file_name(String value);

    public abstract String file_name();

    public abstract void destroy();


    // Private data -------------------------------------------------

    private static String[] __ids = {"IDL:omg.org/CORBA/Container:1.0", "IDL:omg.org/CORBA/IRObject:1.0" };
}
