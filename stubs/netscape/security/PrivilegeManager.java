/*
 * Stand-in for the Netscape browser's netscape.security.PrivilegeManager, which is
 * not to be had. org.omg.CORBA.ORB and OrbProperties call it only when the system
 * property "browser.vendor" names Netscape. Without a browser there are no
 * privileges to grant or give back, so both methods do nothing.
 */
package netscape.security;

public class PrivilegeManager {

    public static void enablePrivilege(String target) {
    }

    public static void revertPrivilege(String target) {
    }
}
