package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;

/**
 * Interface definition: WstringDef.
 * <p>
 * Describes an IDL wstring type.
 * @see org.omg.CORBA.WstringDef for more details.
 */
public abstract class _sk_WstringDef
  extends org.omg.CORBA.portable.Skeleton
  implements org.omg.CORBA.WstringDef
{
  /**
   * Creates a named skeleton.
   */
  protected _sk_WstringDef(String name)
    {
      // The name is handed unchanged to Skeleton.
      super(name);
    }
  
  /**
   * Creates an unnamed skeleton.
   */
  protected _sk_WstringDef()
    {
      // Same as the named constructor with a null name.
      super(null);
    }

  /**
   * Return all RepositoryIDs that this object can respond to,
   * according to the CORBA specifications.
   */
  public String[] _ids()
    {
      // The shared static array is returned itself, so writes into it affect every instance.
      return __ids;
    }

  /** All RepositoryIDs, that this function can respond to. */
  private static String __ids[] =
    {
      "IDL:omg.org/CORBA/WstringDef:1.0",
      "IDL:omg.org/CORBA/IDLType:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0",
    };

  /**
   * Return the methods that can be invoked on this object. This is used
   * by the Skeleton class to invoke the correct method.
   * @return The methods, accessible through this skeleton.
   */
  public org.omg.CORBA.portable.MethodPointer[] _methods()
    {
      // Index 0 is WstringDef's bound, 1 is IDLType and 2 is IRObject. This order must match the
      // cases in both _execute methods.
      org.omg.CORBA.portable.MethodPointer methods[] = 
      {
        new org.omg.CORBA.portable.MethodPointer("_set_bound", 0, 0),
        new org.omg.CORBA.portable.MethodPointer("_get_bound", 0, 1),
        new org.omg.CORBA.portable.MethodPointer("_get_type", 1, 0),
        new org.omg.CORBA.portable.MethodPointer("destroy", 2, 0),
        new org.omg.CORBA.portable.MethodPointer("_get_def_kind", 2, 1),
        new org.omg.CORBA.portable.MethodPointer("_set_comment", 2, 2),
        new org.omg.CORBA.portable.MethodPointer("_get_comment", 2, 3),
        new org.omg.CORBA.portable.MethodPointer("_set_file_name", 2, 4),
        new org.omg.CORBA.portable.MethodPointer("_get_file_name", 2, 5),
      };
      // A new array is built on every call.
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
      // Route to the dispatcher of the declaring interface. The case numbers must match _methods.
      switch (method.interface_id)
        {
          case 0:
            return _execute(this, method.method_id, input, output);
          case 1:
            return _sk_IDLType._execute(this, method.method_id, input, output);
          case 2:
            return _sk_IRObject._execute(this, method.method_id, input, output);
          default:
            // An unknown interface index is reported as a marshalling error.
            throw new org.omg.CORBA.MARSHAL();
        }
    }

  /**
   * Execute the interface method on this object.
   * This is called from the _execute/3 method found in implementations
   * of this interface, as well as from the _execute method of
   * derived interface skeleton classes.
   */
  public static boolean _execute(org.omg.CORBA.WstringDef _self,
                          int _method_id, InputStream _input,
                          org.omg.CORBA.portable.OutputStream _output)
    {
      // Index 0 sets bound and 1 gets it, matching the _set_bound and _get_bound entries.
      switch (_method_id)
        {
          case 0:
          {
            // Read the input parameters.
            int bound;
            // The IDL unsigned long arrives in a Java int. Values above 2^31-1 show up as
            // negative, for example 4294967295 reads as -1.
            bound = _input.read_ulong();
            // Run the operation. There are no output parameters.
            _self.bound(bound);
            break;
          }
          case 1:
          {
            // Run the operation and write the returned parameters.
            int _result;
            _result = _self.bound();
            // Written back as unsigned long, so a negative int goes out as its unsigned bit
            // pattern.
            _output.write_ulong(_result);
            break;
          }
          default:
            // Any index past 1 is rejected as a marshalling error.
            throw new org.omg.CORBA.MARSHAL();
        }
      // Both handled cases return false; the boolean carries no per-operation result.
      return false;
    }

  /**
   * Implementation of the WstringDef.bound method.
   */
  public abstract void
    bound(int arg1);

  /**
   * Implementation of the WstringDef.bound method.
   */
  public abstract int
    bound();

  /**
   * Implementation of the IDLType.type method.
   */
  public abstract TypeCode
    type();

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
}
