/*
 * Declares the LIOP protocol, which converts between raw tagged profiles and decoded LIOP profile
 * bodies.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.LIOP.ProfileBody;

public interface LiopProtocol extends GiopProtocol {

    public ProfileBody profileBody(TaggedProfile prof);
    
    public TaggedProfile taggedProfile(ProfileBody prof);
}
