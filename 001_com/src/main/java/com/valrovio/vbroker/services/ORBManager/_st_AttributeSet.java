/*
 * Client proxy for a remote AttributeSet, built on ObjectImpl. Each method opens a request named
 * after the operation the dispatcher expects and writes the arguments in the order the dispatcher
 * reads them. _invoke then returns the reply stream. For operations that declare user exceptions,
 * a StringHolder receives the reply's exception repository ID. A known ID is decoded by its helper
 * and rethrown, while any other ID becomes MARSHAL. On TRANSIENT each method calls itself again,
 * with no limit on attempts or delay.
 */
package com.valrovio.vbroker.services.ORBManager;

import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.Attribute;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.AttributeReadOnly;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeId;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeType;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeValue;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class _st_AttributeSet extends org.omg.CORBA.portable.ObjectImpl
  implements AttributeSet
{
  protected AttributeSet _wrapper;
  public AttributeSet _this() {
    return this;
  }
  public String[] _ids() {
    return __ids;
  }
  private static String[] __ids = {
    "IDL:valrovio.com/ORBManager/AttributeSet:1.0"
  };
  public Any get_attribute(String id)
    throws InvalidAttributeId
  {
    try {
      OutputStream _output = _request("get_attribute", true);
      _output.write_string(id);
      // _invoke fills _exid with a repository ID when the reply carries a user exception; null is
      // treated as a normal result.
      StringHolder _exid = new StringHolder();
      InputStream _input = _invoke(_output, _exid);
      if (_exid.value != null) {
        if (_exid.value.equals(com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeIdHelper.id())) {
          InvalidAttributeId _ex0 = com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeIdHelper.read(_input);
          throw _ex0;
        } else
          throw new MARSHAL("Unexpected User Exception: "+_exid.value);
      }
      Any __cretval ;
      __cretval = _input.read_any();
      return __cretval;
    } catch (TRANSIENT _rstate) {
      // Retries by calling itself, which re-marshals the whole request; each repeated TRANSIENT
      // adds a stack frame.
      return get_attribute(id);
    }
  }
  public void set_attribute(String id, Any attr)
    throws InvalidAttributeId, InvalidAttributeType, InvalidAttributeValue, AttributeReadOnly
  {
    try {
      OutputStream _output = _request("set_attribute", true);
      // The id then the Any, matching the order the dispatcher reads them.
      _output.write_string(id);
      _output.write_any(attr);
      StringHolder _exid = new StringHolder();
      InputStream _input = _invoke(_output, _exid);
      if (_exid.value != null) {
        // The reply's exception ID is compared against each declared exception in turn; a match is
        // decoded by its helper and thrown to the caller.
        if (_exid.value.equals(com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeIdHelper.id())) {
          InvalidAttributeId _ex0 = com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeIdHelper.read(_input);
          throw _ex0;
        } else if (_exid.value.equals(com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeTypeHelper.id())) {
          InvalidAttributeType _ex0 = com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeTypeHelper.read(_input);
          throw _ex0;
        } else if (_exid.value.equals(com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeValueHelper.id())) {
          InvalidAttributeValue _ex0 = com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeValueHelper.read(_input);
          throw _ex0;
        } else if (_exid.value.equals(com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.AttributeReadOnlyHelper.id())) {
          AttributeReadOnly _ex0 = com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.AttributeReadOnlyHelper.read(_input);
          throw _ex0;
        } else
          throw new MARSHAL("Unexpected User Exception: "+_exid.value);
      }
      return ;
    } catch (TRANSIENT _rstate) {
      // Retries the whole call; a retry that completes normally ends this call too.
      set_attribute(id,attr);
    }
  }
  public Attribute[] get_all_attributes() {
    try {
      OutputStream _output = _request("get_all_attributes", true);
      // A null holder is passed because get_all_attributes declares no user exceptions.
      InputStream _input = _invoke(_output, null);
      Attribute[] __cretval ;
      __cretval  = com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.AttributeSeqHelper.read(_input);
      return __cretval ;
    } catch (TRANSIENT _rstate) {
      return get_all_attributes();
    }
  }
}
