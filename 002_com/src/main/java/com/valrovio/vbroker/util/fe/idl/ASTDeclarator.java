package com.valrovio.vbroker.util.fe.idl;

import java.util.Vector;

import org.omg.CORBA.IDLType;
import org.omg.CORBA.Repository;

/**
 * A declared name, with the sizes of an array declarator ("a[2][3]").
 */
public class ASTDeclarator extends SimpleNode {
  private String _name;

  /**
   * The size expressions (ASTLiteral) in source order; null for a simple declarator.
   */
  private Vector _sizes;

  ASTDeclarator(Token token, Vector sizes) {
    super(token);
    _name  = token.image;
    _sizes = sizes;
  }

  String name() {
    return _name;
  }

  /**
   * Wraps the given type in one array per size, the first size outermost, so a[2][3] of T gives
   * array(2, array(3, T)). A simple declarator returns the type unchanged.
   */
  IDLType type(Repository ir, IDLType type) throws ParseException {
    if (_sizes != null) {
      // Going from the last size wraps the innermost array first.
      for (int i = _sizes.size() - 1; i >= 0; i--)
        type = ir.create_array(((ASTLiteral)_sizes.elementAt(i)).toPositiveInteger(), type);
    }
    return type;
  }

  public String toString() {
    // Vector prints its elements as "[2, 3]", so a[2][3] shows as "a[2, 3]".
    return _sizes == null ? _name : _name + _sizes;
  }
}
