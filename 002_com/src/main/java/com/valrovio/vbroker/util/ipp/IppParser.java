package com.valrovio.vbroker.util.ipp;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PrintStream;
import java.util.Stack;
import java.util.Vector;

import java_cup.runtime.lr_parser;
import java_cup.runtime.symbol;

/**
 * IppParser
 *
 *	The preprocessor's parser. It reads its input a line at a time and parses each line by
 *	recursive descent over the directive grammar below, keeping the symbol stack and running the
 *	semantic action of every rule it reduces through _CUPactions, by rule number:
 *
 *	program ::= lines                                   2, then 0 at the end of input
 *	line    ::= any_list NL                             3 (4 for an empty line), 9 for NL
 *	            (a line marker is due before the next line: 5; after a file change: 64)
 *	          | HASH directive NL                       63 for HASH
 *	directive ::= INCLUDE string_literal                76, 67
 *	          | INCLUDE any_list  (also < any_list >)   77, 67
 *	          | DEFINE identifier [any_list]            78, 79
 *	          | DEFINE identifier ( params ) [any_list] 81, 82, 80
 *	          | UNDEF identifier                        83
 *	          | LINE integer_literal [string_literal]   75, 74
 *	          | PRAGMA any_list                         73
 *	          | IFDEF identifier | IFNDEF identifier    11, 12
 *	          | IF any_list  (the expanded line is read again as an expr)   13, 14
 *	            lines { ELIF any_list expr lines }      15
 *	            [ ELSE lines ] ENDIF                    16; 84, 89 or 94
 *	any_list ::= any | any_list any                     55, 56; any: 57 to 62 and 105 to 157
 *	expr    ::= || && | ^ & == != < > <= >= << >> + - * / % and unary - ~ ! on
 *	            ( expr ), character and integer literals    17 to 54
 *
 *	A line is read whole before it is parsed, so while it is handled the lexer's cur_line() is
 *	one past it.
 *
 */

public class IppParser extends lr_parser
{
    /**
     * Built by initParser; every print goes to its _out, so initParser must run before parse().
     */
    public CmdLineOptions _cmd_line_opt;

    MacroTable macro_table = new MacroTable();

    // a macro was expanded on the last line: a line marker is due
    boolean gen_lineno = false;

    Vector _top_level_incl_files = new Vector();

    IppLexer _curLexer;

    // the lexers of the files (and texts) that include the current one
    private Stack _lexers = new Stack();

    // a file was entered or left: a line marker is due
    private boolean _file_changed = false;

    private _CUPactions action_obj = new _CUPactions();

    /**
     * Emptied at the start of every line, so each reduce counts only symbols of the current line.
     */
    private Stack _stack = new Stack();

    // the tokens of the line being parsed, and the next one's index
    private Vector _toks = new Vector();
    private int _pos;

    public IppParser()
    {
        action_obj.setParser(this);
    }

    public void initParser(String[] argv, PipedInputStream readend)
        throws IppException, IOException
    {
        initParser(argv, readend, null);
    }

    public void initParser(String[] argv, PipedInputStream readend, PrintStream out)
        throws IppException, IOException
    {
        _cmd_line_opt = new CmdLineOptions(argv, readend, out);
        // The command-line text has no file name, so a failed include of the source reports
        // "Missing file".
        _curLexer = new IppLexer(_cmd_line_opt._initial_text, null, 1,
                                 !_cmd_line_opt._filter_comments);
    }

    public symbol parse() throws Exception
    {
        // The bottom entry stands for the top level, which is always active; active() peeks this
        // stack, so it must never be empty.
        action_obj._if_cond.push(Boolean.TRUE);
        int end = lines();
        // lines() stops early only at an #elif, #else or #endif, and no conditional is open here
        // to take it. Element 1 of _toks is the keyword after the #.
        if (end != IppSymbol.EOF)
        {
            throw error("#" + ((Token)_toks.elementAt(1)).value() + " without #if");
        }
        // The program rule is reduced over no symbols, then the end rule over its result and the
        // EOF token.
        _stack.removeAllElements();
        reduce(2, 0);
        _stack.push(new Token(IppSymbol.EOF));
        symbol result = reduce(0, 2);
        _cmd_line_opt._out.flush();
        return result;
    }

    String curFileName()
    {
        return _curLexer.fileName();
    }

    void curFileName(String name)
    {
        _curLexer.fileName(name);
    }

    void print(String s)
    {
        _cmd_line_opt._out.print(s);
    }

    void println()
    {
        _cmd_line_opt._out.println();
    }

    /**
     * Prints a line marker on a line of its own, unless -P was given.
     */
    void printLineNo(String s)
    {
        if (_cmd_line_opt._print_lineno)
        {
            print(s);
            println();
        }
    }

    /**
     * Enters the file nameOrText read from in; with a null in, reads the text nameOrText as the
     * rest of the current line.
     */
    void pushLexer(String nameOrText, InputStream in) throws IOException
    {
        boolean keep = !_cmd_line_opt._filter_comments;
        _lexers.push(_curLexer);
        if (in == null)
        {
            // A text is read as the rest of the line being handled, so it takes the current file
            // name and that line's number, one less than cur_line(). No file is entered, so no
            // line marker is due.
            _curLexer = new IppLexer(nameOrText, curFileName(), _curLexer.cur_line() - 1, keep);
        }
        else
        {
            _curLexer = new IppLexer(in, nameOrText, keep);
            // Entering a file makes the next line start with the line marker of rule 64.
            _file_changed = true;
        }
    }

    boolean topLevelLexer()
    {
        return _lexers.empty();
    }

    /**
     * Runs the action of rule act on the top n symbols of the stack and replaces them by its
     * result.
     */
    private symbol reduce(int act, int n) throws Exception
    {
        // The action gets the stack and the index of its top. With n = 0 the result is pushed and
        // nothing is removed, as for rules 2, 4, 5 and 64.
        symbol result = action_obj._CUPdo_action(act, this, _stack, _stack.size() - 1);
        _stack.setSize(_stack.size() - n);
        _stack.push(result);
        return result;
    }

    private Token peek()
    {
        return (Token)_toks.elementAt(_pos);
    }

    private Token shift()
    {
        Token t = (Token)_toks.elementAt(_pos++);
        _stack.push(t);
        return t;
    }

    private int peekSym()
    {
        return peek().getSym();
    }

    private IppException error(String msg)
    {
        return new IppException(IppException.PrettyFormat(curFileName(), _curLexer.cur_line() - 1,
                                                          msg), null);
    }

    private IppException syntaxError()
    {
        Token t = peek();
        if (t.getSym() == IppSymbol.NL)
        {
            return error("syntax error at end of line");
        }
        return error("syntax error at '" + text(t) + "'");
    }

    private static String text(Token t)
    {
        return t instanceof Literal ? ((Literal)t).ext_value() : String.valueOf(t.value());
    }

    /**
     * Reads the next line, up to and including its newline, into _toks. Returns false at the end
     * of the input; an included file that ends gives back to the one that included it.
     */
    private boolean readLine()
    {
        _toks.removeAllElements();
        _pos = 0;
        Token t = _curLexer.next_token();
        // Looping lets several included files end at once, or an empty one give way, before any
        // token is kept. Leaving a file makes a line marker due; leaving a text does not.
        while (t.getSym() == IppSymbol.EOF)
        {
            if (_lexers.empty())
            {
                return false;
            }
            _file_changed |= _curLexer.fromFile();
            _curLexer = (IppLexer)_lexers.pop();
            t = _curLexer.next_token();
        }
        _toks.addElement(t);
        // When true is returned, _toks ends with the newline token, which bounds every scan of the
        // line.
        while (t.getSym() != IppSymbol.NL)
        {
            t = _curLexer.next_token();
            _toks.addElement(t);
        }
        return true;
    }

    /**
     * Parses lines up to the end of the input, which gives EOF, or up to a line that starts
     * #elif, #else or #endif, which is left in _toks and whose keyword's symbol is returned.
     */
    private int lines() throws Exception
    {
        while (readLine())
        {
            _stack.removeAllElements();
            if (_file_changed)
            {
                // The file-change marker also covers one due for a macro, so gen_lineno is
                // cleared.
                reduce(64, 0);
                gen_lineno = false;
                _file_changed = false;
            }
            reduce(5, 0);
            if (peekSym() != IppSymbol.HASH)
            {
                if (peekSym() == IppSymbol.NL)
                {
                    reduce(4, 0);
                }
                else
                {
                    anyList(false);
                    reduce(3, 1);
                }
                nl();
                continue;
            }
            int kw = ((Token)_toks.elementAt(1)).getSym();
            if (kw == IppSymbol.ELIF || kw == IppSymbol.ELSE || kw == IppSymbol.ENDIF)
            {
                // The line is left unconsumed so that conditional() can shift its # and keyword;
                // at top level parse() reports it.
                return kw;
            }
            shift();
            reduce(63, 1);
            directive();
        }
        return IppSymbol.EOF;
    }

    private void nl() throws Exception
    {
        if (peekSym() != IppSymbol.NL)
        {
            throw syntaxError();
        }
        shift();
        reduce(9, 1);
    }

    private boolean active()
    {
        return ((Boolean)action_obj._if_cond.peek()).booleanValue();
    }

    private Token identifier() throws IppException
    {
        if (peekSym() != IppSymbol.identifier)
        {
            throw syntaxError();
        }
        return shift();
    }

    /**
     * Parses the directive after the #, up to its newline.
     */
    private void directive() throws Exception
    {
        // Only Keyword tokens name a directive; defined, though a keyword, does not start one.
        int kw = peek() instanceof Keyword ? peekSym() : -1;
        if (kw == -1 || kw == IppSymbol.DEFINED)
        {
            // A line of just # is ignored. In an inactive branch, #error and unknown names are
            // ignored too.
            if (peekSym() != IppSymbol.NL && active())
            {
                // #error and any directive that is not known stop the run
                String msg = text(peek());
                if (!msg.equals("error"))
                {
                    throw error("unknown directive #" + msg);
                }
                // The message is rebuilt from the tokens after "error" up to the newline, each
                // with the separator before it, so "#error  too   big" keeps its spacing.
                for (int i = _pos + 1; i < _toks.size() - 1; i++)
                {
                    Token t = (Token)_toks.elementAt(i);
                    msg += t.getPrevSep() + text(t);
                }
                throw error("#" + msg);
            }
            _pos = _toks.size() - 1;
            nl();
            return;
        }
        shift();
        switch (kw)
        {
          case IppSymbol.INCLUDE:
              if (peekSym() == IppSymbol.string_literal)
              {
                  shift();
                  reduce(76, 1);
              }
              else if (peekSym() == IppSymbol.LT)
              {
                  shift();
                  anyList(true);
                  if (peekSym() != IppSymbol.GT)
                  {
                      throw syntaxError();
                  }
                  shift();
                  reduce(77, 3);
              }
              else
              {
                  anyList(false);
                  reduce(77, 1);
              }
              reduce(67, 2);
              break;
          case IppSymbol.DEFINE:
              Token name = identifier();
              // Only a ( with no separator before it starts parameters. "#define F(x) x" gives F
              // the parameter x, while "#define F (x) x" gives F the body "(x) x".
              if (peekSym() == IppSymbol.NL)
              {
                  reduce(78, 2);
              }
              else if (peekSym() == IppSymbol.LPAREN && peek().getPrevSep().length() == 0)
              {
                  shift();
                  identifier();
                  reduce(81, 1);
                  while (peekSym() == IppSymbol.COMMA)
                  {
                      shift();
                      identifier();
                      reduce(82, 3);
                  }
                  if (peekSym() != IppSymbol.RPAREN)
                  {
                      throw syntaxError();
                  }
                  shift();
                  if (peekSym() == IppSymbol.NL)
                  {
                      // an empty body, as MacroEntry makes it for a macro without parameters
                      Anything empty = new Anything(IppSymbol.anything);
                      empty.initAnything(new Identifier("", name.line()));
                      _stack.push(empty);
                      reduce(55, 1);
                  }
                  else
                  {
                      anyList(false);
                  }
                  // Rule 80 takes DEFINE, the name, (, the parameters, ) and the body: six
                  // symbols.
                  reduce(80, 6);
              }
              else
              {
                  anyList(false);
                  reduce(79, 3);
              }
              break;
          case IppSymbol.UNDEF:
              identifier();
              reduce(83, 2);
              break;
          case IppSymbol.LINE:
              if (peekSym() != IppSymbol.integer_literal)
              {
                  throw syntaxError();
              }
              shift();
              if (peekSym() == IppSymbol.string_literal)
              {
                  shift();
                  reduce(74, 3);
              }
              else
              {
                  reduce(75, 2);
              }
              break;
          case IppSymbol.PRAGMA:
              anyList(false);
              reduce(73, 2);
              // the pragma is printed on lines of its own, so a line marker is due
              gen_lineno = true;
              break;
          case IppSymbol.IFDEF:
          case IppSymbol.IFNDEF:
          case IppSymbol.IF:
              // conditional() reads up to its #endif and consumes its own newlines, so the nl()
              // below is skipped.
              conditional(kw);
              return;
          default:
              throw syntaxError();
        }
        nl();
    }

    /**
     * Parses a conditional from its first line (the keyword shifted) to its #endif.
     */
    private void conditional(int kw) throws Exception
    {
        String name = "#" + text((Token)_toks.elementAt(1));
        if (kw == IppSymbol.IF)
        {
            condition(14);
        }
        else
        {
            identifier();
            reduce(kw == IppSymbol.IFDEF ? 11 : 12, 2);
        }
        nl();
        // The opening line's place is kept here because, by the end of input, the lexer has moved
        // on.
        String file = curFileName();
        int line = _curLexer.cur_line() - 1;
        boolean seenElse = false;
        while (true)
        {
            // Nested conditionals are parsed inside this call, so the #elif, #else or #endif it
            // stops at belongs to this one.
            int end = lines();
            if (end == IppSymbol.EOF)
            {
                throw new IppException(IppException.PrettyFormat(file, line, name +
                                                                 " without #endif"), null);
            }
            shift();
            reduce(63, 1);
            shift();
            if (end == IppSymbol.ENDIF)
            {
                reduce(kw == IppSymbol.IFDEF ? 84 : kw == IppSymbol.IFNDEF ? 89 : 94, 2);
                nl();
                return;
            }
            // Any #elif or #else after #else ends the run.
            if (seenElse)
            {
                throw error("#" + ((Token)_toks.elementAt(1)).value() + " after #else");
            }
            if (end == IppSymbol.ELSE)
            {
                reduce(16, 1);
                seenElse = true;
            }
            else
            {
                condition(15);
            }
            nl();
        }
    }

    /**
     * The condition of an #if or #elif: the macro-expanded rest of the line is read again and
     * evaluated, then action act chooses the branch.
     */
    private void condition(int act) throws Exception
    {
        anyList(false);
        // The lexer popped below must be the one rule 13 entered for the expanded text. It is read
        // to its end and the including lexer is restored here, because readLine() would go on to
        // the next line.
        reduce(13, 1);
        // The directive's tokens are set aside so that its own newline can still be checked
        // afterwards.
        Vector line = _toks;
        int pos = _pos;
        _toks = new Vector();
        _pos = 0;
        for (Token t = _curLexer.next_token(); t.getSym() != IppSymbol.EOF;
             t = _curLexer.next_token())
        {
            _toks.addElement(t);
        }
        _curLexer = (IppLexer)_lexers.pop();
        expr();
        // The expression must reach the end of the expanded text. A trailing token, such as the 2
        // in "1 2", is a syntax error.
        if (peekSym() != IppSymbol.NL)
        {
            throw syntaxError();
        }
        // The branch action takes the keyword, the rule-13 result and the expression.
        reduce(act, 3);
        _toks = line;
        _pos = pos;
    }

    /**
     * Collects the tokens up to the end of the line, or up to a > when angled, into the actions'
     * token list.
     */
    private void anyList(boolean angled) throws Exception
    {
        // The first item is reduced alone with rule 55, and each later one is added with rule 56.
        // An empty list, at a newline or >, is a syntax error.
        int act = 55;
        do
        {
            if (peekSym() == IppSymbol.NL || (angled && peekSym() == IppSymbol.GT))
            {
                throw syntaxError();
            }
            any();
            reduce(act, act == 55 ? 1 : 2);
            act = 56;
        }
        while (peekSym() != IppSymbol.NL && !(angled && peekSym() == IppSymbol.GT));
    }

    private void any() throws Exception
    {
        Token t = shift();
        int s = t.getSym();
        if (t instanceof Keyword)
        {
            reduce(146 + s - IppSymbol.PRAGMA, 1);
            reduce(58, 1);
        }
        else if (t instanceof Literal)
        {
            reduce(105 + s - IppSymbol.character_literal, 1);
            reduce(59, 1);
        }
        else if (t instanceof Operator)
        {
            reduce(109 + s - IppSymbol.LT, 1);
            reduce(61, 1);
        }
        else if (t instanceof Delimiter)
        {
            // all delimiters but # and the newline
            reduce(130 + s - IppSymbol.LPAREN - (s > IppSymbol.NL ? 1 : 0), 1);
            reduce(60, 1);
        }
        else if (t instanceof Identifier)
        {
            reduce(57, 1);
        }
        else
        {
            reduce(62, 1);
        }
    }

    // Binary operators by level, lowest first: the rule for a lone operand, then each operator's
    // symbol and rule.
    private static final int[][] LEVELS = {
        { 53, IppSymbol.OR, 52 },
        { 51, IppSymbol.AND, 50 },
        { 49, IppSymbol.BOR, 48 },
        { 47, IppSymbol.BXOR, 46 },
        { 45, IppSymbol.BAND, 44 },
        { 43, IppSymbol.EQ, 41, IppSymbol.NE, 42 },
        { 40, IppSymbol.GT, 36, IppSymbol.GET, 37, IppSymbol.LT, 38, IppSymbol.LET, 39 },
        { 35, IppSymbol.LSHIFT, 33, IppSymbol.RSHIFT, 34 },
        { 32, IppSymbol.PLUS, 30, IppSymbol.MINUS, 31 },
        { 29, IppSymbol.MULT, 26, IppSymbol.DIV, 27, IppSymbol.MOD, 28 },
    };

    /**
     * "1 + 2 * 3" joins 2 * 3 at the MULT level before PLUS adds 1. "8 - 2 - 1" reduces 8 - 2
     * first, so each level groups to the left.
     */
    private void expr() throws Exception
    {
        binary(0);
        reduce(54, 1);
    }

    private void binary(int level) throws Exception
    {
        if (level == LEVELS.length)
        {
            unary();
            return;
        }
        int[] ops = LEVELS[level];
        binary(level + 1);
        // A lone operand is lifted to this level's symbol before any operator joins it.
        reduce(ops[0], 1);
        for (int i = operator(ops); i > 0; i = operator(ops))
        {
            shift();
            binary(level + 1);
            reduce(ops[i + 1], 3);
        }
    }

    /**
     * The index in ops of the next token's symbol, or 0.
     */
    private int operator(int[] ops)
    {
        // Operators sit at odd indexes, so a match is never 0.
        for (int i = 1; i < ops.length; i += 2)
        {
            if (peekSym() == ops[i])
            {
                return i;
            }
        }
        return 0;
    }

    private void unary() throws Exception
    {
        int s = peekSym();
        // Unary operators nest to the right, as in "- ~ 1", and return before rule 25.
        if (s == IppSymbol.MINUS || s == IppSymbol.BNOT || s == IppSymbol.NOT)
        {
            shift();
            unary();
            reduce(s == IppSymbol.MINUS ? 22 : s == IppSymbol.BNOT ? 23 : 24, 2);
            return;
        }
        if (s == IppSymbol.LPAREN)
        {
            shift();
            expr();
            if (peekSym() != IppSymbol.RPAREN)
            {
                throw syntaxError();
            }
            shift();
            reduce(20, 3);
        }
        else if (s == IppSymbol.character_literal || s == IppSymbol.integer_literal)
        {
            shift();
            reduce(s == IppSymbol.character_literal ? 17 : 18, 1);
            reduce(21, 1);
        }
        else
        {
            // An identifier left after expansion is not a primary here and stops the run.
            throw syntaxError();
        }
        // Rule 25 wraps only parenthesized expressions and literals.
        reduce(25, 1);
    }
}
