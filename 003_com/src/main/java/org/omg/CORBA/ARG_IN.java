/*
 * Flag value 1, marking a request argument as passed in only.
 */
package org.omg.CORBA;

public interface ARG_IN
{
  public static final int value = 1;
}
