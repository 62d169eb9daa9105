package com.valrovio.vbroker.util.fe.idl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The parser's character source. The bytes are read as ISO Latin-1 and Java-style unicode
 * escapes (\\uXXXX) are translated, as in Java source. Like the parser, it is static: there is
 * one input at a time. The line and column are those of the last character read.
 */
public final class ASCII_UCodeESC_CharStream {
  private static char[]  _buf     = new char[0];
  private static int     _pos     = 0;
  private static int     _line    = 1;
  private static int     _column  = 0;
  private static boolean _newline = false;

  private ASCII_UCodeESC_CharStream() {
  }

  static void ReInit(InputStream in) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] chunk = new byte[4096];
    // read gives -1 at the end and never 0 for a non-empty chunk, so the loop stops only at end of
    // input.
    int n;
    while ((n = in.read(chunk)) > 0)
      bytes.write(chunk, 0, n);
    // ISO-8859-1 maps each byte to the char of equal value.
    _buf     = unescape(new String(bytes.toByteArray(), "ISO-8859-1"));
    _pos     = 0;
    _line    = 1;
    _column  = 0;
    _newline = false;
  }

  /**
   * Translates \\uXXXX (any number of u) unless its backslash is itself escaped by an odd
   * number of backslashes before it. A malformed escape is kept as written.
   */
  private static char[] unescape(String raw) {
    StringBuffer out = new StringBuffer(raw.length());
    int backslashes = 0;
    for (int i = 0; i < raw.length(); i++) {
      char c = raw.charAt(i);
      // An even count of backslashes before this one means it is not itself escaped.
      if (c == '\\' && backslashes % 2 == 0 && i + 1 < raw.length() && raw.charAt(i + 1) == 'u') {
        int j = i + 1;
        while (j < raw.length() && raw.charAt(j) == 'u') j++;
        if (j + 4 <= raw.length()) {
          try {
            out.append((char)Integer.parseInt(raw.substring(j, j + 4), 16));
            // Puts i on the last hex digit for the loop's i++: a backslash at 0 with one u reads
            // digits 2 to 5 and sets i to 5.
            i = j + 3;
            // A backslash produced by an escape does not escape the character after it.
            backslashes = 0;
            continue;
          } catch (NumberFormatException e) {
            // not an escape
          }
        }
      }
      backslashes = (c == '\\') ? backslashes + 1 : 0;
      out.append(c);
    }
    char[] result = new char[out.length()];
    out.getChars(0, result.length, result, 0);
    return result;
  }

  /**
   * Returns the character ahead by the given count (0 is the next one) without reading it, or -1
   * past the end.
   */
  static int peek(int ahead) {
    return _pos + ahead < _buf.length ? _buf[_pos + ahead] : -1;
  }

  static char readChar() {
    char c = _buf[_pos++];
    // The line advances on the character after a newline, so the newline itself counts on its own
    // line.
    if (_newline) {
      _line++;
      _column = 0;
    }
    _column++;
    _newline = (c == '\n');
    return c;
  }

  public static int getLine() {
    return _line;
  }

  static int getColumn() {
    return _column;
  }

  /**
   * Sets the line of the last character read; the following lines count on from it. Used for
   * the pre-processor's line markers.
   */
  static void setLine(int line) {
    _line = line;
  }
}
