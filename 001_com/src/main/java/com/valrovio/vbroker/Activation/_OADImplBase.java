/*
 * Server-side dispatch base for the OAD interface: a concrete subclass supplies the abstract
 * operations, and the broker calls _execute with a MethodPointer taken from _methods. _execute
 * checks the interface number, then the static _execute decodes the arguments from the input
 * stream in a fixed order. It calls the matching operation on the target and writes the result to
 * the output stream. Declared exceptions are written in place of a result and flagged by returning
 * true; a normal reply returns false.
 */
package com.valrovio.vbroker.Activation;

import com.valrovio.vbroker.extension.CreationImplDef;
import com.valrovio.vbroker.extension.CreationImplDefHelper;

public abstract class _OADImplBase extends org.omg.CORBA.portable.Skeleton
  implements com.valrovio.vbroker.Activation.OAD
{
  protected com.valrovio.vbroker.Activation.OAD _wrapper;

  /**
   * Returns the servant itself as its OAD reference, so the instance _execute dispatches to is
   * this object.
   */
  public com.valrovio.vbroker.Activation.OAD _this()
  {
    return this;
  }

  /**
   * The named form passes the name straight to the Skeleton constructor.
   */
  protected _OADImplBase(String name)
  {
    super(name);
  }

  public _OADImplBase()
  {
  }

 
  /**
   * Reports the single repository id this skeleton serves.
   */
  public String[] _ids ()
  {
    return __ids;
  }

  private static String[] __ids = {
    "IDL:valrovio.com/Activation/OAD:1.0"
    };

  /**
   * Each entry pairs an operation name with interface number 0 and a method number, and the method
   * number is the case label in the static _execute. Reordering or inserting entries here must
   * therefore be mirrored there. The destroy_on_unregister attribute appears as two entries: the
   * _set_ writer is 14 and the _get_ reader is 15. A new array is built on each call.
   */
  public org.omg.CORBA.portable.MethodPointer[] _methods() {
    return new org.omg.CORBA.portable.MethodPointer[] {
new org.omg.CORBA.portable.MethodPointer("create_CreationImplDef", 0, 0), 
new org.omg.CORBA.portable.MethodPointer("reg_implementation", 0, 1), 
new org.omg.CORBA.portable.MethodPointer("get_implementation", 0, 2), 
new org.omg.CORBA.portable.MethodPointer("change_implementation", 0, 3), 
new org.omg.CORBA.portable.MethodPointer("unreg_implementation", 0, 4), 
new org.omg.CORBA.portable.MethodPointer("unreg_interface", 0, 5), 
new org.omg.CORBA.portable.MethodPointer("unregister_all", 0, 6), 
new org.omg.CORBA.portable.MethodPointer("get_status", 0, 7), 
new org.omg.CORBA.portable.MethodPointer("get_status_interface", 0, 8), 
new org.omg.CORBA.portable.MethodPointer("get_status_all", 0, 9), 
new org.omg.CORBA.portable.MethodPointer("lookup_interface", 0, 10), 
new org.omg.CORBA.portable.MethodPointer("lookup_implementation", 0, 11), 
new org.omg.CORBA.portable.MethodPointer("boa_activate_obj", 0, 12), 
new org.omg.CORBA.portable.MethodPointer("boa_deactivate_obj", 0, 13), 
new org.omg.CORBA.portable.MethodPointer("_set_destroy_on_unregister", 0, 14), 
new org.omg.CORBA.portable.MethodPointer("_get_destroy_on_unregister", 0, 15), 
    };
    }

  /**
   * Only interface number 0 exists; any other value raises MARSHAL.
   */
  public boolean _execute(org.omg.CORBA.portable.MethodPointer _method,
                   org.omg.CORBA.portable.InputStream _input,
                   org.omg.CORBA.portable.OutputStream _output)
  {

    int interface_id = _method.interface_id;
    switch (interface_id)
    {
      case 0:
        return _execute(this._this(), _method.method_id, _input, _output);
      default:
        throw new org.omg.CORBA.MARSHAL();
    }
  }


  /**
   * Being static and taking the target as a parameter, it works on any OAD implementation, not
   * only this class. It returns false after a normal result and true only after a declared
   * exception has been written. Runtime exceptions are not caught and leave the method, and an
   * unknown method number raises MARSHAL.
   */
  public static boolean _execute(com.valrovio.vbroker.Activation.OAD _target,
                                 int _method_index,
                                 org.omg.CORBA.portable.InputStream _input,
                                 org.omg.CORBA.portable.OutputStream _output)
  {

    switch (_method_index)
    {
      case 0: // create_CreationImplDef
        {

          CreationImplDef __result;

          // There are no arguments to read; the returned definition is the whole reply.
          __result =  _target.create_CreationImplDef();

          CreationImplDefHelper.write(_output, __result);
          return false;

        }

      case 1: // reg_implementation
        {


          try {
            // Reading happens inside the try, but only the two exceptions declared by
            // reg_implementation are caught; any other exception propagates.
            CreationImplDef _creation_impl = (CreationImplDef) CreationImplDefHelper.read(_input);

            org.omg.CORBA.Object _result =  _target.reg_implementation(_creation_impl);

            _output.write_Object(_result);
            return false;

          }
          catch (com.valrovio.vbroker.Activation.DuplicateEntry _ex0) {
            // The exception is written in place of a result, and true tells the caller that the
            // output holds an exception.
            DuplicateEntryHelper.write(_output, _ex0);
            return true;
          } catch (com.valrovio.vbroker.Activation.InvalidPath _ex1) {
            InvalidPathHelper.write(_output, _ex1);
            return true;
          }


        }

      case 2: // get_implementation
        {


          try {
            // Strings are read in the order the caller sent them, interface id first and then
            // implementation id; swapping them would look up the wrong entry.
            java.lang.String _interface_id = (java.lang.String)_input.read_string();
            java.lang.String _impl_id = (java.lang.String)_input.read_string();

            CreationImplDef _creation_impl_def =  _target.get_implementation(_interface_id, _impl_id);

            CreationImplDefHelper.write(_output, _creation_impl_def);
            return false;

          }
          catch (com.valrovio.vbroker.Activation.NotRegistered _ex0) {
            NotRegisteredHelper.write(_output, _ex0);
            return true;
          }


        }

      case 3: // change_implementation
        {


          try {
            // Both definitions arrive in sequence, old then new; the operation returns nothing, so
            // success writes no output.
            CreationImplDef _old_def = (CreationImplDef) CreationImplDefHelper.read(_input);
            CreationImplDef _new_def = (CreationImplDef) CreationImplDefHelper.read(_input);

            _target.change_implementation(_old_def, _new_def);
            return false;

          }
          catch (com.valrovio.vbroker.Activation.NotRegistered _ex0) {
            NotRegisteredHelper.write(_output, _ex0);
            return true;
          } catch (com.valrovio.vbroker.Activation.InvalidPath _ex1) {
            InvalidPathHelper.write(_output, _ex1);
            return true;
          } catch (com.valrovio.vbroker.Activation.IsActive _ex2) {
            IsActiveHelper.write(_output, _ex2);
            return true;
          }


        }

      case 4: // unreg_implementation
        {


          try {
            // Uses the same two-string order as get_implementation; being void, success writes
            // nothing.
            java.lang.String _interface_id = (java.lang.String)_input.read_string();
            java.lang.String _impl_id = (java.lang.String)_input.read_string();

            _target.unreg_implementation(_interface_id, _impl_id);
            return false;

          }
          catch (com.valrovio.vbroker.Activation.NotRegistered _ex0) {
            NotRegisteredHelper.write(_output, _ex0);
            return true;
          }


        }

      case 5: // unreg_interface
        {


          try {
            java.lang.String _interface_id = (java.lang.String)_input.read_string();

            _target.unreg_interface(_interface_id);
            return false;

          }
          catch (com.valrovio.vbroker.Activation.NotRegistered _ex0) {
            NotRegisteredHelper.write(_output, _ex0);
            return true;
          }


        }

      case 6: // unregister_all
        {


          // Takes no arguments and returns nothing; it declares no exceptions, so nothing is
          // caught here.
          _target.unregister_all();
          return false;


        }

      case 7: // get_status
        {


          try {
            java.lang.String _interface_id = (java.lang.String)_input.read_string();
            java.lang.String _impl_id = (java.lang.String)_input.read_string();

            // One status record for a single interface and implementation pair.
            com.valrovio.vbroker.Activation.ImplementationStatus _status =  _target.get_status(_interface_id, _impl_id);

            ImplementationStatusHelper.write(_output, _status);
            return false;

          }
          catch (com.valrovio.vbroker.Activation.NotRegistered _ex0) {
            NotRegisteredHelper.write(_output, _ex0);
            return true;
          }


        }

      case 8: // get_status_interface
        {


          try {
            java.lang.String _interface_id = (java.lang.String)_input.read_string();

            com.valrovio.vbroker.Activation.ImplementationStatus[] _status =  _target.get_status_interface(_interface_id);

            // The array is written through ImplStatusListHelper rather than element by element
            // here.
            ImplStatusListHelper.write(_output, _status);
            return false;

          }
          catch (com.valrovio.vbroker.Activation.NotRegistered _ex0) {
            NotRegisteredHelper.write(_output, _ex0);
            return true;
          }


        }

      case 9: // get_status_all
        {


          com.valrovio.vbroker.Activation.ImplementationStatus[] __result;

          // Needs no input and catches nothing, as the operation declares no exceptions.
          __result =  _target.get_status_all();

          ImplStatusListHelper.write(_output, __result);
          return false;

        }

      case 10: // lookup_interface
        {


          try {
            java.lang.String _interface_id = (java.lang.String)_input.read_string();
            // The timeout follows the interface id on the wire and is passed through unchanged;
            // the cast has no effect because read_long already yields an int.
            int _timeout = (int)_input.read_long();

            org.omg.CORBA.Object _result =  _target.lookup_interface(_interface_id, _timeout);

            _output.write_Object(_result);
            return false;

          }
          catch (com.valrovio.vbroker.Activation.NotRegistered _ex0) {
            // Each of the four declared failures has its own helper, so the caller can tell which
            // one occurred.
            NotRegisteredHelper.write(_output, _ex0);
            return true;
          } catch (com.valrovio.vbroker.Activation.FailedToExecute _ex1) {
            FailedToExecuteHelper.write(_output, _ex1);
            return true;
          } catch (com.valrovio.vbroker.Activation.NotResponding _ex2) {
            NotRespondingHelper.write(_output, _ex2);
            return true;
          } catch (com.valrovio.vbroker.Activation.Busy _ex3) {
            BusyHelper.write(_output, _ex3);
            return true;
          }


        }

      case 11: // lookup_implementation
        {


          try {
            // Three arguments in order: interface id, implementation id, then timeout.
            java.lang.String _interface_id = (java.lang.String)_input.read_string();
            java.lang.String _impl_id = (java.lang.String)_input.read_string();
            int _timeout = (int)_input.read_long();

            org.omg.CORBA.Object _result =  _target.lookup_implementation(_interface_id, _impl_id, _timeout);

            _output.write_Object(_result);
            return false;

          }
          catch (com.valrovio.vbroker.Activation.NotRegistered _ex0) {
            NotRegisteredHelper.write(_output, _ex0);
            return true;
          } catch (com.valrovio.vbroker.Activation.FailedToExecute _ex1) {
            FailedToExecuteHelper.write(_output, _ex1);
            return true;
          } catch (com.valrovio.vbroker.Activation.NotResponding _ex2) {
            NotRespondingHelper.write(_output, _ex2);
            return true;
          } catch (com.valrovio.vbroker.Activation.Busy _ex3) {
            BusyHelper.write(_output, _ex3);
            return true;
          }


        }

      case 12: // boa_activate_obj
        {


          try {
            // The object reference is read before the interface id and the registration timeout,
            // matching the caller's order.
            org.omg.CORBA.Object _object = (org.omg.CORBA.Object)_input.read_Object();
            java.lang.String _interface_id = (java.lang.String)_input.read_string();
            int _reg_timeout = (int)_input.read_long();

            CreationImplDef _result =  _target.boa_activate_obj(_object, _interface_id, _reg_timeout);

            CreationImplDefHelper.write(_output, _result);
            return false;

          }
          catch (com.valrovio.vbroker.Activation.NotRegistered _ex0) {
            NotRegisteredHelper.write(_output, _ex0);
            return true;
          }


        }

      case 13: // boa_deactivate_obj
        {


          try {
            org.omg.CORBA.Object _object = (org.omg.CORBA.Object)_input.read_Object();
            java.lang.String _interface_id = (java.lang.String)_input.read_string();
            int _reg_timeout = (int)_input.read_long();

            // Success writes nothing because the operation is void.
            _target.boa_deactivate_obj(_object, _interface_id, _reg_timeout);
            return false;

          }
          catch (com.valrovio.vbroker.Activation.NotRegistered _ex0) {
            NotRegisteredHelper.write(_output, _ex0);
            return true;
          }


        }

      case 14: // destroy_on_unregister attribute writer
        {

          // Attribute writer: one boolean in, nothing out, dispatched to the one-argument
          // overload.
          boolean _destroy_on_unregister = (boolean)_input.read_boolean();
          _target.destroy_on_unregister(_destroy_on_unregister);
          return false;

        }

      case 15: // destroy_on_unregister attribute reader
        {


          boolean __result;

          // Attribute reader: it takes no input, and the boolean is the whole reply.
          __result =  _target.destroy_on_unregister();

          _output.write_boolean(__result);
          return false;

        }
      default:
        // Method numbers above 15 are rejected with MARSHAL.
        throw new org.omg.CORBA.MARSHAL();
    }
  }







  /**
   * These are the operations a concrete OAD implementation must supply. Each throws clause lists
   * exactly the exceptions that the matching case in _execute catches and writes.
   */
  public abstract CreationImplDef create_CreationImplDef();
  public abstract org.omg.CORBA.Object reg_implementation(CreationImplDef impl_def)
    throws DuplicateEntry,
InvalidPath
;
  public abstract CreationImplDef get_implementation(String for_interface,
    String impl_id)
    throws NotRegistered
;
  public abstract void change_implementation(CreationImplDef old_def,
    CreationImplDef new_def)
    throws NotRegistered,
InvalidPath,
IsActive
;
  /**
   * This overloaded pair backs the destroy_on_unregister attribute: case 14 calls the setter and
   * case 15 calls the getter.
   */
  public abstract void destroy_on_unregister(boolean destroy_on_unregister);
  public abstract boolean destroy_on_unregister();
  public abstract void unreg_implementation(String for_interface,
    String impl_id)
    throws NotRegistered
;
  public abstract void unreg_interface(String for_interface)
    throws NotRegistered
;
  public abstract void unregister_all();
  public abstract ImplementationStatus get_status(String for_interface,
    String impl_id)
    throws NotRegistered
;
  public abstract ImplementationStatus[] get_status_interface(String for_interface)
    throws NotRegistered
;
  public abstract ImplementationStatus[] get_status_all();
  public abstract org.omg.CORBA.Object lookup_interface(String for_interface,
    int timeout)
    throws NotRegistered,
FailedToExecute,
NotResponding,
Busy
;
  public abstract org.omg.CORBA.Object lookup_implementation(String for_interface,
    String impl_id,
    int timeout)
    throws NotRegistered,
FailedToExecute,
NotResponding,
Busy
;
  public abstract CreationImplDef boa_activate_obj(org.omg.CORBA.Object object,
    String for_interface,
    int reg_timeout)
    throws NotRegistered
;
  public abstract void boa_deactivate_obj(org.omg.CORBA.Object object,
    String for_interface,
    int reg_timeout)
    throws NotRegistered
;

}
