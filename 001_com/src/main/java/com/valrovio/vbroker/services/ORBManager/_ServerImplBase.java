/*
 * Server-side dispatch base for Server servants, which also answer the AttributeSet operations.
 * _execute sends interface 0 to the static Server dispatcher here and interface 1 to
 * _AttributeSetImplBase's, passing the servant from _this. None of the five Server operations
 * declares a user exception, so each case writes its result, if any, and returns false.
 */
package com.valrovio.vbroker.services.ORBManager;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

public abstract class _ServerImplBase extends org.omg.CORBA.portable.Skeleton
  implements Server
{
  protected Server _wrapper;
  public Server _this() {
    return this;
  }
  protected _ServerImplBase(String obj_name) {
    super(obj_name);
  }
  public _ServerImplBase() {
    super();
  }
  public String[] _ids() {
    return __ids;
  }
  private static String[] __ids = {
    "IDL:valrovio.com/ORBManager/Server:1.0",
    "IDL:valrovio.com/ORBManager/AttributeSet:1.0"
  };
  /**
   * The two attribute reads are listed as _get_process_id and _get_activation_policy, the same
   * names the client stub requests, and method ids 0 to 4 must match the case labels below.
   */
  public MethodPointer[] _methods() {
    return new MethodPointer[] {
      new MethodPointer("get_adapter",0,0),
      new MethodPointer("get_all_adapters",0,1),
      new MethodPointer("shutdown",0,2),
      new MethodPointer("_get_process_id",0,3),
      new MethodPointer("_get_activation_policy",0,4),
      new MethodPointer("get_attribute",1,0),
      new MethodPointer("set_attribute",1,1),
      new MethodPointer("get_all_attributes",1,2)
    };
  }
  public boolean _execute(MethodPointer _mptr, InputStream _is, OutputStream _os) {
    switch(_mptr.interface_id) {
      case 0:
        return _execute(this._this(), _mptr.method_id, _is, _os);
      case 1:
        return _AttributeSetImplBase._execute(this._this(), _mptr.method_id, _is, _os);
      default:
        throw new org.omg.CORBA.MARSHAL();
    }
  }
  public static boolean _execute(Server _impl, int _method_id, InputStream _is, OutputStream _os) {
    switch (_method_id) {
      case 0:
        String _arg0 = _is.read_string();
        // get_adapter takes one string argument and returns an object reference written by
        // AdapterHelper.
        com.valrovio.vbroker.services.ORBManager.AdapterHelper.write(_os, _impl.get_adapter(_arg0));
        return false;
      case 1:
        com.valrovio.vbroker.services.ORBManager.AdapterSeqHelper.write(_os, _impl.get_all_adapters());
        return false;
      case 2:
        // shutdown writes nothing; an exception such as NO_PERMISSION from the implementation
        // propagates out of _execute rather than being written here.
        _impl.shutdown();
        return false;
      case 3:
        // process_id goes out as a CORBA unsigned long and activation_policy as a signed long; the
        // stub reads the same types, so both sides must change together.
        _os.write_ulong(_impl.process_id());
        return false;
      case 4:
        _os.write_long(_impl.activation_policy());
        return false;
      default:
        throw new org.omg.CORBA.MARSHAL();
    }
  }
  public abstract int process_id();
  public abstract int activation_policy();
  public abstract Adapter get_adapter(String id);
  public abstract Adapter[] get_all_adapters();
  public abstract void shutdown();
  public abstract org.omg.CORBA.Any get_attribute(String id) throws com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeId;
  public abstract void set_attribute(String id, org.omg.CORBA.Any attr) throws com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeId, com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeType, com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeValue, com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.AttributeReadOnly;
  public abstract com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.Attribute[] get_all_attributes();
}
