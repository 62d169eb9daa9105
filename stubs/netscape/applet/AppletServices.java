/*
 * Stand-in for the Netscape browser's netscape.applet.AppletServices, which is not
 * to be had. org.omg.CORBA.ORB and OrbProperties call it only when the system
 * property "browser.vendor" names Netscape. Here the Java VM itself is the one
 * codebase: one shared environment table, classes loaded by the class loader of
 * the calling thread, and the codebase is where these classes were loaded from.
 */
package netscape.applet;

import java.net.URL;
import java.security.CodeSource;
import java.util.Hashtable;

public class AppletServices {

    private static final Hashtable codebaseEnv = new Hashtable();

    /** The environment table of the current codebase. */
    public static Hashtable getCodebaseEnv() {
        return codebaseEnv;
    }

    /** Loads a class from the current codebase. */
    public static Class loadClass(String name) throws ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null)
            loader = AppletServices.class.getClassLoader();
        return Class.forName(name, true, loader);
    }

    /** The codebase the running classes come from, or null if it is not known. */
    public static URL getCurrentCodebase() {
        CodeSource source = AppletServices.class.getProtectionDomain().getCodeSource();
        return source != null ? source.getLocation() : null;
    }
}
