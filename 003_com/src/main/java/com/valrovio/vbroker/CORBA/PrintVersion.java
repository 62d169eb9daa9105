package com.valrovio.vbroker.CORBA;

import java.util.Properties;

public class PrintVersion
{
	public static void main(String[] args)
	{
		// Bypass Orb Locator for this particular command line program
		Properties props = new Properties();
		props.put("DISABLE_ORB_LOCATOR","true");
		org.omg.CORBA.ORB orb0 = org.omg.CORBA.ORB.init((String [])null, props);
		// The cast requires ORBClass to resolve to this package's ORB, which is the built-in
		// default.
		ORB orb = (ORB)orb0;

		System.out.println(orb.banner());
		System.out.println(orb.java());
		System.out.println(orb.platform());
	}
}
