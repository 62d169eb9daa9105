/*
 * Connection factory that can also connect directly to a given host and port.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.TaggedProfile;

public interface SocketConnectionFactory extends ConnectionFactory {
    Connection connect(String host, int port, TaggedProfile profile);
}
