package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * The skeleton of the {@link ArrayDef}, dispatching the incoming calls
 * to the methods of the servant.
 *
 */
public abstract class _sk_ArrayDef
  extends Skeleton
  implements ArrayDef
{
  /**
   * Create the skeleton with the given name.
   *
   * @param name the skeleton name.
   */
  protected _sk_ArrayDef(String name)
  {
    super(name);
  }

  /**
   * Create the skeleton without a name.
   */
  protected _sk_ArrayDef()
  {
    super(null);
  }

  /**
   * Get an array of type names that can be narrowed into this object.
   *
   * @return an array of the class field.
   */

  public String[] _ids()
  {
    // The static array is shared and not copied, so changing the result affects every instance.
    return __ids;
  }

  /**
   * An array of interface names, identifying types, that can be narrowed into
   * this type.
   */
  private static String[] __ids =
    {
      "IDL:omg.org/CORBA/ArrayDef:1.0",
      "IDL:omg.org/CORBA/IDLType:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0"
    };

  /**
   * Return the method pointers.
   */
  public MethodPointer[] _methods()
  {
    // Each pointer holds the name, the interface index and the method index. Interface 0 is
    // ArrayDef with methods 0 to 4, 1 is IDLType and 2 is IRObject. These numbers must match the
    // switches in both _execute methods. A new array is built on each call.
    MethodPointer[] m =
      {
        new MethodPointer("_set_length", 0, 0),
        new MethodPointer("_get_length", 0, 1),
        new MethodPointer("_get_element_type", 0, 2),
        new MethodPointer("_set_element_type_def", 0, 3),
        new MethodPointer("_get_element_type_def", 0, 4),
        new MethodPointer("_get_type", 1, 0),
        new MethodPointer("destroy", 2, 0),
        new MethodPointer("_get_def_kind", 2, 1),
        new MethodPointer("_set_comment", 2, 2),
        new MethodPointer("_get_comment", 2, 3),
        new MethodPointer("_set_file_name", 2, 4),
        new MethodPointer("_get_file_name", 2, 5)
      };
    return m;
  }

  /**
   * Redirect call to the corresponding method.
   */
  public boolean _execute(MethodPointer method, InputStream input,
                          OutputStream output
                         )
  {
    // An interface index outside 0 to 2 throws MARSHAL.
    switch (method.interface_id)
      {
        case 0:
          return _execute(this, method.method_id, input, output);

        case 1:
          return _sk_IDLType._execute(this, method.method_id, input, output);

        case 2:
          return _sk_IRObject._execute(this, method.method_id, input, output);

        default:
          throw new org.omg.CORBA.MARSHAL();
      }
  }

  /**
   * Execute the method from {@link _sk_ArrayDef} skeleton on the given
   * servant.
   *
   * @param _self the servant, where the called method is declared.
   * @param _method_id the index of the method within this interface.
   * @param _input the method parameters.
   * @param _output the method return values.
   */
  public static boolean _execute(ArrayDef _self, int _method_id,
                                 InputStream _input, OutputStream _output
                                )
  {
    // Method indexes 0 to 4 must line up with the ArrayDef pointers in _methods(). Any other index
    // throws MARSHAL.
    switch (_method_id)
      {
        case 0:
          {
            // read_ulong returns a Java int, so lengths above 2147483647 arrive negative. For
            // example, 4294967295 arrives as -1.
            int length = _input.read_ulong();
            _self.length(length);
            return false;
          }

        case 1:
          {
            int _result = _self.length();
            // write_ulong sends the int's bit pattern, so a negative length goes out as a large
            // unsigned value.
            _output.write_ulong(_result);
            return false;
          }

        case 2:
          {
            // element_type is read-only here. Its type is set through element_type_def, at index
            // 3.
            org.omg.CORBA.TypeCode _result = _self.element_type();
            _output.write_TypeCode(_result);
            return false;
          }

        case 3:
          {
            org.omg.CORBA.IDLType element_type_def = IDLTypeHelper.read(_input);
            _self.element_type_def(element_type_def);
            return false;
          }

        case 4:
          {
            org.omg.CORBA.IDLType _result = _self.element_type_def();
            IDLTypeHelper.write(_output, _result);
            // All branches return false after any result is written.
            return false;
          }

        default:
          throw new MARSHAL();
      }
  }

  /**
   * Forwarded into the set method at this class.
   */
  public abstract void length(int value);

  /**
   * Forwarded into the get method at this class.
   */
  public abstract int length();

  /**
   * Forwarded into the get method at this class.
   */
  public abstract TypeCode element_type();

  /**
   * Forwarded into the set method at this class.
   */
  public abstract void element_type_def(org.omg.CORBA.IDLType value);

  /**
   * Forwarded into the get method at this class.
   */
  public abstract org.omg.CORBA.IDLType element_type_def();

  /**
   * Forwarded into the get method at this class.
   */
  public abstract TypeCode type();

  /**
   * Forwarded into the get method at the subclass.
   */
  public abstract DefinitionKind def_kind();

  /**
   * Forwarded into the set method at the subclass.
   */
  public abstract void comment(String value);

  /**
   * Forwarded into the get method at the subclass.
   */
  public abstract String comment();

  /**
   * Forwarded into the set method at the subclass.
   */
  public abstract void file_name(String value);

  /**
   * Forwarded into the get method at the subclass.
   */
  public abstract String file_name();

  /**
   * Forwarded into the operation method at the subclass.
   */
  public abstract void destroy();
}
