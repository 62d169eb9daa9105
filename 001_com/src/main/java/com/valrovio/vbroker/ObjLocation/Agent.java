/*
 * Declares the operations of the remote Agent object. It can list agent locations and repository
 * ids, list references or Desc records for the instances and replicas of a repository id, and
 * register or remove a TriggerHandler for a TriggerDesc. Every operation may throw Fail.
 */
package com.valrovio.vbroker.ObjLocation;

public interface Agent extends org.omg.CORBA.Object {
    java.lang.String[]
        all_agent_locations()
            throws Fail;

    java.lang.String[]
        all_repository_ids()
            throws Fail;

    org.omg.CORBA.Object[]
        all_instances(java.lang.String repository_id)
            throws Fail;

    org.omg.CORBA.Object[]
        all_replica(java.lang.String repository_id, java.lang.String instance_name)
            throws Fail;

    Desc[]
        all_instances_descs(java.lang.String repository_id)
            throws Fail;

    Desc[]
        all_replica_descs(java.lang.String repository_id, java.lang.String instance_name)
            throws Fail;

    void
        reg_trigger(TriggerDesc trigger, TriggerHandler handler)
            throws Fail;

    void
        unreg_trigger(TriggerDesc trigger, TriggerHandler handler)
            throws Fail;
}
