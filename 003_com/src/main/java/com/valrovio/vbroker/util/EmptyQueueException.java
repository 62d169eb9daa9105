/*
 * Checked exception that Queue's `remove` and `peek` throw when nothing is queued.
 */
package com.valrovio.vbroker.util;

public class EmptyQueueException extends Exception {
}
