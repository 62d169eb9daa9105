/*
 * Declares the abstract form of a creation implementation definition. It has seven properties:
 * repository id, object name, octet id, path name, activation policy, arguments and environment.
 * Each property has a setter and a getter of the same name. CreationImplDefHelper reads and writes
 * them in that order.
 */
package com.valrovio.vbroker.extension;

public abstract class CreationImplDef 
	extends org.omg.CORBA.ImplementationDef          
{

    public abstract void repository_id (java.lang.String arg);
    public abstract java.lang.String repository_id ();
    
    public abstract void object_name (java.lang.String arg);
    public abstract java.lang.String object_name ();
    
    public abstract void id (byte arg[]);
    public abstract byte[] id ();
    
    public abstract void path_name (java.lang.String arg);
    public abstract java.lang.String path_name ();

    /**
     * The activation policy is one of the three Policy singletons.
     */
    public abstract void activation_policy (com.valrovio.vbroker.extension.Policy arg);
    public abstract com.valrovio.vbroker.extension.Policy activation_policy ();
    
    public abstract void args (java.lang.String arg[]);
    public abstract java.lang.String[] args ();

    public abstract void env (java.lang.String arg[]);
    public abstract java.lang.String[] env ();

}
