package com.valrovio.vbroker.interceptor;

import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.ReplyHeaderHolder;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHolder;
import com.valrovio.vbroker.interceptor.ServerInterceptorPackage.ShutdownReason;

import org.omg.CORBA.Environment;
import org.omg.CORBA.ObjectHolder;

/** 
 * This implementation of the ServerInterceptor
 * interface allows the Interceptor subclass to
 * implement only the required methods by redefining those
 * methods they are interested in.
 * @see com.valrovio.vbroker.interceptor.ServerInterceptor
 */
public class DefaultServerInterceptor implements ServerInterceptor
{
  /**
   * Default implementation. Attempt no redirection.
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor#locate
   */
  public IOR locate(int id,
		                byte[] target,
		                Closure closure)
  {
    // Null means this interceptor does not redirect the object key. The chain then goes on to the
    // next interceptor.
    return null;
  }
  /**
   * Default implementation. Do nothing
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor#locate_succeeded
   */
  public void locate_succeeded(int id,
                               Closure closure) {}
  /**
   * Default implementation. Do nothing
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor#locate_forwarded
   */
  public void locate_forwarded(int id,
                               IORHolder new_server,
                               Closure closure) {}
  /**
   * Default implementation. Attempt no redirection.
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor#locate_failed
   */
  public IOR locate_failed(int id,
		                       byte[] target,
		                       Closure closure)
  {
    // Null offers no forward IOR after a failed locate. The chain then tries the next interceptor.
    return null;
  }
  /**
   * Default implementation - allow the request to proceed.
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor#receive_request
   */
  public org.omg.CORBA.portable.InputStream receive_request(RequestHeader request_header,
	                       ObjectHolder servant,
	                       org.omg.CORBA.portable.InputStream stream,
	                       Closure closure)
  { return null; }
  /**
   * Default implementation. Do nothing
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor#prepare_reply
   */ 
  public void prepare_reply(RequestHeader request_header,
                            ReplyHeaderHolder reply_header,
                            org.omg.CORBA.Object servant,
                            Closure closure) {}

	/**
   * Default implementation. Return null
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor#send_reply
   */
  public org.omg.CORBA.portable.OutputStream send_reply(RequestHeader request_header,
                           ReplyHeader reply_header,
                           org.omg.CORBA.Object servant,
                           org.omg.CORBA.portable.OutputStream stream,
                           Environment environment,
                           Closure closure)
  { return null; }
  /**
   * Default implementation. Do nothing
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor#send_reply_failed
   */
  public void send_reply_failed(RequestHeader request_header,
                                ReplyHeader reply_header,
                                org.omg.CORBA.Object servant,
                                Environment environment,
                                Closure closure) {}
  /**
   * Default implementation. Do nothing
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor#request_completed
   */
  public void request_completed(RequestHeader request_header,
                                org.omg.CORBA.Object servant,
                                Closure closure) {}
  /**
   * Default implementation. Do nothing
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor#shutdown
   */
  public void shutdown(ShutdownReason reason) {}
  /**
   * Default implementation. Do nothing
   * @see com.valrovio.vbroker.interceptor.ServerInterceptor#exception_occurred
   */
  public void exception_occurred(RequestHeader id,
                            Environment environment,
                            Closure closure) {}
}
