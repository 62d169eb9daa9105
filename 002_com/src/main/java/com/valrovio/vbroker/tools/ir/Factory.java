/*
 * Serves RepositoryFactory over the BOA. main registers one named Factory, prints its stringified
 * reference and then waits for requests. Each create call builds a Manager, makes it ready on the
 * same BOA and returns it, while destroy ends the whole process.
 */
package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

public class Factory
    extends _RepositoryFactoryImplBase
{
    public Factory(String name)
    {
        super(name);
    }

    public Factory()
    {
        super();
    }

    public RepositoryManager create_transient_repository()
    {
        Manager i = new Manager(_boa());
        _boa().obj_is_ready(i);
        return i;
    }

    public RepositoryManager create_persistent_repository(String repId,
							  String path)
    {
        Manager i = new Manager(_boa(), repId, path);
        _boa().obj_is_ready(i);
        return i;
    }

    public void destroy()
    {
        _boa().deactivate_obj(this);
	// Exits straight after deactivation, so managers created in this process stop with it.
	System.exit(0);
    }

    public static void main(String[] args)
    {
	try
	{
	    if (args.length != 1)
	    {
		System.err.println("Usage: bw com.valrovio.vbroker.tools.ir.Factory <name>");
		return;
	    }
	    String name = args[0];

	    ORB orb = ORB.init(args, null);
	    BOA boa = orb.BOA_init();
	    Factory factory = new Factory(name);
	    boa.obj_is_ready(factory);
	    // The reference is printed before impl_is_ready, because that call holds the thread while
	    // requests are served.
	    System.out.println(orb.object_to_string(factory));
	    boa.impl_is_ready();
	}
	catch (SystemException ex)
	{
            System.out.println(ex);
	    ex.printStackTrace();
	}
    }
}
