/*
 * Narrows a CORBA object to Resolver by a Java type check, else returns null.
 */
package com.valrovio.vbroker.URLNaming;

public class ResolverHelper {
    public static Resolver narrow(org.omg.CORBA.Object obj) {
        if (obj instanceof Resolver)
            return (Resolver) obj;
        return null;
    }
}
