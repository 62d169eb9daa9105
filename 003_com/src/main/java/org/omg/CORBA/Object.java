package org.omg.CORBA;

/**
 * An object reference. Besides the standard operations it carries the vendor operations that
 * callers use on plain references; the ORB's ObjectImpl, Skeleton and PseudoObject implement them.
 */
public interface Object
{
  public boolean _is_a(String repository_id);
  public boolean _is_equivalent(Object other);
  public boolean _non_existent();
  /**
   * _hash bounds its result by maximum, so equal hashes do not prove equal references; use
   * _is_equivalent for that.
   */
  public int _hash(int maximum);
  public Object _duplicate();
  public void _release();
  public InterfaceDef _get_interface();
  public ImplementationDef _get_implementation();
  public Request _request(String operation);
  public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result);
  public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result,
                                 ExceptionList exclist, ContextList ctxlist);

  /**
   * Adding a method here forces every implementer, including ObjectImpl, Skeleton and
   * PseudoObject, to add it too.
   */
  public ORB _orb();
  public BOA _boa();
  public String _object_name();
  public String _repository_id();
  public boolean _is_persistent();
  public void _bind_options(BindOptions options);
}
