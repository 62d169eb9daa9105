package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.PseudoObject;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The internal implementation for the client interceptor factory which chains
 * together all the individual interceptor implementations.
 *
 */

public class ChainClientInterceptorFactoryImpl 
  extends PseudoObject
  implements ChainClientInterceptorFactory {

  /**
   * This holds the collection of ClientInterceptorFactories
   */
  private Vector _factories = new Vector();

  /**
   * Handed to each chain this factory creates.
   */
  private ORB _orb;

  /**
   * Initializes the factory with a given ORB.
   * @param orb the ORB.
   */

  ChainClientInterceptorFactoryImpl(ORB orb) {
    _orb = orb;
  }

  /**
   * Creates a chain of the interceptors made by the registered factories.
   * @param targetObj the target object
   * @return the chain, or null if no factory created an interceptor
   */


  public com.valrovio.vbroker.interceptor.ClientInterceptor 
         create(org.omg.CORBA.Object targetObj) 
  {

    // A new chain per target. Later add or remove calls on this factory do not change it.
    ChainClientInterceptor interceptor = new ChainClientInterceptor(_orb);
    ClientInterceptor individualInterceptor = null;
    Enumeration e = _factories.elements();
    boolean valid = false;

    while (e.hasMoreElements())
    {
      ClientInterceptorFactory factory = (ClientInterceptorFactory) e.nextElement();

      individualInterceptor = factory.create ( targetObj );

      // Factories that return null for this target add nothing to the chain.
      if ( individualInterceptor != null )
      {
        valid = true;
        interceptor.add(individualInterceptor);
      }
    }

    // Null rather than an empty chain when no factory produced an interceptor.
    if ( valid )
    {
      return interceptor;
    }
    else
    {
      return null;
    }
  }

  public void add(ClientInterceptorFactory factory) 
  {
    _factories.addElement(factory);

  }

  public void remove(ClientInterceptorFactory factory) 
  {
    // Affects only chains created afterwards.
    _factories.removeElement(factory);
  }
}
