/*
 * Per-delegate record of the original and forward IORs, the chosen profile, its object key and
 * connection; a location forward replaces it whole.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.TaggedProfile;

import org.omg.CORBA.INTERNAL;

class GiopStubDelegateServerInfo
		implements Cloneable
{
     IOR ior;
     IOR forward_ior;
     byte[] objectKey;
     TaggedProfile taggedProfile;
     GiopConnection connection;

     /**
      * A shallow copy, except that the connection is cloned; the IORs, profile and key array are
      * shared.
      */
     public Object clone() {
	  try { 
	       GiopStubDelegateServerInfo info = 
		(GiopStubDelegateServerInfo) super.clone(); 
	       if (connection != null) {
		    info.connection = (GiopConnection) connection.clone();
	       }
	       return info;
	  } catch (CloneNotSupportedException e) {
	       throw new INTERNAL(); 
	  }
     }
}
