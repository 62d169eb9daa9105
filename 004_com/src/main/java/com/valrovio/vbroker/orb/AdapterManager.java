/*
 * Registry of object adapters created by name through factories, which also forwards skeleton
 * registration to attached registrars.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.IOR;

import java.util.Enumeration;
import java.util.Properties;

public 
interface AdapterManager 
  extends Registrar
{
  /**
   * Returns the adapter already registered under this name or creates one.
   */
  public org.omg.CORBA.BOA init (String adapterName, Properties props);
  public void addAdapterFactory (String name, Adapter.Factory factory);
  public void removeAdapterFactory (String name);
  public void addRegistrar (Registrar r);
  public void removeRegistrar (Registrar r);
  public org.omg.CORBA.Object getObject (IOR iorRef);
  public org.omg.CORBA.Object getObject (ObjectId objectId);
  public Adapter getAdapter (String adapterName);
  public Enumeration getAdapters ();
  public int getNumAdapters();
  public void shutdown();
}
