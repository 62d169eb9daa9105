/*
 * Client-side proxy for a remote repository entry: each method packs its arguments into a request
 * for a named remote operation, sends it, and unpacks the reply. Attribute getters and setters map
 * onto operations whose names carry _get_ and _set_ prefixes, while describe and move are ordinary
 * operations. Every call follows one pattern: open a request expecting a reply, write the
 * arguments in the order the server reads them, invoke, read the result, and start over with a
 * fresh request whenever a TRANSIENT exception is caught. Apart from a static list of type
 * identifiers, the class keeps no state of its own.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.ContainedPackage.DescriptionHelper;

public class _st_Contained extends _st_IRObject implements Contained {

    /**
     * Returns the static array itself rather than a copy, so every caller sees the same instance.
     */
    public String[] _ids () { return __ids; }

    /**
     * Repository identifiers this proxy answers to, most derived first, then the base interface it
     * extends.
     */
    private static String[] __ids = new String[] {
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0"
    };

/**
 * Sends no arguments; DescriptionHelper decodes the reply body into a Description value.
 */
public Description describe() {
    // Each pass builds a new output stream, so a retry never reuses a half-written request; only
    // TRANSIENT is caught, so any other exception leaves the loop and reaches the caller.
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            // The true flag asks for a reply, which _invoke waits for and hands back as an input
            // stream.
            __os = _request("describe", true);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            Description __result = DescriptionHelper.read(__is);
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}

public void move(Container _new_container, String _new_name, String _new_version) {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("move", true);
            // Argument order (container reference, then name, then version) must match what the
            // server reads; swapping the two strings would store them in the wrong fields.
            ContainerHelper.write(__os, _new_container);
            __os.write_string(_new_name);
            __os.write_string(_new_version);
            // The reply stream is dropped because the operation returns nothing; reaching return
            // means no exception came back.
            _invoke(__os, null);
            return;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}

/**
 * Attribute setter: the operation name carries the _set_ prefix, and the single string is its only
 * argument.
 */
public void id(String value) {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("_set_id", true);
            __os.write_string(value);
            _invoke(__os, null);
            return;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}
/**
 * Attribute getter: no arguments are sent, and the reply body holds just the string value.
 */
public String id() {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("_get_id", true);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            String __result = __is.read_string();
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}

public void name(String value) {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("_set_name", true);
            __os.write_string(value);
            _invoke(__os, null);
            return;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}
public String name() {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("_get_name", true);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            String __result = __is.read_string();
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}

public void version(String value) {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("_set_version", true);
            __os.write_string(value);
            _invoke(__os, null);
            return;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}
public String version() {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("_get_version", true);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            String __result = __is.read_string();
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}

/**
 * ContainerHelper reads back an object reference to the enclosing container, not a plain value.
 */
public Container defined_in() {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("_get_defined_in", true);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            Container __result = ContainerHelper.read(__is);
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}
public String absolute_name() {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("_get_absolute_name", true);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            String __result = __is.read_string();
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}
public Repository containing_repository() {
    while (true) {
        org.omg.CORBA.portable.OutputStream __os = null;
        try {
            __os = _request("_get_containing_repository", true);
            org.omg.CORBA.portable.InputStream __is = _invoke(__os, null);
            Repository __result = RepositoryHelper.read(__is);
            return __result;
        } catch(org.omg.CORBA.TRANSIENT RE) {
            // loop around again
        }
    }
}


}
