package com.valrovio.vbroker.GIOP;

// Size (in # of bytes) of GIOP Message headers
public interface SIZE_OF_MESSAGE_HEADER
{
    /**
     * A GIOP message header takes 12 bytes on the wire.
     */
    int value = 12;
}
