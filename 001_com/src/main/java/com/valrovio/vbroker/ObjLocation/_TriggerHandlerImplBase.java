/*
 * Server-side base for TriggerHandler. The table from _methods maps each operation name to an
 * interface and method index. _execute routes a call by those indexes, reads the Desc argument
 * from the input stream and invokes the matching abstract method, which a subclass provides.
 */
package com.valrovio.vbroker.ObjLocation;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

public abstract class _TriggerHandlerImplBase
  extends Skeleton
  implements TriggerHandler
{
  protected TriggerHandler _wrapper;
  public TriggerHandler _this() {
    return this;
  }
  protected _TriggerHandlerImplBase(String name) {
    super(name);
  }
  public _TriggerHandlerImplBase() {
  }
  public String[] _ids() { return __ids; }
  private static String[] __ids = {
    "IDL:valrovio.com/ObjLocation/TriggerHandler:1.0"
  };

  /**
   * Each entry gives interface index 0 and method index 0 or 1; these must match the cases in the
   * static _execute, or calls reach the wrong operation.
   */
  public MethodPointer[] _methods() {
    return new MethodPointer[] {
      new MethodPointer("impl_is_ready", 0, 0),
      new MethodPointer("impl_is_down", 0, 1)
    };
  }
  public boolean _execute(MethodPointer method, InputStream input, OutputStream output) {
    switch (method.interface_id) {
      case 0:
        // Only interface index 0 is known; any other value throws MARSHAL.
        return _execute(_this(), method.method_id, input, output);
      default:
        throw new MARSHAL();
    }
  }
  /**
   * Being static, it can dispatch to any TriggerHandler passed in. For example, method id 1 reads
   * one Desc and calls impl_is_down. Nothing is written to the output, the result is always false,
   * and an unknown id throws MARSHAL.
   */
  public static boolean _execute(TriggerHandler _impl, int _method_id, InputStream _input, OutputStream _output) {
    switch (_method_id) {
      case 0:
        {
          Desc description = DescHelper.read(_input);
          _impl.impl_is_ready(description);
          break;
        }
      case 1:
        {
          Desc description = DescHelper.read(_input);
          _impl.impl_is_down(description);
          break;
        }
      default:
        throw new MARSHAL();
    }
    return false;
  }

  abstract public void impl_is_ready(Desc description);
  abstract public void impl_is_down(Desc description);
}
