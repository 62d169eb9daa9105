/*
 * Keeps the token's image as the declared name, read once when constructed and also returned by
 * toString.
 */
package com.valrovio.vbroker.util.fe.idl;

/**
 * An identifier being declared.
 */
public class ASTIdentifier extends SimpleNode {
  private String _name;

  ASTIdentifier(Token token) {
    super(token);
    _name = token.image;
  }

  String name() {
    return _name;
  }

  public String toString() {
    return _name;
  }
}
