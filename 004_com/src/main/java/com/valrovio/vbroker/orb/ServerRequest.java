/*
 * Extends the CORBA server request with one call that runs a dynamic implementation for a method
 * over given request and reply streams.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

public abstract class ServerRequest
    extends org.omg.CORBA.ServerRequest
{
    public abstract boolean invoke(DynamicImplementation impl,
				   MethodPointer method,
				   InputStream in, OutputStream out);
}
