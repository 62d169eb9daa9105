package com.valrovio.vbroker.util.fe.idl;

/**
 * A case label of a union member. The default label has no value.
 */
public class ASTCase extends SimpleNode {
  private ASTLiteral _label;

  ASTCase(Token token, ASTLiteral label) {
    super(token);
    _label = label;
  }

  /**
   * Returns null for "default".
   */
  ASTLiteral label() {
    return _label;
  }

  public String toString() {
    // Prints the folded label value, not the source expression text.
    return _label == null ? "default" : "case " + _label;
  }
}
