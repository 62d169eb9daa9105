/*
 * Remote view of a server process: its id, activation policy, adapters, shutdown and attributes.
 */
package com.valrovio.vbroker.services.ORBManager;

public interface
Server
extends
AttributeSet
{
    public abstract int process_id();

    public abstract int activation_policy();

    public abstract Adapter get_adapter(String adapter_id);

    public abstract Adapter[] get_all_adapters();

    public abstract void shutdown();

}
