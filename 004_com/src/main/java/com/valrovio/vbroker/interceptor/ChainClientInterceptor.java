package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.GIOP.RequestHeaderHolder;
import com.valrovio.vbroker.orb.ORB;

import java.util.Vector;

import org.omg.CORBA.Environment;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * The internal implementation for the chain client interceptor which chains
 * together all the individual interceptor implementations.
 *
 */


public class ChainClientInterceptor implements ClientInterceptor {
  /**
   * Used only to create Environment objects when an interceptor throws.
   */
  private ORB _orb;

  /**
   * Initializes the chain with a given ORB.
   * @param orb the ORB.
   */
  ChainClientInterceptor(ORB orb) {
    _orb = orb;
  }

  /**
   * This holds the collection of ClientInterceptors
   */
  private Vector _interceptors = new Vector();

  /**
   * Adds a ClientInterceptor to the list.
   * @param interceptor the interceptor to add
   */
  void add(ClientInterceptor interceptor) {
    // Package-private. The order of addition sets the call order for every interception point.
    _interceptors.addElement(interceptor);
  }

  /********************************************************************
   * calls into the constituent interceptors
   ********************************************************************/

  /**
   * This is the interceptor point called when creating the request. 
   * The interceptor may modify the request's header.
   */
  public void prepare_request(RequestHeaderHolder rh, Closure closure) {
    // A fresh array per request holds the interceptors present when the request is prepared.
    int             size = _interceptors.size();
    ChainClientInterceptorClosure[] classes;

    classes = new ChainClientInterceptorClosure[size];
    for (int i=0; i<size; i++) {
      classes[i] = new ChainClientInterceptorClosure();
    }
    // Stored before any interceptor runs so that exception_occurred can always find it.
    closure.object = classes;

    try {
      for (int i=0; i<size; i++) {
        // Set just before each call, so if one throws, the entries after it stay null and are
        // skipped later.
        classes[i].interceptor =
          (com.valrovio.vbroker.interceptor.ClientInterceptor) 
		   _interceptors.elementAt(i);
       classes[i].interceptor.prepare_request(rh, classes[i].closure);
     }
    }
    catch ( RuntimeException ex ) 
    {
      Environment env = _orb.create_environment();

      env.exception(ex);
      // The header is read from the holder, which an interceptor may have replaced.
      exception_occurred ( rh.value.request_id, env, closure );
    }
  }

  /**
   * This is the interceptor point called as a request is being sent.
   * The interceptor has a chance to replace the stream of data.
   * Returns null if all interceptors return null; otherwise the last
   * non-null stream returned.
   */
  public OutputStream send_request(RequestHeader rh, OutputStream os,
                         		Closure closure) {
    // Check if closure is valid.
    if (closure.object == null)
      throw new INTERNAL();

    ChainClientInterceptorClosure[] classes =
      (ChainClientInterceptorClosure[]) closure.object;

    // Initializing returned value because it is possible that the
    // array would be of size 0.
    OutputStream    output_stream = null;

    // Begin the traversal from first to last interceptor.  The return value 
    // from one interceptor becomes the stream for the next one.

    try {
      // Same forward order as prepare_request.
      for (int i=0; i<classes.length; i++) {
        if (classes[i].interceptor == null)          
          continue;               

        OutputStream    stream =
          classes[i].interceptor.send_request ( 
                            rh,
                            os, 
                      	    classes[i].closure );
  
        // Null keeps the current stream. Example: null, s1, null hands s1 to the third interceptor
        // and returns s1.
        if ( stream != null ) {
          output_stream = stream;
          os = output_stream;
        }

      }
    }
    catch ( RuntimeException ex ) 
    {
      Environment env = _orb.create_environment();

      env.exception(ex);
      exception_occurred ( rh.request_id, env, closure );
    }

    // Null when no interceptor replaced the stream.
    return output_stream;

  }


  /**
   * Notifies the interceptors that sending the request failed.
   */
  public void send_request_failed(RequestHeader rh, Environment ex, 
				   Closure closure) {
    // Check if closure is valid.
    if (closure.object == null)
      throw new INTERNAL();

    ChainClientInterceptorClosure[] classes =
      (ChainClientInterceptorClosure[]) closure.object;

    // Begin the traversal from last to first interceptor.
    try {
      // Reverse order: the last interceptor to prepare is the first to hear of failure.
      for (int i=classes.length-1; i>=0; i--) { 
        if (classes[i].interceptor == null)          
          continue;

        // A failed send ends this interceptor's part, so its entry is cleared after the call.
        classes[i].interceptor.send_request_failed( 
                      	rh,
                      	ex, 
                        classes[i].closure);

         // Reset interceptor (can't be reused).
        classes[i].interceptor = null;
      }
    }
    catch ( RuntimeException rex ) 
    {
      Environment ev = _orb.create_environment();

      ev.exception(rex);
      exception_occurred ( rh.request_id, ev, closure );
    }
  }

  public void send_request_succeeded(RequestHeader rh,
					Closure closure) {
    // Check if closure is valid.
    if (closure.object == null)
      throw new INTERNAL();

    ChainClientInterceptorClosure[] classes =
      (ChainClientInterceptorClosure[]) closure.object;

    // Begin the traversal from last to first interceptor.
    try {
      for (int i=classes.length-1; i>=0; i--) {
        if (classes[i].interceptor == null)
          continue;

        // With a response expected, the entry stays set for receive_reply; otherwise no reply
        // follows and it is cleared.
        classes[i].interceptor.send_request_succeeded( 
                                	rh,
                                	classes[i].closure);
       
        // If there is no response expected, reset closure for the last time.
        if (!rh.response_expected)
          classes[i].interceptor = null;
      }
    }
    catch ( RuntimeException ex ) {
      Environment env = _orb.create_environment();

      env.exception(ex);
      exception_occurred ( rh.request_id, env, closure );
    }
  }

  /**
   * This is the interceptor point called when receiving the reply.
   * Returns null if all interceptors return null; otherwise the last
   * non-null stream returned.
   */
  public InputStream receive_reply(ReplyHeader rh, InputStream inputstream,
                      	             Environment ex, Closure closure) {

    // Check if closure is valid.
    if (closure.object == null)
      throw new INTERNAL();

    ChainClientInterceptorClosure[] classes =
      (ChainClientInterceptorClosure[]) closure.object;

    // Initializing returned value because it is possible that the
    // array would be of size 0.
    InputStream res_istream = null;

    // Begin the traversal from last to first interceptor. The return value 
    // from one interceptor becomes the stream for the next one.
    try {
      // Reverse order, so the stream passes from the last interceptor back toward the first.
      for (int i=classes.length-1; i>=0; i--) { 
        if (classes[i].interceptor == null)
          continue;

        InputStream     stream = 
          classes[i].interceptor.receive_reply(
                                  rh,
                                  inputstream,
                                  ex, 
                                  classes[i].closure);
        // Cleared only after the call returns, so an interceptor that throws still receives
        // exception_occurred.
        classes[i].interceptor = null;

        // A non-null stream becomes both the result and the input to the next interceptor.
        if ( stream != null ) {
          res_istream = stream;
          inputstream = res_istream;
        }
      }
    }
    catch ( RuntimeException rex ) 
    {
      Environment env = _orb.create_environment();

      env.exception(rex);
      exception_occurred ( rh.request_id, env, closure );
    }

                                      // Return the most recent input stream

    return res_istream; 
  }


  /**
   * Notifies the interceptors that receiving the reply failed.
   */

  public void receive_reply_failed(int request_id, Environment ex,
                                   Closure closure){
    // Check if closure is valid.
    if (closure.object == null)
      throw new INTERNAL();

    ChainClientInterceptorClosure[] classes =
      (ChainClientInterceptorClosure[]) closure.object;

    // Begin the traversal from last to first interceptor.
    try {
      for (int i=classes.length-1; i>=0; i--) {
        if (classes[i].interceptor == null)
          continue;

        // A failed reply is the last event for this entry.
        classes[i].interceptor.receive_reply_failed( request_id, ex, 
                                          	    classes[i].closure);
        // Reset.
        classes[i].interceptor = null;
      }
    }
    catch ( RuntimeException rex ) 
    {
      Environment env = _orb.create_environment();

      env.exception(rex);
      exception_occurred ( request_id, env, closure );
    }
  }

  /**
   * This interceptor point is executed when one of the other interceptor points raises 
   * an exception 
   */
  public void exception_occurred(int request_id, Environment ex, Closure closure) {
    // Check if closure is valid.
    if (closure.object == null)
      throw new INTERNAL();

    ChainClientInterceptorClosure[] classes =
		(ChainClientInterceptorClosure[]) closure.object;

    // Return the exception to every interceptor so every interceptor is aware 
    // this exception occurred.

    for (int i=classes.length-1; i>=0; i--) {
      // Entries already finished or never reached are skipped.
      if (classes[i].interceptor != null) {
        try {

          classes[i].interceptor.exception_occurred (
                                            request_id,
                                            ex,
                                            classes[i].closure);
        }
        catch ( RuntimeException rex ) {
          // A thrown exception replaces the current one and is seen by the remaining interceptors.
          ex.exception ( rex );
        }
      }
    }
 
    Exception exception = ex.exception();
    // Only unchecked exceptions can leave here, so anything else is wrapped in INTERNAL.
    if (exception instanceof RuntimeException)
      throw (RuntimeException)exception;
    else
      throw new INTERNAL("ChainClientInterceptor: Exception other than RuntimeException thrown: " + exception);
  }
}
