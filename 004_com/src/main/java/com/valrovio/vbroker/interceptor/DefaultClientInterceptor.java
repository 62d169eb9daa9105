package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.GIOP.RequestHeaderHolder;

import org.omg.CORBA.Environment;

/** 
 * This implementation of the ClientInterceptor
 * interface allows the Interceptor subclass to
 * implement only the required methods by redefining those
 * methods they are interested in.
 * @see com.valrovio.vbroker.interceptor.ClientInterceptor
 */
public class DefaultClientInterceptor implements ClientInterceptor
{
	/**
   * Default implementation, do nothing
   * @see com.valrovio.vbroker.interceptor.ClientInterceptor#prepare_request
   */
  public void prepare_request(RequestHeaderHolder request_header, 
                              Closure closure) {}

	/**
   * Default implementation, return null
   * @see com.valrovio.vbroker.interceptor.ClientInterceptor#send_request
   */
  public org.omg.CORBA.portable.OutputStream send_request(RequestHeader request_header, 
                                         org.omg.CORBA.portable.OutputStream stream,
                                         Closure closure)
  { return null; }
  
	/**
   * Default implementation, do nothing
   * @see com.valrovio.vbroker.interceptor.ClientInterceptor#send_request_failed
   */
  public void send_request_failed(RequestHeader request_header, 
                                  Environment environment, 
                                  Closure closure) {}
	/**
   * Default implementation, do nothing
   * @see com.valrovio.vbroker.interceptor.ClientInterceptor#send_request_succeeded
   */
  public void send_request_succeeded(RequestHeader request_header, 
                                     Closure closure) {}

 /**
   * Default implementation, return null
   * @see com.valrovio.vbroker.interceptor.ClientInterceptor#receive_reply
   */
  public org.omg.CORBA.portable.InputStream receive_reply(ReplyHeader reply_header, 
                                        org.omg.CORBA.portable.InputStream stream, 
			                                  Environment environment, 
			                                  Closure closure)
  { return null; }
 /**
   * Default implementation, do nothing
   * @see com.valrovio.vbroker.interceptor.ClientInterceptor#receive_reply_failed
   */							
  public void receive_reply_failed(int request_id, 
                                   Environment environment, 
                                   Closure closure) {}
  /**
   * Default implementation, do nothing
   * @see com.valrovio.vbroker.interceptor.ClientInterceptor#exception_occurred
   */					
  public void exception_occurred(int request_id, 
                                 Environment environment, 
                                 Closure closure) {}
}
