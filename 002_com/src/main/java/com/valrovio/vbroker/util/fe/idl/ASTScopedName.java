package com.valrovio.vbroker.util.fe.idl;

/**
 * A reference by scoped name, such as "A", "A::B" or "::A::B".
 */
public class ASTScopedName extends SimpleNode {
  private String _name;

  /**
   * A name written with a leading "::" keeps it, so "::A::B" and "A::B" stay distinct.
   */
  ASTScopedName(Token first, String name) {
    super(first);
    _name = name;
  }

  String name() {
    return _name;
  }

  public String toString() {
    return _name;
  }
}
