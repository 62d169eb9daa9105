package com.valrovio.vbroker.util.fe.idl;

/**
 * Thrown when the IDL source cannot be parsed or makes no sense.
 */
public class ParseException extends Exception {
  /**
   * No message is given, so getMessage returns null.
   */
  public ParseException() {
    super();
  }

  public ParseException(String message) {
    super(message);
  }
}
