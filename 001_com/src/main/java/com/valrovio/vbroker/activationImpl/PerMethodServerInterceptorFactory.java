/*
 * Factory that hands the ORB a per-method interceptor. The first create call builds it from that
 * call's profile, and every later call returns the same instance. As a result, later profiles are
 * ignored, and one interceptor with one captured target governs the whole server.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.interceptor.ServerInterceptor;
import com.valrovio.vbroker.interceptor.ServerInterceptorFactory;
import com.valrovio.vbroker.orb.ORB;

/**
 *  PerMethodServerInterceptorFactory is a factory for creating ServerInterceptors.
 *
 */
public class PerMethodServerInterceptorFactory implements ServerInterceptorFactory {
    private ORB                         _orb;
    private int                         _pid;
    private boolean                     _debug;
    private PerMethodServerInterceptor  _server;

    public PerMethodServerInterceptorFactory(ORB an_orb, boolean a_debug, int a_pid) {
	_orb = an_orb;
	_debug = a_debug;
	_pid = a_pid;
    }

    public ServerInterceptor create(TaggedProfile a_tag) {
	// Lazy creation with no locking. The instance is built on the first call.
	if (_server == null) _server = new PerMethodServerInterceptor(_orb, _debug, _pid, a_tag);
	return _server;
    }
}
