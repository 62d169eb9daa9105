package org.omg.CORBA;

import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription;
import org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescriptionHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * The implemented IDL interface InterfaceDef.
 *
 */
public abstract class _InterfaceDefImplBase
  extends Skeleton
  implements InterfaceDef
{
  /**
   * Set by no code in this class; _this() returns the servant itself, not this field.
   */
  protected InterfaceDef _wrapper;

  /**
   * Get this object, relatively to the extended IDL predefined class.
   */
  public org.omg.CORBA.InterfaceDef _this()
  {
    // Returning this lets the static per-interface handlers, which take the interface type, run
    // against this servant for every inherited interface.
    return this;
  }

  /**
   * Create the object with the given identifier.
   */
  protected _InterfaceDefImplBase(String __id)
  {
    super(__id);
  }

  /**
   * Create the object.
   */
  public _InterfaceDefImplBase()
  {
  }

  /**
   * Return the OMG supported identity array.
   * 
   */
  public String[] _ids()
  {
    // Returns the shared static array itself, not a copy, so writing into the result changes the
    // ids reported by every instance.
    return __ids;
  }
  
  /**
   * Entry order follows the interface_id numbering used by _methods and _execute: index 0 is
   * InterfaceDef, 1 Container, 2 IRObject, 3 Contained and 4 IDLType.
   */
  private static String[] __ids =
    {
      "IDL:omg.org/CORBA/InterfaceDef:1.0",
      "IDL:omg.org/CORBA/Container:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0",
      "IDL:omg.org/CORBA/Contained:1.0",
      "IDL:omg.org/CORBA/IDLType:1.0"};

  /**
   * Get the method invocation table.
   */
  public MethodPointer[] _methods()
    {
      // Each entry maps an operation name to a pair (interface_id, method_id). The first number
      // picks the case in _execute(MethodPointer, ...) and the second picks the case in that
      // interface's static _execute. For example create_operation is (0, 3), and _get_type is (4,
      // 0), served by _IDLTypeImplBase. Attribute accessors appear under _get_ and _set_ names. A
      // new array is built on every call.
      return new MethodPointer[] {
        new MethodPointer("is_a", 0, 0),
        new MethodPointer("describe_interface", 0, 1),
        new MethodPointer("create_attribute", 0, 2),
        new MethodPointer("create_operation", 0, 3),
        new MethodPointer("_set_base_interfaces", 0, 4),
        new MethodPointer("_get_base_interfaces", 0, 5),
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
        new MethodPointer("_get_def_kind", 2, 1),
        new MethodPointer("describe", 3, 0),
        new MethodPointer("move", 3, 1),
        new MethodPointer("_set_id", 3, 2),
        new MethodPointer("_get_id", 3, 3),
        new MethodPointer("_set_name", 3, 4),
        new MethodPointer("_get_name", 3, 5),
        new MethodPointer("_set_version", 3, 6),
        new MethodPointer("_get_version", 3, 7),
        new MethodPointer("_get_defined_in", 3, 8),
        new MethodPointer("_get_absolute_name", 3, 9),
        new MethodPointer("_get_containing_repository", 3, 10),
        new MethodPointer("_get_type", 4, 0)
      };
    }

  /**
   * Common method to get the interface from all the inherited ones.
   */
  public boolean _execute(MethodPointer method, InputStream input,
                          OutputStream output)
  {
    // Routes on interface_id to the handler that owns the operation, always passing this servant
    // as the target. An id outside 0 to 4 raises MARSHAL.
    switch (method.interface_id)
    {
      case 0: return _execute(_this(), method.method_id, input, output);
      case 1: return _ContainerImplBase._execute(_this(), method.method_id, input, output);
      case 2: return _IRObjectImplBase._execute(_this(), method.method_id, input, output);
      case 3: return _ContainedImplBase._execute(_this(), method.method_id, input, output);
      case 4: return _IDLTypeImplBase._execute(_this(), method.method_id, input, output);
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Method to execute this interface only.
   */
  public static boolean _execute(InterfaceDef obj, int offset,
                          InputStream input, OutputStream output)
  {
    // offset is the method_id from the table. Each case reads its arguments from input, calls obj,
    // writes any result to output and returns false. An offset with no case raises MARSHAL.
    switch (offset)
    {
      case 0: //is_a
        {
          // This is the IDL operation is_a declared by InterfaceDef, reached through the table
          // entry (0, 0). It reads one string id and answers with a boolean.
          String _id = input.read_string();
          output.write_boolean(obj.is_a(_id));
          return false;
        }
      case 1: //describe_interface
        {
          FullInterfaceDescriptionHelper.write(output, obj.describe_interface());
          return false;
        }
      case 2: //create_attribute
        {
          // The stream is consumed sequentially, so these reads must keep the parameter order of
          // create_attribute: id, name, version, type, mode.
          String _id = input.read_string();
          String _name = input.read_string();
          String _version = input.read_string();
          IDLType _type = IDLTypeHelper.read(input);
          // The mode travels as a long and is turned back into the enum by from_int.
          AttributeMode _mode = AttributeMode.from_int(input.read_long());
          AttributeDefHelper.write(output, obj.create_attribute(_id, _name, _version, _type, _mode));
          return false;
        }
      case 3: //create_operation
        {
          // The arguments are read in the exact order of the create_operation signature. Swapping
          // two reads would shift every later value.
          String _id = input.read_string();
          String _name = input.read_string();
          String _version = input.read_string();
          IDLType _result = IDLTypeHelper.read(input);
          OperationMode _mode = OperationMode.from_int(input.read_long());
          ParameterDescription[] _params = ParDescriptionSeqHelper.read(input);
          ExceptionDef[] _exceptions = ExceptionDefSeqHelper.read(input);
          String[] _contexts = ContextIdSeqHelper.read(input);
          OperationDefHelper.write(output, obj.create_operation(_id, _name, _version, _result, _mode, _params, _exceptions, _contexts));
          return false;
        }
      case 4: //base_interfaces
        {
          // Setter for base_interfaces: it reads the new sequence and writes nothing back.
          InterfaceDef[] val = InterfaceDefSeqHelper.read(input);
          obj.base_interfaces(val);
          return false;
        }
      case 5: //base_interfaces
        {
          // Getter for the same attribute as offset 4. It reads nothing and only writes the
          // sequence.
          InterfaceDefSeqHelper.write(output, obj.base_interfaces());
          return false;
        }
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Accessor method for the IDL attribute named base_interfaces.
   */
  public abstract void base_interfaces(InterfaceDef[] val);

  /**
   * Accessor method for the IDL attribute named base_interfaces.
   */
  public abstract InterfaceDef[] base_interfaces();

  /**
   * Implementation of the IDL operation is_a.
   */
  public abstract boolean is_a(String interface_id);

  /**
   * Implementation of the IDL operation describe_interface.
   */
  public abstract FullInterfaceDescription describe_interface();

  /**
   * Implementation of the IDL operation create_attribute.
   */
  public abstract AttributeDef create_attribute(String id, String name, String version, IDLType type, AttributeMode mode);

  /**
   * Implementation of the IDL operation create_operation.
   */
  public abstract OperationDef create_operation(String id, String name, String version, IDLType result, OperationMode mode, ParameterDescription[] params, ExceptionDef[] exceptions, String[] contexts);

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
   * Accessor method for the IDL attribute named type.
   */
  public abstract TypeCode type();
}
