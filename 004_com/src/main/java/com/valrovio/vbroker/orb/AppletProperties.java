/*
 * Answers a key from its own entries first, and only when none is set falls back to the applet
 * parameter of that name.
 */
package com.valrovio.vbroker.orb;

import java.applet.Applet;
import java.util.Properties;

public class AppletProperties extends Properties {

    private Applet _applet;

    public AppletProperties(Applet applet) {
	_applet = applet;
    }

    public String getProperty(String key) {
	String property = super.getProperty(key);
	if (property == null) {
	    property = _applet.getParameter(key);
	}
	return property;
    }

}
