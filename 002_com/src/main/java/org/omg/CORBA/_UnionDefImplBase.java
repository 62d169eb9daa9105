package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * The implemented IDL interface UnionDef.
 *
 */
public abstract class _UnionDefImplBase
  extends Skeleton
  implements UnionDef
{
  /**
   * Set by no code in this class; _this() returns the servant itself, not this field.
   */
  protected UnionDef _wrapper;

  /**
   * Get this object, relatively to the extended IDL predefined class.
   */
  public org.omg.CORBA.UnionDef _this()
  {
    return this;
  }

  /**
   * Create the object with the given identifier.
   */
  protected _UnionDefImplBase(String __id)
  {
    super(__id);
  }

  /**
   * Create the object.
   */
  public _UnionDefImplBase()
  {
  }

  /**
   * Return the OMG supported identity array.
   * 
   */
  public String[] _ids()
  {
    return __ids;
  }

  /**
   * Entry order follows interface_id: 0 UnionDef, 1 TypedefDef, 2 Contained, 3 IRObject, 4
   * IDLType, 5 Container.
   */
  private static String[] __ids =
    {
      "IDL:omg.org/CORBA/UnionDef:1.0",
      "IDL:omg.org/CORBA/TypedefDef:1.0",
      "IDL:omg.org/CORBA/Contained:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0",
      "IDL:omg.org/CORBA/IDLType:1.0",
      "IDL:omg.org/CORBA/Container:1.0"};

  /**
   * Get the method invocation table.
   */
  public MethodPointer[] _methods()
    {
      // The method_id of every entry is the case number in the static _execute of the interface
      // its interface_id names, the same numbering as in every other skeleton.
      return new MethodPointer[] {
        new MethodPointer("_get_discriminator_type", 0, 0),
        new MethodPointer("_set_discriminator_type_def", 0, 1),
        new MethodPointer("_get_discriminator_type_def", 0, 2),
        new MethodPointer("_set_members", 0, 3),
        new MethodPointer("_get_members", 0, 4),
        new MethodPointer("describe", 2, 0),
        new MethodPointer("move", 2, 1),
        new MethodPointer("_set_id", 2, 2),
        new MethodPointer("_get_id", 2, 3),
        new MethodPointer("_set_name", 2, 4),
        new MethodPointer("_get_name", 2, 5),
        new MethodPointer("_set_version", 2, 6),
        new MethodPointer("_get_version", 2, 7),
        new MethodPointer("_get_defined_in", 2, 8),
        new MethodPointer("_get_absolute_name", 2, 9),
        new MethodPointer("_get_containing_repository", 2, 10),
        new MethodPointer("destroy", 3, 0),
        new MethodPointer("_get_def_kind", 3, 1),
        new MethodPointer("_get_type", 4, 0),
        new MethodPointer("lookup", 5, 0),
        new MethodPointer("contents", 5, 1),
        new MethodPointer("lookup_name", 5, 2),
        new MethodPointer("describe_contents", 5, 3),
        new MethodPointer("create_module", 5, 4),
        new MethodPointer("create_constant", 5, 5),
        new MethodPointer("create_struct", 5, 6),
        new MethodPointer("create_union", 5, 7),
        new MethodPointer("create_enum", 5, 8),
        new MethodPointer("create_alias", 5, 9),
        new MethodPointer("create_exception", 5, 10),
        new MethodPointer("create_interface", 5, 11)
      };
    }

  /**
   * Common method to get the interface from all the inherited ones.
   */
  public boolean _execute(MethodPointer method, InputStream input,
                          OutputStream output)
  {
    switch (method.interface_id)
    {
      case 0: return _execute(_this(), method.method_id, input, output);
      case 1: return _TypedefDefImplBase._execute(_this(), method.method_id, input, output);
      case 2: return _ContainedImplBase._execute(_this(), method.method_id, input, output);
      case 3: return _IRObjectImplBase._execute(_this(), method.method_id, input, output);
      case 4: return _IDLTypeImplBase._execute(_this(), method.method_id, input, output);
      case 5: return _ContainerImplBase._execute(_this(), method.method_id, input, output);
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Method to execute this interface only.
   */
  public static boolean _execute(UnionDef obj, int offset,
                          InputStream input, OutputStream output)
  {
    switch (offset)
    {
      case 0: //discriminator_type
        {
          output.write_TypeCode(obj.discriminator_type());
          return false;
        }
      case 1: //discriminator_type_def
        {
          IDLType val = IDLTypeHelper.read(input);
          obj.discriminator_type_def(val);
          return false;
        }
      case 2: //discriminator_type_def
        {
          IDLTypeHelper.write(output, obj.discriminator_type_def());
          return false;
        }
      case 3: //members
        {
          UnionMember[] val = UnionMemberSeqHelper.read(input);
          obj.members(val);
          return false;
        }
      case 4: //members
        {
          UnionMemberSeqHelper.write(output, obj.members());
          return false;
        }
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Accessor method for the IDL attribute named discriminator_type.
   */
  public abstract TypeCode discriminator_type();

  /**
   * Accessor method for the IDL attribute named discriminator_type_def.
   */
  public abstract void discriminator_type_def(IDLType val);

  /**
   * Accessor method for the IDL attribute named discriminator_type_def.
   */
  public abstract IDLType discriminator_type_def();

  /**
   * Accessor method for the IDL attribute named members.
   */
  public abstract void members(UnionMember[] val);

  /**
   * Accessor method for the IDL attribute named members.
   */
  public abstract UnionMember[] members();

  /**
   * Accessor method for the IDL attribute named id.
   */
  public abstract void id(String val);

  /**
   * Accessor method for the IDL attribute named id.
   */
  public abstract String id();

  /**
   * Accessor method for the IDL attribute named name.
   */
  public abstract void name(String val);

  /**
   * Accessor method for the IDL attribute named name.
   */
  public abstract String name();

  /**
   * Accessor method for the IDL attribute named version.
   */
  public abstract void version(String val);

  /**
   * Accessor method for the IDL attribute named version.
   */
  public abstract String version();

  /**
   * Accessor method for the IDL attribute named defined_in.
   */
  public abstract Container defined_in();

  /**
   * Accessor method for the IDL attribute named absolute_name.
   */
  public abstract String absolute_name();

  /**
   * Accessor method for the IDL attribute named containing_repository.
   */
  public abstract Repository containing_repository();

  /**
   * Implementation of the IDL operation describe.
   */
  public abstract org.omg.CORBA.ContainedPackage.Description describe();

  /**
   * Implementation of the IDL operation move.
   */
  public abstract void move(Container new_container, String new_name, String new_version);

  /**
   * Accessor method for the IDL attribute named def_kind.
   */
  public abstract org.omg.CORBA.DefinitionKind def_kind();

  /**
   * Implementation of the IDL operation destroy.
   */
  public abstract void destroy();

  /**
   * Accessor method for the IDL attribute named type.
   */
  public abstract TypeCode type();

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
  public abstract org.omg.CORBA.ContainerPackage.Description[] describe_contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs);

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
}
