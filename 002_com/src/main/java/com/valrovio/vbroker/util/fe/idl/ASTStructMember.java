package com.valrovio.vbroker.util.fe.idl;

/**
 * A member line of a struct or exception: a type and its declarators.
 */
public class ASTStructMember extends SimpleNode {
  private ASTType   _type;
  /**
   * One declarator per name given with this type, in source order; a declarator may carry array
   * sizes.
   */
  private ASTTokens _decls;

  ASTStructMember(ASTType type, ASTTokens decls) {
    super(type);
    _type  = type;
    _decls = decls;
  }

  ASTType type() {
    return _type;
  }

  ASTTokens decls() {
    return _decls;
  }

  public String toString() {
    return _type + " " + _decls;
  }
}
