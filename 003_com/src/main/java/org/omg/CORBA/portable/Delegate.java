package org.omg.CORBA.portable;

import org.omg.CORBA.BOA;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.ImplementationDef;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Request;
import org.omg.CORBA.StringHolder;

/**
 * The ORB's side of an object reference. Every method takes the calling reference as self, so one
 * delegate can serve many references; ObjectImpl forwards its operations here.
 */
public abstract class Delegate
{
  public abstract boolean is_a(org.omg.CORBA.Object self, String repository_id);
  public abstract boolean non_existent(org.omg.CORBA.Object self);
  public abstract boolean is_equivalent(org.omg.CORBA.Object self, org.omg.CORBA.Object other);
  /**
   * Returns a value from 0 to maximum, and the same value for the same reference each time.
   */
  public abstract int hash(org.omg.CORBA.Object self, int maximum);
  /**
   * duplicate and release act on the reference self, not on the object it denotes.
   */
  public abstract org.omg.CORBA.Object duplicate(org.omg.CORBA.Object self);
  public abstract void release(org.omg.CORBA.Object self);
  public abstract InterfaceDef get_interface(org.omg.CORBA.Object self);
  public abstract ImplementationDef get_implementation(org.omg.CORBA.Object self);
  /**
   * Builds a dynamic Request. The stubs use the streaming request(self, operation,
   * responseExpected) below instead.
   */
  public abstract Request request(org.omg.CORBA.Object self, String operation);
  public abstract Request create_request(org.omg.CORBA.Object self, Context ctx, String operation,
                                         NVList arg_list, NamedValue result);
  public abstract Request create_request(org.omg.CORBA.Object self, Context ctx, String operation,
                                         NVList arg_list, NamedValue result,
                                         ExceptionList exclist, ContextList ctxlist);
  public abstract ORB orb(org.omg.CORBA.Object self);
  public abstract boolean is_local(org.omg.CORBA.Object self);

  /**
   * Starts a call: returns the stream the arguments are written to.
   */
  public abstract OutputStream request(org.omg.CORBA.Object self, String operation,
                                       boolean responseExpected);

  /**
   * Sends the call and returns the reply stream. When the reply is a user exception, its
   * repository id is stored in exceptionId (if given) and the stream holds the exception body.
   */
  public abstract InputStream invoke(org.omg.CORBA.Object self, OutputStream output,
                                     StringHolder exceptionId);

  /**
   * These go beyond the portable set. DSUser registers a skeleton with the agent only when
   * is_persistent is true for it.
   */
  public abstract BOA boa(org.omg.CORBA.Object self);
  public abstract String object_name(org.omg.CORBA.Object self);
  public abstract String repository_id(org.omg.CORBA.Object self);
  public abstract boolean is_persistent(org.omg.CORBA.Object self);
  public abstract void bind_options(org.omg.CORBA.Object self, BindOptions options);
}
