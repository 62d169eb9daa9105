package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * The implemented IDL interface EnumDef.
 *
 */
public abstract class _EnumDefImplBase
  extends Skeleton
  implements EnumDef
{
  /**
   * Set by no code in this class; _this() returns the servant itself, not this field.
   */
  protected EnumDef _wrapper;

  /**
   * Get this object, relatively to the extended IDL predefined class.
   */
  public org.omg.CORBA.EnumDef _this()
  {
    // _this() passes the servant itself to each static _execute, so all five interfaces act on
    // this object.
    return this;
  }

  /**
   * Create the object with the given identifier.
   */
  protected _EnumDefImplBase(String __id)
  {
    super(__id);
  }

  /**
   * Create the object.
   */
  public _EnumDefImplBase()
  {
  }

  /**
   * Return the OMG supported identity array.
   * 
   */
  public String[] _ids()
  {
    // Returns the shared static array, not a copy. Its five positions are the interface_id values
    // that _methods and _execute use.
    return __ids;
  }

  /**
   * Entry order follows interface_id: 0 EnumDef, 1 TypedefDef, 2 Contained, 3 IRObject, 4
   * IDLType.
   */
  private static String[] __ids =
    {
      "IDL:omg.org/CORBA/EnumDef:1.0",
      "IDL:omg.org/CORBA/TypedefDef:1.0",
      "IDL:omg.org/CORBA/Contained:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0",
      "IDL:omg.org/CORBA/IDLType:1.0"};

  /**
   * Get the method invocation table.
   */
  public MethodPointer[] _methods()
    {
      // The method_id of every entry is the case number in the static _execute of the interface
      // its interface_id names, the same numbering as in every other skeleton.
      return new MethodPointer[] {
        new MethodPointer("_set_members", 0, 0),
        new MethodPointer("_get_members", 0, 1),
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
        new MethodPointer("_get_type", 4, 0)
      };
    }

  /**
   * Common method to get the interface from all the inherited ones.
   */
  public boolean _execute(MethodPointer method, InputStream input,
                          OutputStream output)
  {
    // The five case numbers must match the five positions in __ids and the interface_id values in
    // _methods. Reordering any one of them misroutes calls.
    switch (method.interface_id)
    {
      // Only offsets 0 and 1, the members setter and getter, belong to EnumDef itself.
      case 0: return _execute(_this(), method.method_id, input, output);
      case 1: return _TypedefDefImplBase._execute(_this(), method.method_id, input, output);
      case 2: return _ContainedImplBase._execute(_this(), method.method_id, input, output);
      case 3: return _IRObjectImplBase._execute(_this(), method.method_id, input, output);
      // IDLType contributes offset 0, the _get_type entry.
      case 4: return _IDLTypeImplBase._execute(_this(), method.method_id, input, output);
      // An interface_id outside 0 to 4 raises MARSHAL before any servant method runs.
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Method to execute this interface only.
   */
  public static boolean _execute(EnumDef obj, int offset,
                          InputStream input, OutputStream output)
  {
    switch (offset)
    {
      case 0: //members
        {
          // The whole member-name sequence is read before the setter runs, so a truncated sequence
          // fails before the servant changes.
          String[] val = EnumMemberSeqHelper.read(input);
          obj.members(val);
          return false;
        }
      case 1: //members
        {
          // The getter's array is written through the same sequence helper that case 0 reads with.
          EnumMemberSeqHelper.write(output, obj.members());
          return false;
        }
      // Offsets other than 0 and 1 raise MARSHAL.
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Accessor method for the IDL attribute named members.
   */
  public abstract void members(String[] val);

  /**
   * Accessor method for the IDL attribute named members.
   */
  public abstract String[] members();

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
}
