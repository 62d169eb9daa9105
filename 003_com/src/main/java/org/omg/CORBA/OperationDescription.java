/*
 * Flat record describing one IDL operation as the interface repository reports it: names and ids
 * as strings, the result TypeCode, the call mode, and arrays of contexts, parameters and
 * exceptions.
 */
package org.omg.CORBA;

/**
 * Plain data holder; every field starts null and is filled by OperationDescriptionHelper.read.
 */
public final class OperationDescription
{
	public String name = null;
	public String id = null;
	public String defined_in = null;
	public String version = null;
	public org.omg.CORBA.TypeCode result = null;
	public org.omg.CORBA.OperationMode mode = null;
	public String[] contexts = null;
	public org.omg.CORBA.ParameterDescription[] parameters = null;
	public org.omg.CORBA.ExceptionDescription[] exceptions = null;
	public OperationDescription ()
	{
	}
	/**
	 * Stores each argument as given. The arrays are shared with the caller, so later changes to
	 * them show through this record.
	 */
	public OperationDescription (String name, String id, String defined_in, String version, org.omg.CORBA.TypeCode result, org.omg.CORBA.OperationMode mode, String[] contexts, org.omg.CORBA.ParameterDescription[] parameters, org.omg.CORBA.ExceptionDescription[] exceptions)
	{
		this.name = name;
		this.id = id;
		this.defined_in = defined_in;
		this.version = version;
		this.result = result;
		this.mode = mode;
		this.contexts = contexts;
		this.parameters = parameters;
		this.exceptions = exceptions;
	}
}
