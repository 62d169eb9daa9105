package com.valrovio.vbroker.orb;

/**
 * Interface lookup and operation list helpers provided by the ORB.
 **/
public interface OrbHelper
{

    /**
     * Return the InterfaceRef for an interface name
     * @param name The name under consideration
     * @return an InterfaceRef or null if no available
     */
    org.omg.CORBA.InterfaceDef get_interface(String name);

    /**
     * Return the InterfaceRef for an Object
     * @param obj The object under consideration
     * @return an InterfaceRef or null if no available
     */
    org.omg.CORBA.InterfaceDef object_to_interface(org.omg.CORBA.Object obj);

    /**
     * Create and return an NVList for the given OperationDef
     * @param oprDef The OperationDef describing the operation
     * @return an Nvlist with all NamValue's for parameters and the result. 
     */
    org.omg.CORBA.NVList create_operation_list(org.omg.CORBA.OperationDef oprDef);


}
