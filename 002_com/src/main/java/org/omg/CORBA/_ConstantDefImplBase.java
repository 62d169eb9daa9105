package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * The implemented IDL interface ConstantDef.
 *
 */
public abstract class _ConstantDefImplBase
  extends Skeleton
  implements ConstantDef
{
  /**
   * Set by no code in this class; _this() returns the servant itself, not this field.
   */
  protected ConstantDef _wrapper;

  /**
   * Get this object, relatively to the extended IDL predefined class.
   */
  public org.omg.CORBA.ConstantDef _this()
  {
    // _this() passes the servant itself to each static _execute, so operations of every inherited
    // interface run on this object's abstract methods.
    return this;
  }

  /**
   * Create the object with the given identifier.
   */
  protected _ConstantDefImplBase(String __id)
  {
    // The identifier goes to Skeleton unchanged; this class does no check on it.
    super(__id);
  }

  /**
   * Create the object.
   */
  public _ConstantDefImplBase()
  {
  }

  /**
   * Return the OMG supported identity array.
   * 
   */
  public String[] _ids()
  {
    // Returns the shared static array, not a copy. Its index order is the interface_id numbering
    // used by _methods and _execute.
    return __ids;
  }

  /**
   * Entry order follows interface_id: 0 ConstantDef, 1 Contained, 2 IRObject.
   */
  private static String[] __ids =
    {
      "IDL:omg.org/CORBA/ConstantDef:1.0",
      "IDL:omg.org/CORBA/Contained:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0"};

  /**
   * Get the method invocation table.
   */
  public MethodPointer[] _methods()
    {
      // The method_id of every entry is the case number in the static _execute of the interface
      // its interface_id names, the same numbering as in every other skeleton.
      return new MethodPointer[] {
        new MethodPointer("_get_type", 0, 0),
        new MethodPointer("_set_type_def", 0, 1),
        new MethodPointer("_get_type_def", 0, 2),
        new MethodPointer("_set_value", 0, 3),
        new MethodPointer("_get_value", 0, 4),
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
        new MethodPointer("_get_def_kind", 2, 1)
      };
    }

  /**
   * Common method to get the interface from all the inherited ones.
   */
  public boolean _execute(MethodPointer method, InputStream input,
                          OutputStream output)
  {
    // Each case number must equal the position of that interface in __ids and the interface_id
    // used for it in _methods. Changing one alone misroutes calls.
    switch (method.interface_id)
    {
      case 0: return _execute(_this(), method.method_id, input, output);
      case 1: return _ContainedImplBase._execute(_this(), method.method_id, input, output);
      case 2: return _IRObjectImplBase._execute(_this(), method.method_id, input, output);
      // An interface_id with no case, such as 3, raises MARSHAL before any servant method runs.
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Method to execute this interface only.
   */
  public static boolean _execute(ConstantDef obj, int offset,
                          InputStream input, OutputStream output)
  {
    // Offsets 0 to 4 match the interface_id 0 entries of _methods. Any other offset raises
    // MARSHAL.
    switch (offset)
    {
      case 0: //type
        {
          // type has only a get entry in _methods, so it is written here and never read.
          output.write_TypeCode(obj.type());
          return false;
        }
      case 1: //type_def
        {
          // The argument is fully read before the setter runs, so a stream that cannot be read
          // leaves the servant unchanged.
          IDLType val = IDLTypeHelper.read(input);
          obj.type_def(val);
          return false;
        }
      case 2: //type_def
        {
          IDLTypeHelper.write(output, obj.type_def());
          return false;
        }
      case 3: //value
        {
          // read_any takes the TypeCode together with the value, so the constant arrives with its
          // own type.
          Any val = input.read_any();
          obj.value(val);
          return false;
        }
      case 4: //value
        {
          // write_any sends the TypeCode along with the value, matching what case 3 reads.
          output.write_any(obj.value());
          return false;
        }
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Accessor method for the IDL attribute named type.
   */
  public abstract TypeCode type();

  /**
   * Accessor method for the IDL attribute named type_def.
   */
  public abstract void type_def(IDLType val);

  /**
   * Accessor method for the IDL attribute named type_def.
   */
  public abstract IDLType type_def();

  /**
   * Accessor method for the IDL attribute named value.
   */
  public abstract void value(Any val);

  /**
   * Accessor method for the IDL attribute named value.
   */
  public abstract Any value();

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
}
