/*
 * Dispatches remote calls on a primitive type definition to a servant subclass. _methods lists
 * eight operations by interface and method number. _execute sends interface 0 to the static
 * _execute here, which only answers kind, interface 1 to the IDLType skeleton and interface 2 to
 * the IRObject skeleton. Nothing is read from the request for kind, and the result goes out as a
 * long.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

/**
 * A abstract base class to be used for to create servants,
 * implementing the {@link PrimitiveDef} interface.
 */
public abstract class _sk_PrimitiveDef extends org.omg.CORBA.portable.Skeleton
                implements org.omg.CORBA.PrimitiveDef
{

  protected _sk_PrimitiveDef (java.lang.String name)
  {
    super(name);
  }

  protected _sk_PrimitiveDef ()
  {
    super(null);
  }

  /**
   * The shared array is returned without copying; its three ids are ordered to match interface
   * numbers 0 to 2.
   */
  public String[] _ids()
  {
    return PrimitiveDef_ids;
  }

//////////////////////////////////////////////////////////////////////////////////
   private static String[] PrimitiveDef_ids = 
   {
     "IDL:omg.org/CORBA/PrimitiveDef:1.0", 
     "IDL:omg.org/CORBA/IDLType:1.0", 
     "IDL:omg.org/CORBA/IRObject:1.0"
   };

   /**
    * _get_type, with 1 and 0, is served by case 0 of the IDLType skeleton, not by case 0 below.
    */
   public MethodPointer[] _methods()
   {
    MethodPointer[] methods= new MethodPointer[8];
      methods[0] = new MethodPointer("_get_kind", 0, 0);
      methods[1] = new MethodPointer("_get_type", 1, 0);
      methods[2] = new MethodPointer("destroy", 2, 0);
      methods[3] = new MethodPointer("_get_def_kind", 2, 1);
      methods[4] = new MethodPointer("_set_comment", 2, 2);
      methods[5] = new MethodPointer("_get_comment", 2, 3);
      methods[6] = new MethodPointer("_set_file_name", 2, 4);
      methods[7] = new MethodPointer("_get_file_name", 2, 5);
      return methods;
   } // _methods

   public boolean _execute(MethodPointer ptr, InputStream in, OutputStream out)
   {
    // Unknown interface numbers raise MARSHAL.
    switch(ptr.interface_id) {
      case 0:
        return _execute(this, ptr.method_id, in, out);
      case 1:
        return _sk_IDLType._execute(this, ptr.method_id, in, out);
      case 2:
        return _sk_IRObject._execute(this, ptr.method_id, in, out);
      default:
        throw new org.omg.CORBA.MARSHAL();
    } // switch
   } // _execute  
//////////////////////////////////////////////////////////////////////////////////

    public static boolean _execute(PrimitiveDef def, int method_id,
                                   InputStream in, OutputStream out)
    {
        // Only method number 0 exists here; any other value, such as 1, raises MARSHAL.
        switch (method_id) {
        case 0: { // get_kind
            PrimitiveKind _result = def.kind();
            // PrimitiveKind is sent as its integer value.
            out.write_long(_result.value());
            break;
        }
        default: {
            throw new org.omg.CORBA.MARSHAL();
        }
        } // switch
        return false;
    }

    /**
     * Abstract methods for the servant; kind is the only one the local dispatcher calls.
     */
    public abstract PrimitiveKind kind();

    public abstract TypeCode type();

    public abstract DefinitionKind def_kind();

    public abstract void comment(String _cmt);

    public abstract String comment();

    public abstract void file_name(String _fn);

    public abstract String file_name();

    public abstract void destroy();

} // class _sk_PrimitiveDef
