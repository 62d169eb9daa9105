package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;

/**
 * Interface definition: TypedefDef.
 * <p>
 * Describes an IDL typedef statement.
 * @see org.omg.CORBA.TypedefDef for more details.
 */
public abstract class _sk_TypedefDef
  extends org.omg.CORBA.portable.Skeleton
  implements org.omg.CORBA.TypedefDef
{
  /**
   * Creates a named skeleton.
   */
  protected _sk_TypedefDef(String name)
    {
      // The name is handed unchanged to Skeleton; this class adds no state of its own.
      super(name);
    }
  
  /**
   * Creates an unnamed skeleton.
   */
  protected _sk_TypedefDef()
    {
      // Same as the named constructor with a null name, so both paths share the Skeleton setup.
      super(null);
    }

  /**
   * Return all RepositoryIDs that this object can respond to,
   * according to the CORBA specifications.
   */
  public String[] _ids()
    {
      // The shared static array is returned itself, not a copy, so a caller that writes into it
      // changes the IDs for every instance.
      return __ids;
    }

  /** All RepositoryIDs, that this function can respond to. */
  private static String __ids[] =
    {
      "IDL:omg.org/CORBA/TypedefDef:1.0",
      "IDL:omg.org/CORBA/Contained:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0",
      "IDL:omg.org/CORBA/IDLType:1.0",
    };

  /**
   * Return the methods that can be invoked on this object. This is used
   * by the Skeleton class to invoke the correct method.
   * @return The methods, accessible through this skeleton.
   */
  public org.omg.CORBA.portable.MethodPointer[] _methods()
    {
      // Each entry is operation name, interface index, method index. The interface index must
      // match a case in _execute below, and the method index a case in that interface's static
      // _execute. Reordering or renumbering here without changing both breaks dispatch.
      org.omg.CORBA.portable.MethodPointer methods[] = 
      {
        new org.omg.CORBA.portable.MethodPointer("describe", 1, 0),
        new org.omg.CORBA.portable.MethodPointer("move", 1, 1),
        new org.omg.CORBA.portable.MethodPointer("visit", 1, 2),
        new org.omg.CORBA.portable.MethodPointer("_set_id", 1, 3),
        new org.omg.CORBA.portable.MethodPointer("_get_id", 1, 4),
        new org.omg.CORBA.portable.MethodPointer("_set_name", 1, 5),
        new org.omg.CORBA.portable.MethodPointer("_get_name", 1, 6),
        new org.omg.CORBA.portable.MethodPointer("_set_version", 1, 7),
        new org.omg.CORBA.portable.MethodPointer("_get_version", 1, 8),
        new org.omg.CORBA.portable.MethodPointer("_get_defined_in", 1, 9),
        new org.omg.CORBA.portable.MethodPointer("_get_absolute_name", 1, 10),
        new org.omg.CORBA.portable.MethodPointer("_get_containing_repository", 1, 11),
        new org.omg.CORBA.portable.MethodPointer("destroy", 2, 0),
        new org.omg.CORBA.portable.MethodPointer("_get_def_kind", 2, 1),
        new org.omg.CORBA.portable.MethodPointer("_set_comment", 2, 2),
        new org.omg.CORBA.portable.MethodPointer("_get_comment", 2, 3),
        new org.omg.CORBA.portable.MethodPointer("_set_file_name", 2, 4),
        new org.omg.CORBA.portable.MethodPointer("_get_file_name", 2, 5),
        new org.omg.CORBA.portable.MethodPointer("_get_type", 3, 0),
      };
      // A new array is built on every call, so callers may keep or change it freely.
      return methods;
    }

  /**
   * Execute the method, identified by the given method pointer on this
   * object.
   */
  public boolean _execute(org.omg.CORBA.portable.MethodPointer method,
                          InputStream input,
                          org.omg.CORBA.portable.OutputStream output)
    {
      // Index 0 is TypedefDef itself. 1, 2 and 3 follow the inherited interfaces in the order used
      // by _methods, not the order of __ids.
      switch (method.interface_id)
        {
          case 0:
            // No entry in _methods uses index 0 here, because TypedefDef declares no operations of
            // its own.
            return _execute(this, method.method_id, input, output);
          case 1:
            // For example, "move" is (1, 1), so it reaches the Contained dispatcher with method
            // index 1.
            return _sk_Contained._execute(this, method.method_id, input, output);
          case 2:
            return _sk_IRObject._execute(this, method.method_id, input, output);
          case 3:
            return _sk_IDLType._execute(this, method.method_id, input, output);
          default:
            // An interface index not listed in _methods is reported as a marshalling error.
            throw new org.omg.CORBA.MARSHAL();
        }
    }

  /**
   * Execute the interface method on this object.
   * This is called from the _execute/3 method found in implementations
   * of this interface, as well as from the _execute method of
   * derived interface skeleton classes.
   */
  public static boolean _execute(org.omg.CORBA.TypedefDef _self,
                          int _method_id, InputStream _input,
                          org.omg.CORBA.portable.OutputStream _output)
    {
      // TypedefDef has no operations of its own, so every method index is rejected.
      switch (_method_id)
        {
          default:
            throw new org.omg.CORBA.MARSHAL();
        }
    }

  /**
   * Implementation of the Contained.id method.
   */
  public abstract void
    id(String arg1);

  /**
   * Implementation of the Contained.id method.
   */
  public abstract String
    id();

  /**
   * Implementation of the Contained.name method.
   */
  public abstract void
    name(String arg1);

  /**
   * Implementation of the Contained.name method.
   */
  public abstract String
    name();

  /**
   * Implementation of the Contained.version method.
   */
  public abstract void
    version(VersionSpec arg1);

  /**
   * Implementation of the Contained.version method.
   */
  public abstract VersionSpec
    version();

  /**
   * Implementation of the Contained.defined_in method.
   */
  public abstract org.omg.CORBA.Container
    defined_in();

  /**
   * Implementation of the Contained.absolute_name method.
   */
  public abstract String
    absolute_name();

  /**
   * Implementation of the Contained.containing_repository method.
   */
  public abstract org.omg.CORBA.Repository
    containing_repository();

  /**
   * Implementation of the Contained.describe method.
   */
  public abstract org.omg.CORBA.ContainedPackage.Description
    describe();

  /**
   * Implementation of the Contained.move method.
   */
  public abstract void
    move(org.omg.CORBA.Container arg1, String arg2, 
                         VersionSpec arg3);

  /**
   * Implementation of the Contained.visit method.
   */
  public abstract void
    visit(Object arg1);

  /**
   * Implementation of the IRObject.def_kind method.
   */
  public abstract DefinitionKind
    def_kind();

  /**
   * Implementation of the IRObject.comment method.
   */
  public abstract void
    comment(String arg1);

  /**
   * Implementation of the IRObject.comment method.
   */
  public abstract String
    comment();

  /**
   * Implementation of the IRObject.file_name method.
   */
  public abstract void
    file_name(String arg1);

  /**
   * Implementation of the IRObject.file_name method.
   */
  public abstract String
    file_name();

  /**
   * Implementation of the IRObject.destroy method.
   */
  public abstract void
    destroy();

  /**
   * Implementation of the IDLType.type method.
   */
  public abstract TypeCode
    type();
}
