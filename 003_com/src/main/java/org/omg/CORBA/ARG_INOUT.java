/*
 * Flag value 3, equal to ARG_IN (1) plus ARG_OUT (2).
 */
package org.omg.CORBA;

public interface ARG_INOUT
{
  public static final int value = 3;
}
