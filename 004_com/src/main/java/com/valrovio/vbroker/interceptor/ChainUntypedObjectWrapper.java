package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.orb.ORB;

import java.util.Vector;

import org.omg.CORBA.Environment;
import org.omg.CORBA.INTERNAL;

/**
 * ChainUntypedObjectWrapper is used to implement a chain of
 * interceptors.
 * Each method of the chain interceptor makes the same call to
 * each registered interceptor.  The closure object only needs
 * to be implemented once in this class.
 */
public class ChainUntypedObjectWrapper implements UntypedObjectWrapper
{
    private Vector _interceptors = new Vector();
    private ORB _orb;

    ChainUntypedObjectWrapper(ORB orb)
    {
        _orb = orb;
    }

    /**
     * Adds an interceptor to the chain.  Interceptors are called in
     * the order in which they are added to the chain.
     * @param interceptor the UntypedObjectWrapper to add to this chain
     */
    void add( UntypedObjectWrapper interceptor )
    {
        _interceptors.addElement( interceptor );
    }

    public void pre_method( String operation, org.omg.CORBA.Object obj,
                            Closure closure )
    {
        int size = _interceptors.size();

        ChainUntypedObjectWrapperClosure[] list =
            new ChainUntypedObjectWrapperClosure[size];

        for( int i = 0; i < size; i++ )
            list[i] = new ChainUntypedObjectWrapperClosure();

        // Unlike the server chain, the closure holds the bare array, with no ClosureObject
        // wrapper.
        closure.object = list;

        // Exceptions are not caught here. If one interceptor throws, later ones are skipped and
        // keep a null interceptor, so post_method skips them.
        for( int i = 0; i < size; i++ )
            {
                list[i].interceptor = (UntypedObjectWrapper)
                    _interceptors.elementAt( i );
                list[i].interceptor.pre_method( operation, obj,
                                                list[i].closure );
            }
    }

    public void post_method( String operation, org.omg.CORBA.Object obj,
                             Environment exception, Closure closure )
    {
        if( closure.object == null )
            throw new INTERNAL();

        ChainUntypedObjectWrapperClosure[] list =
            (ChainUntypedObjectWrapperClosure[])closure.object;

        // Call interceptors in reverse order

        for( int i = list.length - 1; i >= 0; i-- )
            {
                if( list[i].interceptor != null )
                    {
                        try {
                            list[i].interceptor.post_method( operation, obj,
                                                             exception,
                                                             list[i].closure );
                        }
                        catch( RuntimeException ex ) {
                            // A failing interceptor's exception replaces the one in the
                            // environment, and the later interceptors in the walk see it.
                            exception.exception( ex );
                        }
                    }
            }

        // After every interceptor has run, the chain throws whatever runtime exception the
        // environment now holds. That includes one that was already present before post_method was
        // called.
        if (exception.exception() instanceof RuntimeException )
            throw (RuntimeException)exception.exception();
    }
}
