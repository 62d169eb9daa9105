package com.valrovio.vbroker.tools;

import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.TAG_VSGN_LIOP;
import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.ProtocolManager;

import java.io.FileReader;
import java.io.LineNumberReader;

import org.omg.CORBA.SystemException;

/**
 * Print IOR utility.
 *
 */
public class PrintIOR
{
  public static void main(String [] argv)
  {
    ORB orb = (ORB)org.omg.CORBA.ORB.init(argv, null);

    // The ORB is initialised before the argument count is checked, so ORB options reach init even
    // on a usage error.
    if (argv.length != 1)
    {
      System.out.println("Usage: printIOR <ior string>");
      System.exit(1);
    }

    // To register the LIOP profile with the ProtocolManager.
    orb.protocolManager().addProfile(TAG_VSGN_LIOP.value, (ProtocolManager.Profile) orb.create(46));

    IOR ior = null;

    try
    {
      ior = orb.string_to_ior(argv[0]);
    }
    catch(SystemException se)
    {
      // Not an IOR string, so treat the argument as a file holding one
      try
      {
	// Only the first line of the file is taken as the IOR string.
	LineNumberReader iorReader =
			new LineNumberReader(new FileReader(argv[0]));

        ior = orb.string_to_ior(iorReader.readLine());
      }
      catch(Exception ee)
      {
	System.out.println("Couldn't open IOR file: " + ee);
	System.exit(1);
      }
    }
    System.out.println(orb.protocolManager().prettyPrint(ior));
  }
}
