/*
 * Unchecked exception carrying an IOR, which the catcher reads back through ior().
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.IOR;

public class LocationForwardException extends RuntimeException {

    private IOR _ior;

    public LocationForwardException(IOR ior) {
        _ior = ior;
    }

    public IOR ior() {
        return _ior;
    }
}
