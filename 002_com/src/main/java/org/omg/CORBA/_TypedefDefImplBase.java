package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * The implemented IDL interface TypedefDef.
 *
 */
public abstract class _TypedefDefImplBase
  extends Skeleton
  implements TypedefDef
{
  /**
   * Set by no code in this class; _this() returns the servant itself, not this field.
   */
  protected TypedefDef _wrapper;

  /**
   * Get this object, relatively to the extended IDL predefined class.
   */
  public org.omg.CORBA.TypedefDef _this()
  {
    // The servant is its own TypedefDef, so the dispatch calls below pass this object directly,
    // with no wrapper.
    return this;
  }

  /**
   * Create the object with the given identifier.
   */
  protected _TypedefDefImplBase(String __id)
  {
    super(__id);
  }

  /**
   * Create the object.
   */
  public _TypedefDefImplBase()
  {
  }

  /**
   * Return the OMG supported identity array.
   * 
   */
  public String[] _ids()
  {
    // Returns the shared static array itself, not a copy; writing into it changes the ids every
    // instance reports.
    return __ids;
  }

  /**
   * Entry order follows interface_id: 0 TypedefDef, 1 Contained, 2 IRObject, 3 IDLType.
   */
  private static String[] __ids =
    {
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
        new MethodPointer("describe", 1, 0),
        new MethodPointer("move", 1, 1),
        new MethodPointer("_set_id", 1, 2),
        new MethodPointer("_get_id", 1, 3),
        new MethodPointer("_set_name", 1, 4),
        new MethodPointer("_get_name", 1, 5),
        new MethodPointer("_set_version", 1, 6),
        new MethodPointer("_get_version", 1, 7),
        new MethodPointer("_get_defined_in", 1, 8),
        new MethodPointer("_get_absolute_name", 1, 9),
        new MethodPointer("_get_containing_repository", 1, 10),
        new MethodPointer("destroy", 2, 0),
        new MethodPointer("_get_def_kind", 2, 1),
        new MethodPointer("_get_type", 3, 0)
      };
    }

  /**
   * Common method to get the interface from all the inherited ones.
   */
  public boolean _execute(MethodPointer method, InputStream input,
                          OutputStream output)
  {
    // interface_id is an index into __ids, so an interface added to __ids must get the same number
    // here and in _methods.
    switch (method.interface_id)
    {
      // The own _execute has no cases, so reaching it always ends in MARSHAL; no _methods entry
      // uses interface_id 0.
      case 0: return _execute(_this(), method.method_id, input, output);
      // Contained attributes and operations run with the method_id taken from the table, e.g. move
      // arrives as offset 1.
      case 1: return _ContainedImplBase._execute(_this(), method.method_id, input, output);
      case 2: return _IRObjectImplBase._execute(_this(), method.method_id, input, output);
      case 3: return _IDLTypeImplBase._execute(_this(), method.method_id, input, output);
      // An interface_id outside 0 to 3 matches no case here and is reported as MARSHAL.
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Method to execute this interface only.
   */
  public static boolean _execute(TypedefDef obj, int offset,
                          InputStream input, OutputStream output)
  {
    // TypedefDef declares no operations or attributes of its own, so every offset raises MARSHAL.
    switch (offset)
    {
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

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
