package com.valrovio.vbroker.interceptor;

/**
 * The methods in an ClientEventHandler are called to report
 * bind and rebind events for an object reference.
 * @see com.valrovio.vbroker.interceptor.BindInterceptor
 */
public interface ClientEventHandler 
{
  /*
   * Called when ORB successfully binds (locates) an object
   * to a server.
   */
  void bind_succeeded(org.omg.CORBA.Object target, ConnectionInfo connect_info);

  /*
   * Called when the ORB failed to bind (locate) an
   * object.
   */
  void bind_failed(org.omg.CORBA.Object target);

  /*
   * Called when the server of an object is lost.
   */
  void server_aborted(org.omg.CORBA.Object target);

  /*
   * Called when ORB successfully rebinds to a server.
   */
  void rebind_succeeded(org.omg.CORBA.Object target, ConnectionInfo connect_info);

  /*
   * Called when the ORB failed to rebind to an object.
   */
  void rebind_failed(org.omg.CORBA.Object target);
}
