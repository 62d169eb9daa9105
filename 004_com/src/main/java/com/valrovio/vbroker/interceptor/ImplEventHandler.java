package com.valrovio.vbroker.interceptor;

/**
 * Servant-side callbacks. bind arrives on the first request seen for an object and on each further
 * __bind. pre_method and post_method bracket other operations, and post_method_exception replaces
 * post_method with the exception's repository id. client_aborted follows a failed reply and, at
 * shutdown, fires for every object still bound.
 */
public interface ImplEventHandler {

      /**
       * client_bind
       * <br>
       * @param rinfo ConnectionInfo
       *
       */
      void bind(ConnectionInfo rinfo, org.omg.CORBA.Principal pcpl, org.omg.CORBA.Object this_obj);

      /**
       * client_unbind
       * <br>
       * @param rinfo ConnectionInfo
       *
       */
      void unbind(ConnectionInfo rinfo, org.omg.CORBA.Principal pcpl, org.omg.CORBA.Object this_obj);

      /**
       * client_aborted
       * <br>
       *
       */
      void client_aborted(ConnectionInfo rinfo, org.omg.CORBA.Object this_obj);

      /**
       * pre_method
       * <br>
       *
       * @param rinfo ConnectionInfo
       * @param meth String
       * @param pcpl org.omg.CORBA.Principal
       */
      void pre_method(ConnectionInfo rinfo, org.omg.CORBA.Principal pcpl, String meth, org.omg.CORBA.Object this_obj);

      /**
       * post_method
       * <br>
       *
       * @param rinfo ConnectionInfo
       * @param meth String
       * @param pcpl org.omg.CORBA.Principal
       *
       */
      void post_method(ConnectionInfo rinfo, org.omg.CORBA.Principal pcpl, String meth, org.omg.CORBA.Object this_obj);

      /**
       * post_method_exception
       * <br>
       *
       * @param rinfo ConnectionInfo
       * @param meth String
       * @param pcpl org.omg.CORBA.Principal
       * @param exname String
       *
       */
      void post_method_exception(ConnectionInfo rinfo, org.omg.CORBA.Principal pcpl, String meth, String exname, org.omg.CORBA.Object this_obj);
}
