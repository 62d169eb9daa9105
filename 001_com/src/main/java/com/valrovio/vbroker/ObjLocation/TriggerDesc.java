/*
 * Plain data holder of three strings, repository_id, instance_name and host_name, whose toString
 * shows the contents by packing them into an Any through TriggerDescHelper.
 */
package com.valrovio.vbroker.ObjLocation;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

public final class TriggerDesc
{
  public String repository_id;
  public String instance_name;
  public String host_name;
  /**
   * All three fields stay null until assigned.
   */
  public TriggerDesc() { }
  public TriggerDesc(String _repository_id, String _instance_name, String _host_name) {
    repository_id = _repository_id;
    instance_name = _instance_name;
    host_name = _host_name;
  }
  public String toString() {
    Any any = ORB.init().create_any();
    TriggerDescHelper.insert(any, this);
    return any.toString();
  }
}
