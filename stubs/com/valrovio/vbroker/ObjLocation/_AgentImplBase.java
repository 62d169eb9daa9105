/*
 * Dispatches incoming Agent calls: _methods lists the eight operations in the order of their
 * method ids, and _execute accepts interface 0 only. For each operation it reads the arguments
 * from the input, calls the implementation and writes the result. A Fail thrown by the
 * implementation is written in place of the result.
 */
package com.valrovio.vbroker.ObjLocation;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * Stand-in: server skeleton of ObjLocation::Agent, the IIOP interface of the location agent (a
 * server outside this project, whose client side is _st_Agent). Only the stand-in agent
 * ds.LocationAgent implements it. Shape of _TriggerHandlerImplBase.
 */
public abstract class _AgentImplBase
  extends Skeleton
  implements Agent
{
  protected _AgentImplBase(String name) {
    super(name);
  }
  public String[] _ids() { return __ids; }
  private static String[] __ids = {
    "IDL:valrovio.com/ObjLocation/Agent:1.0"
  };

  public MethodPointer[] _methods() {
    return new MethodPointer[] {
      new MethodPointer("all_agent_locations", 0, 0),
      new MethodPointer("all_repository_ids", 0, 1),
      new MethodPointer("all_instances", 0, 2),
      new MethodPointer("all_replica", 0, 3),
      new MethodPointer("all_instances_descs", 0, 4),
      new MethodPointer("all_replica_descs", 0, 5),
      new MethodPointer("reg_trigger", 0, 6),
      new MethodPointer("unreg_trigger", 0, 7)
    };
  }
  public boolean _execute(MethodPointer method, InputStream input, OutputStream output) {
    switch (method.interface_id) {
      case 0:
        return _execute(this, method.method_id, input, output);
      default:
        throw new MARSHAL();
    }
  }
  /**
   * Returns true when Fail was written in place of a result.
   */
  public static boolean _execute(Agent _impl, int _method_id, InputStream _input, OutputStream _output) {
    try {
      switch (_method_id) {
        case 0:
          HostnameSeqHelper.write(_output, _impl.all_agent_locations());
          break;
        case 1:
          RepositoryIdSeqHelper.write(_output, _impl.all_repository_ids());
          break;
        case 2:
          {
            String repository_id = _input.read_string();
            ObjSeqHelper.write(_output, _impl.all_instances(repository_id));
            break;
          }
        case 3:
          {
            String repository_id = _input.read_string();
            String instance_name = _input.read_string();
            ObjSeqHelper.write(_output, _impl.all_replica(repository_id, instance_name));
            break;
          }
        case 4:
          {
            String repository_id = _input.read_string();
            DescSeqHelper.write(_output, _impl.all_instances_descs(repository_id));
            break;
          }
        case 5:
          {
            String repository_id = _input.read_string();
            String instance_name = _input.read_string();
            DescSeqHelper.write(_output, _impl.all_replica_descs(repository_id, instance_name));
            break;
          }
        case 6:
          {
            TriggerDesc desc = TriggerDescHelper.read(_input);
            TriggerHandler handler = TriggerHandlerHelper.read(_input);
            _impl.reg_trigger(desc, handler);
            break;
          }
        case 7:
          {
            TriggerDesc desc = TriggerDescHelper.read(_input);
            TriggerHandler handler = TriggerHandlerHelper.read(_input);
            _impl.unreg_trigger(desc, handler);
            break;
          }
        default:
          throw new MARSHAL();
      }
    }
    catch (Fail _ex) {
      FailHelper.write(_output, _ex);
      return true;
    }
    return false;
  }
}
