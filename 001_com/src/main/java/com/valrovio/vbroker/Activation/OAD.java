package com.valrovio.vbroker.Activation;

import com.valrovio.vbroker.extension.CreationImplDef;

/**
 * The OAD (object activation daemon) interface.
 */
public interface OAD extends org.omg.CORBA.Object {
	/**
	 * Returns a new CreationImplDef which can be given to reg_implementation().
	 */
	CreationImplDef create_CreationImplDef ();


    /**
     * Registers a new implementation entry.
     *
     * @param impl implementation definition
     */
    org.omg.CORBA.Object reg_implementation(
			   CreationImplDef impl
    ) throws DuplicateEntry, InvalidPath;


    /**
     * Gets a registered implementation entry.
     *
     * @param interface_name repository id of the interface of the implementation
     * @param impl_name name of the implementation
     */
    CreationImplDef get_implementation(
			String interface_name, 
			String impl_name
    ) throws NotRegistered;


    /**
     * Replaces a registered implementation entry.
     *
     * @param orig the original implementation definition
     * @param modified the modified implementation definition
     */
    void change_implementation(
			   CreationImplDef orig,
                           CreationImplDef modified
    ) throws NotRegistered, InvalidPath, IsActive;

    /**
     * Sets the destroy-on-unregister flag.
     */
    void destroy_on_unregister(boolean destroyOnUnregister);
    /**
     * Returns the destroy-on-unregister flag.
     */
    boolean destroy_on_unregister();


    /**
     * Removes a specific implementation entry.
     *
     * @param interface_name repository id of the interface of the implementation
     * @param impl_name name of the implementation
     */
    void unreg_implementation(
	   		String interface_name, 
			String impl_name
    ) throws NotRegistered;

    /**
     * Removes all implementation entries for the given interface.
     *
     * @param interface_name repository id of the interface
     */
    void unreg_interface(
	   		String interface_name
    ) throws NotRegistered;


    /**
     * Removes all implementation entries.
     */
    void unregister_all ();


    /**
     * Retrieves the status of a registered implementation.
     * 
     * @param interface_name repository id of the interface of the implementation
     * @param impl_name name of the implementation
     */
    ImplementationStatus get_status(
			String interface_name, 
			String impl_name
    ) throws NotRegistered;
	

    /**
     * Retrieves the status of all implementations registered for the given interface.
     * 
     * @param interface_name repository id of the interface
     */
    ImplementationStatus[] get_status_interface(
			String interface_name
    ) throws NotRegistered;


    /**
     * Retrieves the status of all registered implementations.
     */
    ImplementationStatus[] get_status_all ();


    /**
     * Returns an object reference of an implementation of the given interface.
     *
     * @param interface_name repository id of the interface
     * @param time_out timeout value
     */
    org.omg.CORBA.Object lookup_interface (
			   String interface_name,
			   int time_out
    ) throws NotRegistered, FailedToExecute, NotResponding, Busy;

    /**
     * Returns an object reference of the given implementation.
     *
     * @param interface_name repository id of the interface
     * @param impl_name name of the implementation
     * @param time_out timeout value
     */
    org.omg.CORBA.Object lookup_implementation (
			   String interface_name,
			   String impl_name,
			   int time_out
    ) throws NotRegistered, FailedToExecute, NotResponding, Busy;


    /**
     * Activates an object for the BOA and returns its CreationImplDef.
     */
    CreationImplDef boa_activate_obj (
			   org.omg.CORBA.Object obj,
			   String interface_name,
			   int unique_id
    ) throws NotRegistered;
 
    /**
     * Deactivates an object for the BOA.
     */
    void boa_deactivate_obj (
			   org.omg.CORBA.Object obj,
			   String interface_name,
			   int unique_id
    ) throws NotRegistered;
 
 
}
