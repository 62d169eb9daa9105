package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.GIOP.RequestHeaderHolder;

import org.omg.CORBA.Environment;

/** 
 * An application will implement this interface to define client
 * interceptor logic.
 */
public interface ClientInterceptor
{

  /** 
   * Allows the client interceptor to modify the request header
   * of the client side request
   */
  void prepare_request(RequestHeaderHolder request_header, 
                       Closure closure);
 
  /** 
   * Called by the ORB before the request is sent to the server
   */
  org.omg.CORBA.portable.OutputStream send_request(RequestHeader request_header, 
                                 org.omg.CORBA.portable.OutputStream stream,
                                 Closure closure);
 
  /** 
   * Called by the ORB when a send request call fails
   */
  void send_request_failed(RequestHeader request_header, 
                           Environment environment, 
                           Closure closure);
	
  /** 
   * Called by the ORB when a send request call succeeds
   */
  void send_request_succeeded(RequestHeader request_header, 
                              Closure closure);

 /** 
  * Called by the ORB after receiving a reply for a client request
  */
  org.omg.CORBA.portable.InputStream receive_reply(ReplyHeader reply_header, 
			               org.omg.CORBA.portable.InputStream stream, 
			               Environment environment, 
			               Closure closure);
 
 /** 
  * Called by the ORB when a receive reply call fails
  */							
  void receive_reply_failed(int request_id, Environment environment, 
                            Closure closure);

  /** 
   * Called by the ORB when an exception occurs in the client
   */					
  void exception_occurred(int request_id, Environment environment, 
                          Closure closure);	
}
