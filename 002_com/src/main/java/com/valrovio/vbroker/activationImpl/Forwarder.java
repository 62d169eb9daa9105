package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.Activation.ImplementationStatus;
import com.valrovio.vbroker.Activation.State;
import com.valrovio.vbroker.extension.CreationImplDef;

/**
 * Interface for an object which has a CreationImplDef, ImplementationState,
 * and a list of objects which it activates.
 */
public interface Forwarder {

    // Give the registration information with which this forwarder was created
    public CreationImplDef registration_info();

    // Is this implementation active?
    public boolean isActive();
    
    // Give the status of this implementation.  This does not include any information
    // about specific objects activated by this implementation.
    public ImplementationStatus status();

    // Get an object.  This may or may not activate the implementation, depending on
    // the activation strategy.
    public org.omg.CORBA.Object getObject();

    // Give the object currently being used by this forwarder
    public org.omg.CORBA.Object currentlyActive();

    // Set the object being used by this forwarder
    public void setObject (int uid, org.omg.CORBA.Object objRef);

    /**
     * removeChild - Forget a child That is, remove any references to the child
     * that would prevent it from being freed. In addition, destroy the state
     * for that child
     * @param uid      the unique ID for this object to remove
     * @param objRef   the object reference to remove with that uid
     */
    public void removeChild (int uid, org.omg.CORBA.Object objRef);

    /**
     * removeChildren - removes all children 
     */
    public void removeChildren ();

    // Creates a generic object status containing the given status info
    public ObjectStatusWrapper createObjectStatusWrapper (int uid,
							  State state,
							  org.omg.CORBA.Object objRef);

    // Gets an ObjectStatusWrapper for the given object reference or id
    public ObjectStatusWrapper getStatus (int uid, org.omg.CORBA.Object objRef);

    // Does whatever other cleanup activities are needed for the specific activation state
    public void destroyForStatus (ObjectStatusWrapper status);

}
