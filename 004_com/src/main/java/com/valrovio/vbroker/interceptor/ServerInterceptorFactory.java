/*
 * Produces a ServerInterceptor from a given TaggedProfile.
 */
package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.IOP.TaggedProfile;

public interface ServerInterceptorFactory
{
	public ServerInterceptor create(TaggedProfile profile);
}
