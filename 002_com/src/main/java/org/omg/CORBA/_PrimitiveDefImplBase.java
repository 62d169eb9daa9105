package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * The implemented IDL interface PrimitiveDef.
 *
 */
public abstract class _PrimitiveDefImplBase
  extends Skeleton
  implements PrimitiveDef
{
  /**
   * Set by no code in this class; _this() returns the servant itself, not this field.
   */
  protected PrimitiveDef _wrapper;

  /**
   * Get this object, relatively to the extended IDL predefined class.
   */
  public org.omg.CORBA.PrimitiveDef _this()
  {
    return this;
  }

  /**
   * Create the object with the given identifier.
   */
  protected _PrimitiveDefImplBase(String __id)
  {
    super(__id);
  }

  /**
   * Create the object.
   */
  public _PrimitiveDefImplBase()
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
   * Entry order follows interface_id: index 0 is PrimitiveDef, 1 IDLType and 2 IRObject.
   */
  private static String[] __ids =
    {
      "IDL:omg.org/CORBA/PrimitiveDef:1.0",
      "IDL:omg.org/CORBA/IDLType:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0"};

  /**
   * Get the method invocation table.
   */
  public MethodPointer[] _methods()
    {
      // kind is the only attribute of PrimitiveDef itself and is read-only, so there is no
      // _set_kind entry. _get_type is (1, 0), served by the IDLType handler.
      return new MethodPointer[] {
        new MethodPointer("_get_kind", 0, 0),
        new MethodPointer("_get_type", 1, 0),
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
    switch (method.interface_id)
    {
      case 0: return _execute(_this(), method.method_id, input, output);
      case 1: return _IDLTypeImplBase._execute(_this(), method.method_id, input, output);
      case 2: return _IRObjectImplBase._execute(_this(), method.method_id, input, output);
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Method to execute this interface only.
   */
  public static boolean _execute(PrimitiveDef obj, int offset,
                          InputStream input, OutputStream output)
  {
    switch (offset)
    {
      case 0: //kind
        {
          // The enum is sent as its integer value(), and nothing is read from input.
          output.write_long(obj.kind().value());
          return false;
        }
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Accessor method for the IDL attribute named kind.
   */
  public abstract PrimitiveKind kind();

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
