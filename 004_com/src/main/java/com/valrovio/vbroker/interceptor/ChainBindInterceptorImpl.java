package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHolder;
import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.PseudoObject;

import java.util.Vector;

import org.omg.CORBA.Environment;
import org.omg.CORBA.INTERNAL;

/**
 * The internal implementation for the ChainBindInterceptor which handles the
 *  chaining semantics of the interception points in the bind interceptor.
 *
 */


public
class ChainBindInterceptorImpl extends PseudoObject
   implements ChainBindInterceptor {
  /**
   * Used only to create Environment objects when an interceptor throws.
   */
  private ORB _orb;

  /**
   * Initializes the chain with a given ORB.
   * @param orb the ORB.
   */
  ChainBindInterceptorImpl(ORB orb) {
    _orb = orb;
  }

  /**
   * This holds the collection of BindInterceptors
   */
  private Vector _interceptors = new Vector();

  public void add(com.valrovio.vbroker.interceptor.BindInterceptor
                  interceptor)
  {
    // Order of addition sets call order: bind and rebind run first to last, the later
    // notifications last to first.
    _interceptors.addElement(interceptor);
  }

  public void remove(BindInterceptor interceptor)
  {
    // Removes only the first equal entry. A bind already in progress keeps its own array in the
    // closure.
    _interceptors.removeElement(interceptor);
  }

  public boolean bind(IORHolder ior, org.omg.CORBA.Object obj,
                      Closure closure) {
    // The closure array is built fresh here, so the later calls for this bind see only
    // interceptors present now.
    int             size = _interceptors.size();
    ChainBindInterceptorClosure[] classes;

    classes              = new ChainBindInterceptorClosure[size];

    for (int i=0; i<size; i++) {
      classes[i] = new ChainBindInterceptorClosure();
    }
    // Stored before any interceptor runs, so exception_occurred can find the array even if the
    // first one throws.
    closure.object = classes;

    // Begin the traversal from first to last interceptor. If
    // any of the interceptors return true, the result will be true.

    boolean     res = false;

    try {
      for (int i=0; i<size; i++) {
        // Set just before each call, so if one throws, the entries after it stay null and are
        // skipped later.
        classes[i].interceptor =
          (com.valrovio.vbroker.interceptor.BindInterceptor) _interceptors.elementAt(i);

        boolean retry =
          classes[i].interceptor.bind(ior, obj, classes[i].closure);
        // The result is the OR of all answers, and every interceptor still runs. Example: false,
        // true, false gives true.
        if ( retry == true )
          res = retry;
      }
    }
    catch ( RuntimeException ex ) {
      // exception_occurred always throws, so return res is not reached after an exception.
      Environment env = _orb.create_environment();

      env.exception(ex);
      exception_occurred ( ior.value, obj, env, closure );
    }
    return res;
  }

  public boolean bind_failed(IORHolder ior, org.omg.CORBA.Object obj,
                             Closure closure) {
    // Check if closure is valid.
    if (closure.object == null)
      throw new INTERNAL();

    ChainBindInterceptorClosure[] classes =
      (ChainBindInterceptorClosure[]) closure.object;

    // Begin traversal from last to first interceptor. If
    // any of the interceptors return true, the result will be true.

    boolean     res = false;
    try {
      // Reverse order: the last interceptor to see bind is the first to see its outcome.
      for (int i=classes.length-1; i>=0; i--) {
        // Null means the entry was never reached or has already completed.
        if (classes[i].interceptor == null)
          continue;
        boolean retry =
          classes[i].interceptor.bind_failed(ior, obj, classes[i].closure);

        if ( retry == true )
          res = retry;
      }
    }
    catch ( RuntimeException ex )
    {
      Environment env = _orb.create_environment();

      env.exception ( ex );
      exception_occurred ( ior.value, obj, env, closure );
    }

    return res;
  }

  public void bind_succeeded(IOR ior, org.omg.CORBA.Object obj,
                             Closure closure) {
    // Check if closure is valid.
    if (closure.object == null)
      throw new INTERNAL();

    ChainBindInterceptorClosure[] classes =
      (ChainBindInterceptorClosure[]) closure.object;

    // Begin traversal from last to first interceptor
    try {
      for (int i=classes.length-1; i>=0; i--) {
        if (classes[i].interceptor == null)
          continue;

        // The entry is cleared only after its call returns, so an interceptor that throws still
        // receives exception_occurred.
        classes[i].interceptor.bind_succeeded(ior, obj, classes[i].closure);

        // Invalidate the entry as soon as we get a bind_succeeded call.
        classes[i].interceptor = null;
      }
    }
    catch ( RuntimeException ex ) 
    {
      Environment env = _orb.create_environment();

      env.exception(ex);
      exception_occurred ( ior, obj, env, closure );
    }
  }

  public boolean rebind(IORHolder ior, org.omg.CORBA.Object obj,
                        Closure closure) {
    // Begin the traversal from first to last interceptor. If
    // any of the interceptors return true, the result will be true.

    boolean     res = false;
    // A fresh array replaces whatever an earlier bind left in closure.object.
    int         size = _interceptors.size();
    ChainBindInterceptorClosure[] classes;

    classes = new ChainBindInterceptorClosure[size];
    for (int i=0; i<size; i++) {
      classes[i] = new ChainBindInterceptorClosure();
    }
    closure.object = classes;

    try {
      for (int i=0; i<size; i++) {

        classes[i].interceptor =
          (com.valrovio.vbroker.interceptor.BindInterceptor) _interceptors.elementAt(i);

        boolean retry =
          classes[i].interceptor.rebind(ior, obj, classes[i].closure);

        if ( retry == true )
          res = retry;
      }
    }
    catch ( RuntimeException ex ) {
      Environment env = _orb.create_environment();

      env.exception ( ex );
      exception_occurred ( ior.value, obj, env, closure );
    }
    return res;
  }

  public boolean rebind_failed(IORHolder ior, org.omg.CORBA.Object obj,
                               Closure closure) {
    // Check if closure is valid.
    if (closure.object == null)
      throw new INTERNAL();

    ChainBindInterceptorClosure[] classes =
      (ChainBindInterceptorClosure[]) closure.object;

    // Begin traversal from last to first interceptor. If
    // any of the interceptors return true, the result will be true.

    boolean     res = false;
    try {
      for (int i=classes.length-1; i>=0; i--) {
        if (classes[i].interceptor == null)
          continue;
        boolean retry =
          classes[i].interceptor.rebind_failed(ior, obj, classes[i].closure);
        if ( retry == true )
          res = retry;
      }
    }
    catch ( RuntimeException ex ) 
    {
      Environment env = _orb.create_environment();

      env.exception(ex);
      exception_occurred ( ior.value, obj, env, closure );
    }
    return res;
  }

  public void rebind_succeeded(IOR ior, org.omg.CORBA.Object obj,
                               Closure closure) {
    // Check if closure is valid.
    if (closure.object == null)
      throw new INTERNAL();

    ChainBindInterceptorClosure[] classes =
      (ChainBindInterceptorClosure[]) closure.object;

    // Begin traversal from last to first interceptor
    try {
      for (int i=classes.length-1; i>=0; i--) {
        if (classes[i].interceptor == null)
          continue;
        classes[i].interceptor.rebind_succeeded(ior, obj, classes[i].closure);

        // Invalidate the entry as soon as we get a rebind_succeeded call.
        classes[i].interceptor = null;
      }
    }
    catch ( RuntimeException ex ) 
    {
      Environment env = _orb.create_environment();

      env.exception(ex);
      exception_occurred ( ior, obj, env, closure );
    }
  }

  /**
   * Passes the exception to every still active interceptor, then rethrows it.
   */
  public void exception_occurred(IOR ior, org.omg.CORBA.Object obj,
                                 Environment ex, Closure closure) {
    // Check if closure is valid.
    if (closure.object == null)
      throw new INTERNAL();

    ChainBindInterceptorClosure[] classes =
      (ChainBindInterceptorClosure[]) closure.object;

    // Send the exception through the rest of the interceptors so that they
    // are aware of this exception. Propagate any exceptions thrown from these
    // interceptors along the chain.

    for (int i=classes.length-1; i>=0; i--) {
      // Completed or unreached entries are skipped.
      if (classes[i].interceptor != null) {
        try {
          classes[i].interceptor.exception_occurred(ior, obj, ex,
                                                    classes[i].closure);
        }
        catch ( RuntimeException rex ) {
          // A thrown exception replaces the current one, so later interceptors see it and the last
          // one thrown is rethrown.
          ex.exception ( rex );
        }
      }
    }

    // throw the exception again and let the caller handle it.
    Exception exception = ex.exception();
    // Only unchecked exceptions can leave here, so anything else is wrapped in INTERNAL.
    if (exception instanceof RuntimeException)
      throw (RuntimeException)exception;
    else
      throw new INTERNAL("ChainBindInterceptor: Exception other than RuntimeException thrown: " + exception);
  }
}
