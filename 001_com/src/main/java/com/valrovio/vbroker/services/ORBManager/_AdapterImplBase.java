/*
 * Server-side dispatch base for Adapter servants, which also answer the AttributeSet operations.
 * _methods maps each operation name to an (interface_id, method_id) pair. _execute routes
 * interface 0 to the static Adapter dispatcher here and interface 1 to _AttributeSetImplBase's
 * dispatcher, passing the servant from _this. Subclasses supply the five abstract operations.
 */
package com.valrovio.vbroker.services.ORBManager;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

public abstract class _AdapterImplBase extends org.omg.CORBA.portable.Skeleton
  implements Adapter
{
  protected Adapter _wrapper;
  /**
   * Returns the servant itself, so dispatch calls the subclass's own implementation.
   */
  public Adapter _this() {
    return this;
  }
  protected _AdapterImplBase(String obj_name) {
    super(obj_name);
  }
  public _AdapterImplBase() {
    super();
  }
  public String[] _ids() {
    return __ids;
  }
  private static String[] __ids = {
    "IDL:valrovio.com/ORBManager/Adapter:1.0",
    "IDL:valrovio.com/ORBManager/AttributeSet:1.0"
  };
  /**
   * Pair indices must agree with the switch cases in both _execute methods: set_attribute is
   * (1,1), which lands on case 1 of _AttributeSetImplBase._execute.
   */
  public MethodPointer[] _methods() {
    return new MethodPointer[] {
      new MethodPointer("_get_adapter_id",0,0),
      new MethodPointer("_get_persistent_objects",0,1),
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
        // Any interface_id other than 0 or 1 fails with MARSHAL.
        throw new org.omg.CORBA.MARSHAL();
    }
  }
  /**
   * Both Adapter operations are attribute reads with no user exceptions, so each writes its result
   * and returns false.
   */
  public static boolean _execute(Adapter _impl, int _method_id, InputStream _is, OutputStream _os) {
    switch (_method_id) {
      case 0:
        _os.write_string(_impl.adapter_id());
        return false;
      case 1:
        com.valrovio.vbroker.services.ORBManager.AdapterPackage.ObjectSeqHelper.write(_os, _impl.persistent_objects());
        return false;
      default:
        throw new org.omg.CORBA.MARSHAL();
    }
  }
  public abstract String adapter_id();
  public abstract org.omg.CORBA.Object[] persistent_objects();
  public abstract org.omg.CORBA.Any get_attribute(String id) throws com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeId;
  public abstract void set_attribute(String id, org.omg.CORBA.Any attr) throws com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeId, com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeType, com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeValue, com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.AttributeReadOnly;
  public abstract com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.Attribute[] get_all_attributes();
}
