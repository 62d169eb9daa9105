package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * The implemented IDL interface IDLType.
 *
 */
public abstract class _IDLTypeImplBase
  extends Skeleton
  implements IDLType
{
  /**
   * Set by no code in this class; _this() returns the servant itself, not this field.
   */
  protected IDLType _wrapper;

  /**
   * Get this object, relatively to the extended IDL predefined class.
   */
  public org.omg.CORBA.IDLType _this()
  {
    // Returns the servant itself, so this class's static _execute and _IRObjectImplBase._execute
    // both act on the same object.
    return this;
  }

  /**
   * Create the object with the given identifier.
   */
  protected _IDLTypeImplBase(String __id)
  {
    super(__id);
  }

  /**
   * Create the object.
   */
  public _IDLTypeImplBase()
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
   * Entry order follows interface_id: 0 IDLType, 1 IRObject.
   */
  private static String[] __ids =
    {
      "IDL:omg.org/CORBA/IDLType:1.0",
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
    switch (method.interface_id)
    {
      // interface_id is the index into __ids: 0 is this interface and 1 is IRObject. For example,
      // "destroy" is (1, 0) and reaches IRObject case 0.
      case 0: return _execute(_this(), method.method_id, input, output);
      case 1: return _IRObjectImplBase._execute(_this(), method.method_id, input, output);
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Method to execute this interface only.
   */
  public static boolean _execute(IDLType obj, int offset,
                          InputStream input, OutputStream output)
  {
    // Only offset 0 exists here. Any other offset, like any interface_id other than 0 or 1 above,
    // ends in MARSHAL.
    switch (offset)
    {
      case 0: //type
        {
          // Nothing is read from input for this getter.
          output.write_TypeCode(obj.type());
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
   * Accessor method for the IDL attribute named def_kind.
   */
  public abstract org.omg.CORBA.DefinitionKind def_kind();

  /**
   * Implementation of the IDL operation destroy.
   */
  public abstract void destroy();
}
