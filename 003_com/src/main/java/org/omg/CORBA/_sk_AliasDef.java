package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * The skeleton of the {@link AliasDef}, dispatching the incoming calls
 * to the methods of the servant.
 *
 */
public abstract class _sk_AliasDef
  extends Skeleton
  implements AliasDef
{
  /**
   * Create the skeleton with the given name.
   *
   * @param name the skeleton name.
   */
  protected _sk_AliasDef(String name)
  {
    super(name);
  }

  /**
   * Create the skeleton without a name.
   */
  protected _sk_AliasDef()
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
    // This returns the shared static array, not a copy, so a caller that changes it changes it for
    // every instance.
    return __ids;
  }

  /**
   * An array of interface names, identifying types, that can be narrowed into
   * this type.
   */
  private static String[] __ids =
    {
      "IDL:omg.org/CORBA/AliasDef:1.0",
      "IDL:omg.org/CORBA/TypedefDef:1.0",
      "IDL:omg.org/CORBA/Contained:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0",
      "IDL:omg.org/CORBA/IDLType:1.0"
    };

  /**
   * Return the method pointers.
   */
  public MethodPointer[] _methods()
  {
    // Each pointer holds the operation name, the interface index and the method index. The
    // interface index selects a case in _execute(MethodPointer, ...). The method index selects a
    // case in that interface's static _execute. Both numbers must stay in step with those
    // switches. A new array is built on every call.
    MethodPointer[] m =
      {
        new MethodPointer("_set_original_type_def", 0, 0),
        new MethodPointer("_get_original_type_def", 0, 1),
        new MethodPointer("describe", 2, 0),
        new MethodPointer("move", 2, 1),
        new MethodPointer("visit", 2, 2),
        new MethodPointer("_set_id", 2, 3),
        new MethodPointer("_get_id", 2, 4),
        new MethodPointer("_set_name", 2, 5),
        new MethodPointer("_get_name", 2, 6),
        new MethodPointer("_set_version", 2, 7),
        new MethodPointer("_get_version", 2, 8),
        new MethodPointer("_get_defined_in", 2, 9),
        new MethodPointer("_get_absolute_name", 2, 10),
        new MethodPointer("_get_containing_repository", 2, 11),
        new MethodPointer("destroy", 3, 0),
        new MethodPointer("_get_def_kind", 3, 1),
        new MethodPointer("_set_comment", 3, 2),
        new MethodPointer("_get_comment", 3, 3),
        new MethodPointer("_set_file_name", 3, 4),
        new MethodPointer("_get_file_name", 3, 5),
        new MethodPointer("_get_type", 4, 0),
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
    // Indexes: 0 is AliasDef, 1 is TypedefDef, 2 is Contained, 3 is IRObject and 4 is IDLType. Any
    // other index throws MARSHAL.
    switch (method.interface_id)
      {
        case 0:
          return _execute(this, method.method_id, input, output);

        case 1:
          return _sk_TypedefDef._execute(this, method.method_id, input, output);

        case 2:
          return _sk_Contained._execute(this, method.method_id, input, output);

        case 3:
          return _sk_IRObject._execute(this, method.method_id, input, output);

        case 4:
          // _get_type is listed under index 4, so the IDLType skeleton answers it.
          return _sk_IDLType._execute(this, method.method_id, input, output);

        default:
          throw new org.omg.CORBA.MARSHAL();
      }
  }

  /**
   * Execute the method from {@link _sk_AliasDef} skeleton on the given
   * servant.
   *
   * @param _self the servant, where the called method is declared.
   * @param _method_id the index of the method within this interface.
   * @param _input the method parameters.
   * @param _output the method return values.
   */
  public static boolean _execute(AliasDef _self, int _method_id,
                                 InputStream _input, OutputStream _output
                                )
  {
    // Only the two original_type_def accessors belong to this interface, at method indexes 0 and
    // 1. Any other index throws MARSHAL.
    switch (_method_id)
      {
        case 0:
          {
            // The setter reads its one argument and writes nothing back.
            org.omg.CORBA.IDLType original_type_def = IDLTypeHelper.read(_input);
            _self.original_type_def(original_type_def);
            return false;
          }

        case 1:
          {
            // The getter reads no arguments and writes the result as an IDLType object reference.
            org.omg.CORBA.IDLType _result = _self.original_type_def();
            IDLTypeHelper.write(_output, _result);
            // Every branch returns false; none returns true.
            return false;
          }

        default:
          throw new MARSHAL();
      }
  }

  /**
   * Forwarded into the set method at this class.
   */
  public abstract void original_type_def(org.omg.CORBA.IDLType value);

  /**
   * Forwarded into the get method at this class.
   */
  public abstract org.omg.CORBA.IDLType original_type_def();

  /**
   * Forwarded into the set method at the subclass.
   */
  public abstract void id(String value);

  /**
   * Forwarded into the get method at the subclass.
   */
  public abstract String id();

  /**
   * Forwarded into the set method at the subclass.
   */
  public abstract void name(String value);

  /**
   * Forwarded into the get method at the subclass.
   */
  public abstract String name();

  /**
   * Forwarded into the set method at the subclass.
   */
  public abstract void version(VersionSpec value);

  /**
   * Forwarded into the get method at the subclass.
   */
  public abstract VersionSpec version();

  /**
   * Forwarded into the get method at the subclass.
   */
  public abstract Container defined_in();

  /**
   * Forwarded into the get method at the subclass.
   */
  public abstract String absolute_name();

  /**
   * Forwarded into the get method at the subclass.
   */
  public abstract Repository containing_repository();

  /**
   * Forwarded into the operation method at the subclass.
   */
  public abstract Description describe();

  /**
   * Forwarded into the operation method at the subclass.
   */
  public abstract void move(Container new_container, String new_name,
                            VersionSpec new_version
                           );

  /**
   * Forwarded into the visitor method at the subclass.
   */
  public abstract void visit(Object visitor);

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

  /**
   * Forwarded into the get method at the subclass.
   */
  public abstract TypeCode type();
}
