package org.omg.CORBA.portable;

/**
 * Base of the servants' skeletons: the ORB dispatches each incoming call through the table of
 * _methods() to _execute(). A skeleton made with an object name is registered as a persistent
 * object under that name.
 */
public abstract class Skeleton extends ObjectImpl
{
  private String __object_name;

  protected Skeleton()
  {
  }

  /**
   * Only here is the name kept in the skeleton itself. That is what lets _object_name answer
   * without a delegate.
   */
  protected Skeleton(String object_name)
  {
    __object_name = object_name;
  }

  /**
   * The name given at construction (null for a transient object); known before the skeleton has a
   * delegate.
   */
  public String _object_name()
  {
    return __object_name;
  }

  /**
   * Whether the interface has wide characters; generated skeletons override it when it does.
   */
  public boolean _usesWChar()
  {
    return false;
  }

  /**
   * The table of operations this skeleton dispatches. The ORB hands each entry back to _execute.
   */
  public abstract MethodPointer[] _methods();

  /**
   * Reads the arguments from input, runs the operation and writes the reply to output. Returns
   * true when the reply is a user exception.
   */
  public abstract boolean _execute(MethodPointer method, InputStream input, OutputStream output);
}
