/*
 * Dispatches remote calls on a sequence type definition to a servant subclass. The instance
 * _execute picks a handler from the interface number in each MethodPointer built by _methods.
 * Number 0 reaches the static _execute here for the bound and element type attributes, 1 the
 * IDLType skeleton and 2 the IRObject skeleton. Setters unmarshal one value and reply with
 * nothing; getters marshal the attribute value.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

/**
 * A abstract base class to be used for to create servants,
 * implementing the {@link SequenceDef} interface.
 */
public abstract class _sk_SequenceDef extends org.omg.CORBA.portable.Skeleton
                implements org.omg.CORBA.SequenceDef
{

  protected _sk_SequenceDef (String name)
  {
    super(name);
  }

  protected _sk_SequenceDef ()
  {
    super(null);
  }

  /**
   * Returns the static id array itself, ordered to match interface numbers 0 to 2.
   */
  public String[] _ids()
  {
    return SequenceDef_ids;
  }

////////////////////////////////////////////////////////////////////////////////
   private static String[] SequenceDef_ids = 
   {
    "IDL:omg.org/CORBA/SequenceDef:1.0", 
	"IDL:omg.org/CORBA/IDLType:1.0", 
	"IDL:omg.org/CORBA/IRObject:1.0"
   };

   /**
    * Builds a new 12-entry table on each call. For example, _get_type carries 1 and 0, so it
    * reaches the IDLType skeleton rather than set_bound, which also has method number 0.
    */
   public MethodPointer[] _methods()
   {
    MethodPointer[] methods= new MethodPointer[12];
      methods[0] = new MethodPointer("_set_bound", 0, 0);
      methods[1] = new MethodPointer("_get_bound", 0, 1);
      methods[2] = new MethodPointer("_get_element_type", 0, 2);
      methods[3] = new MethodPointer("_set_element_type_def", 0, 3);
      methods[4] = new MethodPointer("_get_element_type_def", 0, 4);
      methods[5] = new MethodPointer("_get_type", 1, 0);
      methods[6] = new MethodPointer("destroy", 2, 0);
      methods[7] = new MethodPointer("_get_def_kind", 2, 1);
      methods[8] = new MethodPointer("_set_comment", 2, 2);
      methods[9] = new MethodPointer("_get_comment", 2, 3);
      methods[10] = new MethodPointer("_set_file_name", 2, 4);
      methods[11] = new MethodPointer("_get_file_name", 2, 5);

      return methods;
   } // _methods

   public boolean _execute(MethodPointer ptr, InputStream in, OutputStream out)
   {
    // Any interface number but 0, 1 or 2 raises MARSHAL.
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

    public static boolean _execute(SequenceDef seq, int method_id,
                                   InputStream in, OutputStream out)
    {
        // Method numbers 0 to 4 are handled; anything else raises MARSHAL.
        switch (method_id) {
        case 0: { // set_bound
            // The bound is an IDL unsigned long held in a Java int, so values above 2147483647 are
            // seen here as negative.
            int b = in.read_ulong();
            seq.bound(b);
            break;
        }
        case 1: { // get_bound
            int _result = seq.bound();
            out.write_ulong(_result);
            break;
        }
        case 2: { // get_element_type
            // element_type returns a TypeCode, while element_type_def in cases 3 and 4 moves the
            // IDLType object reference.
            TypeCode _result = seq.element_type();
            out.write_TypeCode(_result);
            break;
        }
        case 3: { // set_element_type_def
            IDLType t = IDLTypeHelper.read(in);
            seq.element_type_def(t);
            break;
        }
        case 4: { // get_element_type_def
            IDLType _result = seq.element_type_def();
            IDLTypeHelper.write(out, _result);
            break;
        }
        default: {
            throw new org.omg.CORBA.MARSHAL();
        }
        } // switch
        // Reached by every handled case.
        return false;
    }

    /**
     * Servant hooks. The first five are reached through the static _execute above, type through
     * IDLType and the rest through IRObject.
     */
    public abstract void bound(int bound);

    public abstract int bound();

    public abstract TypeCode element_type();

    public abstract void element_type_def(IDLType element_type);

    public abstract IDLType element_type_def();

    public abstract TypeCode type();

    public abstract DefinitionKind def_kind();

    public abstract void comment(String _cmt);

    public abstract String comment();

    public abstract void file_name(String _fn);

    public abstract String file_name();

    public abstract void destroy();


} // class _sk_SequenceDef
