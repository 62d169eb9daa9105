package com.valrovio.vbroker.orb;

/**
 * An object that is initialized by the ORB.
 **/
public interface OrbObject  
{
    /**
     * Initialize the object with its ORB and arguments.
     **/
    void init(ORB orb, Object[] args);
}
