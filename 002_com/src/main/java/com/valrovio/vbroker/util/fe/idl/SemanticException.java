package com.valrovio.vbroker.util.fe.idl;

/**
 * A parse error found in the meaning of well-formed source, such as an undefined or redefined
 * name. The node, when given, locates the error.
 */
public class SemanticException extends ParseException {
  /**
   * Kept so the error can be reported at this node's line and column.
   */
  private SimpleNode _node;

  public SemanticException(String message, SimpleNode node) {
    super(message);
    _node = node;
  }

  SimpleNode node() {
    return _node;
  }
}
