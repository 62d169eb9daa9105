/*
 * Struct for one located object: its reference, IIOP profile body, repository id, instance name,
 * activable flag and agent host name. The empty constructor leaves the fields null and false.
 * toString renders the struct through an Any filled by DescHelper.
 */
package com.valrovio.vbroker.ObjLocation;

public final class Desc
{
    public org.omg.CORBA.Object ref;
    public com.valrovio.vbroker.IIOP_1_1.ProfileBody iiop_locator;
    public String repository_id;
    public String instance_name;
    public boolean activable;
    public String agent_hostname;

    public
    Desc()
    {
    }
    public
    Desc(
        org.omg.CORBA.Object arg_ref,
        com.valrovio.vbroker.IIOP_1_1.ProfileBody arg_iiop_locator,
        String arg_repository_id,
        String arg_instance_name,
        boolean arg_activable,
        String arg_agent_hostname
    )
    {
        ref = arg_ref;
        iiop_locator = arg_iiop_locator;
        repository_id = arg_repository_id;
        instance_name = arg_instance_name;
        activable = arg_activable;
        agent_hostname = arg_agent_hostname;
    }
    public String
    toString()
    {
        // Insertion marshals every field, so fields left null by the empty constructor reach
        // DescHelper.write as they are.
        org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
        DescHelper.insert(any, this);
        return any.toString();
    }
}
