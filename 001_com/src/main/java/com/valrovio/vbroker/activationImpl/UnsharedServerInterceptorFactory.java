/*
 * Factory that builds one shared interceptor on first use. On every create call, including the
 * first, it adds a connection to that interceptor's count, so the count equals the number of
 * create calls.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.interceptor.ServerInterceptor;
import com.valrovio.vbroker.interceptor.ServerInterceptorFactory;
import com.valrovio.vbroker.orb.ORB;

/**
 *  UnsharedServerInterceptorFactory is a factory for creating ServerInterceptors.
 *
 */
public class UnsharedServerInterceptorFactory implements ServerInterceptorFactory {
    private org.omg.CORBA.Object	  _skeleton;
    private ORB                           _orb;
    private UnsharedServerInterceptor	  _server;

    public UnsharedServerInterceptorFactory(ORB an_orb, org.omg.CORBA.Object a_skeleton) {
	_orb = an_orb;
	_skeleton = a_skeleton;
    }

    public ServerInterceptor create(TaggedProfile a_tag) {
	// The tagged profile is used only on the first call, and later profiles are ignored.
	if (_server == null) _server = new UnsharedServerInterceptor(_orb, _skeleton, a_tag);
	_server.addConnection();
	return _server;
    }
}
