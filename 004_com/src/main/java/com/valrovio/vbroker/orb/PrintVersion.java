/*
 * Command-line tool that starts an ORB and prints its banner, Java and platform strings, one per
 * line.
 */
package com.valrovio.vbroker.orb;

import java.util.Properties;

/**
 * Prints the ORB banner, Java and platform information.
 **/
public class PrintVersion
{

    public static void main(String[] argv)
    {
        Properties props = new Properties();
        // ORBdisableLocator, listed in OrbPropertyManager, is set to true before init reads the
        // properties.
        props.put("ORBdisableLocator","true");
        ORB orb = (ORB) org.omg.CORBA.ORB.init((String[]) null,props);
        
        System.out.println(orb.banner());
        System.out.println(orb.java());
        System.out.println(orb.platform());
    }
}
