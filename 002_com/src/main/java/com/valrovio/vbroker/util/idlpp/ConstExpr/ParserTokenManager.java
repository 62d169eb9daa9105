package com.valrovio.vbroker.util.idlpp.ConstExpr;

import java.io.IOException;

/**
 * Splits the input into the tokens of ParserConstants. White space and comments (from // to the
 * end of the line, and from slash-star to the next star-slash) are skipped. An integer literal is decimal, hex (0x) or octal
 * (leading 0) with an optional U and then an optional L suffix, or a character literal 'c' or
 * L'c' with the escapes \n \t \v \b \r \f \a \\ \? \' \", \ooo and \xhh. A character that
 * continues no token ends in a TokenMgrError.
 */
public class ParserTokenManager implements ParserConstants {

  private ASCII_CharStream input_stream;

  // The last character read.
  private char curChar;

  public ParserTokenManager(ASCII_CharStream stream) {
    input_stream = stream;
  }

  public void ReInit(ASCII_CharStream stream) {
    input_stream = stream;
  }

  /** The next token; at the end of the input a token of kind EOF, again on every call. */
  public Token getNextToken() {
    for (;;) {
      // next is left null for the parser to link.
      Token t = new Token();
      try {
        curChar = input_stream.BeginToken();
      } catch (IOException e) {
        t.kind = EOF;
        t.image = "";
        // The end-of-input token sits at the last character read.
        t.beginLine = input_stream.getEndLine();
        t.beginColumn = input_stream.getEndColumn();
        return t;
      }
      int kind = matchToken();
      // A skipped character is dropped by the next BeginToken.
      if (kind == -1)
        continue;
      t.kind = kind;
      t.image = input_stream.GetImage();
      t.beginLine = input_stream.getBeginLine();
      t.beginColumn = input_stream.getBeginColumn();
      return t;
    }
  }

  // The kind of the token that starts with curChar, or -1 for white space and comments.
  private int matchToken() {
    switch (curChar) {
      case ' ': case '\t': case '\n': case '\r': case '\f':
        return -1;
      case '?': return 17;
      case ':': return 18;
      case '|': return take('|') ? 19 : 21;
      case '&': return take('&') ? 20 : 23;
      case '^': return 22;
      // A lone = is no token here.
      case '=':
        if (read() == '=')
          return 24;
        throw lexicalError();
      case '!': return take('=') ? 25 : 37;
      // take gives back an unmatched character, so "<=" can be tried before "<<" without losing
      // input.
      case '<': return take('=') ? 27 : take('<') ? 30 : 26;
      case '>': return take('=') ? 29 : take('>') ? 31 : 28;
      case '+': return 32;
      case '-': return 33;
      case '*': return 34;
      case '/':
        if (take('/')) {
          // The newline is read along with the comment. It would be skipped anyway.
          for (int c = read(); c != -1 && c != '\n' && c != '\r'; c = read())
            ;
          return -1;
        }
        if (take('*')) {
          for (int c = read(); ; c = read()) {
            // A comment still open at the end of the input is an error.
            if (c == -1)
              throw lexicalError();
            if (c == '*' && take('/'))
              return -1;
          }
        }
        return 35;
      case '%': return 36;
      case '~': return 38;
      case '(': return 39;
      case ')': return 40;
      case '\'':
        return characterLiteral();
      // There are no identifiers, so an L not followed by a quote is an error.
      case 'L':
        if (read() == '\'')
          return characterLiteral();
        throw lexicalError();
      default:
        if (curChar >= '0' && curChar <= '9')
          return integerLiteral();
        throw lexicalError();
    }
  }

  private int integerLiteral() {
    if (curChar == '0') {
      if (take('x') || take('X')) {
        // At the end of the input, read added nothing, so only the x is given back. Otherwise the
        // x and the failing character are given back: for "0xg", the token is "0".
        if (!isHexDigit(read())) {
          // "0" alone is the token, and the x starts the next one.
          input_stream.backup(atEnd ? 1 : 2);
          return INTEGER_LITERAL;
        }
        while (isHexDigit(read()))
          ;
      } else {
        int c;
        while ((c = read()) >= '0' && c <= '7')
          ;
      }
    } else {
      int c;
      while ((c = read()) >= '0' && c <= '9')
        ;
    }
    // The loops above read one character past the digits, unless the input ended.
    if (!atEnd)
      input_stream.backup(1);
    // U must come before L: 1UL is one token.
    if (!take('u'))
      take('U');
    if (!take('l'))
      take('L');
    return INTEGER_LITERAL;
  }

  // The opening quote has been read.
  private int characterLiteral() {
    int c = read();
    // An empty literal '' is an error, and so is a line break inside a literal.
    if (c == -1 || c == '\'' || c == '\n' || c == '\r')
      throw lexicalError();
    if (c == '\\') {
      c = read();
      if (c == -1)
        throw lexicalError();
      if (c >= '0' && c <= '7') {
        // An octal escape has one to three digits.
        if (takeIf("01234567"))
          takeIf("01234567");
      } else if (c == 'x') {
        if (!isHexDigit(read()))
          throw lexicalError();
        // \x takes one or two hex digits.
        takeIf(HEX_DIGITS);
      } else if ("ntvbrfa\\?'\"".indexOf(c) == -1)
        throw lexicalError();
    }
    // Exactly one character or escape is allowed: 'ab' is an error.
    if (read() != '\'')
      throw lexicalError();
    // Character literals share kind 12 with integers.
    return INTEGER_LITERAL;
  }

  private boolean atEnd;

  // The next character, or -1 (with atEnd set) at the end of the input.
  private int read() {
    try {
      atEnd = false;
      // curChar is kept so that lexicalError can name the character.
      return curChar = input_stream.readChar();
    } catch (IOException e) {
      atEnd = true;
      return -1;
    }
  }

  // Takes the next character if it is c.
  private boolean take(char c) {
    return takeIf(String.valueOf(c));
  }

  // Takes the next character if it is one of chars.
  private boolean takeIf(String chars) {
    int c = read();
    if (c != -1 && chars.indexOf(c) != -1)
      return true;
    // At the end nothing was added to the buffer, so there is nothing to give back.
    if (c != -1)
      input_stream.backup(1);
    return false;
  }

  private static final String HEX_DIGITS = "0123456789abcdefABCDEF";

  private boolean isHexDigit(int c) {
    return c != -1 && HEX_DIGITS.indexOf(c) != -1;
  }

  // The last character read (curChar) fits no token, or, with atEnd, the input ended inside one.
  // The error names its position and the part of the token before it.
  private TokenMgrError lexicalError() {
    int line = input_stream.getEndLine();
    int column = input_stream.getEndColumn();
    String after;
    if (atEnd) {
      after = input_stream.GetImage();
      // After input ending in a newline, the error is placed at the start of the next line.
      // Otherwise it is placed one column past the last character.
      if (curChar == '\n' || curChar == '\r') {
        line++;
        column = 0;
      } else
        column++;
    } else {
      // The failing character is given back, so the image holds only what came before it.
      input_stream.backup(1);
      after = input_stream.GetImage();
    }
    return new TokenMgrError(atEnd, line, column, after, curChar);
  }

}
