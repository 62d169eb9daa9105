package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * The skeleton of the {@link AttributeDef}, dispatching the incoming calls
 * to the methods of the servant.
 *
 */
public abstract class _sk_AttributeDef
  extends Skeleton
  implements AttributeDef
{
  /**
   * Create the skeleton with the given name.
   *
   * @param name the skeleton name.
   */
  protected _sk_AttributeDef(String name)
  {
    super(name);
  }

  /**
   * Create the skeleton without a name.
   */
  protected _sk_AttributeDef()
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
    // This returns the shared static array itself, so a change by a caller is seen by every
    // instance.
    return __ids;
  }

  /**
   * An array of interface names, identifying types, that can be narrowed into
   * this type.
   */
  private static String[] __ids =
    {
      "IDL:omg.org/CORBA/AttributeDef:1.0",
      "IDL:omg.org/CORBA/Contained:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0"
    };

  /**
   * Return the method pointers.
   */
  public MethodPointer[] _methods()
  {
    // Each pointer holds the name, the interface index and the method index. Interface 0 is
    // AttributeDef with methods 0 to 4. Interface 1 is Contained with methods 0 to 11. Interface 2
    // is IRObject with methods 0 to 5. Renumbering any entry requires the same change in the
    // matching switch. A new array is built on each call.
    MethodPointer[] m =
      {
        new MethodPointer("_get_type", 0, 0),
        new MethodPointer("_set_type_def", 0, 1),
        new MethodPointer("_get_type_def", 0, 2),
        new MethodPointer("_set_mode", 0, 3),
        new MethodPointer("_get_mode", 0, 4),
        new MethodPointer("describe", 1, 0),
        new MethodPointer("move", 1, 1),
        new MethodPointer("visit", 1, 2),
        new MethodPointer("_set_id", 1, 3),
        new MethodPointer("_get_id", 1, 4),
        new MethodPointer("_set_name", 1, 5),
        new MethodPointer("_get_name", 1, 6),
        new MethodPointer("_set_version", 1, 7),
        new MethodPointer("_get_version", 1, 8),
        new MethodPointer("_get_defined_in", 1, 9),
        new MethodPointer("_get_absolute_name", 1, 10),
        new MethodPointer("_get_containing_repository", 1, 11),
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
    // An interface index other than 0, 1 or 2 throws MARSHAL.
    switch (method.interface_id)
      {
        case 0:
          return _execute(this, method.method_id, input, output);

        case 1:
          return _sk_Contained._execute(this, method.method_id, input, output);

        case 2:
          return _sk_IRObject._execute(this, method.method_id, input, output);

        default:
          throw new org.omg.CORBA.MARSHAL();
      }
  }

  /**
   * Execute the method from {@link _sk_AttributeDef} skeleton on the given
   * servant.
   *
   * @param _self the servant, where the called method is declared.
   * @param _method_id the index of the method within this interface.
   * @param _input the method parameters.
   * @param _output the method return values.
   */
  public static boolean _execute(AttributeDef _self, int _method_id,
                                 InputStream _input, OutputStream _output
                                )
  {
    // Method indexes 0 to 4 must match the AttributeDef pointers in _methods(). Any other index
    // throws MARSHAL.
    switch (_method_id)
      {
        case 0:
          {
            // type has only a getter here. The type is changed through type_def, at index 1.
            org.omg.CORBA.TypeCode _result = _self.type();
            _output.write_TypeCode(_result);
            return false;
          }

        case 1:
          {
            // The setter reads one object reference and writes nothing back.
            org.omg.CORBA.IDLType type_def = IDLTypeHelper.read(_input);
            _self.type_def(type_def);
            return false;
          }

        case 2:
          {
            org.omg.CORBA.IDLType _result = _self.type_def();
            IDLTypeHelper.write(_output, _result);
            return false;
          }

        case 3:
          {
            // The mode travels as a long that holds the enum's integer value. This is the same
            // encoding that case 4 writes with value().
            org.omg.CORBA.AttributeMode mode =
              org.omg.CORBA.AttributeMode.from_int(_input.read_long());
            _self.mode(mode);
            // Every branch returns false; none returns true.
            return false;
          }

        case 4:
          {
            org.omg.CORBA.AttributeMode _result = _self.mode();
            // The enum goes out as its integer value, so the caller decodes it with from_int in
            // the same way.
            _output.write_long(_result.value());
            return false;
          }

        default:
          throw new MARSHAL();
      }
  }

  /**
   * Forwarded into the get method at this class.
   */
  public abstract TypeCode type();

  /**
   * Forwarded into the set method at this class.
   */
  public abstract void type_def(org.omg.CORBA.IDLType value);

  /**
   * Forwarded into the get method at this class.
   */
  public abstract org.omg.CORBA.IDLType type_def();

  /**
   * Forwarded into the set method at this class.
   */
  public abstract void mode(org.omg.CORBA.AttributeMode value);

  /**
   * Forwarded into the get method at this class.
   */
  public abstract org.omg.CORBA.AttributeMode mode();

  /**
   * Forwarded into the set method at the super class.
   */
  public abstract void id(String value);

  /**
   * Forwarded into the get method at the super class.
   */
  public abstract String id();

  /**
   * Forwarded into the set method at the super class.
   */
  public abstract void name(String value);

  /**
   * Forwarded into the get method at the super class.
   */
  public abstract String name();

  /**
   * Forwarded into the set method at the super class.
   */
  public abstract void version(VersionSpec value);

  /**
   * Forwarded into the get method at the super class.
   */
  public abstract VersionSpec version();

  /**
   * Forwarded into the get method at the super class.
   */
  public abstract Container defined_in();

  /**
   * Forwarded into the get method at the super class.
   */
  public abstract String absolute_name();

  /**
   * Forwarded into the get method at the super class.
   */
  public abstract Repository containing_repository();

  /**
   * Forwarded into the operation method at the super class.
   */
  public abstract Description describe();

  /**
   * Forwarded into the operation method at the super class.
   */
  public abstract void move(Container new_container, String new_name,
                        VersionSpec new_version
                       );

  /**
   * Forwarded into the visitor method at the super class.
   */
  public abstract void visit(Object visitor);

  /**
   * Forwarded into the get method at the super class.
   */
  public abstract DefinitionKind def_kind();

  /**
   * Forwarded into the set method at the super class.
   */
  public abstract void comment(String value);

  /**
   * Forwarded into the get method at the super class.
   */
  public abstract String comment();

  /**
   * Forwarded into the set method at the super class.
   */
  public abstract void file_name(String value);

  /**
   * Forwarded into the get method at the super class.
   */
  public abstract String file_name();

  /**
   * Forwarded into the operation method at the super class.
   */
  public abstract void destroy();
}
