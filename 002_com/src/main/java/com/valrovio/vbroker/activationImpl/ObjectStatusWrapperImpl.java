/*
 * Basic ObjectStatusWrapper holding one ObjectStatus whose fields callers change in place.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.Activation.ObjectStatus;
import com.valrovio.vbroker.Activation.State;

class ObjectStatusWrapperImpl extends ObjectStatusWrapper {
    /**
     * The field is public and status() returns the same instance, so a change made through either
     * one is seen by both.
     */
    public ObjectStatus _status;
    ObjectStatusWrapperImpl (int uid, State s, org.omg.CORBA.Object o) {
        _status = new ObjectStatus(uid,s,o);
    }

    ObjectStatusWrapperImpl() {
        _status = new ObjectStatus();
    }

    public ObjectStatus status() {
        return this._status;
    }
}
