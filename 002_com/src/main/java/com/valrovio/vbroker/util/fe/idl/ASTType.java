package com.valrovio.vbroker.util.fe.idl;

import org.omg.CORBA.IDLType;

/**
 * A type as written in the source. Keyword, template and constructed types are known when the
 * node is made; a type given by scoped name is looked up by the Manager in the scope that is
 * current at the first call of type(Manager). The parser makes that call where the name stands,
 * because the Manager's declare calls for structs, unions and exceptions run after their scope
 * has closed.
 */
public class ASTType extends SimpleNode {
  private IDLType       _type;
  private ASTScopedName _name;

  ASTType(Token token, IDLType type) {
    super(token);
    _type = type;
  }

  ASTType(ASTScopedName name) {
    super(name);
    _name = name;
  }

  void initType(IDLType type) {
    _type = type;
  }

  /**
   * If the lookup leaves _type unset, every later call looks the name up again, in whatever scope
   * is current by then.
   */
  IDLType type(Manager m) throws ParseException {
    if (_type == null)
      m.typeFromScopedName(this, _name);
    return _type;
  }

  public String toString() {
    // A named type prints as written, not as the IDLType it resolved to.
    return _name != null ? _name.toString() : String.valueOf(_type);
  }
}
