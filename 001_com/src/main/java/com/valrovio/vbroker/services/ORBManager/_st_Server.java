/*
 * Client proxy for a remote Server, inheriting the attribute calls from _st_AttributeSet. Each of
 * the five methods sends the operation name the Server dispatcher expects, with get_adapter's id
 * as the only argument. Each then decodes the reply with the same type the dispatcher writes. None
 * declares a user exception, so _invoke gets a null holder, and TRANSIENT makes each method call
 * itself again without limit.
 */
package com.valrovio.vbroker.services.ORBManager;

import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class _st_Server extends _st_AttributeSet
  implements Server
{
  public String[] _ids() {
    return __ids;
  }
  private static String[] __ids = {
    "IDL:valrovio.com/ORBManager/Server:1.0",
    "IDL:valrovio.com/ORBManager/AttributeSet:1.0"
  };
  public Adapter get_adapter(String id) {
    try {
      OutputStream _output = _request("get_adapter", true);
      _output.write_string(id);
      InputStream _input = _invoke(_output, null);
      com.valrovio.vbroker.services.ORBManager.Adapter __cretval ;
      __cretval  = com.valrovio.vbroker.services.ORBManager.AdapterHelper.read(_input);
      return __cretval ;
    } catch (TRANSIENT _rstate) {
      return get_adapter(id);
    }
  }
  public Adapter[] get_all_adapters() {
    try {
      OutputStream _output = _request("get_all_adapters", true);
      InputStream _input = _invoke(_output, null);
      Adapter[] __cretval ;
      __cretval  = com.valrovio.vbroker.services.ORBManager.AdapterSeqHelper.read(_input);
      return __cretval ;
    } catch (TRANSIENT _rstate) {
      return get_all_adapters();
    }
  }
  public void shutdown() {
    try {
      OutputStream _output = _request("shutdown", true);
      // The reply carries no data, so the input stream is not read.
      InputStream _input = _invoke(_output, null);
      return ;
    } catch (TRANSIENT _rstate) {
      shutdown();
    }
  }
  public int process_id() {
    try {
      OutputStream _output = _request("_get_process_id", true);
      InputStream _input = _invoke(_output, null);
      // An unsigned long above Integer.MAX_VALUE comes back as a negative int.
      int __cretval = _input.read_ulong();
      return __cretval;
    } catch (TRANSIENT _rstate) {
      return process_id();
    }
  }
  public int activation_policy() {
    try {
      OutputStream _output = _request("_get_activation_policy", true);
      InputStream _input = _invoke(_output, null);
      int __cretval = _input.read_long();
      return __cretval;
    } catch (TRANSIENT _rstate) {
      return activation_policy();
    }
  }
}
