/*
 * Opens outgoing connections to a profile endpoint, creates listeners that accept incoming ones,
 * and turns an endpoint into a hash key.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.TaggedProfile;

public interface ConnectionFactory {

    Connection connect(TaggedProfile endpoint);
    Listener  listen(TaggedProfile endpoint);
    Object    hashEndpoint(TaggedProfile endpoint);

    public interface Listener {
	Connection accept();
	TaggedProfile listenEndpoint();
	void destroy();
    }
}
