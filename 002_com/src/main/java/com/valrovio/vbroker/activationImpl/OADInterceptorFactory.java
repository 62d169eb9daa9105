package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.Activation.OAD;
import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.interceptor.ServerInterceptor;
import com.valrovio.vbroker.interceptor.ServerInterceptorFactory;
import com.valrovio.vbroker.orb.ORB;

/**
 * Gives the OAD's ORB the interceptor that forwards requests for registered objects.
 */
class OADInterceptorFactory implements ServerInterceptorFactory {
    /**
     * Kept only to build the interceptor on the first create call.
     */
    private OAD            _oad;
    private ORB            _orb;
    private boolean        _verbose;
    private OADInterceptor _server;

    OADInterceptorFactory(OAD oad, ORB orb, boolean verbose) {
	_oad = oad;
	_orb = orb;
	_verbose = verbose;
    }

    /**
     * a_tag is not consulted, and the interceptor is built only on the first call, with the
     * constructor's settings.
     */
    public ServerInterceptor create(TaggedProfile a_tag) {
	// One interceptor serves every profile.
	if (_server == null) _server = new OADInterceptor(_oad, _orb, _verbose);
	return _server;
    }
}
