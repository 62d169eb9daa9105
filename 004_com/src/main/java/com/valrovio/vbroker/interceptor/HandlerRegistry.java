package com.valrovio.vbroker.interceptor;

/**
 * Client handlers observe bind, rebind and request failures on object references. Impl handlers
 * observe requests to servants. Each object has at most one handler per kind, plus one global
 * handler per kind used when the object has none. A second registration throws HandlerExists.
 * Unregistering an empty slot throws NoHandler.
 */
public interface HandlerRegistry {

      /**
       * objectRegisterClientHandler
       * <br>
       * @param obj The Object
       * @param event_handler The ClientEventHandler
       *
       */
      void reg_obj_client_handler(
                                  org.omg.CORBA.Object obj,
                                  ClientEventHandler event_handler
                                  )
           throws HandlerExists, InvalidObject;

      /**
       * globalRegisterClientHandler
       * <br>
       * @param event_handler The <code>ClientEventHandler</code>.
       *
       */
      void reg_glob_client_handler(
                                   ClientEventHandler event_handler
                                   )
           throws HandlerExists;

      /**
       * objectRegisterImplHandler
       * <br>
       * @param obj The Object
       * @param event_handler The ImplEventHandler
       *
       */
      void reg_obj_impl_handler(
                                   org.omg.CORBA.Object obj,
                                   ImplEventHandler event_handler
                                   )
           throws HandlerExists, InvalidObject;

      /**
       * globalRegisterImplHandler
       * <br>
       * @param event_handler The <code>ImplEventHandler</code>.
       *
       */
      void reg_glob_impl_handler(
                                   ImplEventHandler event_handler
                                   )
           throws HandlerExists;

      /**
       * objectUnregisterClientHandler
       * <br>
       *
       * @param obj The Object
       */
      void unreg_obj_client_handler(
                                   org.omg.CORBA.Object obj
                                   )
            throws NoHandler, InvalidObject;


      /**
       * globalUnregisterClientHandler
       * <br>
       *
       */
      void unreg_glob_client_handler()
           throws NoHandler;

      /**
       * objectUnegisterImplHandler
       * <br>
       *
       * @param obj The Object
       */
      void unreg_obj_impl_handler(
                                   org.omg.CORBA.Object obj
                                   )
            throws NoHandler, InvalidObject;

      /**
       * globalUnregisterImplHandler
       * <br>
       */
      void unreg_glob_impl_handler()
           throws NoHandler;

      /**
       * Returns the peer's connection only while the calling thread serves a request on this_obj,
       * otherwise null.
       */
      ConnectionInfo get_client_info( org.omg.CORBA.Object this_obj );
}
