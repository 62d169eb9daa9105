package org.omg.CORBA;

/**
 * A named set of string properties that a request can carry, in a tree of contexts.
 */
public abstract class Context
{
  public abstract String context_name();
  public abstract Context parent();
  public abstract Context create_child(String child_ctx_name);
  public abstract void set_one_value(String propname, Any propvalue);
  public abstract void set_values(NVList values);
  public abstract void delete_values(String propname);
  /**
   * start_scope names the context level where the search starts; op_flags and pattern narrow the
   * properties returned.
   */
  public abstract NVList get_values(String start_scope, int op_flags, String pattern);
}
