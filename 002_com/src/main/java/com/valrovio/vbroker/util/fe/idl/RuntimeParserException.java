package com.valrovio.vbroker.util.fe.idl;

/**
 * An error raised where no ParseException may be thrown, as in the handling of pre-processor
 * directives. The parser turns it into a reported error.
 */
public class RuntimeParserException extends RuntimeException {
  private SimpleNode _node;

  /**
   * Unchecked, so it can leave code whose signature allows no ParseException. The node locates the
   * error.
   */
  public RuntimeParserException(String message, SimpleNode node) {
    super(message);
    _node = node;
  }

  SimpleNode node() {
    return _node;
  }
}
