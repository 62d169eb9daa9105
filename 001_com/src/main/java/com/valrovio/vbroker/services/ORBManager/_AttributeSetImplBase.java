/*
 * Server-side dispatch base for AttributeSet, a single interface with interface_id 0 and three
 * operations. The static _execute is also used by the Adapter and Server dispatch bases for their
 * interface 1, so its method numbers 0 to 2 are shared by all three. Each case reads the arguments
 * from _is, calls the implementation, and writes either the result or a declared user exception to
 * _os. The return value is true only when a user exception was written.
 */
package com.valrovio.vbroker.services.ORBManager;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

public abstract class _AttributeSetImplBase extends org.omg.CORBA.portable.Skeleton
  implements AttributeSet
{
  protected AttributeSet _wrapper;
  public AttributeSet _this() {
    return this;
  }
  protected _AttributeSetImplBase(String obj_name) {
    super(obj_name);
  }
  public _AttributeSetImplBase() {
    super();
  }
  public boolean _usesWChar() {
    return true;
  }
  public String[] _ids() {
    return __ids;
  }
  private static String[] __ids = {
    "IDL:valrovio.com/ORBManager/AttributeSet:1.0"
  };
  /**
   * Method ids here must match the case labels of the static _execute and the (1, n) entries in
   * the Adapter and Server method tables.
   */
  public MethodPointer[] _methods() {
    return new MethodPointer[] {
      new MethodPointer("get_attribute",0,0),
      new MethodPointer("set_attribute",0,1),
      new MethodPointer("get_all_attributes",0,2)
    };
  }
  public boolean _execute(MethodPointer _mptr, InputStream _is, OutputStream _os) {
    switch(_mptr.interface_id) {
      case 0:
        return _execute(this._this(), _mptr.method_id, _is, _os);
      default:
        throw new org.omg.CORBA.MARSHAL();
    }
  }
  public static boolean _execute(AttributeSet _impl, int _method_id, InputStream _is, OutputStream _os) {
    switch (_method_id) {
      case 0:
        try {
          String _arg0 = _is.read_string();
          _os.write_any(_impl.get_attribute(_arg0));
        } catch (com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeId _ex) {
          // The declared exception is marshalled with its helper, and true is returned so the
          // reply goes out as a user exception rather than a result.
          com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeIdHelper.write(_os, _ex);
          return true;
        }
        return false;
      case 1:
        try {
          // Arguments are read in the order the client stub writes them: the id string first, then
          // the Any.
          String _arg0 = _is.read_string();
          org.omg.CORBA.Any _arg1 = _is.read_any();
          // Each of the four declared exceptions has its own helper below; any other exception
          // propagates out of _execute without being written.
          _impl.set_attribute(_arg0,_arg1);
        } catch (com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeId _ex) {
          com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeIdHelper.write(_os, _ex);
          return true;
        } catch (com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeType _ex) {
          com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeTypeHelper.write(_os, _ex);
          return true;
        } catch (com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeValue _ex) {
          com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeValueHelper.write(_os, _ex);
          return true;
        } catch (com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.AttributeReadOnly _ex) {
          com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.AttributeReadOnlyHelper.write(_os, _ex);
          return true;
        }
        return false;
      case 2:
        // No user exceptions are declared, so the attribute sequence is written directly.
        com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.AttributeSeqHelper.write(_os, _impl.get_all_attributes());
        return false;
      default:
        // An unknown method id fails with MARSHAL.
        throw new org.omg.CORBA.MARSHAL();
    }
  }
  public abstract org.omg.CORBA.Any get_attribute(String id) throws com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeId;
  public abstract void set_attribute(String id, org.omg.CORBA.Any attr) throws com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeId, com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeType, com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeValue, com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.AttributeReadOnly;
  public abstract com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.Attribute[] get_all_attributes();
}
