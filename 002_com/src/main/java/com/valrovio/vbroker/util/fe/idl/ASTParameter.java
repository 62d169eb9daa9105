package com.valrovio.vbroker.util.fe.idl;

/**
 * A parameter of an operation. The mode literal holds 0 for in, 1 for out and 2 for inout.
 */
public class ASTParameter extends SimpleNode {
  private ASTLiteral    _mode;
  private ASTType       _type;
  private ASTDeclarator _decl;

  ASTParameter(ASTLiteral mode, ASTType type, ASTDeclarator decl) {
    // The node starts at the mode literal, whose token is the "in", "out" or "inout" keyword read
    // by the parser.
    super(mode);
    _mode = mode;
    _type = type;
    _decl = decl;
  }

  ASTLiteral mode() {
    return _mode;
  }

  ASTType type() {
    return _type;
  }

  ASTDeclarator decl() {
    return _decl;
  }

  public String toString() {
    return _mode + " " + _type + " " + _decl;
  }
}
