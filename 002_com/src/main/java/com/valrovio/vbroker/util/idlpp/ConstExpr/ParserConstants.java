package com.valrovio.vbroker.util.idlpp.ConstExpr;

/**
 * Token kinds of the constant-expression parser. The parser switches on the numbers themselves:
 * 0 is the end of input, 12 an integer or character literal and 17 to 40 the operators in the
 * order of tokenImage. Kinds 1 to 11 are white space and comments, which the token manager skips,
 * and 13 to 16 are the parts INTEGER_LITERAL is made of; neither kind of token reaches the parser.
 */
public interface ParserConstants {

  int EOF = 0;
  int INTEGER_LITERAL = 12;

  /**
   * Indexed by kind, so the entries must stay in the order of the numbers.
   */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "\"\\f\"",
    "<SINGLE_LINE_COMMENT>",
    "\"/**\"",
    "\"/*\"",
    "<FORMAL_COMMENT>",
    "<MULTI_LINE_COMMENT>",
    "<token of kind 11>",
    "<INTEGER_LITERAL>",
    "<DECIMAL_LITERAL>",
    "<HEX_LITERAL>",
    "<OCTAL_LITERAL>",
    "<CHARACTER_LITERAL>",
    "\"?\"",
    "\":\"",
    "\"||\"",
    "\"&&\"",
    "\"|\"",
    "\"^\"",
    "\"&\"",
    "\"==\"",
    "\"!=\"",
    "\"<\"",
    "\"<=\"",
    "\">\"",
    "\">=\"",
    "\"<<\"",
    "\">>\"",
    "\"+\"",
    "\"-\"",
    "\"*\"",
    "\"/\"",
    "\"%\"",
    "\"!\"",
    "\"~\"",
    "\"(\"",
    "\")\"",
  };

}
