/*
 * Converts CORBA system exceptions to and from their stream form: a repository id string, then the
 * minor code, then the completion status. Two static tables, filled once by the static block, map
 * each standard exception's id to its class name and back. read instantiates the class by
 * reflection from the id, while write and id look the id up from the exception's class name.
 */
package com.valrovio.vbroker.CORBA;

import java.util.Hashtable;

import org.omg.CORBA.CompletionStatusHelper;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

class SE
{
  static String id(SystemException se) {
    // Only the exact classes registered below are found. Any other class, including a subclass of
    // a registered one, yields null.
    return (String)_javaNameToId.get(se.getClass().getName());
  }

  static void write(OutputStream output, SystemException se) {
    output.write_string( id(se) );
    output.write_long(se.minor);
    output.write_long(se.completed.value());
  }

  static SystemException read(InputStream input) {
    String id = input.read_string();
    String javaName = (String)_idToJavaName.get(id);
    SystemException se;
    try {
        // An unknown id gives a null class name, so this call fails. That failure and any other
        // reflection failure become INTERNAL carrying the cause's message.
        se = (SystemException)Class.forName(javaName).newInstance();
        }
    catch (Exception e) {
        throw new INTERNAL(e.getMessage());
        }
    // Minor code and completion status are read in the same order that write emits them.
    se.minor = input.read_long();
    se.completed = CompletionStatusHelper.read(input);
    return se;
  }

  static String toString(SystemException se) {
    String result = se.getClass().getName() + "[";
    // For example, minor 0 and no message give "org.omg.CORBA.MARSHAL[completed=...]". Minor 5
    // with message "x" adds "minor=5," before completed and ",reason=x" after it.
    if (se.minor != 0) result += ("minor=" + se.minor + ",");
    result += ("completed=" + se.completed);
    if (se.getMessage() != null) result += (",reason=" + se.getMessage());
    result += "]";
    return result;
  }

  private static void addException(String name) {
      // For example, "MARSHAL" maps to "IDL:omg.org/CORBA/MARSHAL:1.0" and to
      // "org.omg.CORBA.MARSHAL".
      String id = "IDL:omg.org/CORBA/" + name + ":1.0";
      String javaName = "org.omg.CORBA." + name;
      _idToJavaName.put(id, javaName);
      _javaNameToId.put(javaName, id);
      }
  /**
   * These initializers appear before the static block, so they run first in textual order;
   * otherwise addException would hit null tables.
   */
  private static Hashtable _idToJavaName = new Hashtable();
  private static Hashtable _javaNameToId = new Hashtable();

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
    addException("TRANSIENT");
    addException("UNKNOWN");
    }
}
