package com.valrovio.vbroker.util.ipp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * IppLexer
 *
 *	Splits one input, a file or a text such as the macro-expanded line of an #if, into the
 *	preprocessor's tokens. The white space and comments before a token become its separator, so
 *	the output keeps the input's spacing. Every line ends with a newline token, also the last line
 *	of an input that lacks one.
 *
 */

class IppLexer
{
    private String _text;
    private int _pos = 0;
    private int _line;
    private String _file_name;
    private boolean _from_file;
    private boolean _keep_comments;
    // no token has been read on the current line yet
    private boolean _line_start = true;

    /**
     * A text lexer; line is the number of its first line.
     */
    IppLexer(String text, String fileName, int line, boolean keepComments)
    {
        _text = text;
        _file_name = fileName;
        _line = line;
        _keep_comments = keepComments;
    }

    /**
     * A file lexer: reads and closes in.
     */
    IppLexer(InputStream in, String fileName, boolean keepComments) throws IOException
    {
        // this(...) must come first, so _text is filled only after reading.
        this(null, fileName, 1, keepComments);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n = in.read(buf); n > 0; n = in.read(buf))
            bytes.write(buf, 0, n);
        in.close();
        // Decodes with the platform's default charset.
        _text = bytes.toString();
        _from_file = true;
    }

    /**
     * The number of the line being read; after the newline of line n it is n+1.
     */
    int cur_line()
    {
        return _line;
    }

    /**
     * Later lines count on from the number set here.
     */
    void cur_line(int line)
    {
        _line = line;
    }

    String fileName()
    {
        return _file_name;
    }

    void fileName(String name)
    {
        _file_name = name;
    }

    boolean fromFile()
    {
        return _from_file;
    }

    /**
     * Unquotes a string literal's text and replaces its escapes: "a\\b.idl" gives a\b.idl.
     */
    String fixString(String s)
    {
        // The quotes are removed only when there is one at each end.
        if (s.length() >= 2 && s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"')
            s = s.substring(1, s.length() - 1);
        StringBuffer rc = new StringBuffer();
        // pos is an array so that escaped can advance it.
        int[] pos = { 0 };
        while (pos[0] < s.length())
            rc.append(escaped(s, pos));
        return rc.toString();
    }

    /**
     * Reads one character at pos[0], or an escape sequence starting there, and moves pos[0] past
     * it.
     */
    private static char escaped(String s, int[] pos)
    {
        char c = s.charAt(pos[0]++);
        // A backslash at the end of the text stays a backslash.
        if (c != '\\' || pos[0] >= s.length())
            return c;
        c = s.charAt(pos[0]++);
        switch (c)
        {
          case 'n': return '\n';
          case 't': return '\t';
          case 'v': return '\013';
          case 'b': return '\b';
          case 'r': return '\r';
          case 'f': return '\f';
          case 'a': return '\007';
          case 'x':
          {
              int v = 0;
              // \x takes every hex digit that follows and keeps the low 16 bits: \x41 gives A.
              while (pos[0] < s.length() && Character.digit(s.charAt(pos[0]), 16) >= 0)
                  v = v * 16 + Character.digit(s.charAt(pos[0]++), 16);
              return (char)v;
          }
          default:
              if (c >= '0' && c <= '7')
              {
                  int v = c - '0';
                  // At most three octal digits are read: \1012 gives A and then 2.
                  for (int i = 1; i < 3 && pos[0] < s.length() &&
                           s.charAt(pos[0]) >= '0' && s.charAt(pos[0]) <= '7'; i++)
                      v = v * 8 + (s.charAt(pos[0]++) - '0');
                  return (char)v;
              }
              // Any other escaped character stands for itself: \" gives ".
              return c;
        }
    }

    private char at(int i)
    {
        // '\0' past the end means lookahead needs no bounds check. A '\0' in the text reads the
        // same as the end.
        return i < _text.length() ? _text.charAt(i) : '\0';
    }

    /**
     * Returns the next token; at the end of the input a token with the symbol EOF.
     */
    Token next_token()
    {
        StringBuffer sep = new StringBuffer();
        while (_pos < _text.length())
        {
            char c = _text.charAt(_pos);
            // A newline is not a separator: it becomes its own token.
            if (c == ' ' || c == '\t' || c == '\r' || c == '\f' || c == '\013')
            {
                sep.append(c);
                _pos++;
            }
            else if (c == '\\' && at(_pos + 1) == '\n')
            {
                // a continued line
                sep.append(' ');
                // The line is counted, but no newline token is made.
                _pos += 2;
                _line++;
            }
            else if (c == '/' && at(_pos + 1) == '*')
            {
                int end = _text.indexOf("*/", _pos + 2);
                // An unclosed comment runs to the end of the text.
                end = end < 0 ? _text.length() : end + 2;
                String comment = _text.substring(_pos, end);
                _pos = end;
                // A dropped comment leaves its newlines, so the output keeps the line count.
                String newlines = "";
                for (int i = comment.indexOf('\n'); i >= 0; i = comment.indexOf('\n', i + 1))
                {
                    newlines += "\n";
                    _line++;
                }
                // A comment on one line becomes a single space, so the tokens on either side stay
                // apart.
                if (_keep_comments)
                    sep.append(comment);
                else
                    sep.append(newlines.length() > 0 ? newlines : " ");
            }
            else if (c == '/' && at(_pos + 1) == '/')
            {
                // Stops before the newline, which then becomes the newline token.
                int end = _text.indexOf('\n', _pos);
                end = end < 0 ? _text.length() : end;
                if (_keep_comments)
                    sep.append(_text.substring(_pos, end));
                _pos = end;
            }
            else
                break;
        }

        // Taken after the separators, so a token's line counts the lines continued or commented
        // before it.
        int line = _line;
        Token t;
        if (_pos >= _text.length())
        {
            // Input that ends mid-line first gets a newline token and then EOF on the next call:
            // "a" gives a, newline, EOF.
            if (_line_start && sep.length() == 0)
                return new Token(IppSymbol.EOF, line);
            // the last line has no newline
            t = Delimiter.get("\n", line);
            _line++;
            _line_start = true;
            t.setPrevSep(sep.toString());
            return t;
        }

        // White space does not clear _line_start, so a # after an indent still starts a directive.
        boolean first = _line_start;
        _line_start = false;
        char c = _text.charAt(_pos);
        int start = _pos;
        if (c == '\n')
        {
            _pos++;
            t = Delimiter.get("\n", line);
            _line++;
            _line_start = true;
        }
        else if (Character.isLetter(c) || c == '_')
        {
            // A keyword is looked up before falling back to an identifier.
            while (Character.isLetterOrDigit(at(_pos)) || at(_pos) == '_')
                _pos++;
            String word = _text.substring(start, _pos);
            t = Keyword.get(word, line);
            if (t == null)
                t = new Identifier(word, line);
        }
        else if (Character.isDigit(c) || (c == '.' && Character.isDigit(at(_pos + 1))))
            t = number(line);
        else if (c == '\'')
            t = character(line);
        else if (c == '"')
        {
            _pos++;
            // Ends at the closing quote or at the line's end. A backslash skips the next
            // character, unless it is a newline, so \" does not end the literal. The text is kept
            // without quotes and with its escapes as written.
            while (_pos < _text.length() && at(_pos) != '"' && at(_pos) != '\n')
                _pos += at(_pos) == '\\' && at(_pos + 1) != '\n' ? 2 : 1;
            // A final backslash can move _pos one past the end, so the end is capped.
            t = new Literal(_text.substring(start + 1, Math.min(_pos, _text.length())), line);
            if (at(_pos) == '"')
                _pos++;
        }
        else if (c == '#')
        {
            // only a # that starts a line begins a directive
            _pos++;
            // Elsewhere the # is plain text.
            t = first ? Delimiter.get("#", line) : new Anything("#", line);
        }
        else if (c == ':')
        {
            // "::" is a single delimiter.
            _pos += at(_pos + 1) == ':' ? 2 : 1;
            t = Delimiter.get(_text.substring(start, _pos), line);
        }
        else if ("(),`\\@$[]{}?;.".indexOf(c) >= 0)
        {
            _pos++;
            t = Delimiter.get(String.valueOf(c), line);
        }
        else if ("<>=!&|+-*/%~^".indexOf(c) >= 0)
        {
            // Only these pairs join. Every other operator is one character, so "<<=" gives "<<"
            // and then "=".
            String two = _text.substring(_pos, Math.min(_pos + 2, _text.length()));
            if (two.equals("<<") || two.equals(">>") || two.equals("<=") || two.equals(">=") ||
                two.equals("==") || two.equals("!=") || two.equals("&&") || two.equals("||"))
                _pos += 2;
            else
                _pos++;
            t = Operator.get(_text.substring(start, _pos), line);
        }
        else
        {
            _pos++;
            t = new Anything(String.valueOf(c), line);
        }
        t.setPrevSep(sep.toString());
        return t;
    }

    /**
     * An integer literal (decimal, octal with a leading 0, or hexadecimal, with any u/l suffix) or
     * a floating point literal.
     */
    private Token number(int line)
    {
        int start = _pos;
        long value = 0;
        // More than 16 hex digits wrap around in the long.
        if (at(_pos) == '0' && (at(_pos + 1) == 'x' || at(_pos + 1) == 'X'))
        {
            _pos += 2;
            while (Character.digit(at(_pos), 16) >= 0)
                value = value * 16 + Character.digit(at(_pos++), 16);
        }
        else
        {
            while (Character.isDigit(at(_pos)))
                _pos++;
            char c = at(_pos);
            // It is an exponent only when a digit follows the e, either directly or after a sign.
            // "1e5" is floating, while "1e" is the integer 1 followed by the identifier e.
            boolean exponent = (c == 'e' || c == 'E') &&
                (Character.isDigit(at(_pos + 1)) ||
                 ((at(_pos + 1) == '+' || at(_pos + 1) == '-') && Character.isDigit(at(_pos + 2))));
            if (c == '.' || exponent)
            {
                if (c == '.')
                {
                    _pos++;
                    while (Character.isDigit(at(_pos)))
                        _pos++;
                }
                // Takes the e, one more character (such as a sign), and then the digits.
                if ((at(_pos) == 'e' || at(_pos) == 'E') &&
                    (Character.isDigit(at(_pos + 1)) || Character.isDigit(at(_pos + 2))))
                {
                    _pos += 2;
                    while (Character.isDigit(at(_pos)))
                        _pos++;
                }
                if ("fFdDlL".indexOf(at(_pos)) >= 0)
                    _pos++;
                // Only the text of a floating literal is kept, and its value is 0.
                return new Literal(_text.substring(start, _pos), 0, line);
            }
            // A leading 0 reads the digits in base 8: 017 is 15.
            int radix = at(start) == '0' ? 8 : 10;
            for (int i = start; i < _pos; i++)
                value = value * radix + (_text.charAt(i) - '0');
        }
        // Any run of u and l is taken without changing the value.
        while ("uUlL".indexOf(at(_pos)) >= 0)
            _pos++;
        return new Literal(value, _text.substring(start, _pos), line);
    }

    /**
     * A character literal; a quote that no closing quote follows on its line is plain text.
     */
    private Token character(int line)
    {
        int start = _pos;
        int end = start + 1;
        // A backslash skips the next character, so '\'' keeps going to its closing quote.
        while (end < _text.length() && at(end) != '\'' && at(end) != '\n')
            end += at(end) == '\\' ? 2 : 1;
        // A quote with no closing quote on its line, or an empty '', is plain text.
        if (at(end) != '\'' || end == start + 1)
        {
            _pos++;
            return new Anything("'", line);
        }
        _pos = end + 1;
        int[] pos = { 0 };
        // Only the first character or escape counts: 'ab' has the value a.
        char value = escaped(_text.substring(start + 1, end), pos);
        return new Literal(value, _text.substring(start, _pos), line);
    }
}
