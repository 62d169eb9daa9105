/*
 * Base of stubs and servants. It keeps one Delegate and forwards every object operation to it.
 * _get_delegate guards every forward, so any call before a delegate is set fails with
 * BAD_OPERATION instead of a NullPointerException. Stubs use the streamed pair, opening with
 * _request(operation, true) and sending with _invoke.
 */
package org.omg.CORBA.portable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BOA;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.ImplementationDef;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Request;
import org.omg.CORBA.StringHolder;

/**
 * Base of stubs and servants: holds the reference's delegate and forwards every object operation
 * to it, passing itself as the reference.
 */
public abstract class ObjectImpl implements org.omg.CORBA.Object
{
  /**
   * Null until _set_delegate is called; always read through _get_delegate, never directly.
   */
  private Delegate __delegate;

  /**
   * Repository ids of the object's interface and its bases, most derived first.
   */
  public abstract String[] _ids();

  /**
   * Throws BAD_OPERATION while no delegate is set (a servant before obj_is_ready).
   */
  public Delegate _get_delegate()
  {
    if (__delegate == null)
      throw new BAD_OPERATION("The delegate has not been set");
    return __delegate;
  }

  /**
   * Replaces any earlier delegate. Passing null makes every later forward throw BAD_OPERATION.
   */
  public void _set_delegate(Delegate delegate)
  {
    __delegate = delegate;
  }

  /**
   * Each forwarder passes this as the reference, so the delegate knows which object is calling.
   */
  public ORB _orb() { return _get_delegate().orb(this); }
  public boolean _is_local() { return _get_delegate().is_local(this); }
  public boolean _is_a(String repository_id) { return _get_delegate().is_a(this, repository_id); }
  public boolean _non_existent() { return _get_delegate().non_existent(this); }
  public boolean _is_equivalent(org.omg.CORBA.Object other) { return _get_delegate().is_equivalent(this, other); }
  public int _hash(int maximum) { return _get_delegate().hash(this, maximum); }
  public org.omg.CORBA.Object _duplicate() { return _get_delegate().duplicate(this); }
  public void _release() { _get_delegate().release(this); }
  public InterfaceDef _get_interface() { return _get_delegate().get_interface(this); }
  public ImplementationDef _get_implementation() { return _get_delegate().get_implementation(this); }
  /**
   * This overload builds a dynamic Request. The two-argument overload below starts a streamed call
   * instead.
   */
  public Request _request(String operation) { return _get_delegate().request(this, operation); }

  public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result)
  {
    return _get_delegate().create_request(this, ctx, operation, arg_list, result);
  }

  public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result,
                                 ExceptionList exclist, ContextList ctxlist)
  {
    return _get_delegate().create_request(this, ctx, operation, arg_list, result, exclist, ctxlist);
  }

  /**
   * Opens a streamed call and returns the stream that arguments are written to. Pass that same
   * stream to _invoke.
   */
  public OutputStream _request(String operation, boolean responseExpected)
  {
    return _get_delegate().request(this, operation, responseExpected);
  }

  /**
   * Sends the stream from _request and returns the reply to read results from. The stubs here pass
   * null for exceptionId.
   */
  public InputStream _invoke(OutputStream output, StringHolder exceptionId)
  {
    return _get_delegate().invoke(this, output, exceptionId);
  }

  public BOA _boa() { return _get_delegate().boa(this); }
  public String _object_name() { return _get_delegate().object_name(this); }
  public String _repository_id() { return _get_delegate().repository_id(this); }
  public boolean _is_persistent() { return _get_delegate().is_persistent(this); }
  public void _bind_options(BindOptions options) { _get_delegate().bind_options(this, options); }
}
