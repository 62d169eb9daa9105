/*
 * Closed set of the completion states a system exception carries. Each state is one shared
 * instance paired with an int code, and value and from_int convert between the two.
 */
package org.omg.CORBA;

/**
 * Enum-style class with three shared instances, valued 0 through 2 in the order SystemException.toString
 * prints them.
 */
public final class CompletionStatus
{
  public final static int _COMPLETED_YES   = 0;
  public final static int _COMPLETED_NO    = 1;
  public final static int _COMPLETED_MAYBE = 2;

  public final static CompletionStatus COMPLETED_YES   = new CompletionStatus(_COMPLETED_YES);
  public final static CompletionStatus COMPLETED_NO    = new CompletionStatus(_COMPLETED_NO);
  public final static CompletionStatus COMPLETED_MAYBE = new CompletionStatus(_COMPLETED_MAYBE);

  /**
   * Returns the int code used on the wire; from_int reverses it.
   */
  public int value()
  {
    return __value;
  }

  /**
   * Maps a code back to its shared instance, so 2 gives COMPLETED_MAYBE; any code outside 0..2
   * raises BAD_PARAM with the code in the message.
   */
  public static CompletionStatus from_int (int $value)
  {
    switch ($value)
    {
      case _COMPLETED_YES:
                    return COMPLETED_YES;
      case _COMPLETED_NO:
                    return COMPLETED_NO;
      case _COMPLETED_MAYBE:
                    return COMPLETED_MAYBE;
      default:
                    throw new BAD_PARAM("Enum out of range: [0..2]: "+$value);
    }
  }

  /**
   * Private, so the three constants are the only instances and == comparison is exact.
   */
  private CompletionStatus(int $value)
  {
    __value = $value;
  }

  private int __value;
}
