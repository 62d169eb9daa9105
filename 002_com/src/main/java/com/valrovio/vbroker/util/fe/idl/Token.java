package com.valrovio.vbroker.util.fe.idl;

/**
 * A token of IDL source as the parser's lexer reads it.
 */
public class Token {
  /**
   * One of the kinds in IDLParser (identifier, keyword, literal, operator, end of input).
   */
  public int kind;

  /**
   * Where the token starts in the source.
   */
  public int beginLine;
  public int beginColumn;

  /**
   * The text of the token as written.
   */
  public String image;

  /**
   * The value of a literal: a Long, Double, Character or String. Null for other tokens.
   */
  Object value;

  /**
   * All fields are set here, and nothing shown changes them afterwards.
   */
  Token(int kind, String image, int line, int column, Object value) {
    this.kind        = kind;
    this.image       = image;
    this.beginLine   = line;
    this.beginColumn = column;
    this.value       = value;
  }

  /**
   * Returns the source text, so a token prints in messages just as it was written.
   */
  public String toString() {
    return image;
  }
}
