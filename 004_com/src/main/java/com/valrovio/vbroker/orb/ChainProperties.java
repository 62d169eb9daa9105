/*
 * Resolves a key from its own entries first, then from each added Properties table in the order it
 * was added, stopping at the first non-null value. The caller's default applies only when every
 * table misses.
 */
package com.valrovio.vbroker.orb;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class ChainProperties extends Properties {

   private Vector _properties; 

   public ChainProperties() {
       super();
       _properties = new Vector();
   }

   public void add(Properties property) {
       _properties.addElement(property);
   }

   public String getProperty(String key) {
	return getProperty(key, null);
   }

   public String getProperty(String key, String defaultValue) {
       String value = super.getProperty(key);
	   if (value == null) {
		Enumeration e = _properties.elements();
		while (e.hasMoreElements()) {
		    Properties nextProperties = (Properties)e.nextElement();
		    // Because each chained table is asked through getProperty, that table's own defaults
		    // also count as a hit.
		    if ((value = nextProperties.getProperty(key)) != null)
			break;
		}
		if (value == null)
		    value = defaultValue;
	   }
	   return value;
   }

   public String toString() {
	// Prints this table followed by each chained table, so a key set in several tables appears
	// more than once.
	StringBuffer buf = new StringBuffer(super.toString());
	Enumeration e = _properties.elements();
	while (e.hasMoreElements()) {
	    Properties nextProperties = (Properties)e.nextElement();
	    buf.append(nextProperties);
	}
	return buf.toString();
   }

}
