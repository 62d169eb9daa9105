/*
 * Operations an IIOP protocol adds to GIOP: converting between tagged profiles and decoded profile
 * bodies, and reading a body's port.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.IOP.TaggedProfile;

public interface IiopProtocol extends GiopProtocol {
    public int port(ProfileBody profile);
    public ProfileBody profileBody(TaggedProfile p);
    public TaggedProfile taggedProfile(ProfileBody body);
}
