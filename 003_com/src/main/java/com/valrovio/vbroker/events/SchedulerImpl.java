/*
 * Runs events on one daemon thread owned by a singleton created when the class loads. add stamps
 * an event with now plus its delay and interrupts the thread. The run loop fires due entries and
 * re-adds those whose fire returns true, then sleeps until the earliest remaining due time. All
 * list access shares the object's monitor, so add, remove and events() wait while events fire.
 */
package com.valrovio.vbroker.events;

import java.util.Enumeration;
import java.util.Vector;

public class SchedulerImpl
    extends Scheduler implements Runnable
{
    /**
     * EventInfo entries in no particular order; times are absolute milliseconds.
     */
    private Vector _eventInfos;
    private Thread _thread;
    private static Scheduler
        _instance = new SchedulerImpl();

    public static Scheduler instance()
    {
        return _instance;
    }

    private SchedulerImpl()
    {
        _eventInfos = new Vector();
        _thread = new Thread(this);
        // A daemon thread, so the endless loop does not keep the JVM alive.
        _thread.setDaemon(true);
        _thread.start();
    }

    public void run()
    {
        while (true)
        {
            // Upper bound on one sleep, so the loop wakes at least every ten seconds even when
            // nothing is scheduled.
            int sleepTime = 10000;

            long currentTime = System.currentTimeMillis();

            synchronized(this)
            {
                // Iterate over a copy, since due events are removed and re-added
                Enumeration e = ((Vector) _eventInfos.clone()).elements();
                while (e.hasMoreElements())
                {
                    EventInfo eventInfo = (EventInfo)(e.nextElement());

                    long timeLeft = eventInfo.time - currentTime;
                    if (timeLeft <= 0)
                    {
                        _eventInfos.removeElement(eventInfo);
                        boolean reschedule;
                        // Any Throwable from fire cancels the event, just as a false return does.
                        try
                        {
                            reschedule = eventInfo.event.fire();
                        }
                        catch(Throwable th)
                        {
                            reschedule = false;
                        }
                        if (reschedule)
                        {
                            // The next due time counts from this pass's start time, not from when
                            // fire returned.
                            eventInfo.time = currentTime + eventInfo.event.delay();
                            _eventInfos.addElement(eventInfo);
                        }
                    }
                }

                e = _eventInfos.elements();
                while (e.hasMoreElements())
                {
                    EventInfo eventInfo = (EventInfo)(e.nextElement());
                    // Example: entries due 2500 and 40000 ms from now give a 2500 ms sleep.
                    sleepTime = Math.min(sleepTime, (int)(eventInfo.time - currentTime));
                }
            }
            try
            {
                // An add during this sleep interrupts it so the loop recomputes; an interrupt sent
                // while the thread is not sleeping makes the next sleep return at once.
                Thread.sleep(sleepTime);
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    /** Register an event with the scheduler */
    public synchronized void add(Event event)
    {
        EventInfo eventInfo = new EventInfo();

        eventInfo.event = event;
        eventInfo.time = System.currentTimeMillis() + event.delay();

        _eventInfos.addElement(eventInfo);

        // Wakes the run loop so an event due sooner than the current sleep is not held back.
        _thread.interrupt();
    }

    /** Remove an event from the scheduler */
    public synchronized void remove(Event event)
        throws EventNotFound
    {
        boolean removed = false;
        /** @type EventInfo */
        Enumeration e = _eventInfos.elements();
        while (e.hasMoreElements())
        {
            EventInfo eventInfo = (EventInfo)(e.nextElement());
            // Matches by identity, not by equals.
            if (eventInfo.event == event)
            {
                _eventInfos.removeElement(eventInfo);
                removed = true;
            }
        }
        if (!removed)
        {
            throw new EventNotFound();
        }
    }

    /** @return Currently scheduled events */
    public synchronized Event[] events()
    {
        Vector v = new Vector();

        Enumeration e = _eventInfos.elements();
        while (e.hasMoreElements())
        {
            EventInfo eventInfo = (EventInfo)(e.nextElement());
            v.addElement(eventInfo.event);
        }
        Event[] events = new Event[_eventInfos.size()];
        v.copyInto(events);
        return events;
    }
}
