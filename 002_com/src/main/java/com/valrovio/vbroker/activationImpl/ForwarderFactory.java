package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.Activation.InvalidPath;
import com.valrovio.vbroker.Activation.OAD;
import com.valrovio.vbroker.extension.CreationImplDef;

import org.omg.CORBA.BOA;

/**
 * Creates the Forwarders the OAD registers and holds the state they share: the OAD, its BOA,
 * the activation timeout, the destroy-on-removal setting and the counter of unique ids.
 */
abstract class ForwarderFactory {

    // Create a forwarder for the given registration; the path may be checked first
    public abstract Forwarder createForwarder (CreationImplDef impl_def)
      throws InvalidPath;

    public abstract OAD oad();

    public abstract BOA boa();

    // Seconds to wait for a spawned server; 0 waits forever
    public abstract int timeout();

    /**
     * Setter paired with the getter below; the value is part of the state the Forwarders share.
     */
    public abstract void destroy_on_removal (boolean arg);

    public abstract boolean destroy_on_removal();

    // The next unique id for a spawned server; never 0
    public abstract int nextUID ();
}
