/*
 * Integer codes for every token kind, stored as each token's sym and used as case labels when
 * Literal folds operators. Keyword and Operator map spellings onto these codes, and the scanner
 * constructors of Identifier and Literal use the last five. Each value must stay distinct, because
 * Literal's switch statements use several of them as case labels, and duplicate labels will not
 * compile.
 */
package com.valrovio.vbroker.util.fe.idl;

public class Symbol {
	/**
	 * 0 and 1 are kept for end of input and error, ahead of all token codes.
	 */
	final static int EOF = 0;
	final static int error = 1;
	/**
	 * Reserved words, in the same order as the table in Keyword.
	 */
	final static int ANY = 2;
	final static int ATTRIBUTE = 3;
	final static int BOOLEAN = 4;
	final static int CASE = 5;	
	final static int CHAR = 6;
	final static int CONST = 7;
	final static int CONTEXT = 8;
	final static int DEFAULT = 9;
	final static int DOUBLE = 10;
	final static int ENUM = 11;
	final static int EXCEPTION = 12;
	final static int EXTENSIBLE = 13;
	final static int FALSE = 14;
	final static int FLOAT = 15;
	final static int IN = 16;
	final static int INOUT = 17;
	final static int INTERFACE = 18;
	final static int LONG = 19;
	final static int MODULE = 20;
	final static int OCTET = 21;
	final static int ONEWAY = 22;
	final static int OUT = 23;
	final static int RAISES = 24;
	final static int READONLY = 25;
	final static int SEQUENCE = 26;
	final static int SHORT = 27;
	final static int STRING = 28;
	final static int STRUCT = 29;
	final static int SWITCH = 30;
	final static int TRUE = 31;
	final static int TYPEDEF = 32;
	final static int UNSIGNED = 33;
	final static int UNION = 34;
	final static int VOID = 35;
	final static int WCHAR = 36;
	final static int WSTRING = 37;
	/**
	 * Operators and punctuation, matching the table in Operator.
	 */
	final static int SCOPE = 38;
	final static int LSHIFT = 39;
	final static int RSHIFT = 40;
	final static int SEMI = 41;
	final static int COMMA = 42;
	final static int COLON = 43;
	final static int EQUAL = 44;
	final static int PLUS = 45;
	final static int MINUS = 46;
	final static int MULT = 47;
	final static int DIV = 48;
	final static int MOD = 49;
	final static int NOT = 50;
	final static int OR = 51;
	final static int XOR = 52;
	final static int AND = 53;
	final static int LPAREN = 54;
	final static int RPAREN = 55;
	final static int LBRACE = 56;
	final static int RBRACE = 57;
	final static int LANGLE = 58;
	final static int RANGLE = 59;
	final static int LBRACKET = 60;
	final static int RBRACKET = 61;

	/**
	 * Token kinds that carry a scanned value rather than a fixed spelling.
	 */
	final static int identifier = 62;
	final static int character_literal = 63;
	final static int floating_pt_literal = 64;
	final static int integer_literal = 65;
	final static int string_literal = 66;
}
