package com.valrovio.vbroker.util.fe.idl;

/**
 * The base of the parser's syntax-tree nodes. A node keeps the position of the token it starts
 * at, for error messages.
 */
public class SimpleNode {
  private int _line;
  private int _column;

  /**
   * Only the token's start is kept, not its end.
   */
  SimpleNode(Token token) {
    _line   = token.beginLine;
    _column = token.beginColumn;
  }

  /**
   * Takes over another node's position, so both nodes report errors at the same place.
   */
  SimpleNode(SimpleNode node) {
    _line   = node._line;
    _column = node._column;
  }

  int line() {
    return _line;
  }

  int column() {
    return _column;
  }
}
