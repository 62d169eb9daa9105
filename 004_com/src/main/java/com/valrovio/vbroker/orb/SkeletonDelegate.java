/*
 * Server-side delegate contract: map a target to its key id, and run a skeleton for one GIOP
 * request header over input and output streams, possibly raising a location forward. It also
 * tracks adapters as they are added and removed.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.GIOP.RequestHeader;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

public abstract class SkeletonDelegate
    extends DelegateImpl
{
    public abstract KeyId key_id(org.omg.CORBA.Object target);

    public abstract boolean execute(Skeleton s,
				    RequestHeader header,
				    InputStream input,
				    OutputStream output)
	throws LocationForwardException;

    public abstract void addAdapter(Adapter adapter);

    public abstract void removeAdapter(Adapter adapter);
}
