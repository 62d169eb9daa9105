package com.valrovio.vbroker.events;

/**
 * Registry of events run later on a background thread.
 */
public abstract class Scheduler
{
    /** Register an event with the scheduler */
    public abstract void add(Event event);
    /** Remove an event from the scheduler */
    public abstract void remove(Event event) throws EventNotFound;
    /** @return Currently scheduled events */
    public abstract Event[] events();
}
