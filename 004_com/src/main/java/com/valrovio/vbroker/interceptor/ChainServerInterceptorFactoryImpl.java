package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.PseudoObject;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This ServerInterceptorFactory implements a chaining factory,
 * returning an interceptor that chains ServerInterceptor's from
 * other factories.  The ServerInterceptor implemented by the
 * factory effectively chains the result from each
 * ServerInterceptor in the chain together.  This is done by
 * using a ChainServerInterceptor.
 * @see com.valrovio.vbroker.interceptor.ChainServerInterceptor
 */
public class ChainServerInterceptorFactoryImpl 
  extends PseudoObject
  implements ChainServerInterceptorFactory
{

  private Vector _factories = new Vector();
  private ORB _orb;

  ChainServerInterceptorFactoryImpl(ORB orb)
  {
    _orb = orb;
  }

  /**
   * Call the create() method of each registered
   * ServerInterceptorFactory to construct a
   * ChainServerInterceptor object with one
   * interceptor for each factory.
   * @param profile the TaggedProfile passed to each factory
   * @return a ServerInterceptor chaining all registered factory's
   *         ServerInterceptors, or null if no factory returned one.
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor
   * @see com.valrovio.vbroker.interceptor.ChainServerInterceptor
   */
  public ServerInterceptor create(TaggedProfile profile)
  {
    boolean result = false;

    // A new chain is built for every call, so factories added or removed later do not change
    // chains already handed out.
    ChainServerInterceptor chain =
      new ChainServerInterceptor(_orb);

    // Factories are asked in the order they were added, which becomes the interceptor order in the
    // chain. A factory that throws stops create and no chain is returned.
    for( Enumeration e = _factories.elements(); e.hasMoreElements(); ) {
      ServerInterceptor interceptor =
	    ((ServerInterceptorFactory)e.nextElement()).create(profile);

      // A factory may decline a profile by returning null. It then simply has no place in this
      // chain.
      if(interceptor != null) {
        result = true;
        chain.add(interceptor);
      }
    }

    // With no factories, or when every factory declines, the result is null instead of an empty
    // chain.
    if(result)
      return chain;
    else
      return null;
  }

  /**
   * Add a ServerInterceptorFactory to the list of factories called
   * with a TaggedProfile by create().  Each
   * ServerInterceptor returned by the factory is added to the
   * ChainServerInterceptor returned from create().
   */
  public void add(ServerInterceptorFactory factory)
  {
    _factories.addElement(factory);
  }

  /**
   * Remove a ServerInterceptorFactory from the list of factories called
   * with a TaggedProfile by create().
   */
  public void remove(ServerInterceptorFactory factory)
  {
    // This removes the first entry equal to the factory. If the same factory was added twice, one
    // copy stays.
    _factories.removeElement(factory);
  }
}
