/*
 * Dispatches remote calls on a struct definition, which is at once a typedef, a contained item and
 * an IDL type, to a servant subclass. _methods tags each operation with an interface number from 0
 * to 4 in the order of _ids. _execute hands it to the static _execute here for members, or to the
 * TypedefDef, Contained, IRObject or IDLType skeleton. The local dispatcher only reads and writes
 * the member sequence.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

/**
 * A abstract base class to be used for to create servants,
 * implementing the {@link StructDef} interface.
 */
public abstract class _sk_StructDef extends org.omg.CORBA.portable.Skeleton
                implements org.omg.CORBA.StructDef
{

  /**
   * The name is passed to Skeleton; the no-argument form passes null.
   */
  protected _sk_StructDef (String name)
  {
    super(name);
  }

  protected _sk_StructDef ()
  {
    super(null);
  }

  /**
   * Returns the shared array of five ids, most derived first. Position n is the interface that
   * number n routes to in _execute.
   */
  public String[] _ids()
  {
    return StructDef_ids;
  }

////////////////////////////////////////////////////////////////////////////////
   private static String[] StructDef_ids = 
   {
    "IDL:omg.org/CORBA/StructDef:1.0", 
	"IDL:omg.org/CORBA/TypedefDef:1.0", 
	"IDL:omg.org/CORBA/Contained:1.0", 
	"IDL:omg.org/CORBA/IRObject:1.0", 
	"IDL:omg.org/CORBA/IDLType:1.0"
   };

   /**
    * Builds 21 entries on each call. No entry carries interface 1, and _get_type sits last with 4
    * and 0, so it reaches case 0 of the IDLType skeleton.
    */
   public MethodPointer[] _methods()
   {
    MethodPointer[] methods= new MethodPointer[21];
      methods[0] = new MethodPointer("_set_members", 0, 0);
      methods[1] = new MethodPointer("_get_members", 0, 1);
      methods[2] = new MethodPointer("describe", 2, 0);
      methods[3] = new MethodPointer("move", 2, 1);
      methods[4] = new MethodPointer("visit", 2, 2);
      methods[5] = new MethodPointer("_set_id", 2, 3);
      methods[6] = new MethodPointer("_get_id", 2, 4);
      methods[7] = new MethodPointer("_set_name", 2, 5);
      methods[8] = new MethodPointer("_get_name", 2, 6);
      methods[9] = new MethodPointer("_set_version", 2, 7);
      methods[10] = new MethodPointer("_get_version", 2, 8);
      methods[11] = new MethodPointer("_get_defined_in", 2, 9);
      methods[12] = new MethodPointer("_get_absolute_name", 2, 10);
      methods[13] = new MethodPointer("_get_containing_repository", 2, 11);
      methods[14] = new MethodPointer("destroy", 3, 0);
      methods[15] = new MethodPointer("_get_def_kind", 3, 1);
      methods[16] = new MethodPointer("_set_comment", 3, 2);
      methods[17] = new MethodPointer("_get_comment", 3, 3);
      methods[18] = new MethodPointer("_set_file_name", 3, 4);
      methods[19] = new MethodPointer("_get_file_name", 3, 5);
      methods[20] = new MethodPointer("_get_type", 4, 0);

      return methods;
   } // _methods

   public boolean _execute(MethodPointer ptr, InputStream in, OutputStream out)
   {
    // The case numbers follow the order of _ids; changing one list without the other routes calls
    // to the wrong skeleton. Any number outside 0 to 4 raises MARSHAL.
    switch(ptr.interface_id) {
      case 0:
        return _execute(this, ptr.method_id, in, out);
      case 1:
        return _sk_TypedefDef._execute(this, ptr.method_id, in, out);
      case 2:
        return _sk_Contained._execute(this, ptr.method_id, in, out);
      case 3:
        return _sk_IRObject._execute(this, ptr.method_id, in, out);
      case 4:
        return _sk_IDLType._execute(this, ptr.method_id, in, out);
      default:
        throw new org.omg.CORBA.MARSHAL();
    } // switch
   } // _execute  
////////////////////////////////////////////////////////////////////////////////

    public static boolean _execute(StructDef struct_def, int method_id,
                                   InputStream in, OutputStream out)
    {
        // Only method numbers 0 and 1 are handled; any other raises MARSHAL.
        switch (method_id) {
        case 0: { // set_members
            // The whole member sequence is read and handed over in one call; the servant receives
            // the array as decoded.
            StructMember[] mem = StructMemberSeqHelper.read(in);
            struct_def.members(mem);
            break;
        }
        case 1: { // get_members
            StructMember[] _result = struct_def.members();
            StructMemberSeqHelper.write(out, _result);
            break;
        }
        default: {
            throw new org.omg.CORBA.MARSHAL();
        }
        } // switch
        // Both handled cases end here with false.
        return false;
    }

    /**
     * Abstract methods the servant implements. Only the members pair is called by the local
     * dispatcher; the rest are reached through the Contained, IRObject and IDLType skeletons.
     */
    public abstract void members(StructMember[] members);

    public abstract StructMember[] members();

    public abstract void id(String id);

    public abstract String id();

    public abstract void name(String name);

    public abstract String name();

    public abstract void version(VersionSpec version);

    public abstract VersionSpec version();

    public abstract Container defined_in();

    public abstract String absolute_name();

    public abstract Repository containing_repository();

    public abstract Description describe();

    public abstract void move(org.omg.CORBA.Container new_container,
                              String new_name,
                              VersionSpec new_version);

    public abstract void visit(Object visitor);

    public abstract DefinitionKind def_kind();

    public abstract void comment(String _cmt);

    public abstract String comment();

    public abstract void file_name(String _fn);

    public abstract String file_name();

    public abstract void destroy();

    public abstract TypeCode type();


} // class _sk_StructDef
