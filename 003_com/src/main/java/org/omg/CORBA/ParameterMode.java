/*
 * Models the IDL parameter direction as exactly three shared instances, each carrying its integer
 * code. from_int maps a code back to its shared instance, so modes can be compared by reference.
 */
package org.omg.CORBA;

public final class ParameterMode
{
  public final static int _PARAM_IN    = 0;
  public final static int _PARAM_OUT   = 1;
  public final static int _PARAM_INOUT = 2;

  public final static ParameterMode PARAM_IN    = new ParameterMode(_PARAM_IN);
  public final static ParameterMode PARAM_OUT   = new ParameterMode(_PARAM_OUT);
  public final static ParameterMode PARAM_INOUT = new ParameterMode(_PARAM_INOUT);

  public int value()
  {
    return __value;
  }

  public static ParameterMode from_int (int $value)
  {
    switch ($value)
    {
      case _PARAM_IN:
                    return PARAM_IN;
      case _PARAM_OUT:
                    return PARAM_OUT;
      case _PARAM_INOUT:
                    return PARAM_INOUT;
      default:
                    // Any code other than 0, 1 or 2, such as 5, lands here and raises BAD_PARAM
                    // naming the value.
                    throw new BAD_PARAM("Enum out of range: [0..2]: "+$value);
    }
  }

  private ParameterMode(int $value)
  {
    __value = $value;
  }

  private int __value;
}
