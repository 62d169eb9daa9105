/*
 * Dispatches remote calls on a bounded string type definition to a servant subclass. _execute
 * routes interface 0 to the static _execute here, which reads or writes the bound. Interface 1
 * goes to the IDLType skeleton for the type attribute, and interface 2 to the IRObject skeleton
 * for the remaining operations.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

/**
 * A abstract base class to be used for to create servants,
 * implementing the {@link StringDef} interface.
 */
public abstract class _sk_StringDef extends org.omg.CORBA.portable.Skeleton
                implements org.omg.CORBA.StringDef
{

  protected _sk_StringDef (java.lang.String name)
  {
    super(name);
  }

  protected _sk_StringDef ()
  {
    super(null);
  }

  /**
   * The shared static array is returned, ordered so that each index matches interface numbers 0 to
   * 2.
   */
  public String[] _ids()
  {
    return StringDef_ids;
  }

////////////////////////////////////////////////////////////////////////////////
   private static String[] StringDef_ids = 
   {
    "IDL:omg.org/CORBA/StringDef:1.0", 
	"IDL:omg.org/CORBA/IDLType:1.0", 
	"IDL:omg.org/CORBA/IRObject:1.0"
   };

   /**
    * Nine entries; only the first two use interface 0, and their method numbers 0 and 1 match the
    * cases below.
    */
   public MethodPointer[] _methods()
   {
    MethodPointer[] methods= new MethodPointer[9];
      methods[0] = new MethodPointer("_set_bound", 0, 0);
      methods[1] = new MethodPointer("_get_bound", 0, 1);
      methods[2] = new MethodPointer("_get_type", 1, 0);
      methods[3] = new MethodPointer("destroy", 2, 0);
      methods[4] = new MethodPointer("_get_def_kind", 2, 1);
      methods[5] = new MethodPointer("_set_comment", 2, 2);
      methods[6] = new MethodPointer("_get_comment", 2, 3);
      methods[7] = new MethodPointer("_set_file_name", 2, 4);
      methods[8] = new MethodPointer("_get_file_name", 2, 5);

      return methods;
   } // _methods

   public boolean _execute(MethodPointer ptr, InputStream in, OutputStream out)
   {
    // Other interface numbers raise MARSHAL.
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

    public static boolean _execute(StringDef string_def, int method_id,
                                   InputStream in, OutputStream out)
    {
        // A method number other than 0 or 1 raises MARSHAL; for instance, 2 is not handled here.
        switch (method_id) {
        case 0: { // set_bound
            // The unsigned bound is read into a Java int, so a bound above 2147483647 arrives
            // negative.
            int b = in.read_ulong();
            string_def.bound(b);
            break;
        }
        case 1: { // get_bound
            int _result = string_def.bound();
            out.write_ulong(_result);
            break;
        }
        default: {
            throw new  org.omg.CORBA.MARSHAL();
        }
        } // switch
        // Both handled cases return false.
        return false;
    }

    /**
     * Abstract methods the servant implements; the bound pair is the only one the local dispatcher
     * calls.
     */
    public abstract void bound(int bound);

    public abstract int bound();

    public abstract TypeCode type();

    public abstract DefinitionKind def_kind();

    public abstract void comment(String _cmt);

    public abstract String comment();

    public abstract void file_name(String _fn);

    public abstract String file_name();

    public abstract void destroy();


} // class _sk_StringDef
