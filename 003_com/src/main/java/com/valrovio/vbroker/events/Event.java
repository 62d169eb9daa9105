package com.valrovio.vbroker.events;

/**
 * Base for timed work run by a Scheduler; fire() returns whether the event should be run again
 * after delay().
 */
public abstract class Event
{
    /** @exception Exception Any exception to cancel the event */
    public abstract boolean fire();
    /** @return Milliseconds until the event fires */
    public abstract int delay();
}
