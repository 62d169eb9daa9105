/*
 * Narrows a CORBA reference to ChainUntypedObjectWrapperFactory with a Java type check; a mismatch
 * or null yields null.
 */
package com.valrovio.vbroker.interceptor;

public class ChainUntypedObjectWrapperFactoryHelper
{
    public static ChainUntypedObjectWrapperFactory narrow(
        org.omg.CORBA.Object obj )
    {
        if( obj instanceof ChainUntypedObjectWrapperFactory )
            return (ChainUntypedObjectWrapperFactory)obj;
        return null;
    }
}
