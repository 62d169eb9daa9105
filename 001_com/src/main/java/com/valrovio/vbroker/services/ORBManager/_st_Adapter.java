/*
 * Client proxy for a remote Adapter. Attribute calls come from _st_AttributeSet, and the two
 * attribute reads here each send the request name the Adapter dispatcher expects and decode the
 * reply. On TRANSIENT each method calls itself again, with no limit on retries.
 */
package com.valrovio.vbroker.services.ORBManager;

import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class _st_Adapter extends _st_AttributeSet
  implements Adapter
{
  public String[] _ids() {
    return __ids;
  }
  private static String[] __ids = {
    "IDL:valrovio.com/ORBManager/Adapter:1.0",
    "IDL:valrovio.com/ORBManager/AttributeSet:1.0"
  };
  public String adapter_id() {
    try {
      OutputStream _output = _request("_get_adapter_id", true);
      InputStream _input = _invoke(_output, null);
      String __cretval = _input.read_string();
      return __cretval;
    } catch (TRANSIENT _rstate) {
      return adapter_id();
    }
  }
  public org.omg.CORBA.Object[] persistent_objects() {
    try {
      OutputStream _output = _request("_get_persistent_objects", true);
      InputStream _input = _invoke(_output, null);
      org.omg.CORBA.Object[] __cretval ;
      // Decoded by the same ObjectSeqHelper the dispatcher uses to write the sequence.
      __cretval  = com.valrovio.vbroker.services.ORBManager.AdapterPackage.ObjectSeqHelper.read(_input);
      return __cretval ;
    } catch (TRANSIENT _rstate) {
      return persistent_objects();
    }
  }
}
