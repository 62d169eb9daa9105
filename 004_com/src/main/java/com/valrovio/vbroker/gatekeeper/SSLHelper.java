package com.valrovio.vbroker.gatekeeper;

import com.valrovio.vbroker.IOP.TaggedComponent;
import com.valrovio.vbroker.orb.ORB;

/**
 * A pluggable SSL support component that the ORB initializes.
 */
public interface SSLHelper {
  
  // Initialize and set up the SSLHelper
  void init(ORB _orb, Object[] args);

  // Create a Tagged Component with the passed in data
  TaggedComponent composeSSLComponent( short options_supported, 
  					short options_required, 
  					short port 
  				    );

  // Method to set the certificate name and password path
  void addCertificate(String certName, String certPassword);

  // Method to indicate the need for client authentication
  void requestClientCertificate( );
}
