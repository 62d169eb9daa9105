/*
 * Offers one named service, LocationService, to the ORB's service setup. The first resolve of that
 * name binds an Agent, and later calls return the same stored reference.
 */
package com.valrovio.vbroker.ObjLocation;

import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.ServiceInit;

import java.util.Properties;

public class Init extends ServiceInit
{
  private ORB _orb;
  private String _services[] = {"LocationService"};
  private Agent _agent;

  public void init(org.omg.CORBA.ORB orb, Properties props)
  {
    // The ORB passed in must be the vendor ORB class for this cast to succeed; props is not used.
    _orb = (ORB) orb;
  }

  public String[] list_services()
  {
    return _services;
  }

  public org.omg.CORBA.Object resolve(String id)
  {
    // Only an exact match of the one listed name resolves; any other id returns null.
    if (id.equals(_services[0])) {
      if (_agent == null)
        _agent = AgentHelper.bind(_orb);
      return _agent;
    }
    else {
      return null;
    }
  }
}
