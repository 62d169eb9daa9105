package com.valrovio.vbroker.util.idlpp.ConstExpr;

/**
 * One token of the input. The parser links the tokens it has read through next.
 */
public class Token {

  /** The kind, one of the numbers of ParserConstants. */
  public int kind;

  /** Line and column of the token's first character, both counted from 1. */
  public int beginLine, beginColumn;

  /** The text of the token; empty for the end of input. */
  public String image;

  /** The token read after this one, or null while it has not been read. */
  public Token next;

}
