/*
 * Converts CORBA system exceptions to and from their wire form: a repository id string, then the
 * minor code, then the completion status. The static initializer builds two tables once, mapping
 * each listed org.omg.CORBA class name to its IDL repository id and back. write and read must keep
 * the same field order.
 */
package com.valrovio.vbroker.orb;

import java.util.Hashtable;

import org.omg.CORBA.CompletionStatusHelper;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class SE
{
    public static String
    id(SystemException exception)
    {
	// Looks up the exact class name, so a subclass of a listed exception gets null here.
	return (String)_javaNameToId.get(exception.getClass().getName());
    }

    public static void
    write(OutputStream out, SystemException exception)
    {
	// Map the exception's java name to an IDL name
	String id = id(exception);
	// An exception with no repository id is sent as a new INTERNAL, carrying that INTERNAL's own
	// minor and completion values rather than the original's.
	if (id == null) {
	    exception = new INTERNAL();
	    id = id(exception);
	}
	out.write_string(id);

	out.write_long(exception.minor);
	out.write_long(exception.completed.value());
    }

    public static SystemException
    read(InputStream in)
    {
	String id = in.read_string();

	// Map IDL name to java name
	String javaName = (String)_idToJavaName.get(id);
	SystemException exception = null;
	try {
	    // An id missing from the table gives a null class name, and the resulting failure from
	    // Class.forName is caught below and rethrown as INTERNAL.
	    exception = (SystemException)Class.forName(javaName).newInstance();
	}
	catch (Exception e) {
	    throw new INTERNAL(e.getMessage());
	}
	exception.minor = in.read_long();
	exception.completed = CompletionStatusHelper.read(in);

	return exception;
    }

    public static String
    toString(SystemException exception)
    {
	String s = exception.getClass().getName() + "[";
	if (exception.minor != 0) {
	    s += "minor=" + exception.minor + ",";
	}
	s += "completed=" + exception.completed;
	if (exception.getMessage() != null) {
	    s += ",reason=" + exception.getMessage();
	}
	s += "]";
	return s;
    }

    private static void
    addException(String name)
    {
	// For example, BAD_PARAM maps to IDL:omg.org/CORBA/BAD_PARAM:1.0 and to
	// org.omg.CORBA.BAD_PARAM.
	String id = "IDL:omg.org/CORBA/" + name + ":1.0";
	String java = "org.omg.CORBA." + name;
	_idToJavaName.put(id, java);
	_javaNameToId.put(java, id);
    }

    /**
     * These initializers come before the static block in the source, so the tables exist when
     * addException runs; moving the block above them would leave both tables null.
     */
    private static Hashtable _idToJavaName = new Hashtable();
    private static Hashtable _javaNameToId = new Hashtable();

    // Static initializer to build translation tables

    static {
	addException("BAD_CONTEXT");
	addException("BAD_INV_ORDER");
	addException("BAD_OPERATION");
	addException("BAD_PARAM");
	addException("BAD_TYPECODE");
	addException("COMM_FAILURE");
	addException("DATA_CONVERSION");
	addException("FREE_MEM");
	addException("IMP_LIMIT");
	addException("INITIALIZE");
	addException("INTERNAL");
	addException("INTF_REPOS");
	addException("INVALID_TRANSACTION");
	addException("INV_FLAG");
	addException("INV_IDENT");
	addException("INV_OBJREF");
	addException("MARSHAL");
	addException("NO_IMPLEMENT");
	addException("NO_MEMORY");
	addException("NO_PERMISSION");
	addException("NO_RESOURCES");
	addException("NO_RESPONSE");
	addException("OBJ_ADAPTER");
	addException("OBJECT_NOT_EXIST");
	addException("PERSIST_STORE");
	addException("TRANSACTION_REQUIRED");
	addException("TRANSACTION_ROLLEDBACK");
	addException("TRANSIENT");
	addException("UNKNOWN");
	addException("WRONG_TRANSACTION");
    }
}
