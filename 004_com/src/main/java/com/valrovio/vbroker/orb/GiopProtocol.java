package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.TaggedProfile;

/**
 * A protocol that carries GIOP messages; IIOP and LIOP are the two.
 */
public interface GiopProtocol extends ProtocolManager.Protocol {
    /**
     * The factory of GIOP connections over this protocol's transport.
     */
    public GiopConnectionFactory giopConnectionFactory();

    /**
     * The object key carried in a profile of this protocol.
     */
    public byte[] objectKey(TaggedProfile profile);
}
