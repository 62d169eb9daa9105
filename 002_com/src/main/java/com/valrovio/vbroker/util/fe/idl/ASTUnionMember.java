/*
 * Keeps the parts of one union branch as the parser built them and returns them unchanged through
 * its accessors, and toString joins the three with spaces.
 */
package com.valrovio.vbroker.util.fe.idl;

/**
 * A member of a union: its case labels, type and declarator.
 */
public class ASTUnionMember extends SimpleNode {
  private ASTTokens     _labels;
  private ASTType       _type;
  private ASTDeclarator _decl;

  ASTUnionMember(ASTTokens labels, ASTType type, ASTDeclarator decl) {
    // The member copies the line and column of its label list, so errors reported on the member
    // point at the labels' position.
    super(labels);
    _labels = labels;
    _type   = type;
    _decl   = decl;
  }

  ASTTokens labels() {
    return _labels;
  }

  ASTType type() {
    return _type;
  }

  ASTDeclarator decl() {
    return _decl;
  }

  public String toString() {
    return _labels + " " + _type + " " + _decl;
  }
}
