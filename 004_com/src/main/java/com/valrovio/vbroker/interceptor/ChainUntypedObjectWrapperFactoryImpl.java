package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.PseudoObject;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This UntypedObjectWrapperFactory implements a chaining factory,
 * returning an interceptor that chains UntypedObjectWrapper's
 * from other factories together.
 * @see com.valrovio.vbroker.interceptor.ChainUntypedObjectWrapper
 */
public class ChainUntypedObjectWrapperFactoryImpl
    extends PseudoObject
    implements ChainUntypedObjectWrapperFactory
{
    private Vector _factories = new Vector();
    private ORB _orb;

    ChainUntypedObjectWrapperFactoryImpl( ORB orb )
    {
        _orb = orb;
    }

    /**
     * Call the create() method of each registered
     * UntypedObjectWrapperFactory to construct a
     * ChainUntypedObjectWrapper object with one
     * interceptor for each factory.
     * @param obj the CORBA::Object passed to each factory
     * @return a UntypedObjectWrapper chaining all registered factory's
     *         UntypedObjectWrapper objects, or null if no factory
     *         returned one.
     */
    public UntypedObjectWrapper create( org.omg.CORBA.Object obj )
    {
        boolean result = false;

        ChainUntypedObjectWrapper chain =
            new ChainUntypedObjectWrapper( _orb );

        // The chain follows the order in which factories were added. A factory that throws stops
        // create.
        for( Enumeration e = _factories.elements(); e.hasMoreElements(); )
        {
            UntypedObjectWrapper interceptor =
                ((UntypedObjectWrapperFactory)e.nextElement()).create( obj );

            // A null from a factory means it does not wrap this object, and it is left out of the
            // chain.
            if( interceptor != null )
            {
                result = true;
                chain.add( interceptor );
            }
        }

        // The result is null when no factory supplied a wrapper, so callers can skip wrapping
        // altogether.
        if( result )
            return chain;
        else
            return null;
    }

    /**
     * Add a UntypedObjectWrapperFactory to the list of
     * factories called by create().  Each
     * UntypedObjectWrapper returned by the factory is added
     * to the ChainUntypedObjectWrapper returned from create().
     */
    public void
    add(UntypedObjectWrapperFactory factory )
    {
        _factories.addElement( factory );
    }

    /**
     * Remove a UntypedObjectWrapperFactory from the list of
     * factories called by create().
     */
    public void
    remove(UntypedObjectWrapperFactory factory )
    {
        // This removes only the first matching entry. A factory added twice stays registered once.
        _factories.removeElement( factory );
    }
}
