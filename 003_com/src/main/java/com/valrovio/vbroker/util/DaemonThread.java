package com.valrovio.vbroker.util;

/**
 * A thread that does not keep the Java VM alive.
 **/

public class DaemonThread extends Thread {

    public DaemonThread() {
        // Must happen before start(); a started thread rejects setDaemon.
        setDaemon(true);
    }

    public DaemonThread(Runnable target) {
        super(target);
        setDaemon(true);
    }
}
