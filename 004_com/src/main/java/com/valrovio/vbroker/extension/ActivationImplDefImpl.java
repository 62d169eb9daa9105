/*
 * Holds the service name, id bytes and activator given to the constructor and returns them as
 * stored. Only the id can be replaced after construction, through id(byte[]).
 */
package com.valrovio.vbroker.extension;

import com.valrovio.vbroker.orb.OctetSequence;

public class ActivationImplDefImpl extends ActivationImplDef {
	private String _service_name;
	private byte[] _id;
	private Activator _activator_obj;

	public ActivationImplDefImpl(String service_name, byte[] id, Activator activator_obj) {
		super();
		_service_name = service_name;
		_id = id;
		_activator_obj = activator_obj;
	}

	public String service_name() {
		return _service_name;
	}

	public void id(byte[] id) {
		_id = id;
	}

	public byte[] id() {
		return _id;
	}

	public Activator activator_obj() {
		return _activator_obj;
	}

	/**
	 * The id is printed through OctetSequence rather than as the array's default identity string.
	 */
	public String toString() {
		return "ActivationImplDefImpl[service_name=" + _service_name
			+ "id=" + new OctetSequence(_id)
			+ "activator_obj=" + _activator_obj
			+ "]";
	}
}
