/*
 * Assigns each token kind and directive word a distinct int code from 0 to 58, and these codes
 * serve as token symbols. Codes 2 to 13 are directive words, 14 to 34 are operator symbols, 35 to
 * 52 are punctuation, and 53 to 58 are token categories. Keyword, Delimiter, Identifier, Literal
 * and Anything build their tables and constructors from these codes.
 */
package com.valrovio.vbroker.util.ipp;

/**
 * IppSymbol
 *
 *	Class containing defined symbol constants for use within
 *	the preprocessor.
 *
 */

public class IppSymbol 
{
    static final int EOF = 0;
    static final int error = 1;
    /**
     * Keyword maps the directive words to these codes, including defined and line.
     */
    static final int PRAGMA = 2;
    static final int LINE = 3;
    static final int INCLUDE = 4;
    static final int DEFINE = 5;
    static final int UNDEF = 6;
    static final int DEFINED = 7;
    static final int IFDEF = 8;
    static final int IFNDEF = 9;
    static final int IF = 10;
    static final int ELSE = 11;
    static final int ELIF = 12;
    static final int ENDIF = 13;
    static final int LT = 14;
    static final int GT = 15;
    static final int EQ = 16;
    static final int NE = 17;
    static final int LET = 18;
    static final int GET = 19;
    static final int AND = 20;
    static final int OR = 21;
    static final int NOT = 22;
    static final int ASSIGN = 23;
    static final int PLUS = 24;
    static final int MINUS = 25;
    static final int MULT = 26;
    static final int DIV = 27;
    static final int MOD = 28;
    static final int LSHIFT = 29;
    static final int RSHIFT = 30;
    static final int BNOT = 31;
    static final int BOR = 32;
    static final int BXOR = 33;
    static final int BAND = 34;
    /**
     * Delimiter maps these codes to their text, for example POUND to $ and SCOPE to ::.
     */
    static final int HASH = 35;
    static final int LPAREN = 36;
    static final int RPAREN = 37;
    static final int COMMA = 38;
    static final int NL = 39;
    static final int BQ = 40;  // back-quote
    static final int BSLASH = 41; // back-slash
    static final int AT = 42;
    static final int POUND = 43;
    static final int LSQBRKT = 44;
    static final int RSQBRKT = 45;
    static final int LBRKT = 46;
    static final int RBRKT = 47;
    static final int QUESTION = 48;
    static final int SEMI = 49;
    static final int DOT = 50;
    static final int COLON = 51;
    static final int SCOPE = 52;
    /**
     * Identifier, the four Literal constructors and the String Anything constructors use these
     * kind codes.
     */
    static final int identifier = 53;
    static final int character_literal = 54;
    static final int integer_literal = 55;
    static final int floating_pt_literal = 56;
    static final int string_literal = 57;
    static final int anything = 58;
}
