/*
 * Declares how the ORB gets GIOP connections and message buffers: connections are opened or reused
 * per tagged profile, or wrapped from raw connections, and are later given up through destroy or
 * close, while output streams come from newMessage and go back through release.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.GIOP.MsgType;
import com.valrovio.vbroker.IOP.TaggedProfile;

public interface GiopConnectionFactory {
    public GiopOutputStream newMessage(MsgType msgType, boolean byteOrder);
    public GiopMessage getMessage();

    public GiopConnection connect(TaggedProfile profile);
    public GiopConnection create(Connection conn);
    public void release (GiopOutputStream msg);
    public void destroy(GiopConnection conn, boolean force);
    public void close (GiopConnection conn);
}
