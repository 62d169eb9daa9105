package com.valrovio.vbroker.util.fe.idl;

import java.util.Vector;

/**
 * A list of nodes of one kind, in source order: the bases of an interface, the members of a
 * struct or union, the declarators of a typedef, the parameters of an operation and so on.
 */
public class ASTTokens extends SimpleNode {
  /**
   * Holds any SimpleNode the parser adds; the list does not check that all elements are of one
   * kind.
   */
  private Vector _tokens = new Vector();

  /**
   * The first token only marks where the list starts, such as ":" before interface bases or "{"
   * before members; it is not an element.
   */
  ASTTokens(Token first) {
    super(first);
  }

  void add(SimpleNode node) {
    _tokens.addElement(node);
  }

  Vector tokens() {
    return _tokens;
  }

  public String toString() {
    return _tokens.toString();
  }
}
