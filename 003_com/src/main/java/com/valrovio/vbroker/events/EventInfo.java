/*
 * Pairs a scheduled event with its due time in epoch milliseconds.
 */
package com.valrovio.vbroker.events;

class EventInfo
{
    Event event;
    long time;
}
