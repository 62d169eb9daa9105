/*
 * Adds the adapter's id and its persistent objects to the attribute operations.
 */
package com.valrovio.vbroker.services.ORBManager;

public interface
Adapter
extends
AttributeSet
{
    public abstract String adapter_id();

    public abstract org.omg.CORBA.Object[] persistent_objects();
}
