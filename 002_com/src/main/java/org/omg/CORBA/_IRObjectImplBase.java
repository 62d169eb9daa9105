package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * The implemented IDL interface IRObject.
 *
 */
public abstract class _IRObjectImplBase
  extends Skeleton
  implements IRObject
{
  /**
   * Set by no code in this class; _this() returns the servant itself, not this field.
   */
  protected IRObject _wrapper;

  /**
   * Get this object, relatively to the extended IDL predefined class.
   */
  public org.omg.CORBA.IRObject _this()
  {
    return this;
  }

  /**
   * Create the object with the given identifier.
   */
  protected _IRObjectImplBase(String __id)
  {
    super(__id);
  }

  /**
   * Create the object.
   */
  public _IRObjectImplBase()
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
   * Entry order follows interface_id: 0 IRObject.
   */
  private static String[] __ids =
    {
      "IDL:omg.org/CORBA/IRObject:1.0"};

  /**
   * Get the method invocation table.
   */
  public MethodPointer[] _methods()
    {
      // The method_id of every entry is the case number in the static _execute of the interface
      // its interface_id names, the same numbering as in every other skeleton.
      return new MethodPointer[] {
        new MethodPointer("destroy", 0, 0),
        new MethodPointer("_get_def_kind", 0, 1)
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
      // IRObject inherits no other interface, so 0 is the only valid interface_id.
      case 0: return _execute(_this(), method.method_id, input, output);
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Method to execute this interface only.
   */
  public static boolean _execute(IRObject obj, int offset,
                          InputStream input, OutputStream output)
  {
    // Other skeletons call this method directly with their own servant. Cases 0 and 1 here are
    // therefore the method_id values every table uses for destroy and _get_def_kind.
    switch (offset)
    {
      case 0: //destroy
        {
          // Nothing is read and nothing is written, so the reply carries no value.
          obj.destroy();
          return false;
        }
      case 1: //def_kind
        {
          // The DefinitionKind is sent as its int value() and written as a CORBA long.
          output.write_long(obj.def_kind().value());
          return false;
        }
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Accessor method for the IDL attribute named def_kind.
   */
  public abstract org.omg.CORBA.DefinitionKind def_kind();

  /**
   * Implementation of the IDL operation destroy.
   */
  public abstract void destroy();
}
