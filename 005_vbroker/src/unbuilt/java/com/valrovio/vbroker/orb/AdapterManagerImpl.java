package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.IOR;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.CORBA.portable.Skeleton;

/** Holds and manages all the adapters implementing the AdapterManager
  * interface.
  * 
  * @see AdapterManager
  * @see ORB
  */
public class 
AdapterManagerImpl extends PseudoObject implements AdapterManager, OrbObject {

   private Dictionary           _adapters = new Hashtable();
   private Dictionary           _factories = new Hashtable();
   private Vector               _registrars = new Vector();
   private ORB                  _orb;

   /**
    * Both built-in factories are registered on every init, and the ORB locator is added as a
    * registrar only when it implements Registrar.
    */
   public void init(ORB orb, Object[] args) {
      _orb = orb;
      addAdapterFactory("TSession", new TSIiopAdapter());
      addAdapterFactory("TPool", new TPIiopAdapter());

      Object locator = _orb.locator();
      if (locator instanceof Registrar)
         _registrars.addElement(locator);
   }

  /** returns an instantiated Adapter with the name <code> name </code> and with the
    * properties <code> props </code>. If such an adapter does not exist, an adapter
    * is instantiated.
    *
    * @param name the name of the Adapter to be returned.
    * @param props a set of properties that should be used to initialize the adapter 
    * @return the Adapter which has the requested properties.
    */
   public synchronized org.omg.CORBA.BOA init(String name, Properties props)
   {
      // if adapter instance exists, use it...
      Adapter a = (Adapter) _adapters.get(name);

      // if not, try to create a new one...
      if(a == null) {
         // The OBJ_ADAPTER for an unknown name is caught below too, so callers see it wrapped as
         // "Could not instantiate adapter".
         try {
            Adapter.Factory af = (Adapter.Factory) _factories.get(name);
            if (af == null)
               throw new OBJ_ADAPTER("Unknown adapter type: " + name);

            a = af.create(name);
            // Cached only after create succeeds, so a failed creation is retried on the next call.
            _adapters.put(name, a);
         } catch(Exception e) {
            throw new OBJ_ADAPTER("Could not instantiate adapter: " + e);
         }
      }

      // ...initialize the adapter.
      a.init(_orb, props);

      return a;
   }


   public void addAdapterFactory(String name, Adapter.Factory factory) {
      _factories.put(name, factory);
   }

   /**
    * Removing a factory leaves adapters already created from it in place.
    */
   public void removeAdapterFactory(String name) {
      _factories.remove(name);
   }

   public void addRegistrar(Registrar reg) {
      _registrars.addElement(reg);
   }

   public void removeRegistrar(Registrar reg) {
      _registrars.removeElement(reg);
   }

   /**
    * Every registrar receives the skeleton, in the order registrars were added; an exception from
    * one stops the rest.
    */
   public void registerSkeleton(Skeleton skeleton) {
      for(Enumeration e = _registrars.elements(); e.hasMoreElements(); ) {
         Registrar reg = (Registrar) e.nextElement();
         reg.registerSkeleton(skeleton);
      }
   }

   public void unregisterSkeleton(Skeleton skeleton) {
      for(Enumeration e = _registrars.elements(); e.hasMoreElements(); ) {
         Registrar reg = (Registrar) e.nextElement();
         reg.unregisterSkeleton(skeleton);
      }
   }

   /** 
    * Returns the first <code>org.omg.CORBA.Object</code> any adapter
    * resolves from one of the IOR's profiles, or <code>null</code>.
    */
  public org.omg.CORBA.Object getObject(IOR ior)
  {
    // Adapters are tried in hashtable order, which is not insertion order, and every profile is
    // offered to one adapter before the next adapter is tried; the first non-null result wins.
    for(Enumeration e = _adapters.elements(); e.hasMoreElements();) 
    {
      Adapter a = (Adapter) e.nextElement();
      for (int i=0; i<ior.profiles.length; i++) {
         org.omg.CORBA.Object obj = a.getObject(ior.profiles[i]);
         if(obj != null)
           return obj;
      } // for
    } // for
    return null;
  }

  /** returns an CORBA object with the given id.
    * @param id the oid of the CORBA object which must be recreated.
    * @return recreated object.
    */
  public org.omg.CORBA.Object getObject(ObjectId id)
  {
    // As above, the first adapter returning non-null wins, so the result can depend on hashtable
    // order when several adapters know the id.
    for(Enumeration e = _adapters.elements(); e.hasMoreElements();) 
    {
      Adapter a = (Adapter) e.nextElement();

      org.omg.CORBA.Object obj = a.getObject(id);
      if(obj != null)
        return obj;
    } // for
    return null;
  }

   /** returns an adapter with the given name.
    * @param name the name of the adapter.
    * @return Adapter identified by the name or <code> null </code>.
    */
  public Adapter getAdapter(String name)
  {
    return (Adapter) _adapters.get(name);
  }

  /** returns an enumeration with the names of all the adapters.
    * @return Enumeration of all adapter names.
    */
  public Enumeration getAdapters()
  {
    return _adapters.keys();
  }

   public int getNumAdapters() 
   {
      return _adapters.size();
   }

   /** shuts down all adapters of this adapter manager.
    */
   public void shutdown() 
   {
      // Shuts adapters down but keeps them cached, so a later init call with the same name reuses
      // and re-initializes the same instance.
      for(Enumeration e = _adapters.elements(); e.hasMoreElements(); ) {
         Adapter a = (Adapter) e.nextElement();
         a.shutdown();
      }
   }
}
