package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * The implemented IDL interface Contained.
 *
 */
public abstract class _ContainedImplBase
  extends Skeleton
  implements Contained
{
  /**
   * Set by no code in this class; _this() returns the servant itself, not this field.
   */
  protected Contained _wrapper;

  /**
   * Get this object, relatively to the extended IDL predefined class.
   */
  public org.omg.CORBA.Contained _this()
  {
    // _this() passes the servant itself to the static _execute methods, so both interfaces act on
    // this object.
    return this;
  }

  /**
   * Create the object with the given identifier.
   */
  protected _ContainedImplBase(String __id)
  {
    // The identifier goes to Skeleton unchanged; this class does no check on it.
    super(__id);
  }

  /**
   * Create the object.
   */
  public _ContainedImplBase()
  {
  }

  /**
   * Return the OMG supported identity array.
   * 
   */
  public String[] _ids()
  {
    // Returns the shared static array, not a copy. Position 0 is Contained and position 1 is
    // IRObject, the interface_id values in _methods.
    return __ids;
  }

  /**
   * Entry order follows interface_id: 0 Contained, 1 IRObject.
   */
  private static String[] __ids =
    {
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
        new MethodPointer("describe", 0, 0),
        new MethodPointer("move", 0, 1),
        new MethodPointer("_set_id", 0, 2),
        new MethodPointer("_get_id", 0, 3),
        new MethodPointer("_set_name", 0, 4),
        new MethodPointer("_get_name", 0, 5),
        new MethodPointer("_set_version", 0, 6),
        new MethodPointer("_get_version", 0, 7),
        new MethodPointer("_get_defined_in", 0, 8),
        new MethodPointer("_get_absolute_name", 0, 9),
        new MethodPointer("_get_containing_repository", 0, 10),
        new MethodPointer("destroy", 1, 0),
        new MethodPointer("_get_def_kind", 1, 1)
      };
    }

  /**
   * Common method to get the interface from all the inherited ones.
   */
  public boolean _execute(MethodPointer method, InputStream input,
                          OutputStream output)
  {
    // Each case number must match the position of that interface in __ids and the interface_id in
    // _methods.
    switch (method.interface_id)
    {
      case 0: return _execute(_this(), method.method_id, input, output);
      case 1: return _IRObjectImplBase._execute(_this(), method.method_id, input, output);
      // An interface_id other than 0 or 1 raises MARSHAL before any servant method runs.
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Method to execute this interface only.
   */
  public static boolean _execute(Contained obj, int offset,
                          InputStream input, OutputStream output)
  {
    // Other skeletons call this static method with Contained offsets 0 to 10 from their own
    // tables. Renumbering a case here breaks every skeleton that lists Contained operations.
    switch (offset)
    {
      case 0: //describe
        {
          // describe takes no arguments, so nothing is read from input.
          org.omg.CORBA.ContainedPackage.DescriptionHelper.write(output, obj.describe());
          return false;
        }
      case 1: //move
        {
          // The arguments are read in declared order: container, then name, then version. Swapping
          // the reads would misread the stream.
          Container _new_container = ContainerHelper.read(input);
          String _new_name = input.read_string();
          String _new_version = input.read_string();
          obj.move(_new_container, _new_name, _new_version);
          return false;
        }
      case 2: //id
        {
          // The new id is fully read before the setter runs, so a stream that cannot be read
          // leaves the servant unchanged.
          String val = input.read_string();
          obj.id(val);
          return false;
        }
      case 3: //id
        {
          output.write_string(obj.id());
          return false;
        }
      case 4: //name
        {
          String val = input.read_string();
          obj.name(val);
          return false;
        }
      case 5: //name
        {
          output.write_string(obj.name());
          return false;
        }
      case 6: //version
        {
          String val = input.read_string();
          obj.version(val);
          return false;
        }
      case 7: //version
        {
          output.write_string(obj.version());
          return false;
        }
      case 8: //defined_in
        {
          // defined_in, absolute_name and containing_repository have only get entries, so they are
          // written and never read.
          ContainerHelper.write(output, obj.defined_in());
          return false;
        }
      case 9: //absolute_name
        {
          output.write_string(obj.absolute_name());
          return false;
        }
      case 10: //containing_repository
        {
          // The repository reference is written through its helper, the same way ContainerHelper
          // writes defined_in in case 8.
          RepositoryHelper.write(output, obj.containing_repository());
          return false;
        }
      // Offsets outside 0 to 10 raise MARSHAL.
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
}
