package org.omg.CORBA;

/**
 * The Basic Object Adapter, obtained with ORB.BOA_init().
 */
public abstract class BOA
{
  /**
   * Every method is abstract and must come from a subclass.
   */
  public abstract void obj_is_ready(org.omg.CORBA.Object obj);
  public abstract void deactivate_obj(org.omg.CORBA.Object obj);
  public abstract void impl_is_ready();
  public abstract Principal get_principal(org.omg.CORBA.Object obj);
}
