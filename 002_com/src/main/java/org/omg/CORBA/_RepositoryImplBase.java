package org.omg.CORBA;

import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * The implemented IDL interface Repository.
 *
 */
public abstract class _RepositoryImplBase
  extends Skeleton
  implements Repository
{
  /**
   * Set by no code in this class; _this() returns the servant itself, not this field.
   */
  protected Repository _wrapper;

  /**
   * Get this object, relatively to the extended IDL predefined class.
   */
  public org.omg.CORBA.Repository _this()
  {
    return this;
  }

  /**
   * Create the object with the given identifier.
   */
  protected _RepositoryImplBase(String __id)
  {
    super(__id);
  }

  /**
   * Create the object.
   */
  public _RepositoryImplBase()
  {
  }

  /**
   * Return the OMG supported identity array.
   * 
   */
  public String[] _ids()
  {
    // Returns the shared static array itself, not a copy.
    return __ids;
  }
  
  /**
   * Entry order follows interface_id: index 0 is Repository, 1 Container and 2 IRObject. Contained
   * is absent, so there are no describe or move entries.
   */
  private static String[] __ids =
    {
      "IDL:omg.org/CORBA/Repository:1.0",
      "IDL:omg.org/CORBA/Container:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0"};

  /**
   * Get the method invocation table.
   */
  public MethodPointer[] _methods()
    {
      // Interface 0 holds the Repository-only operations at offsets 0 to 5. Everything else is
      // inherited from Container (1) and IRObject (2); create_interface, for example, is (1, 11).
      return new MethodPointer[] {
        new MethodPointer("lookup_id", 0, 0),
        new MethodPointer("get_primitive", 0, 1),
        new MethodPointer("create_string", 0, 2),
        new MethodPointer("create_wstring", 0, 3),
        new MethodPointer("create_sequence", 0, 4),
        new MethodPointer("create_array", 0, 5),
        new MethodPointer("lookup", 1, 0),
        new MethodPointer("contents", 1, 1),
        new MethodPointer("lookup_name", 1, 2),
        new MethodPointer("describe_contents", 1, 3),
        new MethodPointer("create_module", 1, 4),
        new MethodPointer("create_constant", 1, 5),
        new MethodPointer("create_struct", 1, 6),
        new MethodPointer("create_union", 1, 7),
        new MethodPointer("create_enum", 1, 8),
        new MethodPointer("create_alias", 1, 9),
        new MethodPointer("create_exception", 1, 10),
        new MethodPointer("create_interface", 1, 11),
        new MethodPointer("destroy", 2, 0),
        new MethodPointer("_get_def_kind", 2, 1)
      };
    }

  /**
   * Common method to get the interface from all the inherited ones.
   */
  public boolean _execute(MethodPointer method, InputStream input,
                          OutputStream output)
  {
    // Routes on interface_id, and any id other than 0 to 2 raises MARSHAL.
    switch (method.interface_id)
    {
      case 0: return _execute(_this(), method.method_id, input, output);
      case 1: return _ContainerImplBase._execute(_this(), method.method_id, input, output);
      case 2: return _IRObjectImplBase._execute(_this(), method.method_id, input, output);
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Method to execute this interface only.
   */
  public static boolean _execute(Repository obj, int offset,
                          InputStream input, OutputStream output)
  {
    // offset is the method_id from the table. Each case reads its arguments in signature order,
    // writes the created or found definition and returns false.
    switch (offset)
    {
      case 0: //lookup_id
        {
          // lookup_id takes one repository id string and answers with a Contained reference.
          String _search_id = input.read_string();
          ContainedHelper.write(output, obj.lookup_id(_search_id));
          return false;
        }
      case 1: //get_primitive
        {
          // The kind travels as a long and is turned back into the enum by from_int.
          PrimitiveKind _kind = PrimitiveKind.from_int(input.read_long());
          PrimitiveDefHelper.write(output, obj.get_primitive(_kind));
          return false;
        }
      case 2: //create_string
        {
          // read_ulong yields a Java int, so a bound above 2147483647 arrives negative: 4294967295
          // reads as -1. The value reaches create_string as read.
          int _bound = input.read_ulong();
          StringDefHelper.write(output, obj.create_string(_bound));
          return false;
        }
      case 3: //create_wstring
        {
          // Same unsigned read as create_string, with the same sign behaviour for large bounds.
          int _bound = input.read_ulong();
          WstringDefHelper.write(output, obj.create_wstring(_bound));
          return false;
        }
      case 4: //create_sequence
        {
          // bound is read before element_type, and this order must match the sender's.
          int _bound = input.read_ulong();
          IDLType _element_type = IDLTypeHelper.read(input);
          SequenceDefHelper.write(output, obj.create_sequence(_bound, _element_type));
          return false;
        }
      case 5: //create_array
        {
          // The array length uses the same unsigned read as the bounds above and precedes the
          // element type.
          int _length = input.read_ulong();
          IDLType _element_type = IDLTypeHelper.read(input);
          ArrayDefHelper.write(output, obj.create_array(_length, _element_type));
          return false;
        }
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Implementation of the IDL operation lookup_id.
   */
  public abstract Contained lookup_id(String search_id);

  /**
   * Implementation of the IDL operation get_primitive.
   */
  public abstract PrimitiveDef get_primitive(PrimitiveKind kind);

  /**
   * Implementation of the IDL operation create_string.
   */
  public abstract StringDef create_string(int bound);

  /**
   * Implementation of the IDL operation create_wstring.
   */
  public abstract WstringDef create_wstring(int bound);

  /**
   * Implementation of the IDL operation create_sequence.
   */
  public abstract SequenceDef create_sequence(int bound, IDLType element_type);

  /**
   * Implementation of the IDL operation create_array.
   */
  public abstract ArrayDef create_array(int length, IDLType element_type);

  /**
   * Implementation of the IDL operation lookup.
   */
  public abstract Contained lookup(String search_name);

  /**
   * Implementation of the IDL operation contents.
   */
  public abstract Contained[] contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited);

  /**
   * Implementation of the IDL operation lookup_name.
   */
  public abstract Contained[] lookup_name(String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited);

  /**
   * Implementation of the IDL operation describe_contents.
   */
  public abstract Description[] describe_contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs);

  /**
   * Implementation of the IDL operation create_module.
   */
  public abstract ModuleDef create_module(String id, String name, String version);

  /**
   * Implementation of the IDL operation create_constant.
   */
  public abstract ConstantDef create_constant(String id, String name, String version, IDLType type, Any value);

  /**
   * Implementation of the IDL operation create_struct.
   */
  public abstract StructDef create_struct(String id, String name, String version, StructMember[] members);

  /**
   * Implementation of the IDL operation create_union.
   */
  public abstract UnionDef create_union(String id, String name, String version, IDLType discriminator_type, UnionMember[] members);

  /**
   * Implementation of the IDL operation create_enum.
   */
  public abstract EnumDef create_enum(String id, String name, String version, String[] members);

  /**
   * Implementation of the IDL operation create_alias.
   */
  public abstract AliasDef create_alias(String id, String name, String version, IDLType original_type);

  /**
   * Implementation of the IDL operation create_exception.
   */
  public abstract ExceptionDef create_exception(String id, String name, String version, StructMember[] members);

  /**
   * Implementation of the IDL operation create_interface.
   */
  public abstract InterfaceDef create_interface(String id, String name, String version, InterfaceDef[] base_interfaces);

  /**
   * Accessor method for the IDL attribute named def_kind.
   */
  public abstract org.omg.CORBA.DefinitionKind def_kind();

  /**
   * Implementation of the IDL operation destroy.
   */
  public abstract void destroy();
}
