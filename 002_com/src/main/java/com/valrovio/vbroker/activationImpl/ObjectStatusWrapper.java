/*
 * Abstract holder of an ObjectStatus, letting forwarders keep per-object status entries in one
 * common list type.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.Activation.ObjectStatus;

public abstract class ObjectStatusWrapper {
    public abstract ObjectStatus status();
}
