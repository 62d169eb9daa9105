package com.valrovio.vbroker.extension;

/**
 * A plain value holder; arrays and the policy are stored by reference, not copied.
 */
public class CreationImplDefImpl
extends com.valrovio.vbroker.extension.CreationImplDef
{
	protected String		_repository_id;
	protected String		_object_name;
	protected byte[]		_id;
	protected String		_path_name;
	protected Policy		_activation_policy;
	protected String[]		_args;
	protected String[]		_env;

    /**
     * Every field has a non-null default so that CreationImplDefHelper.write can marshal a freshly
     * built instance.
     */
    public CreationImplDefImpl() 
    {
		_repository_id = "";
        _object_name = "";
		_id = new byte[0];
		_path_name = "";
		// The default policy is SHARED_SERVER, which is value 0.
		_activation_policy = Policy.SHARED_SERVER;
		_args = new String[0];
		_env = new String[0];
    }

    /**
     * Arguments are stored as given, with no null checks, so marshalling a null field may fail
     * later.
     */
    public CreationImplDefImpl(
    	String		repository_id,
        String		object_name,
       	byte[]		id,
       	String		path_name,
       	Policy		activation_policy,
       	String[]	args,
       	String[]	env
	) 
    {
		_repository_id = repository_id;
        _object_name = object_name;
		_id = id;
		_path_name = path_name;
		_activation_policy = activation_policy;
		_args = args;
		_env = env;
    }

    // IDL: public void repository_id (String arg0)
    public void repository_id (java.lang.String arg) {
        _repository_id = arg;
    }
    
    // IDL: public String repository_id ()
    public java.lang.String repository_id () {
		return _repository_id;
    }

    // IDL: public void object_name (String arg0)
    public void object_name (java.lang.String arg) {
        _object_name = arg;
    }
    
    // IDL: public String object_name ()
    public java.lang.String object_name () {
		return _object_name;
    }

    // IDL: public void id (byte[] arg0)
    public void id (byte arg[]) {
        // Callers share this array; changes to it later show up in the object.
        _id = arg;
    }
    
    // IDL: public byte[] id ()
    public byte[] id () {
		return _id;
    }

    // IDL: public void path_name (String arg0)
    public void path_name (java.lang.String arg) {
        _path_name = arg;
    }
    
    // IDL: public String path_name ()
    public java.lang.String path_name () {
		return _path_name;
    }

    // IDL: public void activation_policy (Policy arg0)
    public void activation_policy (Policy arg) {
        _activation_policy = arg;
    }
    
    // IDL: public Policy activation_policy ()
    public Policy activation_policy () {
		return _activation_policy;
    }

    // IDL: public void args (java.lang.String[] arg0)
    public void args (java.lang.String arg[]) {
        _args = arg;
    }
    
    // IDL: public java.lang.String[] args ()
    public java.lang.String[] args () {
		return _args;
    }

    // IDL: public void env (java.lang.String[] arg0)
    public void env (java.lang.String arg[]) {
        _env = arg;
    }
    
    // IDL: public java.lang.String[] env ()
    public java.lang.String[] env () {
		return _env;
    }



}
