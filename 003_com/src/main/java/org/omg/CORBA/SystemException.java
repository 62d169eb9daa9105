/*
 * Base for CORBA system exceptions, carrying a minor code and a completion status that toString
 * prints alongside the reason.
 */
package org.omg.CORBA;

public abstract class SystemException extends RuntimeException
{
  public int minor;
  public CompletionStatus completed;
  SystemException (String reason, int minor, CompletionStatus completed)
  {
    super(reason);
    this.minor     = minor;
    this.completed = completed;
  }
  public String toString()
  {
    String result = getClass().getName() + "[";
    if (minor != 0)
    {
      result += "minor=" + minor + ", ";
    }
    // completed.value() indexes this array, so status codes 0, 1 and 2 print as YES, NO and MAYBE.
    String [] comp = {"YES", "NO", "MAYBE"};
    result += "completed="+comp[completed.value()];
    if (getMessage() != null)
    {
      result += ", reason=" + getMessage();
    }
    result += "]";
    return result;
  }
}
