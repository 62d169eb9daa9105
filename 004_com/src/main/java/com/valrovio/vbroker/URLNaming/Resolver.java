package com.valrovio.vbroker.URLNaming;

/** The Resolver.
 *
 * This is the interface to be implemented by any resolver of
 * URL-based names.  It has methods for locating objects by url and
 * for binding objects to url.
 *
 */



public interface Resolver
{
   /** 
    * locates an object given a URL
    * @param url A valid http url, with an 'ior' bound to it.
    * @returns Object - the object to which the url resolves.
    * @throws CommFailure
    * @throws ReqFailure
    * @throws InvalidURL
    */

   org.omg.CORBA.Object locate(String url) throws InvalidURL, CommFailure, ReqFailure;

   /** 
    * binds an url to an ior
    * @param url 
    * @param cobject
    * @throws AlreadyExists
    * @throws CommFailure
    * @throws ReqFailure
    * @throws InvalidURL
    */

   void register_url(String url, org.omg.CORBA.Object cobject) throws InvalidURL, CommFailure,
      ReqFailure, AlreadyExists;

   /** 
    * forcefully binds an url to an ior, replacing previous bindings.
    * @param url 
    * @param cobject 
    * @throws CommFailure
    * @throws ReqFailure
    * @throws InvalidURL
    */

   void force_register_url(String url, org.omg.CORBA.Object cobject) throws InvalidURL, CommFailure, ReqFailure;

}
