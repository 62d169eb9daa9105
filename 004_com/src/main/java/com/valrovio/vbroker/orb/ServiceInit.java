/*
 * Default service hook that does nothing: init ignores its arguments, and list_services and
 * resolve return null.
 */
package com.valrovio.vbroker.orb;

import java.util.Properties;

public  class ServiceInit {
  public void init(org.omg.CORBA.ORB orb, Properties properties) {
  }
  
  public String[] list_services() {
    return null;
  }
  
  public org.omg.CORBA.Object resolve(String name) {
    return null;
  }
}
