package com.valrovio.vbroker.services.ORBManager;

import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.ServiceInit;

import java.util.Properties;

/**
 * Registers the "ORBManager" service. Each Init holds at most one ServerImpl, created on first
 * resolve.
 */
public class
Init
extends
ServiceInit
{
    private String _serviceName[] = {"ORBManager"};
    private ServerImpl _serviceObject;
    private ORB _orb;

    /**
     * This method is called to initialize the service Init.
     *
     * @param orb the ORB that is initializing the service Init
     * @param props a set of initialization properties
     */
    public void init(org.omg.CORBA.ORB orb, Properties props) {
	_orb = (ORB)orb;
    }

    /**
     * Returns a list of all service names that this object resolves using
     * the <code>resolve</code> method.
     *
     * @return the array of service names that this service implements
     */
    public String[] list_services() {
	return _serviceName;
    }
    
    /**
     * Returns an object reference for a given service if
     * it is implemented by the listening service.
     *
     * @param serviceName the name of the service requested
     * @return a <code>Object</code> for the requested service
     */
    public org.omg.CORBA.Object resolve(String serviceName) {

	// Any other service name yields null.
	if (!serviceName.equals(_serviceName[0])) {
	    return null;
	}

	// Built on first request with the ORB stored by init, so init must run before resolve.
	if (_serviceObject == null) {
	    _serviceObject = new ServerImpl();
	    _serviceObject.init(_orb);
	}

	return _serviceObject;
    }
}
