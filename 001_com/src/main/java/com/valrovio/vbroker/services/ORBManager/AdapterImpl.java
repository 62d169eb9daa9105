/*
 * Serves attribute and object queries for one adapter type, named at construction, on top of the
 * ORB's adapter manager. init must supply the ORB before any other call, and every method looks up
 * the adapter again by that type. Ordinary attributes are the adapter's PropertyManager
 * properties, read and written as strings. Three read-only counters are added to them: activated
 * connections, activated requests and, for the TPool type only, allocated threads. BAD_PARAM from
 * the property layer is translated into the AttributeSet exceptions.
 */
package com.valrovio.vbroker.services.ORBManager;

import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.TPIiopAdapter;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.Attribute;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.AttributeReadOnly;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeId;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeType;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeValue;
import com.valrovio.vbroker.util.PropertyManager;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.TCKind;

public class
AdapterImpl
extends
_AdapterImplBase
{
    private String _adapterType;
    private ORB _orb;
    public AdapterImpl(String adapterType) { _adapterType = adapterType; }

    public void init(ORB orb) { _orb = orb; }

    private final static String _OAACTIVATEDCONNECTIONS = "OAactivatedConnections";
    private final static String _OAACTIVATEDREQUEST = "OAactivatedRequests";
    private final static String _OAALOCATEDTHREADS = "OAallocatedThreads";

    public Any get_attribute(String attributeId) throws InvalidAttributeId {
	Any any = _orb.create_any();
	String value = null;

	try {
	    if (attributeId.equals(_OAACTIVATEDCONNECTIONS)) {
		// Counts are reported as decimal strings, so a count of 3 becomes "3".
		value = String.valueOf(_orb.adapterManager().getAdapter(_adapterType).activatedConnections());
	    }
	    else if (attributeId.equals(_OAACTIVATEDREQUEST)) {
		// not tracked; reported as an empty string
	    }
	    else if (attributeId.equals(_OAALOCATEDTHREADS)) {
		// Only the TPool adapter is cast to TPIiopAdapter to reach its thread pool. Any other type
		// reports this id as invalid.
		if (!_adapterType.equals("TPool")) {
		    throw new InvalidAttributeId();
		}
		value = String.valueOf(((TPIiopAdapter)_orb.adapterManager().getAdapter(_adapterType)).getThreadPool().allocatedThreads());
	    }
	    else {
		// a name not in the table gives BAD_PARAM here, as setProperty does
		(_orb.adapterManager().getAdapter(_adapterType)).
		    getPropertyManager().getPropertyReadOnly(attributeId);
		// The read-only lookup above serves only that check, and its result is discarded. The
		// value itself comes from getString.
		value = ((_orb.adapterManager().getAdapter(_adapterType)).
			 getPropertyManager().getString(attributeId));
	    }

	    // A null value becomes an empty string, so every returned Any carries a string.
	    if (value == null) value = "";
	    any.insert_string(value);
	}
	catch (BAD_PARAM e) {
	    // Only BAD_PARAM is translated, and other runtime exceptions pass through unchanged.
	    throw new InvalidAttributeId();
	}

	return any;
    }

    public void set_attribute(String attributeId, Any value) throws InvalidAttributeId, InvalidAttributeType, InvalidAttributeValue, AttributeReadOnly {
	// The three computed counters are refused before the value is even looked at.
	if (attributeId.equals(_OAALOCATEDTHREADS) ||
	    attributeId.equals(_OAACTIVATEDREQUEST) ||
	    attributeId.equals(_OAACTIVATEDCONNECTIONS)) {
	    throw new AttributeReadOnly();
	}

	// This check runs before the property lookup, so an unknown id paired with a non-string value
	// gives InvalidAttributeType.
	if (value.type().kind().value() != TCKind._tk_string) {
	    throw new InvalidAttributeType();
	}

	try {
	    (_orb.adapterManager().getAdapter(_adapterType))
			 .getPropertyManager().setProperty(attributeId,
							   value.extract_string());
	}
	catch (BAD_PARAM e) {
	    // Only the exact message "Unknown property " followed by the id counts as an unknown id.
	    // Any other BAD_PARAM is treated as a rejected value.
	    if (e.getMessage().equals("Unknown property "+attributeId)) {
		throw new InvalidAttributeId();
	    } else {
		throw new InvalidAttributeValue();
	    }
	}
	catch (Exception e) {
	    // Any other exception from setProperty is reported as AttributeReadOnly.
	    throw new AttributeReadOnly();
	}
    }

    public Attribute[] get_all_attributes() {
	Attribute attributes[];
	PropertyManager pm = 
	    _orb.adapterManager().getAdapter(_adapterType).getPropertyManager();
	// Leaves room for every property plus the computed counters: two, or three for TPool. For
	// example, 5 properties on TPool give an array of 8.
	if (_adapterType.equals("TPool")) {
	    attributes = new Attribute[pm.getNumProperties() + 3];
	}
	else {
	    attributes = new Attribute[pm.getNumProperties() + 2];
	}
	Enumeration el = pm.getProperties();
	String prop;
	int i = 0;
	try {
	    while (el.hasMoreElements()) {
		prop = (String)el.nextElement();
		attributes[i] = new Attribute();
		attributes[i].id = prop;
		// Each property goes through get_attribute, so it gets the same string conversion and null
		// handling.
		attributes[i].value = get_attribute(prop);
		attributes[i].is_readonly = pm.getPropertyReadOnly(prop);
		i++;
	    }
	    
	    attributes[i] = new Attribute();
	    attributes[i].id = _OAACTIVATEDCONNECTIONS;
	    attributes[i].value = get_attribute(_OAACTIVATEDCONNECTIONS);
	    attributes[i].is_readonly = true;

	    i++;
	    attributes[i] = new Attribute();
	    attributes[i].id = _OAACTIVATEDREQUEST;
	    attributes[i].value = get_attribute(_OAACTIVATEDREQUEST);
	    attributes[i].is_readonly = true;

	    if (_adapterType.equals("TPool")) {
		i++;
		attributes[i] = new Attribute();
		attributes[i].id = _OAALOCATEDTHREADS;
		attributes[i].value = get_attribute(_OAALOCATEDTHREADS);
		attributes[i].is_readonly = true;
	    }
	} catch (Exception e) {
	    // If any single read throws, for example InvalidAttributeId, the whole result is null
	    // rather than a partial array.
	    return null;
	}

	return attributes;
    }

    public org.omg.CORBA.Object[] persistent_objects() {
	Enumeration el = _orb.adapterManager().getAdapter(_adapterType).getObjects();
	// Objects are keyed by object name, so persistent objects that share a name collapse into one
	// entry, and the later one wins.
	Dictionary dictionary = new Hashtable();
	int i = 0;

	while (el.hasMoreElements()) {
	    org.omg.CORBA.Object o = (org.omg.CORBA.Object)el.nextElement();
	    if (o._is_persistent()) {
		dictionary.put(o._object_name(), o);
		i++;
	    }
	}
	
	el = dictionary.elements();
	org.omg.CORBA.Object persistentObjs[] = new org.omg.CORBA.Object[dictionary.size()];
	// The array follows the Hashtable's enumeration order, not the adapter's.
	for (int j = 0; el.hasMoreElements(); j++) 
	    persistentObjs[j] = (org.omg.CORBA.Object)el.nextElement();

	return persistentObjs;
    }

    public  String adapter_id() { return _adapterType; }
}
