/*
 * Flag value 2, marking a request argument as passed out only.
 */
package org.omg.CORBA;

public interface ARG_OUT
{
  public static final int value = 2;
}
