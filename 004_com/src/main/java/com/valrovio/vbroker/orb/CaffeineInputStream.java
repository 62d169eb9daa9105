package com.valrovio.vbroker.orb;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import org.omg.CORBA.MARSHAL;

public class CaffeineInputStream extends GiopInputStreamImpl {

    public Object read_estruct(String tid) {
	read_ulong(); // encapsulation length
	read_boolean(); // object type flag
	try {
	    ObjectInputStream in = new ObjectInputStream(this);
	    in.setObjectInputFilter(filter(tid));
	    return in.readObject();
	} catch (OptionalDataException ode) {
	    return null;
	} catch (StreamCorruptedException sce) {
	    throw new MARSHAL("serialized object is corrupted");
	} catch (ClassNotFoundException cnfe) {
	    throw new MARSHAL("class not available for serialized object");
	} catch (IOException ioe) {
	    throw new MARSHAL("error reading serialized object");
	}
    }

    /**
     * Lets through only the classes that a value of the named class holds: the class, its
     * superclasses and the declared types of their serialized fields, in turn, and a class
     * derived from one of those (an extensible struct in its base's place) with its own. A
     * class that the sender names beyond them is refused.
     */
    public static ObjectInputFilter filter(String className) {
	Set allowed = new HashSet();
	try {
	    allow(Class.forName(className, false, Thread.currentThread().getContextClassLoader()), allowed);
	} catch (ClassNotFoundException e) {
	    // nothing is allowed
	}
	return info -> {
	    Class c = info.serialClass();
	    if (c == null) {
		return ObjectInputFilter.Status.UNDECIDED;
	    }
	    for (Class s = c.getSuperclass(); s != null && !allowed.contains(c.getName()); s = s.getSuperclass()) {
		if (allowed.contains(s.getName())) {
		    allow(c, allowed);
		}
	    }
	    return allowed.contains(c.getName()) ? ObjectInputFilter.Status.ALLOWED : ObjectInputFilter.Status.REJECTED;
	};
    }

    private static void allow(Class c, Set allowed) {
	for (; c != null && c != Object.class && allowed.add(c.getName()); c = c.getSuperclass()) {
	    if (c.isArray()) {
		allow(c.getComponentType(), allowed);
	    }
	    Field[] fields = c.getDeclaredFields();
	    for (int i = 0; i < fields.length; i++) {
		if ((fields[i].getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
		    allow(fields[i].getType(), allowed);
		}
	    }
	}
    }

}
