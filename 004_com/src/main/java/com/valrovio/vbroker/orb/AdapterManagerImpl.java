/*
 * Keeps the adapters by name and the factories used to create them on first request, and forwards
 * skeleton events to a list of registrars. After the ORB calls init, two factories are registered
 * and the ORB's locator is added as a registrar if it is one. Object lookups search every adapter
 * in turn and return the first match. shutdown asks each adapter to shut down.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.IOR;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.CORBA.portable.Skeleton;

public
class AdapterManagerImpl 
  extends PseudoObject 
  implements AdapterManager, OrbObject
{
  public void init (ORB o, Object[] argv)
  {
    // Registers the two built-in adapter factories, and the locator only when it is also a
    // Registrar, so it is told about every registered skeleton.
    _orb = o;

    addAdapterFactory ("TSession", 
                       new TSIiopAdapter());

    addAdapterFactory ("TPool", 
                       new TPIiopAdapter());

    Object locator = _orb.locator();

    if (locator instanceof Registrar)
      {
        _registrars.addElement (locator);
      }
  }

  public synchronized org.omg.CORBA.BOA init (String adapterName, Properties props)
  {
    // An existing adapter of this name is returned as it is, listening where it already listens.
    // Otherwise, one is created by the factory registered under the same name.
    Adapter adapter = (Adapter) _adapters.get (adapterName);

    if (adapter == null)
      {
	try
	  {
	    Adapter.Factory factory = (Adapter.Factory) _factories.get (adapterName);

	    if (factory == null)
	      {
		throw new OBJ_ADAPTER 
		  ("Unknown adapter type: " + adapterName);
	      }

        // The new adapter is initialised with the properties and stored, so later calls with this
        // name return it and ignore their own properties.
        adapter = factory.create (adapterName);
        adapter.init(_orb, props);
        _adapters.put(adapterName, adapter);
        return adapter;
	  }
	catch (Exception e)
	  {
	    // Any failure, including the unknown-type exception above, is rethrown as this wrapped
	    // OBJ_ADAPTER.
	    throw new OBJ_ADAPTER ("Could not instantiate adapter: " + e);
	  }
      }

    return adapter;
  }

  public void addAdapterFactory (String name, Adapter.Factory factory)
  {
    _factories.put (name, factory);
  }

  public void removeAdapterFactory (String name)
  {
    _factories.remove (name);
  }

  public void addRegistrar (Registrar r)
  {
    _registrars.addElement (r);
  }

  public void removeRegistrar (Registrar r)
  {
    _registrars.removeElement (r);
  }

  public void registerSkeleton (Skeleton skeleton)
  {
    // Registrars are called in the order they were added.
    for (Enumeration e = _registrars.elements(); e.hasMoreElements(); )
      {
    	((Registrar) e.nextElement()).registerSkeleton (skeleton);
      }
  }
  
  public void unregisterSkeleton (Skeleton skeleton)
  {
    for (Enumeration e = _registrars.elements(); e.hasMoreElements(); )
      {
    	((Registrar) e.nextElement()).unregisterSkeleton (skeleton);
      }
  }
  
  public org.omg.CORBA.Object getObject (IOR iorRef)
  {
	// Adapters are searched in hashtable order, trying every profile of the reference on each, and
	// the first non-null result wins.
	for (Enumeration e = _adapters.elements(); e.hasMoreElements(); )
	  {
	    Adapter adapter = (Adapter) e.nextElement();
	    
		for (int i = 0; i < iorRef.profiles.length; ++i)
		  {
	  	    org.omg.CORBA.Object o = adapter.getObject (iorRef.profiles[i]);
			
			if (o != null)
			  {
			    return o;
			  }
		  }
	  }
	
	return null;
  }
  
  public org.omg.CORBA.Object getObject (ObjectId objectId)
  {
	for (Enumeration e = _adapters.elements(); e.hasMoreElements(); )
	  {
	    Adapter adapter = (Adapter) e.nextElement();
	    
		// Note that an adapter may activate a service object while answering.
		org.omg.CORBA.Object o = adapter.getObject (objectId);
		
		if (o != null)
		  {
   		    return o;
		  }
	  }
	
	return null;
  }
  
  public Adapter getAdapter (String adapterName)
  {
    return (Adapter) _adapters.get (adapterName);
  }

  public Enumeration getAdapters ()
  {
    // Returns adapter names, not adapter objects.
    return _adapters.keys();
  }

  public int getNumAdapters()
  {
    return _adapters.size();
  }

  public void shutdown()
  {
    Enumeration e = _adapters.elements();
    
    while (e.hasMoreElements()) {
      ((Adapter) e.nextElement()).shutdown();
    }
  }

  private Dictionary _adapters = new Hashtable();
  private Dictionary _factories = new Hashtable();
  private Vector _registrars = new Vector();
  private ORB _orb;
}
