package com.valrovio.vbroker.ds;

import com.valrovio.vbroker.events.Event;
import com.valrovio.vbroker.events.SchedulerImpl;

/**
 * Scheduled with the process-wide scheduler for each DSUser: between invocations it answers the
 * agent's ARE_YOU_ALIVE and CLOSE requests waiting on the user's socket.
 */
class AreYouAlive extends Event
{
    private static final int DELAY = 1000; // milliseconds between two looks at the socket

    private DSUser _user;

    AreYouAlive(DSUser user)
    {
        _user = user;
        // Registering here is enough; DSUser keeps no reference to this event.
        SchedulerImpl.instance().add(this);
    }

    public boolean fire()
    {
        try
        {
            // poll shares DSUser's lock, so it waits while an invocation is reading the socket.
            _user.poll();
        }
        catch (RuntimeException e)
        {
            // a bad packet is dropped; keep answering
        }
        return true;
    }

    public int delay()
    {
        return DELAY;
    }
}
