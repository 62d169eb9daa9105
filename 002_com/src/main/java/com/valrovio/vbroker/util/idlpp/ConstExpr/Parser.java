/*
 * Evaluates integer constant expressions while parsing them. A recursive-descent chain runs from
 * ConstantExpression down to PrimaryExpression, each level calling the next tighter one and
 * folding results into a mutable Value that holds a 64-bit long and an unsigned flag. The
 * lookahead state (token, jj_ntk, jj_gen, jj_la1) pulls tokens from a ParserTokenManager and
 * records the choice points reached, so generateParseException can list the expected tokens. eval
 * is the caller's entry: it runs one parse and reports syntax, lexical, overflow and
 * division-by-zero failures through an ErrorForm. Arithmetic failures travel as ParseExceptions
 * and are told apart by the ArithErrorMessage field, which Value sets before throwing.
 */
package com.valrovio.vbroker.util.idlpp.ConstExpr;

import com.valrovio.vbroker.util.StringFunctions;
import com.valrovio.vbroker.util.idlpp.ErrorForm;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.ResourceBundle;
import java.util.Vector;

final public class Parser implements ParserConstants
{
    /**
     * Message bundle looked up by key to translate the <EOF> and <INTEGER_LITERAL> entries of the
     * expected-token list.
     */
    private static final ResourceBundle MessageTranslations =
	ResourceBundle.getBundle("com.valrovio.vbroker.util.idlpp.Messages");

    /**
     * Command-line driver: with no arguments it reads standard input, with one argument it reads
     * that file, and otherwise it prints usage and exits with status 1; it then parses a single
     * expression and prints its value or the error text.
     */
    public static void main(String args[]) {
	Parser parser;
	if (args.length == 0) {
	    System.out.println("ConstExpr Parser Version 1.0:  Reading from standard input...");
	    parser = new Parser(System.in);
	} else if (args.length == 1) {
	    System.out.println("ConstExpr Parser Version 1.0:  Reading from file " + args[0] + "...");
	    try {
		parser = new Parser(new FileInputStream(args[0]));
	    } catch (FileNotFoundException e) {
		System.out.println("ConstExpr Parser Version 1.0:  File " + args[0] + " not found.");
	        return;
	    }
	} else {
	    System.out.println("ConstExpr Parser Version 1.0 usage:");
	    System.out.println("    java Parser < inputfile");
	    System.out.println("-or-");
	    System.out.println("    java Parser inputfile");
	    System.exit(1);
	    return;
	}
	try {
	    Value value = parser.ConstantExpression();
	    System.out.println("ConstExpr Parser Version 1.0:  Java program parsed successfully.");
	    System.out.println("ConstExpr Parser Version 1.0:  Top-level value was: " + value.Val + ".");
	} catch (ParseException e) {
	    System.out.println("ConstExpr Parser Version 1.0:  Syntax error:");
	    System.out.println(e.getMessage());
	} catch (TokenMgrError e) {
	    System.out.println("ConstExpr Parser Version 1.0:  Lexical error:");
	    System.out.println(e.getMessage());
        }
    }


    // Whether Unicode is accepted in character literals.
    private final boolean AcceptUnicodeInCharLit = false;

    /**
     * Returns the value of the whole input, or 0 on any failure, so callers must test status.Mesg,
     * which stays null on success, rather than the result. ArithErrorMessage is cleared first
     * because a message left over from an earlier call would make a later syntax error look like
     * an arithmetic one.
     */
    public long eval(ErrorForm status) {
        ArithErrorMessage = null;
        status.Expected = null;
        status.Mesg = null;
        status.Column = -1;
        try {
            Value value = ConstantExpression();
            return value.Val;
        }
        catch (ParseException e) {
            // No arithmetic message means a grammar mismatch, so the expected-token list is
            // reported; an arithmetic failure reports only its message key.
            if (ArithErrorMessage == null) {
                status.Mesg = "ConstExprParser.syntaxError";
                status.Expected = formatExpectedLookaheadList(e);
            }
            else {
                status.Mesg = ArithErrorMessage;
            }
            // Column of the token after the last one consumed, where the problem was detected; for
            // arithmetic errors jj_operand has already fetched that token, so next is linked.
            status.Column = e.currentToken.next.beginColumn;
            return 0;
        }
        catch (TokenMgrError e) {
            // TokenMgrError carries no token, so the column has to be recovered from its message
            // text.
            String msg = e.getMessage();
            status.Mesg = "ConstExprParser.lexicalError";
            status.Column = getColumnFromLexerException(msg);
            status.Expected = null;
            return 0;
        }
    }


    // Gather together all the valid lookaheads in a human-readable format.
    private static String formatExpectedLookaheadList(ParseException e) {
        String expected = "";
        for (int i = 0; i < e.expectedTokenSequences.length; i++) {
            if (e.expectedTokenSequences[i].length >= 1) {
                String str = e.tokenImage[e.expectedTokenSequences[i][0]];

                // Certain token kinds are represented by constant strings, other by regular
                // expressions.
		if (str.startsWith("\"") && str.endsWith("\""))
		    str = str.substring(1, str.length() - 1);
		else if (str.equals("<EOF>"))
		    str = MessageTranslations.getString(str);
		else if (str.equals("<INTEGER_LITERAL>"))
		    str = MessageTranslations.getString(str);

		expected += str;
            }
            // The separator goes after every entry except the last, including entries whose
            // sequence was empty.
            if (i != e.expectedTokenSequences.length-1)
                expected += ", ";
        }
        return expected;
    }


    // For some reason, lexical errors throw an instance of TokenMgrError whose
    // message field includes "at line _, column _."  This function parses out
    // the column number from this messsage.
    private static long getColumnFromLexerException(String msg) {
        String keystr = "column ";
        String column = "";
        int index = msg.indexOf(keystr);
        if (index == -1) {
            return -1;
        }
        index += keystr.length();
        for (char c = ' '; index < msg.length(); index++) {
	    c = msg.charAt(index);
	    if (c >= '0' && c <= '9')
		column += c;
	    else
		break;
	}
        if (column.equals(""))
            return -1;
        Long no = Long.valueOf(column);
        return no.longValue();
    }


    /**
     * Parses one conditional expression and then requires token kind 0; any other kind there
     * raises ParseException, so trailing text after a complete expression is rejected.
     */
    final public Value ConstantExpression() throws ParseException {
                    Value value;
      value = ConditionalExpression();
      jj_consume_token(0);
      return value;
    }

  /**
   * After the left operand, kind 17 introduces two further conditional expressions separated by
   * kind 18. Both branches are parsed and evaluated before condition picks one, so an overflow or
   * division by zero in the branch not taken still fails the parse. Recursing on this method makes
   * the form group from the right.
   */
  final public Value ConditionalExpression() throws ParseException {
                                         Value value, value1, value2;
      value = LogicalORExpression();
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 17:
        jj_consume_token(17);
        value1 = ConditionalExpression();
        jj_consume_token(18);
        value2 = ConditionalExpression();
value.condition(value1, value2);
        break;
      default:
        // Marks choice point 0 with the current generation, so an error raised before the next
        // token is consumed includes this point's expected kinds.
        jj_la1[0] = jj_gen;
      }
      return value;
    }

  /**
   * The right operand recurses into this same method, so chains group from the right; because or
   * yields only 0 or 1, the grouping does not change the result. There is no short-circuit: a
   * division by zero on the right fails even when the left is non-zero.
   */
  final public Value LogicalORExpression() throws ParseException {
                                       Value value1;
      value1 = LogicalANDExpression();
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 19:
        jj_consume_token(19);
        value1.or(LogicalORExpression());
        break;
      default:
        jj_la1[1] = jj_gen;
      }
      return value1;
    }

  /**
   * Same shape as LogicalORExpression for kind 20 and and; the right side is evaluated even when
   * the left is zero.
   */
  final public Value LogicalANDExpression() throws ParseException {
                                           Value value1;
      value1 = InclusiveORExpression();
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 20:
        jj_consume_token(20);
        value1.and(LogicalANDExpression());
        break;
      default:
        jj_la1[2] = jj_gen;
      }
      return value1;
    }

  /**
   * This level and the next two each recurse on themselves, for kinds 21, 22 and 23, folding with
   * bitor, bitxor and bitand. These operations are associative, so grouping from the right gives
   * the same value as grouping from the left.
   */
  final public Value InclusiveORExpression() throws ParseException {
                                         Value value1;
      value1 = ExclusiveORExpression();
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 21:
        jj_consume_token(21);
        value1.bitor(InclusiveORExpression());
        break;
      default:
        jj_la1[3] = jj_gen;
      }
      return value1;
    }

  final public Value ExclusiveORExpression() throws ParseException {
                                         Value value1;
      value1 = ANDExpression();
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 22:
        jj_consume_token(22);
        value1.bitxor(ExclusiveORExpression());
        break;
      default:
        jj_la1[4] = jj_gen;
      }
      return value1;
    }

  final public Value ANDExpression() throws ParseException {
                                  Value value1;
      value1 = EqualityExpression();
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 23:
        jj_consume_token(23);
        value1.bitand(ANDExpression());
        break;
      default:
        jj_la1[5] = jj_gen;
      }
      return value1;
    }

  /**
   * Loops instead of recursing, so comparisons group from the left: each new RelationalExpression
   * is compared with the running value, which becomes 1 or 0. Example: with operands 3, 3 and 1
   * under eq, the first step gives 1 and the second compares 1 with 1, giving 1.
   */
  final public Value EqualityExpression() throws ParseException {
                                         Value value1;
      value1 = RelationalExpression();
      label_1:
      while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 24:
      case 25:
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 24:
          jj_consume_token(24);
          value1.eq(RelationalExpression());
          break;
        case 25:
          jj_consume_token(25);
          value1.ne(RelationalExpression());
          break;
        default:
          jj_la1[6] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
        break;
      default:
        jj_la1[7] = jj_gen;
        break label_1;
      }
      }
      return value1;
    }

  /**
   * Left-to-right loop over kinds 26 to 29, like EqualityExpression; each comparison turns the
   * running value into 1 or 0 and clears its unsigned flag.
   */
  final public Value RelationalExpression() throws ParseException {
                                           Value value1;
      value1 = ShiftExpression();
      label_2:
      while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 26:
      case 27:
      case 28:
      case 29:
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 26:
          jj_consume_token(26);
          value1.lt(ShiftExpression());
          break;
        case 27:
          jj_consume_token(27);
          value1.le(ShiftExpression());
          break;
        case 28:
          jj_consume_token(28);
          value1.gt(ShiftExpression());
          break;
        case 29:
          jj_consume_token(29);
          value1.ge(ShiftExpression());
          break;
        default:
          jj_la1[8] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
        break;
      default:
        jj_la1[9] = jj_gen;
        break label_2;
      }
      }
      return value1;
    }

  /**
   * Left-to-right loop over kinds 30 and 31; the shift count is a full AdditiveExpression, so
   * additions bind tighter than shifts.
   */
  final public Value ShiftExpression() throws ParseException {
                                     Value value1;
      value1 = AdditiveExpression();
      label_3:
      while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 30:
      case 31:
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 30:
          jj_consume_token(30);
          value1.lshift(AdditiveExpression());
          break;
        case 31:
          jj_consume_token(31);
          value1.rshift(AdditiveExpression());
          break;
        default:
          jj_la1[10] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
        break;
      default:
        jj_la1[11] = jj_gen;
        break label_3;
      }
      }
      return value1;
    }

  /**
   * Left-to-right loop over kinds 32 and 33 that folds add or sub into the running value. Each
   * right operand passes through jj_operand with choice point 13, so an overflow is reported at
   * the token that follows it.
   */
  final public Value AdditiveExpression() throws ParseException {
                                         Value value1;
      value1 = MultiplicativeExpression();
      label_4:
      while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 32:
      case 33:
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 32:
          jj_consume_token(32);
          value1.add(jj_operand(MultiplicativeExpression(), 13));
          break;
        case 33:
          jj_consume_token(33);
          value1.sub(jj_operand(MultiplicativeExpression(), 13));
          break;
        default:
          jj_la1[12] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
        break;
      default:
        jj_la1[13] = jj_gen;
        break label_4;
      }
      }
      return value1;
    }

  /**
   * Same as AdditiveExpression for kinds 34 to 36, using choice point 15; div and mod report
   * division by zero when the right operand is 0.
   */
  final public Value MultiplicativeExpression() throws ParseException {
                                               Value value1;
      value1 = UnaryExpression();
      label_5:
      while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 34:
      case 35:
      case 36:
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 34:
          jj_consume_token(34);
          value1.mul(jj_operand(UnaryExpression(), 15));
          break;
        case 35:
          jj_consume_token(35);
          value1.div(jj_operand(UnaryExpression(), 15));
          break;
        case 36:
          jj_consume_token(36);
          value1.mod(jj_operand(UnaryExpression(), 15));
          break;
        default:
          jj_la1[14] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
        break;
      default:
        jj_la1[15] = jj_gen;
        break label_5;
      }
      }
      return value1;
    }

  /**
   * Each prefix operator recurses on UnaryExpression before applying its effect, so stacked
   * prefixes apply innermost first. Kinds 12 and 39 start a primary.
   */
  final public Value UnaryExpression() throws ParseException {
                                  Value value1;
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 32:
        jj_consume_token(32);
        value1 = UnaryExpression();
        return value1; // Unary plus actually does nothing to value1
      case 33:
        jj_consume_token(33);
        value1 = UnaryExpression();
value1.unaryMinus();
        return value1;
      case 37:
        jj_consume_token(37);
        value1 = UnaryExpression();
value1.logicalNot();
        return value1;
      case 38:
        jj_consume_token(38);
        value1 = UnaryExpression();
value1.bitNot();
        return value1;
      case 12:
      case 39:
        value1 = PrimaryExpression();
        return value1;
      default:
        jj_la1[16] = jj_gen;
        jj_consume_token(-1);
        throw new ParseException();
      }
    }

  /**
   * Kind 12 is a single token whose image the Value constructor converts. Kind 39 opens a nested
   * conditional expression that must be closed by kind 40, which restarts precedence from the top.
   */
  final public Value PrimaryExpression() throws ParseException {
                                     Value value;
      Token t;
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 12:
        t = jj_consume_token(12);
        return new Value(t);
      case 39:
        jj_consume_token(39);
        value = ConditionalExpression();
        jj_consume_token(40);
        return value;
      default:
        jj_la1[17] = jj_gen;
        jj_consume_token(-1);
        throw new ParseException();
      }
    }

/**
 * Operations overwrite the left operand in place, and the parser passes the same object up the
 * chain. It is an inner class so that the overflow and division checks can set the parser's
 * ArithErrorMessage and call generateParseException.
 */
final private class Value {
    long  Val;
    /**
     * Set by a trailing u or U on a literal and carried through arithmetic and bitwise operations
     * when either operand has it; comparisons and logical operations clear it.
     */
    boolean  Unsigned = false;

    // Constructor converts token image to appropriate numeric value.
    // The first character identifies the kind of literal.

    Value(Token token) {
        String lexeme = token.image;
        char c = lexeme.charAt(0);

        // Example: for "42UL", stripTrailingL gives "42U" and handleTrailingU gives "42" and sets
        // Unsigned, so Val is 42.
        if ((c >= '1')  &&  (c <= '9'))  // Integer decimal literal
            Val =
                Long.parseLong(handleTrailingU(stripTrailingL(lexeme)));
        else if (c == '0') {
            // Hex literal or octal literal?
            if (lexeme.length() > 1) {
                // A second character of x or X selects the hexadecimal translation; any other
                // character after the leading 0 goes to the octal translation, with suffixes
                // removed first.
                c = lexeme.charAt(1);
                if ((c == 'x')  ||  (c == 'X'))
                    Val = StringFunctions.translateHexLiteral(
                                             handleTrailingU(stripTrailingL(lexeme)),
                                             false);
                else
                    Val = StringFunctions.translateOctalLiteral(
                                               handleTrailingU(stripTrailingL(lexeme)),
                                               false);
            }
            else
                Val = 0;  // Single 0 integer octal literal
        }
        else if (c == 'L') // Wide character literal
            Val =
                StringFunctions.translateWideCharacterLiteral(
                               lexeme.substring(1), AcceptUnicodeInCharLit);
        else {
            // The message goes to standard error and the narrow character translation still runs;
            // no exception is raised here.
            if (c != '\'')  // This should never happen...
                System.err.println(
                 "Fatal internal error: unable to convert lexeme to value in constant parser");
            // Narrow character literal
            Val =
                StringFunctions.translateCharacterLiteral(
                                  lexeme, AcceptUnicodeInCharLit);
        }
    }


    /**
     * Removes one trailing l or L, so "10L" becomes "10".
     */
    private String stripTrailingL(String lexeme) {
        int length = lexeme.length();
        if (((length > 1)  &&
             (lexeme.charAt(length-1) == 'l'))  ||
            (lexeme.charAt(length-1) == 'L'))
            return lexeme.substring(0, length-1);
        else
            return lexeme;
    }


    /**
     * Removes one trailing u or U and records it in Unsigned, so "7u" becomes "7" with Unsigned
     * true.
     */
    private String handleTrailingU(String lexeme) {
        int length = lexeme.length();
        if (((length > 1)  &&
             (lexeme.charAt(length-1) == 'u'))  ||
            (lexeme.charAt(length-1) == 'U')) {
            Unsigned = true;
            return lexeme.substring(0, length-1);
        }
        else
            return lexeme;
    }


    // Have the parser place the appropriate error message in a shared
    // instance variable and then throw an exception, which propagates
    // back up the stack to eval.
    private void overflow() throws ParseException {
        // The shared field is how eval tells this failure apart from a syntax error once the
        // exception has unwound to it.
        ArithErrorMessage = "ConstExprParser.overflow";
        throw generateParseException();
    }


    /**
     * Used by the shift methods to build a count of the opposite sign.
     */
    Value(long val) {
        Val = val;
    }


    // Arithmetic is quite straightforward except that overflows are
    // checked for.
    void add(Value b) throws ParseException {
        // Unsigned results skip the check and keep the wrapped bits. Example: Long.MAX_VALUE plus
        // 1 wraps to Long.MIN_VALUE; both operands are positive and the result is not, so overflow
        // is raised.
        Unsigned = Unsigned || b.Unsigned;
        long oldVal = Val;
        Val += b.Val;
        if (!Unsigned)
            if (((oldVal > 0) &&
                 (b.Val > 0)  &&  (Val <= 0))  ||
                ((oldVal < 0) &&
                 (b.Val < 0)  &&  (Val >= 0)))
                // overflow
                overflow();
    }


    /**
     * A signed overflow shows as a non-negative minus a negative giving a negative, or a negative
     * minus a positive giving a non-negative. Example: 0 minus Long.MIN_VALUE wraps to
     * Long.MIN_VALUE and is reported.
     */
    void sub(Value b) throws ParseException {
        Unsigned = Unsigned || b.Unsigned;
        long oldVal = Val;
        Val -= b.Val;
        if (!Unsigned)
            if (((oldVal >= 0) &&
                 (b.Val < 0)  &&  (Val < 0))  ||
                ((oldVal < 0) &&
                 (b.Val > 0)  &&  (Val >= 0)))
                // overflow
                overflow();
    }


    void mul(Value b) throws ParseException {
        Unsigned = Unsigned || b.Unsigned;
        long oldVal = Val;
        Val *= b.Val;
        if (!Unsigned) {
            // Dividing the product by one operand must give back the other unless the
            // multiplication wrapped. Example: 2^62 times 4 wraps to 0, and 0 / 2^62 is 0, not 4,
            // so overflow is raised. The second test catches two negative operands whose product
            // came out negative.
            if ((oldVal != 0  &&
                 Val / oldVal != b.Val) || // overflow for sure
                ((Val & oldVal & b.Val) < 0)) // overflow possible
                // overflow
                overflow();
        }
    }

    void div(Value b) throws ParseException {
        Unsigned = Unsigned || b.Unsigned;
        // Checked before dividing, because Java long division by zero would throw
        // ArithmeticException instead of reaching eval's ParseException handler; mod guards the
        // same way.
        if (b.Val == 0) {
            ArithErrorMessage = "ConstExprParser.divisionByZero";
            throw generateParseException();
        }
        Val /= b.Val;
    }

    void mod(Value b) throws ParseException {
        Unsigned = Unsigned || b.Unsigned;
        if (b.Val == 0) {
            ArithErrorMessage = "ConstExprParser.divisionByZero";
            throw generateParseException();
        }
        Val %= b.Val;
    }

    void bitNot() {
        Val = ~Val;
    }

    void bitand(Value b) {
        Unsigned = Unsigned || b.Unsigned;
        Val &= b.Val;
    }

    void bitxor(Value b) {
        Unsigned = Unsigned || b.Unsigned;
        Val ^= b.Val;
    }


    void bitor(Value b) {
        Unsigned = Unsigned || b.Unsigned;
        Val |= b.Val;
    }

    void unaryMinus() {
        Val = -Val;
    }


    // Zero is false and non-zero is true; the result is 1 or 0.
    void logicalNot() {
        // The result is a truth value of 1 or 0, so the unsigned flag is dropped; and and or below
        // do the same.
        Unsigned = false;
        Val = (Val == 0) ? 1 : 0;
    }


    void and(Value b) {
        Unsigned = false;
        Val = ((Val != 0) && (b.Val != 0)) ? 1 : 0;
    }


    void or(Value b) {
        Unsigned = false;
        Val = ((Val == 0) && (b.Val == 0)) ? 0 : 1;
    }


    /**
     * Val is the condition here. It is replaced by b's or c's value, and the flag combines both
     * branches whichever one is chosen.
     */
    void condition(Value b, Value c) {
        Unsigned = b.Unsigned || c.Unsigned;
        Val = (Val != 0) ? b.Val : c.Val;
    }


    void eq(Value b) {
        Unsigned = false;
        Val = (Val == b.Val) ? 1 : 0;
    }


    void ne(Value b) {
        Unsigned = false;
        Val = (Val != b.Val) ? 1 : 0;
    }


    // Relational operators treat negative values as large unsigned ones
    // when either operand is unsigned.
    void lt(Value b) {
        // Within one sign, signed order matches unsigned order, so a direct comparison is enough.
        // Across signs, the negative operand stands for a value of at least 2^63 and is the
        // larger. Example: -1 compared with 1u gives 0, because -1 counts as the larger.
        if (Unsigned || b.Unsigned) {
            if ((Val >= 0)  &&  (b.Val >= 0))
                Val = (Val < b.Val) ? 1 : 0;
            else if ((Val < 0)  &&  (b.Val < 0))
                Val = (Val < b.Val) ? 1 : 0;
            else if ((Val >= 0)  &&  (b.Val < 0))
                Val = 1;
            else if ((Val < 0)  &&  (b.Val >= 0))
                Val = 0;
        }
	else
	    Val = (Val < b.Val) ? 1 : 0;
        Unsigned = false;
    }


    /**
     * Same sign rule as lt, so a negative left operand against a non-negative right one gives 0.
     */
    void le(Value b) {
        if (Unsigned || b.Unsigned) {
            if ((Val >= 0)  &&  (b.Val >= 0))
                Val = (Val <= b.Val) ? 1 : 0;
            else if ((Val < 0)  &&  (b.Val < 0))
                Val = (Val <= b.Val) ? 1 : 0;
            else if ((Val >= 0)  &&  (b.Val < 0))
                Val = 1;
            else if ((Val < 0)  &&  (b.Val >= 0))
                Val = 0;
        }
	else
	    Val = (Val <= b.Val) ? 1 : 0;
        Unsigned = false;
    }


    /**
     * Same sign rule as lt, with the mixed-sign results reversed.
     */
    void gt(Value b) {
        if (Unsigned || b.Unsigned) {
            if ((Val >= 0)  &&  (b.Val >= 0))
                Val = (Val > b.Val) ? 1 : 0;
            else if ((Val < 0)  &&  (b.Val < 0))
                Val = (Val > b.Val) ? 1 : 0;
            else if ((Val >= 0)  &&  (b.Val < 0))
                Val = 0;
            else if ((Val < 0)  &&  (b.Val >= 0))
                Val = 1;
        }
	else
	    Val = (Val > b.Val) ? 1 : 0;
        Unsigned = false;
    }


    /**
     * Same sign rule as gt, with equal values counting as true.
     */
    void ge(Value b) {
        if (Unsigned || b.Unsigned) {
            if ((Val >= 0)  &&  (b.Val >= 0))
                Val = (Val >= b.Val) ? 1 : 0;
            else if ((Val < 0)  &&  (b.Val < 0))
                Val = (Val >= b.Val) ? 1 : 0;
            else if ((Val >= 0)  &&  (b.Val < 0))
                Val = 0;
            else if ((Val < 0)  &&  (b.Val >= 0))
                Val = 1;
        }
	else
	    Val = (Val >= b.Val) ? 1 : 0;
        Unsigned = false;
    }

    /**
     * A signed negative count becomes a right shift by its magnitude. A count of 64 or more, or an
     * unsigned count with the sign bit set, gives 0 instead of Java's masking of the count to its
     * low six bits. Example: 1 shifted left by 70 gives 0, not 64.
     */
    void lshift(Value b) {
        Unsigned = Unsigned || b.Unsigned;
	if (!b.Unsigned  &&  (b.Val < 0)) {
	    rshift(new Value(-b.Val));
	    return;
	}
	if ((b.Val >= 64)  ||
	    (b.Unsigned  &&  (b.Val < 0)))
	    Val = 0;
	else
	    Val <<= (int)b.Val;
    }

    /**
     * A signed negative count becomes a left shift by its magnitude. This value's flag is updated
     * before that swap, so the swapped call sees it.
     */
    void rshift(Value b) {
        Unsigned = Unsigned || b.Unsigned;
	if (!b.Unsigned  &&  (b.Val < 0)) {
	    lshift(new Value(-b.Val));
	    return;
	}
	// Unsigned values shift in zeros with >>>, and large counts give 0.
	if (Unsigned) {
	    if ((b.Val >= 64)  ||
	        (b.Unsigned  &&  (b.Val < 0)))
	        Val = 0;
	    else
		Val >>>= (int)b.Val;
	    return;
	}
	// For signed values, a count of 64 or more shifts by 63, which leaves 0 for non-negatives and
	// -1 for negatives. Example: -8 shifted right by 100 gives -1.
	if ((b.Val >= 64)  ||
	    (b.Unsigned  &&  (b.Val < 0)))
	    Val >>= 63;
	else
	    Val >>= (int)b.Val;
    }

}

  /**
   * Line and column numbering start at 1. A jj_ntk of -1 means the next kind has not been looked
   * up, and marks of -1 never equal jj_gen, which starts at 0.
   */
  public Parser(InputStream stream) {
     jj_input_stream = new ASCII_CharStream(stream, 1, 1);
     token_source = new ParserTokenManager(jj_input_stream);
     token = new Token();
     jj_ntk = -1;
     jj_gen = 0;
     for (int i = 0; i < 18; i++) jj_la1[i] = -1;
  }

  /**
   * Resets the token chain and lookahead state so one parser can evaluate another input.
   */
  public void ReInit(InputStream stream) {
     jj_input_stream.ReInit(stream, 1, 1);
     token_source.ReInit(jj_input_stream);
     token = new Token();
     jj_ntk = -1;
     jj_gen = 0;
     for (int i = 0; i < 18; i++) jj_la1[i] = -1;
  }

  public Parser(Reader stream) {
     jj_input_stream = new ASCII_CharStream(stream, 1, 1);
     token_source = new ParserTokenManager(jj_input_stream);
     token = new Token();
     jj_ntk = -1;
     jj_gen = 0;
     for (int i = 0; i < 18; i++) jj_la1[i] = -1;
  }

  public void ReInit(Reader stream) {
     jj_input_stream.ReInit(stream, 1, 1);
     token_source.ReInit(jj_input_stream);
     token = new Token();
     jj_ntk = -1;
     jj_gen = 0;
     for (int i = 0; i < 18; i++) jj_la1[i] = -1;
  }

  public Parser(ParserTokenManager tm) {
     token_source = tm;
     token = new Token();
     jj_ntk = -1;
     jj_gen = 0;
     for (int i = 0; i < 18; i++) jj_la1[i] = -1;
  }

  public void ReInit(ParserTokenManager tm) {
     token_source = tm;
     token = new Token();
     jj_ntk = -1;
     jj_gen = 0;
     for (int i = 0; i < 18; i++) jj_la1[i] = -1;
  }

  /**
   * Moves to the next token, reusing one already fetched by lookahead. A match bumps jj_gen so
   * that older choice-point marks stop counting. On a mismatch the current token is restored,
   * leaving the fetched token linked as next for eval's column, and the wanted kind is kept for
   * the expected list.
   */
  final private Token jj_consume_token(int kind) throws ParseException {
    Token oldToken;
    if ((oldToken = token).next != null) token = token.next;
    else token = token.next = token_source.getNextToken();
    jj_ntk = -1;
    if (token.kind == kind) {
      jj_gen++;
      return token;
    }
    token = oldToken;
    jj_kind = kind;
    throw generateParseException();
  }

  /**
   * Advances whatever the next kind is, with the same bookkeeping as a successful consume.
   */
  final public Token getNextToken() {
    if (token.next != null) token = token.next;
    else token = token.next = token_source.getNextToken();
    jj_ntk = -1;
    jj_gen++;
    return token;
  }

  /**
   * Looks index tokens ahead without moving; index 0 gives the current token, and tokens not yet
   * read are fetched and linked.
   */
  final public Token getToken(int index) {
    Token t = token;
    for (int i = 0; i < index; i++) {
      if (t.next != null) t = t.next;
      else t = t.next = token_source.getNextToken();
    }
    return t;
  }

  /**
   * Caches the next kind in jj_ntk and links the fetched token into the chain, so the following
   * consume reuses it instead of reading again.
   */
  final private int jj_ntk() {
    if ((jj_nt=token.next) == null)
      return (jj_ntk = (token.next=token_source.getNextToken()).kind);
    else
      return (jj_ntk = jj_nt.kind);
  }

  // A right operand of + - * / or %, returned after the next token is fetched and the rule's
  // choice point i is marked, so an overflow or a division by zero is reported at that token.
  final private Value jj_operand(Value value, int i) {
    if (jj_ntk == -1) jj_ntk();
    jj_la1[i] = jj_gen;
    return value;
  }

  /**
   * Reused list of one-element expected sequences, cleared at the start of each
   * generateParseException.
   */
  private Vector jj_expentries = new Vector();
  private int[] jj_expentry;
  /**
   * Kind that jj_consume_token failed to match, -1 when there is none; it is reset after being
   * read.
   */
  private int jj_kind = -1;

  /**
   * Gathers the expected kinds from the failed kind plus every choice point whose mark equals the
   * current jj_gen, meaning it was reached since the last consumed token. Each point has two
   * 32-bit masks: jj_la1_0 covers kinds 0 to 31 and jj_la1_1 covers kinds 32 to 40. The
   * exception's current token is the last one consumed.
   */
  final public ParseException generateParseException() {
    jj_expentries.removeAllElements();
    boolean[] la1tokens = new boolean[41];
    for (int i = 0; i < 41; i++) {
      la1tokens[i] = false;
    }
    if (jj_kind >= 0) {
      la1tokens[jj_kind] = true;
      jj_kind = -1;
    }
    for (int i = 0; i < 18; i++) {
      if (jj_la1[i] == jj_gen) {
        for (int j = 0; j < 32; j++) {
          if ((jj_la1_0[i] & (1<<j)) != 0) {
            la1tokens[j] = true;
          }
          if ((jj_la1_1[i] & (1<<j)) != 0) {
            la1tokens[32+j] = true;
          }
        }
      }
    }
    for (int i = 0; i < 41; i++) {
      if (la1tokens[i]) {
        jj_expentry = new int[1];
        jj_expentry[0] = i;
        jj_expentries.addElement(jj_expentry);
      }
    }
    // Each expected kind becomes its own one-element sequence, which is why
    // formatExpectedLookaheadList reads only element 0.
    int[][] exptokseq = new int[jj_expentries.size()][];
    for (int i = 0; i < jj_expentries.size(); i++) {
      exptokseq[i] = (int[])jj_expentries.elementAt(i);
    }
    return new ParseException(token, exptokseq, tokenImage);
  }

  final public void enable_tracing() {
  }

  final public void disable_tracing() {
  }

  /**
   * Set only by Value's overflow and division checks and cleared by eval; it is non-null when the
   * last ParseException came from arithmetic.
   */
  private String ArithErrorMessage;
  /**
   * One mark per choice point, holding the jj_gen value at which that point was last reached.
   */
  private final int[] jj_la1 = new int[18];
  static private int[] jj_la1_0;
  static private int[] jj_la1_1;
  static {
    jj_la1_0();
    jj_la1_1();
  }
  private static void jj_la1_0() {
    jj_la1_0 = new int[] {0x20000,0x80000,0x100000,0x200000,0x400000,0x800000,0x3000000,0x3000000,0x3c000000,0x3c000000,0xc0000000,0xc0000000,0x0,0x0,0x0,0x0,0x1000,0x1000,};
  }
  private static void jj_la1_1() {
    jj_la1_1 = new int[] {0x0,0x0,0x0,0x0,0x0,0x0,0x0,0x0,0x0,0x0,0x0,0x0,0x3,0x3,0x1c,0x1c,0xe3,0x80,};
  }

  public Parser() {
    this(new StringReader(""));
  }

  public ParserTokenManager token_source;
  ASCII_CharStream jj_input_stream;
  public Token token, jj_nt;
  /**
   * Kind of the next token, or -1 until jj_ntk() looks it up; each consume resets it.
   */
  private int jj_ntk;
  /**
   * Counts token advances; marks equal to it belong to the current position.
   */
  private int jj_gen;

}
