/*
 * Declares one int constant, value, equal to zero.
 */
package com.valrovio.vbroker.IOP;

public interface TransactionService {
  public final static int value = 0;
}
