/*
 * Represents the two server shutdown reasons as fixed singleton instances with codes 0 and 1.
 * from_int maps a code back to its instance and rejects any other code with BAD_PARAM. The private
 * constructor keeps these two the only instances, so they can be compared with ==.
 */
package com.valrovio.vbroker.interceptor.ServerInterceptorPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;

public final class ShutdownReason {
   public static final int _CLIENT_ABORTED = 0;
   public static final int _SERVER_RESOURCES_EXCEEDED = 1;
   public static final ShutdownReason CLIENT_ABORTED = new ShutdownReason(_CLIENT_ABORTED);
   public static final ShutdownReason SERVER_RESOURCES_EXCEEDED = new ShutdownReason(_SERVER_RESOURCES_EXCEEDED);

   public int value() {
      return __value;
   }

   public static ShutdownReason from_int(int value) {
      switch (value) {
         case _CLIENT_ABORTED:
            return CLIENT_ABORTED;
         case _SERVER_RESOURCES_EXCEEDED:
            return SERVER_RESOURCES_EXCEEDED;
         default:
            throw new BAD_PARAM("Enum out of range: [0..1]: " + value);
      }
   }

   /**
    * The text comes from inserting this value into an Any from the default ORB.
    */
   public String toString() {
      Any any = ORB.init().create_any();
      ShutdownReasonHelper.insert(any, this);
      return any.toString();
   }

   private ShutdownReason(int value) {
      __value = value;
   }

   private int __value;
}
