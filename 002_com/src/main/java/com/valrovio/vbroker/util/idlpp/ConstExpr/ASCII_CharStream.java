package com.valrovio.vbroker.util.idlpp.ConstExpr;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The characters of the input with the line and column of each, for the token manager. Bytes are
 * taken as ISO Latin-1 characters. Characters given back by backup are read again.
 */
public final class ASCII_CharStream {

  private Reader inputStream;

  // The characters read since the current token began, with their positions. bufpos is the last
  // one handed out and available the number read from inputStream.
  private char[] buffer;
  private int[] bufline;
  private int[] bufcolumn;
  private int bufpos;
  private int available;
  private int tokenBegin;

  private int line;
  private int column;
  private boolean prevCharIsCR;
  private boolean prevCharIsLF;

  public ASCII_CharStream(Reader dstream, int startline, int startcolumn) {
    ReInit(dstream, startline, startcolumn);
  }

  public ASCII_CharStream(InputStream dstream, int startline, int startcolumn) {
    this(new InputStreamReader(dstream, java.nio.charset.StandardCharsets.ISO_8859_1), startline, startcolumn);
  }

  public void ReInit(Reader dstream, int startline, int startcolumn) {
    inputStream = dstream;
    line = startline;
    // UpdateLineColumn adds one before it records the column, so the first character gets
    // startcolumn.
    column = startcolumn - 1;
    prevCharIsCR = false;
    prevCharIsLF = false;
    // The buffers start at 64 and double in readChar when full. Only the current token and the
    // characters given back are kept.
    buffer = new char[64];
    bufline = new int[64];
    bufcolumn = new int[64];
    bufpos = -1;
    available = 0;
    tokenBegin = 0;
  }

  public void ReInit(InputStream dstream, int startline, int startcolumn) {
    ReInit(new InputStreamReader(dstream, java.nio.charset.StandardCharsets.ISO_8859_1), startline, startcolumn);
  }

  /** Starts a new token with the next character and returns that character. */
  public char BeginToken() throws IOException {
    // Characters given back but not yet read again move to the front.
    int kept = available - (bufpos + 1);
    // Drops the characters already handed out and moves the ones given back to the front with
    // their positions. For example, with available 5 and bufpos 2, slots 3 and 4 become 0 and 1.
    System.arraycopy(buffer, bufpos + 1, buffer, 0, kept);
    System.arraycopy(bufline, bufpos + 1, bufline, 0, kept);
    System.arraycopy(bufcolumn, bufpos + 1, bufcolumn, 0, kept);
    available = kept;
    bufpos = -1;
    tokenBegin = 0;
    return readChar();
  }

  /** IOException at the end of the input. */
  public char readChar() throws IOException {
    if (bufpos + 1 < available)
      return buffer[++bufpos];
    // Only characters new from the reader update line and column. Characters read again keep the
    // positions recorded for them.
    int c = inputStream.read();
    if (c == -1)
      throw new IOException("end of input");
    if (available == buffer.length) {
      buffer = java.util.Arrays.copyOf(buffer, 2 * available);
      bufline = java.util.Arrays.copyOf(bufline, 2 * available);
      bufcolumn = java.util.Arrays.copyOf(bufcolumn, 2 * available);
    }
    available++;
    buffer[++bufpos] = (char)c;
    UpdateLineColumn((char)c);
    return (char)c;
  }

  // A line or carriage return (or both) ends a line, and a tab moves to the next multiple of 8.
  private void UpdateLineColumn(char c) {
    column++;
    // The line moves on at the character after a newline, so the newline itself counts on its own
    // line. For CR LF, the LF does not start a line of its own.
    if (prevCharIsLF) {
      prevCharIsLF = false;
      line += (column = 1);
    } else if (prevCharIsCR) {
      prevCharIsCR = false;
      if (c == '\n') {
        prevCharIsLF = true;
      } else
        line += (column = 1);
    }
    switch (c) {
      case '\r':
        prevCharIsCR = true;
        break;
      case '\n':
        prevCharIsLF = true;
        break;
      case '\t':
        column--;
        // The tab takes the next multiple of 8 after the previous column. After column 3 it gets
        // 8, and the next character gets 9.
        column += (8 - (column & 07));
        break;
      default:
        break;
    }
    // bufpos is the slot just filled.
    bufline[bufpos] = line;
    bufcolumn[bufpos] = column;
  }

  /** Gives back the last amount characters handed out. */
  public void backup(int amount) {
    // Nothing is checked: amount must not exceed bufpos + 1.
    bufpos -= amount;
  }

  /** The characters of the current token up to the last one handed out. */
  public String GetImage() {
    // tokenBegin is always 0 after BeginToken.
    return new String(buffer, tokenBegin, bufpos - tokenBegin + 1);
  }

  public int getBeginLine() {
    return bufline[tokenBegin];
  }

  public int getBeginColumn() {
    return bufcolumn[tokenBegin];
  }

  /** Position of the last character handed out, or the last one read when none is. */
  public int getEndLine() {
    // bufpos is -1 when BeginToken hit the end of the input.
    return bufpos >= 0 ? bufline[bufpos] : line;
  }

  public int getEndColumn() {
    return bufpos >= 0 ? bufcolumn[bufpos] : column;
  }

}
