/*
 * Performs the semantic actions of an LR parser built on the java_cup runtime for a C-style
 * preprocessor. The parser calls _CUPdo_action with a rule number, and each case builds a result
 * symbol from the parse stack and may act on the IppParser set through setParser. Token runs are
 * gathered into the shared _anyList, and parameter names into _argList. anyListToString then
 * renders them for printing, macro definition, include names or re-lexing. Constant expressions
 * are folded into Literal long values, and conditional regions are tracked with two stacks,
 * _if_cond and _branch_exec_st, which opening actions push and closing actions pop. Includes
 * resolve a file against the command-line include paths and switch the parser to a new lexer.
 */
package com.valrovio.vbroker.util.ipp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import java_cup.runtime.lr_parser;
import java_cup.runtime.symbol;
import java_cup.runtime.token;

/**
 * Holds the parse-time state that the actions share: the current token list, the macro parameter
 * list, the pending include name and the two conditional stacks.
 */
class _CUPactions{
    /**
     * Source of the text substituted for __DATE__ and __TIME__ in anyListToString; one instance is
     * created per actions object.
     */
    private DateTime _date_time = new DateTime() ;
    private IppParser _ipp_parser ;   // the parser these actions work for
    /**
     * Must be called before parsing, because the actions that print, read the lexer line or
     * consult macro_table all dereference _ipp_parser and would fail with a NullPointerException
     * while it is unset.
     */
    public void setParser(IppParser ipp_parser){
        _ipp_parser = ipp_parser;
    }

    // flag which indicates if a branch of conditional directive has been
    // executed
    private boolean _branch_executed = false ;


    // stack to save states of _branch_executed
    public Stack _branch_exec_st = new Stack() ;

    // stack to store values of preprocessor conditional directives
    public Stack _if_cond = new Stack() ;


    // Anything elements collected while parsing a token list; concatenated
    // to a string via anyListToString()
    private Vector _anyList = new Vector();


    // identifiers of a parsed macro parameter list
    private Vector _argList = new Vector() ;

    // the name of the file requested by the last include directive
    private String _includeFileName ;


    // concatenates all elements of the current _anyList vector, each
    // preceded by its separator, to one string; __LINE__, __FILE__,
    // __DATE__ and __TIME__ are expanded
    private String anyListToString() throws IppException {
	// Walks _anyList with a priming read followed by a loop, so m and obj_val always refer to the
	// same element. The method reads the shared field rather than a parameter, so it renders
	// whichever list the parser built last.
	String ret = "";
	Object obj_val ;
	Enumeration anyListElements = _anyList.elements() ;
	Anything m = null ;
      
	// An empty list leaves m null, the loop is skipped and the result is the empty string.
	if ( anyListElements.hasMoreElements() ) {
	    m = (Anything)anyListElements.nextElement() ;
	    obj_val = m.value() ;
	  }
	else {
	    m = null ;
	    obj_val = null ;
	  } // if ... else
      
	while ( m != null ) {
	    // A null value inside an element is treated as an internal error rather than skipped.
	    if ( obj_val == null )
		throw new IppException("** internal error - anyListToString(): obj_val is null!",null);
	    // Each element contributes its stored separator and then its text, so the spacing between
	    // tokens is kept; e.g. elements x, = and 1 with separators "", " " and " " give "x = 1".
	    ret += m.getPrevSep();
	    if ( obj_val instanceof Literal )
		ret += ((Literal)obj_val).ext_value();
	    else if ( obj_val instanceof Identifier ) {
		String name = ((Identifier)obj_val).name();
		// __LINE__ becomes one less than the lexer's current line, the same offset this class uses
		// for every reported position; with cur_line() at 13 it renders as 12. __FILE__, __DATE__
		// and __TIME__ are wrapped in double quotes, and other identifiers pass through by name.
		if (name.equals("__LINE__"))
		    ret += (_ipp_parser._curLexer.cur_line()-1);
		else if (name.equals("__FILE__"))
		    ret += "\"" + _ipp_parser.curFileName()  + "\"";
		else if (name.equals("__DATE__"))
		    ret += "\"" + _date_time.getDate() + "\"";
		else if (name.equals("__TIME__"))
		    ret += "\"" + _date_time.getTime() + "\"";
		else
		    ret += name;
	    } // if Identifier
	    else if ( obj_val instanceof Keyword )
		ret += ((Keyword)obj_val).value();
	    else if ( obj_val instanceof Delimiter )
		ret += ((Delimiter)obj_val).value();
	    else if ( obj_val instanceof Operator )
		ret += ((Operator)obj_val).value();
	    else if ( obj_val instanceof String )
		ret += obj_val;
	    else
		throw new IppException
		    ("** internal error - anyListToString(): anyList contains unknown object!",null);
            
	    // get next element, if any
	    if ( anyListElements.hasMoreElements() ) {
		// Advances both cursors together; once the enumeration is exhausted m becomes null and the
		// loop ends.
		m = (Anything)anyListElements.nextElement() ;
		obj_val = m.value() ;
	      }
	    else {
		m = null ;
		obj_val = null ;
	      } // if ... else
          } // while ( m != null )

	return ret ;
    } // anyListToString()



    // function to add an element to the _anyList vector
    private void addToAnyList(Anything m) {
	_anyList.addElement(m) ;
    } // addToAnyList()


    /**
     * Called by the action that starts a new token list, so _anyList only ever holds the most
     * recent list.
     */
    private void emptyAnyList() {
	_anyList.removeAllElements() ;
    } // emptyAnyList()
    
    private void addToArgList(Token sym) {
	_argList.addElement(sym) ;
    } // addToArgList()
    

    /**
     * Called when a new parameter list begins, so an earlier definition's parameter names do not
     * carry over.
     */
    private void emptyArgList() {
	_argList.removeAllElements() ;
    } // emptyArgList()
    


    // performs the semantic action of the rule with the given number;
    // top is the index of the rule's last symbol on the parse stack
    public final symbol _CUPdo_action(
	    int                        act_num,
	    lr_parser	 parser,
	    Stack                      stack,
	    int                        top)
	throws Exception
	{
	    /* select the action based on the action number */
	    switch (act_num)
		{
		// Accepting reduction: tells the java_cup parser to stop, and returns a runtime token
		// rather than this package's Token.
		case 0:
		    {
			token RESULT = new token(0);
			parser.done_parsing() ;
			return RESULT ;
		    }
	      
		case 1:
		    {
			return new Token(1);
		    }
	      
		// Removes one _if_cond entry when this rule is reduced; if the stack were already empty,
		// Stack.pop would throw EmptyStackException.
		case 2:
		    {
			Token RESULT = new Token(1);
			_if_cond.pop();		// pop pushed initial value
			return RESULT;
		    }
	      
		// Text line: the token list is reduced through macro_table and printed only when the
		// current conditional region is active; in an inactive region the collected tokens are
		// dropped.
		case 3:
		    {
			Token RESULT = new Token(2);

			if ( ((Boolean)_if_cond.peek()).booleanValue() ) {
			    // gen_lineno is cleared first so that it stays false if reduce throws, instead of
			    // keeping a value from an earlier line. Otherwise it takes reduce's boolean
			    // result, which the line-marker actions test.
			    _ipp_parser.gen_lineno = false;
			    try{
				_ipp_parser.gen_lineno = _ipp_parser.macro_table.reduce(_anyList,false);
			      }
			    catch(IppException e){
				// Rethrows with the current file name and line (cur_line()-1) formatted in by
				// PrettyFormat, and no identifier attached.
				throw new IppException(IppException.PrettyFormat(_ipp_parser.curFileName(),_ipp_parser._curLexer.cur_line()-1,e.getMessage()),null);
			      }
			    // Prints _anyList as it stands after reduce, so any change reduce made to the
			    // shared list appears in the output.
			    _ipp_parser.print(anyListToString());
			  }
			return RESULT;
		    }
	      
		case 4:
		    {
			Token RESULT = new Token(2);
			return RESULT;
		    }
	      
		case 5:
		    {
			Token RESULT = new Token(2);

			// A marker such as # 20 "a.idl" (with cur_line() at 21) is printed only if the region
			// is active and the preceding reduce set gen_lineno. Clearing the flag afterwards
			// limits it to one marker per request.
			if ( ((Boolean)_if_cond.peek()).booleanValue() && _ipp_parser.gen_lineno ) {
			    _ipp_parser.printLineNo("# " + (_ipp_parser._curLexer.cur_line()-1) + " \"" +
					  _ipp_parser.curFileName() + "\"");
			    _ipp_parser.gen_lineno = false ;
			  }

			return RESULT ;
		    }
	      
		// Same reduce-and-print sequence as the earlier text-line action, for a second grammar
		// rule.
		case 6:
		    {
			Token RESULT = new Token(2);
			if ( ((Boolean)_if_cond.peek()).booleanValue() ) {
			    _ipp_parser.gen_lineno = false;
			    try{
				_ipp_parser.gen_lineno = _ipp_parser.macro_table.reduce(_anyList,false);
			      }
			    catch(IppException e){
				throw new IppException(IppException.PrettyFormat(_ipp_parser.curFileName(),_ipp_parser._curLexer.cur_line()-1,e.getMessage()),null);
			      }
			    _ipp_parser.print(anyListToString());		// print reduced tokens
			  }
			return RESULT;
		    }
	      
		case 7:
		    {
			Token RESULT = new Token(2);
			return RESULT;
		    }
	      
		// Same conditional line marker as above, for the other rule form.
		case 8:
		    {
			Token RESULT = new Token(2);

			if ( ((Boolean)_if_cond.peek()).booleanValue() && _ipp_parser.gen_lineno ) {
			    _ipp_parser.printLineNo("# " + (_ipp_parser._curLexer.cur_line()-1) + " \"" +
					  _ipp_parser.curFileName() + "\"");
			    _ipp_parser.gen_lineno = false ;
			  }

			return RESULT ;
		    }
	      
		case 9:
		    {
			Token RESULT = new Token(4);
			// Prints the whitespace recorded before this delimiter and then a newline, without
			// testing _if_cond, so the newline is emitted even inside an inactive region; the
			// result copies the delimiter.
			_ipp_parser.print(((Delimiter)stack.elementAt(top)).getPrevSep());
			_ipp_parser.println();
			RESULT.initToken((Delimiter)stack.elementAt(top)) ;
			return RESULT ;
		    }
	      
		case 10:
		    {
			return new Token(5);
		    }
	      
		// Opens a conditional whose branch is taken when macro_table.get finds the identifier on
		// top of the stack. For example, with FOO defined in an active region, _if_cond gains TRUE
		// and _branch_executed becomes true.
		case 11:
		    {
			Literal RESULT = new Literal(18);
	    	    // Saves the enclosing conditional's _branch_executed so that the matching close
	    	    // can restore it, then starts this conditional with no branch taken.
	    	    _branch_exec_st.push(_branch_executed) ;
		    _branch_executed = false ;
		    // Inside an inactive region the branch is forced off without consulting the macro
		    // table, and _branch_executed stays false.
		    if ( ! ((Boolean)_if_cond.peek()).booleanValue() ) {	// enclosing branch not executed
		    	_if_cond.push(Boolean.FALSE) ;
          	      }
                          else if ( _ipp_parser.macro_table.get((Identifier)stack.elementAt(top-0)) != null ) {
              			// macro defined
              			// -> execute branch
          			_if_cond.push(Boolean.TRUE) ;
          			// Recording the taken branch lets a later alternative of the same conditional
          			// refuse to run.
          			_branch_executed = true ;
                          }
                          else {
      		              // macro not defined -> do not execute branch
          		    	_if_cond.push(Boolean.FALSE) ;
                          }
			    return RESULT ;
		    }
	      
		// Mirror of the preceding opener: the branch is taken only when macro_table.get returns
		// null for the identifier on top.
		case 12:
		    {
			Literal RESULT = new Literal(19);
	    		_branch_exec_st.push(_branch_executed) ;
		    _branch_executed = false ;
		    if ( ! ((Boolean)_if_cond.peek()).booleanValue() ) {	// enclosing branch not executed
		    	_if_cond.push(Boolean.FALSE) ;
          	      }
                          else if ( _ipp_parser.macro_table.get((Identifier)stack.elementAt(top-0)) == null ) {
              			// macro not defined
              			// -> execute branch
          			_if_cond.push(Boolean.TRUE) ;
          			_branch_executed = true ;
                          }
                          else {
      		              // macro defined -> do not execute branch
          		    	_if_cond.push(Boolean.FALSE) ;
                          }
			    return RESULT ;
		    }
	      
		// Reduces the collected token list with reduce's second argument set to true, then feeds
		// the rendered text back in as a new lexer input; a failure in reduce is rethrown with the
		// file and line attached.
		case 13:
		    {
			Anything RESULT = new Anything(40);
			try{
			    _ipp_parser.macro_table.reduce(_anyList,true);
			}
			catch(IppException e){
			      throw new IppException(IppException.PrettyFormat(_ipp_parser.curFileName(),_ipp_parser._curLexer.cur_line()-1,e.getMessage()),null);
			}				    
			// the reduced line is lexed again, terminated by a newline
			String treat_pragma_line = anyListToString() + "\n" ;
			// pushLexer receives the text itself with a null stream, unlike the include action,
			// which passes an opened FileInputStream; the newline appended above ends that text.
			_ipp_parser.pushLexer(treat_pragma_line,null);
			return RESULT ;
		    }
	      
		// Opens an expression conditional: the already evaluated Literal on top decides the
		// branch, so a value of 2 pushes TRUE and a value of 0 pushes FALSE. State is saved in the
		// same way as in the defined-name openers.
		case 14:
		    {
			Literal RESULT = new Literal(20);
			_branch_exec_st.push(_branch_executed) ;
			_branch_executed = false ;
      
			if ( ! ((Boolean)_if_cond.peek()).booleanValue() ) {	// enclosing branch not executed
			    _if_cond.push(Boolean.FALSE) ;
          	      }
                          else if (((Literal)stack.elementAt(top)).longValue() != 0) {
          			// expression is non-zero -> execute branch
          			_if_cond.push(Boolean.TRUE) ;
          			_branch_executed = true ;
                          }
                          else {
      		              // if evaluates FALSE -> do not execute branch
          		    	_if_cond.push(Boolean.FALSE) ;
                          }
			    return RESULT ;
		    }
	      
		case 15:
		    {
			Literal RESULT = new Literal(21);
			// replace the condition of the previous branch
			Boolean old_if_cond = (Boolean) _if_cond.pop();
			// In an inactive enclosing region the popped value is pushed back unchanged. It is
			// FALSE there, because openers push FALSE in that case.
			if ( ! ((Boolean)_if_cond.peek()).booleanValue() ) {	// enclosing branch not executed:
			    // keep the old value
			    _if_cond.push(old_if_cond);
          	      }
                          else if ( _branch_executed )	// a previous branch has already been executed
          		_if_cond.push(Boolean.FALSE) ;
                          else if (((Literal)stack.elementAt(top)).longValue() != 0) {
          			// expression is non-zero -> execute branch
          			_if_cond.push(Boolean.TRUE) ;
          			_branch_executed = true ;
                          }
                          else {
      		              // if evaluates FALSE -> do not execute branch
          		    	_if_cond.push(Boolean.FALSE) ;
                          }
			    return RESULT ;
		    }
	      
		// Final alternative with no expression: it is taken only when the enclosing region is
		// active and no earlier branch of this conditional ran, and it sets _branch_executed so
		// that any further alternative is refused.
		case 16:
		    {
		    	Literal RESULT = new Literal(22);
			Boolean old_if_cond = (Boolean) _if_cond.pop();
			if ( !((Boolean)_if_cond.peek()).booleanValue() ) 	// enclosing branch not executed
			    _if_cond.push(old_if_cond);
			else if ( _branch_executed ) {		    // a previous branch has already been executed
			    _if_cond.push(Boolean.FALSE) ;
                          }
                          else {
      		              // no branch has yet been executed:
      		              // execute this one
          			_if_cond.push(Boolean.TRUE) ;
          	    		_branch_executed = true ;
                          }
			return RESULT ;
		    }
	      
		case 17:
		    {
			Literal RESULT = new Literal(24);
			// Character literal: the result's long value is the numeric code of the Character the
			// Literal holds; a Literal holding anything else fails the cast with
			// ClassCastException.
			RESULT.initLong((Literal)stack.elementAt(top),((Character)((Literal)stack.elementAt(top)).value()).charValue()) ;
			return RESULT ;
		    }
	      
		case 18:
		    {
			Literal RESULT = new Literal(24);
			RESULT.initLiteral((Literal) stack.elementAt(top)) ;
			return RESULT ;
		    }
	      
		case 19:
		    {
			Literal RESULT = new Literal(24);
			RESULT.initLiteral((Literal) stack.elementAt(top)) ;
			return RESULT ;
		    }
	      
		case 20:
		    {
			Literal RESULT = new Literal(25);
			// The rule has three symbols and the value comes from the middle one at top-1; the
			// outer two contribute nothing.
			RESULT.initLiteral((Literal) stack.elementAt(top-1)) ;
			return RESULT ;
		    }
	      
		case 21:
		    {
			Literal RESULT = new Literal(25);
			RESULT.initLiteral((Literal) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 22:
		    {
			Literal RESULT = new Literal(26);
			// Negation in Java long arithmetic, so Long.MIN_VALUE negates to itself.
			long result_value = - ((Literal) stack.elementAt(top-0)).longValue();
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 23:
		    {
			Literal RESULT = new Literal(26);
			// Bitwise complement of the full long; for example 0 becomes -1 and 5 becomes -6.
			long result_value = ~((Literal) stack.elementAt(top-0)).longValue();
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		// Logical not yields exactly 0 or 1: 0 becomes 1, and any non-zero value, e.g. 7, becomes
		// 0.
		case 24:
		    {
			Literal RESULT = new Literal(26);
			long result_value = ((Literal) stack.elementAt(top-0)).longValue();
			if ( result_value == 0 )
			    result_value = 1 ;
			else
			    result_value = 0 ;
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 25:
		    {
			Literal RESULT = new Literal(26);
			RESULT.initLiteral((Literal)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		// Binary operators read the left operand at top-2 and the right operand at top, with the
		// operator between them. Each result is built by initLong with the right operand as its
		// first argument and the computed value, so 6 * 7 yields 42.
		case 26:
		    {
			Literal RESULT = new Literal(27);
			long result_value = ((Literal) stack.elementAt(top-2)).longValue() *
			              ((Literal) stack.elementAt(top-0)).longValue() ;
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 27:
		    {
			Literal RESULT = new Literal(27);
			// Java long division truncates toward zero, so -7 / 2 gives -3; a right operand of 0
			// throws ArithmeticException out of the action.
			long result_value = ((Literal) stack.elementAt(top-2)).longValue() /
			              ((Literal) stack.elementAt(top-0)).longValue() ;
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 28:
		    {
			Literal RESULT = new Literal(27);
			// The remainder takes the sign of the left operand, so -7 % 3 gives -1; a zero right
			// operand throws ArithmeticException.
			long result_value = ((Literal) stack.elementAt(top-2)).longValue() %
			              ((Literal) stack.elementAt(top-0)).longValue() ;
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 29:
		    {
			Literal RESULT = new Literal(27);
			RESULT.initLiteral((Literal) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 30:
		    {
			Literal RESULT = new Literal(28);
			// Sums and differences wrap on overflow, as all long arithmetic here does.
			long result_value = ((Literal) stack.elementAt(top-2)).longValue() +
			              ((Literal) stack.elementAt(top-0)).longValue() ;
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 31:
		    {
			Literal RESULT = new Literal(28);
			long result_value = ((Literal) stack.elementAt(top-2)).longValue() -
			              ((Literal) stack.elementAt(top-0)).longValue() ;
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 32:
		    {
			Literal RESULT = new Literal(28);
			RESULT.initLiteral((Literal) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 33:
		    {
			Literal RESULT = new Literal(29);
			// The right operand is narrowed to int, and Java uses only its low six bits as a long
			// shift count, so 1 << 65 gives 2. The right-shift action uses >> and therefore keeps
			// the sign.
			long result_value = ((Literal) stack.elementAt(top-2)).longValue() <<
			              (int)((Literal) stack.elementAt(top-0)).longValue() ;
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 34:
		    {
			Literal RESULT = new Literal(29);
			long result_value = ((Literal) stack.elementAt(top-2)).longValue() >>
			              (int)((Literal) stack.elementAt(top-0)).longValue() ;
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 35:
		    {
			Literal RESULT = new Literal(29);
			RESULT.initLiteral((Literal) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 36:
		    {
			Literal RESULT = new Literal(30);
			long result_value ;
			// Relational actions return 1 when the comparison holds and 0 otherwise, e.g. 3 > 2
			// gives 1 and 2 >= 3 gives 0; the equality and inequality actions follow the same
			// pattern.
			if ( ((Literal) stack.elementAt(top-2)).longValue() > ((Literal) stack.elementAt(top-0)).longValue() ) 
			    result_value = 1 ;
			else
			    result_value = 0 ;
			
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 37:
		    {
			Literal RESULT = new Literal(30);
			long result_value ;
			if ( ((Literal) stack.elementAt(top-2)).longValue() >= ((Literal) stack.elementAt(top-0)).longValue() ) 
			    result_value = 1 ;
			else
			    result_value = 0 ;
			
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 38:
		    {
			Literal RESULT = new Literal(30);
			long result_value ;
			if ( ((Literal) stack.elementAt(top-2)).longValue() < ((Literal) stack.elementAt(top-0)).longValue() ) 
			    result_value = 1 ;
			else
			    result_value = 0 ;
			
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 39:
		    {
			Literal RESULT = new Literal(30);
			long result_value ;
			if ( ((Literal) stack.elementAt(top-2)).longValue() <= ((Literal) stack.elementAt(top-0)).longValue() ) 
			    result_value = 1 ;
			else
			    result_value = 0 ;
			
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 40:
		    {
			Literal RESULT = new Literal(30);
			RESULT.initLiteral((Literal) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 41:
		    {
			Literal RESULT = new Literal(31);
			long result_value ;
			if ( ((Literal) stack.elementAt(top-2)).longValue() == ((Literal) stack.elementAt(top-0)).longValue() ) 
			    result_value = 1 ;
			else
			    result_value = 0 ;
			
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 42:
		    {
			Literal RESULT = new Literal(31);
			long result_value ;
			if ( ((Literal) stack.elementAt(top-2)).longValue() != ((Literal) stack.elementAt(top-0)).longValue() ) 
			    result_value = 1 ;
			else
			    result_value = 0 ;
			
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 43:
		    {
			Literal RESULT = new Literal(31);
			RESULT.initLiteral((Literal) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 44:
		    {
			Literal RESULT = new Literal(32);
			// Bitwise and, xor and or act on the full 64-bit values, e.g. 6 & 3 is 2, 6 ^ 3 is 5
			// and 6 | 3 is 7.
			long result_value = ((Literal) stack.elementAt(top-2)).longValue() &
			              ((Literal) stack.elementAt(top-0)).longValue() ;
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 45:
		    {
			Literal RESULT = new Literal(32);
			RESULT.initLiteral((Literal) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 46:
		    {
			Literal RESULT = new Literal(33);
			long result_value = ((Literal) stack.elementAt(top-2)).longValue() ^
			              ((Literal) stack.elementAt(top-0)).longValue() ;
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 47:
		    {
			Literal RESULT = new Literal(33);
			RESULT.initLiteral((Literal) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 48:
		    {
			Literal RESULT = new Literal(34);
			long result_value = ((Literal) stack.elementAt(top-2)).longValue() |
			              ((Literal) stack.elementAt(top-0)).longValue() ;
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 49:
		    {
			Literal RESULT = new Literal(34);
			RESULT.initLiteral((Literal) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 50:
		    {
			Literal RESULT = new Literal(35);
			int logical1 ;
			// Both operands are first normalised to 0 or 1, and the result is 1 only if both are
			// non-zero, e.g. 4 && 9 gives 1. The right operand has already been reduced when this
			// runs, so there is no short-circuit: 0 && 1/0 still throws in the division action.
			if ( ((Literal) stack.elementAt(top-2)).longValue() == 0 ) 
			    logical1 = 0 ;
			else
			    logical1 = 1 ;
			int logical2 ;
			if ( ((Literal) stack.elementAt(top-0)).longValue() == 0 ) 
			    logical2 = 0 ;
			else
			    logical2 = 1 ;

	    		long result_value ;
		    	if ( logical1 != 0 && logical2 != 0 ) 
			    result_value = 1 ;
		    	else
			    result_value = 0 ;
			
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 51:
		    {
			Literal RESULT = new Literal(35);
			RESULT.initLiteral((Literal) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		// Logical or normalises the same way, so 0 || 5 gives 1 and 0 || 0 gives 0, with both
		// operands evaluated first.
		case 52:
		    {
			Literal RESULT = new Literal(36);
			int logical1 ;
			if ( ((Literal) stack.elementAt(top-2)).longValue() == 0 ) 
			    logical1 = 0 ;
			else
			    logical1 = 1 ;
			int logical2 ;
			if ( ((Literal) stack.elementAt(top-0)).longValue() == 0 ) 
			    logical2 = 0 ;
			else
			    logical2 = 1 ;

	    		long result_value ;
		    	if ( logical1 != 0 || logical2 != 0 ) 
			    result_value = 1 ;
		    	else
			    result_value = 0 ;
			
			RESULT.initLong((Literal)stack.elementAt(top-0), result_value) ;
			return RESULT ;
		    }
	      
		case 53:
		    {
			Literal RESULT = new Literal(36);
			RESULT.initLiteral((Literal) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 54:
		    {
			Literal RESULT = new Literal(37);
			RESULT.initLiteral((Literal) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		// First element of a token list: the shared _anyList is cleared before adding, so a new
		// list discards the previous one. Any action that needs the old list must have run before
		// this reduction.
		case 55:
		    {
			Anything RESULT = new Anything(41);
			emptyAnyList() ;
			addToAnyList(((Anything)stack.elementAt(top-0))) ;
			return RESULT ;
		    }
	      
		case 56:
		    {
			Anything RESULT = new Anything(41);
			// Each further element is appended in source order, which anyListToString preserves.
			addToAnyList(((Anything)stack.elementAt(top-0))) ;
			return RESULT ;
		    }
	      
		// Wraps an Identifier into an Anything list element; the following cases do the same for a
		// Keyword, Literal, Delimiter, Operator and another Anything.
		case 57:
		    {
			Anything RESULT = new Anything(39);
			RESULT.initAnything((Identifier) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 58:
		    {
			Anything RESULT = new Anything(39);
			RESULT.initAnything((Keyword) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 59:
		    {
			Anything RESULT = new Anything(39);
			RESULT.initAnything((Literal) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 60:
		    {
			Anything RESULT = new Anything(39);
			RESULT.initAnything((Delimiter) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 61:
		    {
			Anything RESULT = new Anything(39);
			RESULT.initAnything((Operator) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 62:
		    {
			Anything RESULT = new Anything(39);
			RESULT.initAnything((Anything) stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 63:
		    {
			token RESULT = new token(44);
			// Prints the whitespace recorded before the delimiter, but only while the current
			// region is active.
			if ( ((Boolean)_if_cond.peek()).booleanValue() )
			    _ipp_parser.print(((Delimiter)stack.elementAt(top-0)).getPrevSep());
			return RESULT ;
		    }
	      
		// Prints a line marker for the current file and cur_line()-1 without testing _if_cond or
		// gen_lineno.
		case 64:
		    {
			Token RESULT = new Token(6);
			_ipp_parser.printLineNo("# " + (_ipp_parser._curLexer.cur_line()-1) + " \"" +
				      _ipp_parser.curFileName() + "\"");
			return RESULT ;
		    }
	      
		case 65:
		    {
			Token RESULT = new Token(7);
			return RESULT ;
		    }
	      
		case 66:
		    {
			Token RESULT = new Token(7);
			return RESULT ;
		    }
	      
		case 67:
		    {
			Token RESULT = new Token(7);
			// Opens the file named by the preceding include-name action. A null name, which those
			// actions set inside an inactive region, skips the include entirely.
			if ( _includeFileName != null ) {
			    FileInputStream inStream = null;
			    String includeFullFileName = null;
			    // A relative name is resolved by trying each include path in order; e.g. with
			    // paths inc and lib and the name a.h, where the separator is /, inc/a.h is tried
			    // before lib/a.h.
			    if ( ! new File(_includeFileName).isAbsolute() ) {
				// relative name: try each include path in turn
				int _incl_paths_index ;
				for (_incl_paths_index = 0;
					     _incl_paths_index < _ipp_parser._cmd_line_opt._incl_paths.size() ;
					     _incl_paths_index++ ) {
				    includeFullFileName =
					(String) _ipp_parser._cmd_line_opt._incl_paths.elementAt(_incl_paths_index) +
					File.separator + _includeFileName ;
				    try{ 
					inStream = new java.io.FileInputStream(includeFullFileName);
				      }
				    catch (IOException e) {
					// An IOException while opening moves the search on to the next path.
					inStream = null ;
					continue ;
				      }
				    // The first path that opens ends the search, so a file in an earlier path
				    // hides a file of the same name in a later one.
				    break ;
				  } // for _incl_paths_index
				// Reached with no stream when no path opened, including an empty include-path list
				// where the loop never runs; the include then fails with the current file and
				// line.
				if ( inStream == null )
				    throw new IppException(IppException.PrettyFormat(_ipp_parser.curFileName(),_ipp_parser._curLexer.cur_line()-1," cannot include file "+ _includeFileName),null);
			      } // ! new File(...).isAbsolute
			    else  { // _includeFileName is absolute
				// An absolute name is opened as given, without consulting the include paths.
				try {
				    inStream = new java.io.FileInputStream(_includeFileName);
				  }
				catch (IOException e) {
				    throw new IppException(IppException.PrettyFormat(_ipp_parser.curFileName(),_ipp_parser._curLexer.cur_line()-1," cannot include file "+ _includeFileName),null);
				  }
				includeFullFileName = _includeFileName ;
			      } // else	( new File(...).isAbsolute
			    
			    // append file name to list of top-level included files,
			    // if current lexer is the top-level one
			    if ( _ipp_parser.topLevelLexer() )
				_ipp_parser._top_level_incl_files.addElement(_includeFileName);
			    // With the print-paths option set, the resolved path that actually opened is
			    // written to standard error. The top-level list and the pushed lexer get the name
			    // as written, and the name is then cleared, so reducing this rule again without a
			    // new name does nothing.
			    if (_ipp_parser._cmd_line_opt._print_paths)
				System.err.println(includeFullFileName) ;

			    // change scanner to enter the included file
			    _ipp_parser.pushLexer(_includeFileName, inStream);

			    // _includeFileName is not needed any longer
			    _includeFileName = null ;
			  } // _includeFileName != null
			return RESULT ;
		    }
	      
		case 68:
		    {
			Token RESULT = new Token(7);
			return RESULT ;
		    }
	      
		case 69:
		    {
			Token RESULT = new Token(7);
			return RESULT ;
		    }
	      
		case 70:
		    {
			Token RESULT = new Token(7);
			return RESULT ;
		    }
	      
		case 71:
		    {
			Token RESULT = new Token(7);
			return RESULT ;
		    }
	      
		case 72:
		    {
			Token RESULT = new Token(7);
			return RESULT ;
		    }
	      
		case 73:
		    {
			Token RESULT = new Token(8);
			if ( ((Boolean)_if_cond.peek()).booleanValue() )
			    _ipp_parser.print("\n#pragma " + anyListToString() + "\n");
			return RESULT ;
		    }
	      
		case 74:
		    {
			// change line number and file name according to params:
			Token RESULT = new Token(9);
			// Sets the lexer's line counter from the literal at top-1 and the file name from the
			// string literal on top, passed through the lexer's fixString; skipped in inactive
			// regions.
			if ( ((Boolean)_if_cond.peek()).booleanValue() )
			{
			    _ipp_parser._curLexer.cur_line((int)((Literal)stack.elementAt(top-1)).longValue());
			    _ipp_parser.curFileName(_ipp_parser._curLexer.fixString (((Literal)stack.elementAt(top-0)).ext_value()));
			} ;
			return RESULT ;
		    }
	      
		// Line-only form: only the lexer's line counter is reset, from the literal on top.
		case 75:
		    {
			// change line number according to param:
			Token RESULT = new Token(9);
			if ( ((Boolean)_if_cond.peek()).booleanValue() )
			{
			    _ipp_parser._curLexer.cur_line((int)((Literal)stack.elementAt(top-0)).longValue());
			} ;
			return RESULT ;
		    }
	      
		// Takes the include name from a string literal's value, trimmed of surrounding whitespace;
		// in an inactive region the name is cleared so that the include action does nothing.
		case 76:
		    {
			Token RESULT = new Token(10);
			if ( ((Boolean)_if_cond.peek()).booleanValue() )
			_includeFileName = ((String)((Literal)stack.elementAt(top)).value()).trim() ;
			else
			_includeFileName = null ;

			return RESULT ;
		    }
	      
		// Takes the include name from the whole collected token list as rendered by
		// anyListToString, so __FILE__ and the other special names are already expanded before
		// trimming.
		case 77:
		    {
			Token RESULT = new Token(10);
			if ( ((Boolean)_if_cond.peek()).booleanValue() ) {
			    // always concat whole line
			    _includeFileName = anyListToString().trim() ;
			  }
			else
			    _includeFileName = null ;
			return RESULT ;
		    }
	      
		// Defines the identifier on top with no parameter list and no replacement; a rejection
		// from put is rethrown with the file, line and identifier attached.
		case 78:
		    {
			Token RESULT = new Token(11);
			if ( ((Boolean)_if_cond.peek()).booleanValue() )
			    try{
				_ipp_parser.macro_table.put((Identifier)stack.elementAt(top),/*arg_list*/null,/*replacement_list*/null);
			      }
			    catch(IppException e){
				throw new IppException(
				   IppException.PrettyFormat(_ipp_parser.curFileName(),_ipp_parser._curLexer.cur_line()-1,e.getMessage()),
				   (Identifier)stack.elementAt(top));
			      }

			return RESULT ;
		    }
	      
		// Definition with a replacement: the identifier sits one below the top, and the
		// replacement is the current _anyList.
		case 79:
		    {
			Token RESULT = new Token(11);
			if ( ((Boolean)_if_cond.peek()).booleanValue() )
			    try{
				_ipp_parser.macro_table.put((Identifier)stack.elementAt(top-1),/*arg_list*/null,_anyList);
			      }
			    catch(IppException e){
				throw new IppException(
				   IppException.PrettyFormat(_ipp_parser.curFileName(),_ipp_parser._curLexer.cur_line()-1,e.getMessage()),
				   (Identifier)stack.elementAt(top-1));
			      }

			return RESULT ;
		    }
	      
		// Parameterised definition: the identifier is at top-4, _argList holds the parameter names
		// and _anyList the replacement, both as last built.
		case 80:
		    {
			Token RESULT = new Token(11);
			if ( ((Boolean)_if_cond.peek()).booleanValue() )
			    try{
				_ipp_parser.macro_table.put((Identifier)stack.elementAt(top-4),_argList,_anyList);
			      }
			    catch(IppException e){
				throw new IppException(
				   IppException.PrettyFormat(_ipp_parser.curFileName(),_ipp_parser._curLexer.cur_line()-1,e.getMessage()),
				   (Identifier)stack.elementAt(top-4));
			      }

			return RESULT ;
		    }
	      
		// First parameter name: _argList is emptied first, so only the current definition's names
		// are kept.
		case 81:
		    {
			Token RESULT = new Token(12);
			emptyArgList() ;
			addToArgList((Identifier)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 82:
		    {
			Token RESULT = new Token(12);
			// Further names are appended in order, so parameter positions match the source order.
			addToArgList((Identifier)stack.elementAt(top-0)) ;

			return RESULT ;
		    }
	      
		// Removes the identifier's definition only inside an active region.
		case 83:
		    {
			Token RESULT = new Token(13);
			if ( ((Boolean)_if_cond.peek()).booleanValue() )
			    _ipp_parser.macro_table.remove((Identifier)stack.elementAt(top)) ;

			return RESULT ;
		    }
	      
		// Closing a conditional pops the last branch's entry, which leaves _if_cond at the
		// enclosing region's value, and restores the enclosing conditional's _branch_executed from
		// the save stack. The cases up to 98, and cases 101 and 102, repeat this for other rule
		// forms.
		case 84:
		    {
			Token RESULT = new Token(14);
			_if_cond.pop();		// pop pushed initial value
			_branch_executed = ((Boolean) _branch_exec_st.pop()).booleanValue() ;
			return RESULT ;
		    }
	      
		case 85:
		    {
			Token RESULT = new Token(14);
			_if_cond.pop() ;		// pop pushed initial value
			_branch_executed = ((Boolean) _branch_exec_st.pop()).booleanValue() ;
			return RESULT ;
		    }
	      
		case 86:
		    {
			Token RESULT = new Token(14);
			_if_cond.pop() ;		// pop pushed initial value
			_branch_executed = ((Boolean) _branch_exec_st.pop()).booleanValue() ;
			return RESULT ;
		    }
	      
		case 87:
		    {
			Token RESULT = new Token(14);
			_if_cond.pop() ;		// pop pushed initial value
			_branch_executed = ((Boolean) _branch_exec_st.pop()).booleanValue() ;
			return RESULT ;
		    }
	      
		case 88:
		    {
			Token RESULT = new Token(14);
			_if_cond.pop() ;		// pop pushed initial value
			_branch_executed = ((Boolean) _branch_exec_st.pop()).booleanValue() ;
			return RESULT ;
		    }
	      
		case 89:
		    {
			Token RESULT = new Token(15);
			_if_cond.pop() ;		// pop pushed initial value
			_branch_executed = ((Boolean) _branch_exec_st.pop()).booleanValue() ;
			return RESULT ;
		    }
	      
		case 90:
		    {
			Token RESULT = new Token(15);
			_if_cond.pop() ;		// pop pushed initial value
			_branch_executed = ((Boolean) _branch_exec_st.pop()).booleanValue() ;
			return RESULT ;
		    }
	      
		case 91:
		    {
			Token RESULT = new Token(15);
			_if_cond.pop() ;		// pop pushed initial value
			_branch_executed = ((Boolean) _branch_exec_st.pop()).booleanValue() ;
			return RESULT ;
		    }
	      
		case 92:
		    {
			Token RESULT = new Token(15);
			_if_cond.pop() ;		// pop pushed initial value
			_branch_executed = ((Boolean) _branch_exec_st.pop()).booleanValue() ;
			return RESULT ;
		    }
	      
		case 93:
		    {
			Token RESULT = new Token(15);
			_if_cond.pop() ;		// pop pushed initial value
			_branch_executed = ((Boolean) _branch_exec_st.pop()).booleanValue() ;
			return RESULT ;
		    }
	      
		case 94:
		    {
			Token RESULT = new Token(16);
			 _if_cond.pop() ;		// pop pushed initial value
			 _branch_executed = ((Boolean) _branch_exec_st.pop()).booleanValue() ;
			 return RESULT ;
		    }
	      
		case 95:
		    {
			Token RESULT = new Token(16);
			 _if_cond.pop() ;		// pop pushed initial value
			 _branch_executed = ((Boolean) _branch_exec_st.pop()).booleanValue() ;
			 return RESULT ;
		    }
	      
		case 96:
		    {
			Token RESULT = new Token(16);
			 _if_cond.pop() ;		// pop pushed initial value
			 _branch_executed = ((Boolean) _branch_exec_st.pop()).booleanValue() ;
			 return RESULT ;
		    }
	      
		case 97:
		    {
			Token RESULT = new Token(16);
			 _if_cond.pop() ;		// pop pushed initial value
			 _branch_executed = ((Boolean) _branch_exec_st.pop()).booleanValue() ;
			 return RESULT ;
		    }
	      
		case 98:
		    {
			Token RESULT = new Token(16);
			 _if_cond.pop() ;		// pop pushed initial value
			 _branch_executed = ((Boolean) _branch_exec_st.pop()).booleanValue() ;
			 return RESULT ;
		    }
	      
		// These two rule forms return without popping either stack.
		case 99:
		    {
			return new Token(16) ;
		    }
	      
		case 100:
		    {
			return new Token(16) ;
		    }
	      
		// Same closing sequence as above, for two more rule forms.
		case 101:
		    {
			Token RESULT = new Token(17);
			_if_cond.pop() ;		// pop pushed initial value
			_branch_executed = ((Boolean) _branch_exec_st.pop()).booleanValue() ;
			return RESULT ;
		    }
	      
		case 102:
		    {
			Token RESULT = new Token(17);
			_if_cond.pop() ;		// pop pushed initial value
			_branch_executed = ((Boolean) _branch_exec_st.pop()).booleanValue() ;
			return RESULT ;
		    }
	      
		// Again no stack change for these two forms.
		case 103:
		    {
			return new Token(17) ;
		    }
	      
		case 104:
		    {
			return new Token(17) ;
		    }
	      
		// Copies the literal into a new result symbol; the next three cases are identical.
		case 105:
		    {
			Literal RESULT = new Literal(23);
			RESULT.initLiteral((Literal)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 106:
		    {
			Literal RESULT = new Literal(23);
			RESULT.initLiteral((Literal)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 107:
		    {
			Literal RESULT = new Literal(23);
			RESULT.initLiteral((Literal)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 108:
		    {
			Literal RESULT = new Literal(23);
			RESULT.initLiteral((Literal)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		// Each operator case from here up to the delimiters copies the operator through
		// initOperator into a fresh result, and all of them share one result symbol number.
		case 109:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 110:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 111:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 112:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 113:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 114:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 115:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 116:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 117:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 118:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 119:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 120:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 121:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 122:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 123:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 124:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 125:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 126:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 127:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 128:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 129:
		    {
			Operator RESULT = new Operator(42);
			RESULT.initOperator((Operator)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		// The delimiter cases likewise copy through initDelimiter into results that share one
		// symbol number.
		case 130:
		    {
			Delimiter RESULT = new Delimiter(43);
			RESULT.initDelimiter((Delimiter)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 131:
		    {
			Delimiter RESULT = new Delimiter(43);
			RESULT.initDelimiter((Delimiter)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 132:
		    {
			Delimiter RESULT = new Delimiter(43);
			RESULT.initDelimiter((Delimiter)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 133:
		    {
			Delimiter RESULT = new Delimiter(43);
			RESULT.initDelimiter((Delimiter)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 134:
		    {
			Delimiter RESULT = new Delimiter(43);
			RESULT.initDelimiter((Delimiter)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 135:
		    {
			Delimiter RESULT = new Delimiter(43);
			RESULT.initDelimiter((Delimiter)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 136:
		    {
			Delimiter RESULT = new Delimiter(43);
			RESULT.initDelimiter((Delimiter)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 137:
		    {
			Delimiter RESULT = new Delimiter(43);
			RESULT.initDelimiter((Delimiter)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 138:
		    {
			Delimiter RESULT = new Delimiter(43);
			RESULT.initDelimiter((Delimiter)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 139:
		    {
			Delimiter RESULT = new Delimiter(43);
			RESULT.initDelimiter((Delimiter)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 140:
		    {
			Delimiter RESULT = new Delimiter(43);
			RESULT.initDelimiter((Delimiter)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 141:
		    {
			Delimiter RESULT = new Delimiter(43);
			RESULT.initDelimiter((Delimiter)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 142:
		    {
			Delimiter RESULT = new Delimiter(43);
			RESULT.initDelimiter((Delimiter)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 143:
		    {
			Delimiter RESULT = new Delimiter(43);
			RESULT.initDelimiter((Delimiter)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 144:
		    {
			Delimiter RESULT = new Delimiter(43);
			RESULT.initDelimiter((Delimiter)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 145:
		    {
			Delimiter RESULT = new Delimiter(43);
			RESULT.initDelimiter((Delimiter)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		// The keyword cases copy through initKeyword in the same way.
		case 146:
		    {
			Keyword RESULT = new Keyword(38);
			RESULT.initKeyword((Keyword)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 147:
		    {
			Keyword RESULT = new Keyword(38);
			RESULT.initKeyword((Keyword)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 148:
		    {
			Keyword RESULT = new Keyword(38);
			RESULT.initKeyword((Keyword)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 149:
		    {
			Keyword RESULT = new Keyword(38);
			RESULT.initKeyword((Keyword)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 150:
		    {
			Keyword RESULT = new Keyword(38);
			RESULT.initKeyword((Keyword)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 151:
		    {
			Keyword RESULT = new Keyword(38);
			RESULT.initKeyword((Keyword)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 152:
		    {
			Keyword RESULT = new Keyword(38);
			RESULT.initKeyword((Keyword)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 153:
		    {
			Keyword RESULT = new Keyword(38);
			RESULT.initKeyword((Keyword)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 154:
		    {
			Keyword RESULT = new Keyword(38);
			RESULT.initKeyword((Keyword)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 155:
		    {
			Keyword RESULT = new Keyword(38);
			RESULT.initKeyword((Keyword)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 156:
		    {
			Keyword RESULT = new Keyword(38);
			RESULT.initKeyword((Keyword)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		case 157:
		    {
			Keyword RESULT = new Keyword(38);
			RESULT.initKeyword((Keyword)stack.elementAt(top-0)) ;
			return RESULT ;
		    }
	      
		// Returns a new Token with no other action.
		case 158:
		    {
			Token RESULT = new Token(3);
			return RESULT ;
		    }
	      
		// An action number outside the generated table reaches here and aborts the parse with a
		// plain Exception.
		default:
		    throw new Exception("Invalid action number found in internal parse table");
	    }
	} // _CUPdo_action()
    
    
} // class _CUPactions
