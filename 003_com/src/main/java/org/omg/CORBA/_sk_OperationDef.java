/*
 * Serves remote calls on an operation definition by mapping each operation name to an interface
 * number and a method number, then unmarshalling the arguments, calling the matching abstract
 * method and marshalling any result. _methods supplies the name table. The instance _execute
 * routes each pointer by its interface number. Number 0 goes to the static _execute here, which
 * covers the result, parameter, mode, context and exception attributes; 1 goes to the Contained
 * skeleton and 2 to the IRObject skeleton. A concrete subclass supplies every abstract method.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

/**
 * A abstract base class to be used for to create servants,
 * implementing the {@link OperationDef} interface.
 */
public abstract class _sk_OperationDef extends org.omg.CORBA.portable.Skeleton
                implements org.omg.CORBA.OperationDef
{

  /**
   * The name goes straight to the Skeleton constructor; the no-argument form below passes null
   * instead.
   */
  protected _sk_OperationDef (String name)
  {
    super(name);
  }

  protected _sk_OperationDef ()
  {
    super(null);
  }

  /**
   * Returns the shared static array itself, so callers must treat it as read-only. Its order, most
   * derived first, matches the interface numbers 0, 1 and 2 that _execute switches on.
   */
  public String[] _ids()
  {
    return OperationDef_ids;
  }

////////////////////////////////////////////////////////////////////////////////
   private static String[] OperationDef_ids = 
   {
    "IDL:omg.org/CORBA/OperationDef:1.0", 
	"IDL:omg.org/CORBA/Contained:1.0", 
	"IDL:omg.org/CORBA/IRObject:1.0"
   };

   /**
    * Builds a new 29-entry table on each call. The array index is only a slot; dispatch uses the
    * two numbers in each pointer. For example, entry 24, _get_def_kind with 2 and 1, reaches case
    * 1 of the IRObject skeleton. Renumbering an entry without changing the matching case label
    * sends the call to a different method.
    */
   public MethodPointer[] _methods()
   {
    MethodPointer[] methods= new MethodPointer[29];
      // Interface 0 entries use method numbers 0 to 10 and must stay in step with the cases of the
      // static _execute below.
      methods[0] = new MethodPointer("_get_result", 0, 0);
      methods[1] = new MethodPointer("_set_result_def", 0, 1);
      methods[2] = new MethodPointer("_get_result_def", 0, 2);
      methods[3] = new MethodPointer("_set_params", 0, 3);
      methods[4] = new MethodPointer("_get_params", 0, 4);
      methods[5] = new MethodPointer("_set_mode", 0, 5);
      methods[6] = new MethodPointer("_get_mode", 0, 6);
      methods[7] = new MethodPointer("_set_contexts", 0, 7);
      methods[8] = new MethodPointer("_get_contexts", 0, 8);
      methods[9] = new MethodPointer("_set_exceptions", 0, 9);
      methods[10] = new MethodPointer("_get_exceptions", 0, 10);
      // Interface 1 entries are handled by the Contained skeleton, with method numbers starting
      // from 0 again.
      methods[11] = new MethodPointer("describe", 1, 0);
      methods[12] = new MethodPointer("move", 1, 1);
      methods[13] = new MethodPointer("visit", 1, 2);
      methods[14] = new MethodPointer("_set_id", 1, 3);
      methods[15] = new MethodPointer("_get_id", 1, 4);
      methods[16] = new MethodPointer("_set_name", 1, 5);
      methods[17] = new MethodPointer("_get_name", 1, 6);
      methods[18] = new MethodPointer("_set_version", 1, 7);
      methods[19] = new MethodPointer("_get_version", 1, 8);
      methods[20] = new MethodPointer("_get_defined_in", 1, 9);
      methods[21] = new MethodPointer("_get_absolute_name", 1, 10);
      methods[22] = new MethodPointer("_get_containing_repository", 1, 11);
      // Interface 2 entries go to the IRObject skeleton.
      methods[23] = new MethodPointer("destroy", 2, 0);
      methods[24] = new MethodPointer("_get_def_kind", 2, 1);
      methods[25] = new MethodPointer("_set_comment", 2, 2);
      methods[26] = new MethodPointer("_get_comment", 2, 3);
      methods[27] = new MethodPointer("_set_file_name", 2, 4);
      methods[28] = new MethodPointer("_get_file_name", 2, 5);

      return methods;
   } // _methods

   public boolean _execute(MethodPointer ptr, InputStream in, OutputStream out)
   {
    // Any interface number other than 0, 1 or 2 is treated as a malformed request and raises
    // MARSHAL.
    switch(ptr.interface_id) {
      case 0:
        return _execute(this, ptr.method_id, in, out);
      case 1:
        return _sk_Contained._execute(this, ptr.method_id, in, out);
      case 2:
        return _sk_IRObject._execute(this, ptr.method_id, in, out);
      default:
        throw new org.omg.CORBA.MARSHAL();
    } // switch
   } // _execute  
////////////////////////////////////////////////////////////////////////////////    

    public static boolean _execute(OperationDef oper, int method_id,
                                   InputStream in, OutputStream out)
    {
        // Each case reads its arguments from in, in the order they were written, calls the servant
        // and writes any result to out; setters write nothing back. A method number outside 0 to
        // 10, such as 11, raises MARSHAL.
        switch (method_id) {
        case 0: { // get_result
            TypeCode _result = oper.result();
            out.write_TypeCode(_result);
            break;
        }
        case 1: { // set_result_def
            IDLType res_type = IDLTypeHelper.read(in);
            oper.result_def(res_type);
            break;
        }
        case 2: { // get_result_def
            IDLType _result = oper.result_def();
            IDLTypeHelper.write(out, _result);
            break;
        }
        case 3: { // set_params
            ParameterDescription[] pars = ParDescriptionSeqHelper.read(in);
            oper.params(pars);
            break;
        }
        case 4: { // get_params
            ParameterDescription[] _result = oper.params();
            ParDescriptionSeqHelper.write(out, _result);
            break;
        }
        case 5: { // set_mode
            // The mode travels as a long. from_int turns the received integer back into an
            // OperationMode, and case 6 sends value() the same way.
            OperationMode m = OperationMode.from_int(in.read_long());
            oper.mode(m);
            break;
        }
        case 6: { // get_mode
            OperationMode _result = oper.mode();
            out.write_long(_result.value());
            break;
        }
        case 7: { // set_contexts
            String[] ids = ContextIdSeqHelper.read(in);
            oper.contexts(ids);
            break;
        }
        case 8: { // get_contexts
            String[] _result = oper.contexts();
            ContextIdSeqHelper.write(out, _result);
            break;
        }
        case 9: { // set_exceptions
            ExceptionDef[] exc = ExceptionDefSeqHelper.read(in);
            oper.exceptions(exc);
            break;
        }
        case 10: { // get_exceptions
            ExceptionDef[] _result = oper.exceptions();
            ExceptionDefSeqHelper.write(out, _result);
            break;
        }
        default: {
            throw new org.omg.CORBA.MARSHAL();
        }
        } // switch
        // Every handled case falls through to this return of false.
        return false;
    }

    /**
     * These abstract methods are what a servant subclass implements. The first eleven are reached
     * through the static _execute above, and the rest through the Contained and IRObject
     * dispatchers.
     */
    public abstract TypeCode result();

    public abstract void result_def(IDLType result);

    public abstract IDLType result_def();

    public abstract void params(ParameterDescription[] params);

    public abstract ParameterDescription[] params();

    public abstract void mode(OperationMode mode);

    public abstract OperationMode mode();

    public abstract void contexts(String[] contexts);

    public abstract String[] contexts();

    public abstract void exceptions(ExceptionDef[] exceptions);

    public abstract ExceptionDef[] exceptions();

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


} // class _sk_OperationDef
