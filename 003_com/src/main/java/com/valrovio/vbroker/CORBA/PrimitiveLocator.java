/*
 * A Locator that works without an agent. login, logout, skeleton registration and stub import do
 * nothing, and upgradeObject returns null. getObject throws NO_PERMISSION and createStream throws
 * INTERNAL. Only connect does real work, opening an IIOP stream straight to the address in the
 * profile body.
 */
package com.valrovio.vbroker.CORBA;

import com.valrovio.vbroker.IIOP.ProfileBody;

import org.omg.CORBA.BindOptions;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.portable.Skeleton;

class PrimitiveLocator
    implements Locator {

    public void login(String hostName, int agentPort) {
    }

    public void logout() {
    }

    private void error() {
        throw new NO_PERMISSION("Attempting to use OSAgent functionality without OSAgent locator");
    }

    public org.omg.CORBA.Object getObject(String repId, String objectName, String machineName, BindOptions bindOptions) {
        error();
        // Never reached, because error always throws; the method still needs a return statement.
        return null;
    }

    public org.omg.CORBA.Object upgradeObject(org.omg.CORBA.Object object) {
        return null;
    }

    public void addSkeleton(Skeleton skeleton, int streamId) {
    }

    public void removeSkeleton(Skeleton skeleton) {
    }

    public IiopStream createStream() {
        throw new INTERNAL();
    }

    public IiopStream connect(ORB orb,
                              ProfileBody profileBody) {
        return IiopStream.connect(orb, profileBody);
    }

    public void importStub(org.omg.CORBA.Object stub) {
    }
}
