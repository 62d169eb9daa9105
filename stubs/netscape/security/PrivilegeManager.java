/*
 * Stand-in for the Netscape browser's netscape.security.PrivilegeManager, which is
 * not to be had. org.omg.CORBA.ORB and OrbProperties call it only when the system
 * property "browser.vendor" names Netscape. A plain Java VM has no browser
 * privileges to ask for, so this keeps the privileges enabled by each thread:
 * enablePrivilege adds the target, revertPrivilege takes it away again.
 */
package netscape.security;

import java.util.HashSet;
import java.util.Set;

public class PrivilegeManager {

    private static final ThreadLocal<Set<String>> enabled = ThreadLocal.withInitial(HashSet::new);

    public static void enablePrivilege(String target) {
        enabled.get().add(target);
    }

    public static void revertPrivilege(String target) {
        enabled.get().remove(target);
    }
}
