/*
 * Object interface with two callbacks, each taking a Desc.
 */
package com.valrovio.vbroker.ObjLocation;

public interface TriggerHandler extends org.omg.CORBA.Object
{
  public void impl_is_ready(Desc description);
  public void impl_is_down(Desc description);
}
