package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * The implemented IDL interface ArrayDef.
 *
 */
public abstract class _ArrayDefImplBase
  extends Skeleton
  implements ArrayDef
{
  /**
   * Set by no code in this class; _this() returns the servant itself, not this field.
   */
  protected ArrayDef _wrapper;

  /**
   * Get this object, relatively to the extended IDL predefined class.
   */
  public org.omg.CORBA.ArrayDef _this()
  {
    return this;
  }

  /**
   * Create the object with the given identifier.
   */
  protected _ArrayDefImplBase(String __id)
  {
    super(__id);
  }

  /**
   * Create the object.
   */
  public _ArrayDefImplBase()
  {
  }

  /**
   * Return the OMG supported identity array.
   * 
   */
  public String[] _ids()
  {
    // Every caller and instance gets the same static array.
    return __ids;
  }

  /**
   * Entry order follows interface_id: 0 ArrayDef, 1 IDLType, 2 IRObject.
   */
  private static String[] __ids =
    {
      "IDL:omg.org/CORBA/ArrayDef:1.0",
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
        new MethodPointer("_set_length", 0, 0),
        new MethodPointer("_get_length", 0, 1),
        new MethodPointer("_get_element_type", 0, 2),
        new MethodPointer("_set_element_type_def", 0, 3),
        new MethodPointer("_get_element_type_def", 0, 4),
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
    // Here IDLType is interface 1 and IRObject is 2, the same numbers the entries in _methods()
    // carry.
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
  public static boolean _execute(ArrayDef obj, int offset,
                          InputStream input, OutputStream output)
  {
    // Offsets 0 to 4 match the interface_id 0 entries of _methods(). element_type has only a
    // getter, at case 2.
    switch (offset)
    {
      case 0: //length
        {
          // read_ulong maps the IDL unsigned long to a Java int, so values above 2147483647 arrive
          // negative: 4294967295 reads as -1.
          int val = input.read_ulong();
          obj.length(val);
          return false;
        }
      case 1: //length
        {
          // write_ulong applies the same mapping, so -1 goes out as 4294967295.
          output.write_ulong(obj.length());
          return false;
        }
      case 2: //element_type
        {
          output.write_TypeCode(obj.element_type());
          return false;
        }
      case 3: //element_type_def
        {
          // The value is read from the request before the servant is called, so a request that
          // fails to unmarshal changes nothing.
          IDLType val = IDLTypeHelper.read(input);
          obj.element_type_def(val);
          return false;
        }
      case 4: //element_type_def
        {
          IDLTypeHelper.write(output, obj.element_type_def());
          return false;
        }
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Accessor method for the IDL attribute named length.
   */
  public abstract void length(int val);

  /**
   * Accessor method for the IDL attribute named length.
   */
  public abstract int length();

  /**
   * Accessor method for the IDL attribute named element_type.
   */
  public abstract TypeCode element_type();

  /**
   * Accessor method for the IDL attribute named element_type_def.
   */
  public abstract void element_type_def(IDLType val);

  /**
   * Accessor method for the IDL attribute named element_type_def.
   */
  public abstract IDLType element_type_def();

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
