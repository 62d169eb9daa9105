/*
 * Abstract ORB that extends the standard org.omg.CORBA.ORB with binding to an object by repository
 * id, address table and object name. It adds getter and setter pairs for a default principal and
 * default bind options, plus BOA initialisation and shutdown.
 */
package com.mivotro.vbroker.CORBA;

import java.util.Properties;

public abstract class ORB
extends org.omg.CORBA.ORB
{
    /**
     * Returns a generic object reference, which callers narrow to the typed interface.
     */
    public abstract org.omg.CORBA.Object bind(
	    	java.lang.String reptid,
	    	java.lang.String addrtab,
	    	java.lang.String objname,
	    	org.omg.CORBA.BindOptions bindoptions);
    public abstract org.omg.CORBA.Principal default_principal();
    public abstract void default_principal(org.omg.CORBA.Principal principal);
    public abstract org.omg.CORBA.BindOptions default_bind_options();
    public abstract void default_bind_options(org.omg.CORBA.BindOptions bindOptions);
    
    public abstract org.omg.CORBA.BOA BOA_init();
    public abstract org.omg.CORBA.BOA BOA_init(String serverFile, Properties properties);
    public abstract void shutdown();
}
