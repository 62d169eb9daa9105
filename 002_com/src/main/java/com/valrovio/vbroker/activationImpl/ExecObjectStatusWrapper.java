package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.Activation.State;

/**
 * A specific object status wrapper class for the ExecForwarder
 *
 */
class ExecObjectStatusWrapper extends ObjectStatusWrapperImpl 
{
    ExecObjectStatusWrapper (int uid, State state, org.omg.CORBA.Object obj)
    {
	super (uid, state, obj);
    }
    
    /**
     * null until spawned and again after destroyForStatus, which changes it under this wrapper's
     * monitor.
     */
    public Process _process = null;
    
    ExecObjectStatusWrapper ()
    {
    }
}
