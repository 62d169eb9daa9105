package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.ReplyHeaderHolder;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHolder;
import com.valrovio.vbroker.interceptor.ServerInterceptorPackage.ShutdownReason;
import com.valrovio.vbroker.orb.ORB;

import java.util.Vector;

import org.omg.CORBA.Environment;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * ChainServerInterceptor is used to chain together several
 * ServerInterceptors.
 * Each method of the chain interceptor makes the same call to
 * each registered interceptor.  The closure object only needs
 * to be implemented once in this class.
 */
public class ChainServerInterceptor implements ServerInterceptor
{

  /**
   * Interceptors are kept in the order they were added, and each request copies that order into
   * its per-request list. Index 0 is called first on the way in and last on the way out.
   */
  private Vector _interceptors = new Vector();
  private ORB _orb;

  ChainServerInterceptor(ORB orb)
  {
    _orb = orb;
  }

  /**
   * Adds an interceptor to the chain.  Interceptors are called in
   * the order in which they are added to the chain.
   * @param interceptor the ServerInterceptor to add to this chain
   */
  void add(ServerInterceptor interceptor)
  {
    _interceptors.addElement(interceptor);
  }

  // ServerInterceptor requests

  /**
   * Call the locate() method of each ServerInterceptor registered
   * with this chained ServerInterceptor.  The method returns when
   * the first ServerInterceptor intercepting this object key returns
   * a non-null IOR structure.  Exceptions thrown by the interceptors
   * are ignored.
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor
   */
  public IOR locate(int request_id,
                      byte[] object_key,
                      Closure closure)
  {
    int size = _interceptors.size();

    // A new list is built for each request and stored in the caller's closure, so that later calls
    // for the same request find the interceptors that took part and each one's own closure.
    ChainServerInterceptorClosure[] list =
      new ChainServerInterceptorClosure[size];

    for(int i = 0; i < size; i++)
      list[i] = new ChainServerInterceptorClosure();

    ClosureObject obj = new ClosureObject();
    obj.list = list;
    // The list must be in the closure before any interceptor runs. The later callbacks throw
    // INTERNAL when closure.object is null.
    closure.object = obj;
       
    for(int i = 0; i < size; i++) {
      // The interceptor slot is filled only when its turn comes. If the loop stops early, the
      // later entries keep a null interceptor, and the reverse-order callbacks skip them.
      list[i].interceptor = (ServerInterceptor)
                            _interceptors.elementAt(i);

      IOR interceptor_result = null;

      try {
        interceptor_result = 
          list[i].interceptor.locate(request_id, object_key,
                                        list[i].closure);
      }
      catch (RuntimeException ex) {}

      // The first non-null IOR wins. Interceptors after it are never called, so they get no
      // locate_succeeded, locate_forwarded or locate_failed call for this request.
      if(interceptor_result != null)
        return interceptor_result;
    }

    return null;
  }

  /**
   * Call the locate_succeeded() method of each ServerInterceptor
   * registered with this chained ServerInterceptor.  This method
   * ensures that each interceptor is called once, regardless of
   * exceptions thrown by the Serverinterceptors.
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor
   */
  public void locate_succeeded(int request_id, Closure closure)
  {
    // These callbacks need the list set up by locate or receive_request. Calling one first has
    // nothing to iterate, so it fails fast.
    if (closure.object == null)
        throw new INTERNAL();

    // The cast assumes closure.object was set by this chain. A closure filled by something else
    // gives a ClassCastException.
    ChainServerInterceptorClosure[] list =
        ((ClosureObject)closure.object).list;

    // Call interceptors in reverse order

    for(int i = list.length - 1; i >= 0; i--)
      if(list[i].interceptor != null) {
        try {
          list[i].interceptor.locate_succeeded(request_id,
                                               list[i].closure);
        }
        catch(RuntimeException ex) {}
      }
  }

  /**
   * Call the locate_forwarded() method of each ServerInterceptor
   * registered with this chained ServerInterceptor.  This method
   * ensures that each interceptor is called once, regardless of
   * exceptions thrown by the Serverinterceptors. This  method
   * has no return value, therefore no way to determine if a
   * ServerInterceptor in this chain has forwarded the request.
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor
   * @see com.valrovio.vbroker.interceptor.ChainServerInterceptor#locate_succeeded
   * @see com.valrovio.vbroker.interceptor.ChainServerInterceptor#locate
   * @see com.valrovio.vbroker.interceptor.ChainServerInterceptor#locate_failed
   */
  public void locate_forwarded(int request_id,
                               IORHolder new_object,
                               Closure closure)
  {
    if (closure.object == null)
        throw new INTERNAL();

    ChainServerInterceptorClosure[] list =
        ((ClosureObject)closure.object).list;

    // Call interceptors in reverse order

    for(int i = list.length - 1; i >= 0; i--)
      if(list[i].interceptor != null) {
        try {
          list[i].interceptor.locate_forwarded(request_id,
                                               new_object,
                                               list[i].closure);
        }
        catch(RuntimeException ex) {}
      }
  }

  /**
   * Call the locate_failed() method of each ServerInterceptor
   * registered with this chained ServerInterceptor.  The method
   * returns when the first ServerInterceptor intercepting this
   * object key returns a non-null IOR structure.  This  method
   * ensures that each interceptor is called once, regardless of
   * exceptions thrown by the ServerInterceptors that do not
   * return a non-null result.
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor
   */
  public IOR locate_failed(int request_id,
                             byte[] object_key,
                             Closure closure)
  {
    if (closure.object == null)
        throw new INTERNAL();

    ChainServerInterceptorClosure[] list =
        ((ClosureObject)closure.object).list;

    // Call interceptors in reverse order

    for(int i = list.length - 1; i >= 0; i--)
      if(list[i].interceptor != null) {
        IOR interceptor_result = null;

        try {
          // Interceptors are tried last-registered first, and the first non-null IOR stops the
          // walk. Interceptors before it in the list are not asked.
          interceptor_result = 
            list[i].interceptor.locate_failed(request_id,
                                                 object_key,
                                                 list[i].closure);
        }
        catch(RuntimeException ex) {}

        if(interceptor_result != null)
          return interceptor_result;
      }

    return null;
  }

  /**
   * Call the receive_request() method of each ServerInterceptor
   * registered with this chained ServerInterceptor.  Each
   * ServerInterceptor is passed the InputStream returned by the
   * last ServerInterceptor.  If any of ServerInterceptors return
   * a non-null InputStream, that stream is used as the
   * InputStream for the remainder of the calls in the chain. 
   * If a ServerInterceptor throws an exception, the
   * exception_occurred() method of that ServerInterceptor and of
   * all previous ServerInterceptors is called and the exception
   * is rethrown.
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor
   */
  public InputStream receive_request(RequestHeader request_header,
                                     ObjectHolder servant,
                                     InputStream stream,
                                     Closure closure )
  {
    InputStream result = null;
    InputStream stream_result = null;
    int i = 0;

    int size = _interceptors.size();

    ChainServerInterceptorClosure[] list =
      new ChainServerInterceptorClosure[size];

    // This replaces any list a locate call left in the same closure, so later callbacks see only
    // the interceptors reached here.
    for(i = 0; i < size; i++)
       list[i] = new ChainServerInterceptorClosure();

    ClosureObject clo = new ClosureObject();
    clo.list = list;
    closure.object = clo;
    
    try {
      for(i = 0; i < size; i++) {
        list[i].interceptor = (ServerInterceptor)
          _interceptors.elementAt(i);

        // Each interceptor gets the stream returned by the most recent non-null result, or the
        // original stream if none has replaced it.
        stream_result = list[i].interceptor.receive_request(request_header,
                                                            servant,
                                                            stream,
                                                            list[i].closure);

        // A null return keeps the current stream. If every interceptor returns null, the method
        // returns null, not the original stream.
        if(stream_result != null) {
          result = stream_result;
          stream = result;
        }
      }
    }
    catch(RuntimeException ex) {
      // The failure is wrapped in a fresh Environment from the ORB, because this method has none
      // of its own to report through.
      Environment env = _orb.create_environment();
      env.exception(ex);

      // The walk starts at index i, so the interceptor that threw is told too, followed by every
      // earlier one in reverse order. Exceptions from these calls are not caught and will replace
      // ex.
      for(int j = i; j >= 0; j--) {
        list[j].interceptor.exception_occurred(request_header,
                                               env,
                                               list[j].closure);
      }

      // Unlike the other callbacks, this method passes the exception on to the caller after the
      // notifications.
      throw ex;
    }

    return result;
  }

  /**
   * Call the prepare_reply() method of each ServerInterceptor
   * registered with this chained ServerInterceptor.  This method
   * ensures that each interceptor is called once, regardless of
   * exceptions thrown by the ServerInterceptors.
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor
   */
  public void prepare_reply(RequestHeader request_header,
                            ReplyHeaderHolder reply_header,
                            org.omg.CORBA.Object servant,
                            Closure closure)
  {
    if (closure.object == null)
        throw new INTERNAL();

    ChainServerInterceptorClosure[] list =
        ((ClosureObject)closure.object).list;

    // Call interceptors in reverse order

    for(int i = list.length - 1; i >= 0; i--)
      if(list[i].interceptor != null) {
        try {
          list[i].interceptor.prepare_reply(request_header,
                                            reply_header,
                                            servant, 
                                            list[i].closure);
        }
        catch(RuntimeException ex) {}
      }
  }

  /**
   * This method calls the send_reply() method of each
   * ServerInterceptor registered with this chained
   * ServerInterceptor, in reverse order.  Each interceptor is
   * passed the OutputStream returned by the previous interceptor.
   * If any of the ServerInterceptors returns a non-null
   * OutputStream, the OutputStream is used for the remainder of
   * the calls in the chain.  The first exception thrown by a
   * ServerInterceptor is stored in the environment, passed to
   * exception_occurred() of the chain and rethrown; exceptions
   * that are not SystemExceptions are rethrown as UNKNOWN.
   * Once this has happened, further exceptions are ignored.
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor
   */
  public OutputStream send_reply(RequestHeader request_header,
                                 ReplyHeader reply_header,
                                 org.omg.CORBA.Object servant,
                                 OutputStream stream,
                                 Environment environment,
                                 Closure closure)
  {
    if (closure.object == null)
        throw new INTERNAL();

    ChainServerInterceptorClosure[] list =
      ((ClosureObject)closure.object).list;

    OutputStream result = null;
    OutputStream stream_result = null;

    // The flag is read once and lives in the shared ClosureObject. Once set, failures in this or
    // any later send_reply call for the same request are swallowed.
    boolean alreadyCalled = ((ClosureObject)closure.object).alreadyCalled;

    int i;
    // Call interceptors in reverse order

    for(i = list.length - 1; i >= 0; i--) {
      try {
        if(list[i].interceptor != null) {
          stream_result =
            list[i].interceptor.send_reply(request_header,
                                   reply_header,
                                   servant,
                                   stream,
                                   environment,
                                   list[i].closure);

          // The stream is threaded the same way as in receive_request, but in reverse registration
          // order.
          if(stream_result != null) {
            result = stream_result;
            stream = result;
          }
        }
      }
      catch(RuntimeException ex) {
        if (! alreadyCalled)
          {
            ((ClosureObject)closure.object).alreadyCalled = true;
            environment.exception(ex);

            // This runs the chain's own exception_occurred, so every interceptor is notified, not
            // only the ones before the failure. It throws out of the loop, so any lower-index
            // interceptors never get send_reply.
            exception_occurred(request_header, environment, closure);
            // Non-system exceptions are reported as UNKNOWN
			if (ex instanceof SystemException)
			  {
                // Only RuntimeException is caught here, so a SystemException can be rethrown as it
                // is.
                throw ex;
			  }
			else
	          throw new UNKNOWN("Exception: " + ex);
          } 
        }
     }

    return result;
  }

  /**
   * Call the send_reply_failed() method of each ServerInterceptor
   * registered with this chained ServerInterceptor.  This method
   * ensures that each interceptor is called once, regardless of
   * exceptions thrown by the ServerInterceptors.
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor
   */
  public void send_reply_failed(RequestHeader request_header,
                                ReplyHeader reply_header,
                                org.omg.CORBA.Object servant,
                                Environment environment,
                                Closure closure)
  {
    if (closure.object == null)
        throw new INTERNAL();

    ChainServerInterceptorClosure[] list =
        ((ClosureObject)closure.object).list;

    // Call interceptors in reverse order

    for(int i = list.length - 1; i >= 0; i--)
      if(list[i].interceptor != null) {
        try {
          list[i].interceptor.send_reply_failed(request_header,
                                                reply_header,
                                                servant,
                                                environment,
                                                list[i].closure);
        }
        catch(RuntimeException ex) {}
      }
  }

  /**
   * Call the request_completed() method of each ServerInterceptor
   * registered with this chained ServerInterceptor.  This method
   * ensures that each interceptor is called once, regardless of
   * exceptions thrown by the ServerInterceptors.
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor
   */
  public void request_completed(RequestHeader request_header,
                                org.omg.CORBA.Object servant,
                                Closure closure)
  {
    if (closure.object == null)
        throw new INTERNAL();

    ChainServerInterceptorClosure[] list =
        ((ClosureObject)closure.object).list;

    // Call interceptors in reverse order

    for(int i = list.length - 1; i >= 0; i--)
      if(list[i].interceptor != null) {
        try {
          list[i].interceptor.request_completed(request_header,
                                                servant,
                                                list[i].closure);
        }
        catch(RuntimeException ex) {}
      }
  }

  /**
   * Call the shutdown() method of each ServerInterceptor
   * registered with this chained ServerInterceptor.  This method
   * ensures that each interceptor is called once, regardless of
   * exceptions thrown by the ServerInterceptors.
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor
   */
  public void shutdown(ShutdownReason reason)
  {
    int size = _interceptors.size();

    // Shutdown does not use a closure and reads the live registration list. Every interceptor is
    // called in added order, and a failure in one does not stop the rest.
    for(int i = 0; i < size; i++)
      try {
        ((ServerInterceptor)_interceptors.elementAt(i)).shutdown(reason);
      }
      catch(RuntimeException ex) {}
  }

  public void exception_occurred(RequestHeader request_header,
                                 Environment environment,
                                 Closure closure)
  {
    if (closure.object == null)
        throw new INTERNAL();

    ChainServerInterceptorClosure[] list =
        ((ClosureObject)closure.object).list;

    // Call interceptors in reverse order

    for(int i = list.length - 1; i >= 0; i--)
      if(list[i].interceptor != null) {
        try {
          // Each interceptor sees the environment as it was left by the ones after it in the list.
          // A later failure overwrites the exception that earlier interceptors will see.
          list[i].interceptor.exception_occurred(
             request_header, environment, list[i].closure);
        }
        catch(RuntimeException ex) {
          // The interceptor's exception replaces the one in the environment
          environment.exception(ex);
        }
      }
  }
}
