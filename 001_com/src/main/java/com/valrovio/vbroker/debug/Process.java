/*
 * Remote view of a debugged process: list its objects and switch verbose mode.
 */
package com.valrovio.vbroker.debug;

public interface Process extends org.omg.CORBA.Object {

    public org.omg.CORBA.Object[] all_objects();

    public boolean set_verbose_mode(boolean x);

}
