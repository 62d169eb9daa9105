/*
 * Runs the idl2java back end: it initializes the ORB and BOA, makes this traverser ready as an
 * object, then binds to the interface repository and has it traverse with this traverser. CORBA
 * system exceptions are only printed.
 */
package com.valrovio.vbroker.util.be.java;

import com.valrovio.vbroker.ir.RepositoryHelper;
import com.valrovio.vbroker.ir.Traversable;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

public class JavaTraverser extends JavaInterfaceTraverser {
	public JavaTraverser() {
		super("idl2java");
	}

	public static void main(String[] args) {
		try {
			ORB orb = ORB.init(args, null);
			BOA boa = orb.BOA_init();
			JavaTraverser t = new JavaTraverser();
			boa.obj_is_ready(t);
			((Traversable) RepositoryHelper.bind(orb)).traverse(t);
		} catch(SystemException e) {
			e.printStackTrace();
		}
	}
}
