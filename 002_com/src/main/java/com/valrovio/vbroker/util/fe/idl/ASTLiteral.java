package com.valrovio.vbroker.util.fe.idl;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.OutputStream;

/**
 * A constant value: a literal, the folded value of a constant expression, or the value of a named
 * constant or enum member. The value is a Long (all integer kinds), Double, Character, String,
 * Boolean, or the Any of an enum member.
 */
public class ASTLiteral extends SimpleNode {
  private Object _value;

  ASTLiteral(Token token) {
    super(token);
    _value = token.value;
  }

  ASTLiteral(Token token, Object value) {
    super(token);
    _value = value;
  }

  private ASTLiteral(SimpleNode node, Object value) {
    super(node);
    _value = value;
  }

  /**
   * Sets the value of a literal given by scoped name.
   */
  void initNameValue(Object value) {
    _value = value;
  }

  /**
   * Folds "this op rhs". Arithmetic needs two integers or two floating-point numbers (no
   * mixing, and no % on floating point); the bitwise and shift operators need integers. Integer
   * arithmetic is 64-bit and wraps; >> shifts in zeros.
   */
  ASTLiteral binary(String op, ASTLiteral rhs) throws ParseException {
    // Bitwise operators are checked first, so a floating-point operand to one gets the bitwise
    // message rather than the mixing one.
    if (op.equals("|") || op.equals("^") || op.equals("&") || op.equals("<<") || op.equals(">>")) {
      long l = integer(this, "Bitwise operators require integer arguments");
      long r = integer(rhs,  "Bitwise operators require integer arguments");
      // Only the first character is looked at: '<' means <<, and the default is >>.
      switch (op.charAt(0)) {
      case '|': return new ASTLiteral(this, new Long(l | r));
      case '^': return new ASTLiteral(this, new Long(l ^ r));
      case '&': return new ASTLiteral(this, new Long(l & r));
      // Java uses only the low six bits of the shift count, so 1 << 65 folds to 2.
      case '<': return new ASTLiteral(this, new Long(l << r));
      // Zeros come in from the top: -8 >> 1 folds to 0x7FFFFFFFFFFFFFFC.
      default:  return new ASTLiteral(this, new Long(l >>> r));
      }
    }

    if (_value instanceof Double || rhs._value instanceof Double) {
      // Both must be Double; the error points at the integer operand.
      if (!(_value instanceof Double) || !(rhs._value instanceof Double))
        throw new SemanticException("Cannot mix integer and floating point numbers in binary operations",
                                    _value instanceof Double ? rhs : this);
      double l = ((Double)_value).doubleValue();
      double r = ((Double)rhs._value).doubleValue();
      switch (op.charAt(0)) {
      case '+': return new ASTLiteral(this, new Double(l + r));
      case '-': return new ASTLiteral(this, new Double(l - r));
      case '*': return new ASTLiteral(this, new Double(l * r));
      // Division by zero gives Infinity or NaN here, with no exception.
      case '/': return new ASTLiteral(this, new Double(l / r));
      default:  throw new SemanticException("Cannot perform MOD on floating point values", this);
      }
    }

    long l = integer(this, "Binary operators require numeric arguments");
    long r = integer(rhs,  "Binary operators require numeric arguments");
    // Only integer / or % by zero throws, and is reported as a semantic error; Long.MIN_VALUE / -1
    // wraps to Long.MIN_VALUE without one.
    try {
      switch (op.charAt(0)) {
      case '+': return new ASTLiteral(this, new Long(l + r));
      case '-': return new ASTLiteral(this, new Long(l - r));
      case '*': return new ASTLiteral(this, new Long(l * r));
      case '/': return new ASTLiteral(this, new Long(l / r));
      default:  return new ASTLiteral(this, new Long(l % r));
      }
    } catch (ArithmeticException e) {
      throw new SemanticException("Arithmetic exception occurred: " + e.getMessage(), this);
    }
  }

  /**
   * Folds a unary operator: - and + on integers and floating-point numbers, ~ on integers.
   */
  static ASTLiteral unary(Token op, ASTLiteral rhs) throws ParseException {
    // + leaves the value as it is; ~ is sent on so its integer message applies.
    if (rhs._value instanceof Double && !op.image.equals("~")) {
      double d = ((Double)rhs._value).doubleValue();
      return new ASTLiteral(op, new Double(op.image.equals("-") ? -d : d));
    }
    long l = integer(rhs, op.image.equals("~") ? "The ~ operator requires an integer argument"
                                               : "Unary operators require numeric arguments");
    switch (op.image.charAt(0)) {
    // Negating Long.MIN_VALUE wraps back to Long.MIN_VALUE.
    case '-': return new ASTLiteral(op, new Long(-l));
    case '~': return new ASTLiteral(op, new Long(~l));
    default:  return new ASTLiteral(op, new Long(l));
    }
  }

  private static long integer(ASTLiteral lit, String msg) throws ParseException {
    if (!(lit._value instanceof Long)) throw new SemanticException(msg, lit);
    return ((Long)lit._value).longValue();
  }

  long longValue() throws ParseException {
    return integer(this, "Expected an integer value");
  }

  double doubleValue() throws ParseException {
    if (_value instanceof Double) return ((Double)_value).doubleValue();
    throw new SemanticException("Expected a floating point value", this);
  }

  boolean booleanValue() throws ParseException {
    if (_value instanceof Boolean) return ((Boolean)_value).booleanValue();
    throw new SemanticException("Expected a boolean value", this);
  }

  char charValue() throws ParseException {
    if (_value instanceof Character) return ((Character)_value).charValue();
    throw new SemanticException("Expected a character value", this);
  }

  String stringValue() throws ParseException {
    if (_value instanceof String) return (String)_value;
    throw new SemanticException("Expected a string value", this);
  }

  /**
   * The value as a bound or array size, which must be at least 1.
   */
  int toPositiveInteger() throws ParseException {
    if (_value instanceof Long) {
      long l = ((Long)_value).longValue();
      // Accepts 1 to Integer.MAX_VALUE; 0, negatives and larger values are rejected.
      if (l > 0 && l <= Integer.MAX_VALUE) return (int)l;
    }
    throw new SemanticException("Expected a positive integer", this);
  }

  /**
   * Converts the value to an Any of the given type. Integer kinds narrow by cast, so 70000 as a
   * short becomes 4464. An alias converts to its original type; a string or wstring Any carries
   * the given TypeCode, bound included.
   */
  Any toAny(TypeCode tc) throws BadKind, ParseException {
    // The no-argument ORB.init() returns the singleton ORB, used here only to make the Any.
    Any a = ORB.init().create_any();
    switch (tc.kind().value()) {
    case TCKind._tk_short:     a.insert_short((short)longValue());   return a;
    case TCKind._tk_long:      a.insert_long((int)longValue());      return a;
    case TCKind._tk_ushort:    a.insert_ushort((short)longValue());  return a;
    // The cast keeps the low 32 bits, so 4294967295 is stored as the bit pattern of -1.
    case TCKind._tk_ulong:     a.insert_ulong((int)longValue());     return a;
    case TCKind._tk_longlong:  a.insert_longlong(longValue());       return a;
    case TCKind._tk_ulonglong: a.insert_ulonglong(longValue());      return a;
    // 255 becomes the byte -1, the same eight bits.
    case TCKind._tk_octet:     a.insert_octet((byte)longValue());    return a;
    case TCKind._tk_float:     a.insert_float((float)doubleValue()); return a;
    case TCKind._tk_double:    a.insert_double(doubleValue());       return a;
    case TCKind._tk_boolean:   a.insert_boolean(booleanValue());     return a;
    case TCKind._tk_char:      a.insert_char(charValue());           return a;
    case TCKind._tk_wchar:     a.insert_wchar(charValue());          return a;
    case TCKind._tk_enum:
      // The stored Any is returned as it is; its type is not compared with tc.
      if (_value instanceof Any) return (Any)_value;
      throw new SemanticException("Expected an enum value of type " + tc + " (got: " + _value + ")", this);
    case TCKind._tk_string:
    case TCKind._tk_wstring: {
      // insert_string takes no TypeCode, so the string is written and read back with tc instead.
      OutputStream os = a.create_output_stream();
      if (tc.kind().value() == TCKind._tk_string) os.write_string(stringValue());
      else                                        os.write_wstring(stringValue());
      a.read_value(os.create_input_stream(), tc);
      return a;
    }
    case TCKind._tk_alias:
      // Repeats until the alias chain reaches a non-alias type.
      return toAny(tc.content_type());
    }
    throw new SemanticException("Invalid constant type: " + tc, this);
  }

  public String toString() {
    return String.valueOf(_value);
  }
}
