/*
 * Runs the semantic action for each grammar reduction of an IDL parser built on the java_cup
 * runtime. Given a production number, it reads the already parsed symbols from the parser's stack,
 * builds a new symbol for the left-hand side and returns it. Leaf and list productions only
 * assemble Identifier, ScopedName, Literal, Type, Declarator and Tokens objects. Declaration
 * productions hand those objects to the shared Manager, which receives modules, interfaces,
 * constants, typedefs, structs, unions, enums, exceptions, attributes and operations. The Manager
 * must be installed through manager() before parsing, because many cases, including those that
 * call ir(), use it directly.
 */
package com.valrovio.vbroker.util.fe.idl;

import org.omg.CORBA.PrimitiveKind;

/**
 * Holds the Manager that every declaration action reports to. The field is set through manager()
 * and read by the action switch, so manager() must run before the first reduction that touches it.
 */
class _CUPactions {
	/**
	 * Null until manager() is called; a case that calls a Manager method before then throws
	 * NullPointerException.
	 */
	private Manager _manager;
	void manager(Manager m) {
		_manager = m;
	}
	/**
	 * Returns the installed Manager, or null if manager() has not been called yet.
	 */
	Manager m() {
		return _manager;
	}
	
  /**
   * Dispatches on the production number chosen by the parser's tables. _CUPtop is the stack index
   * of the rightmost symbol of the production being reduced, so _CUPtop-k reaches the symbol k
   * places to its left; in a five-symbol production the leftmost symbol is at _CUPtop-4. Each case
   * casts the symbols it needs to their expected classes, builds a result with the left-hand
   * side's id and returns it. Positions a case does not read are ignored, and a symbol of an
   * unexpected class surfaces as ClassCastException.
   */
  public final java_cup.runtime.symbol _CUPdo_action( int _CUPact_num, 
                    java_cup.runtime.lr_parser _CUPparser,
                    java.util.Stack _CUPstack, 
                    int _CUPtop)
  throws java.lang.Exception
    {switch (_CUPact_num)
      { // one case per grammar production; the numeric arguments are the grammar's symbol ids
 // Reduction for the accepting production: done_parsing tells the runtime parser to stop, and the
 // plain token returned here carries no value.
 case 0: {
		  java_cup.runtime.symbol _CUPresult = new java_cup.runtime.token(0);  /* Done Parsing */
		  _CUPparser.done_parsing();
		  
		  return _CUPresult;
		}
 // Cases 1 through 8 do no semantic work and only produce an empty Token of the left-hand side id;
 // alternatives of one nonterminal share an id, as cases 4 to 8 all use 82.
 case 1: {
		  java_cup.runtime.symbol _CUPresult = new Token(95);
		  return _CUPresult;
		}
 case 2: {
		   java_cup.runtime.symbol _CUPresult = new Token(83);
		  return _CUPresult;
		}
 case 3: {
		   java_cup.runtime.symbol _CUPresult = new Token(83);
		  return _CUPresult;
		}
 case 4: {
		  java_cup.runtime.symbol _CUPresult = new Token(82);
		  return _CUPresult;
		}
 case 5: {
		  java_cup.runtime.symbol _CUPresult = new Token(82);
		  return _CUPresult;
		}
 case 6: {
		  java_cup.runtime.symbol _CUPresult = new Token(82);
		  return _CUPresult;
		}
 case 7: {
		  java_cup.runtime.symbol _CUPresult = new Token(82);
		  return _CUPresult;
		}
 case 8: {
		  java_cup.runtime.symbol _CUPresult = new Token(82);
		  return _CUPresult;
		}
 // Opens a module as soon as its name, the rightmost symbol, has been reduced. Because this is a
 // reduction of its own, beginModule runs before any reduction for the module's contents, so the
 // declarations inside reach the Manager after it.
 case 9: {
		  java_cup.runtime.symbol _CUPresult = new java_cup.runtime.token(96);
		    _manager.beginModule((Identifier)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 // endContainer here and in case 13 are the only closing calls in this switch; the begin calls in
 // cases 9, 16 and 17 rely on these reductions to keep the Manager's begin and end calls balanced.
 case 10: {
		 java_cup.runtime.symbol _CUPresult = new Token(93);
		   _manager.endContainer();
		  return _CUPresult;
		}
 case 11: {
		 java_cup.runtime.symbol _CUPresult = new Token(89);
		  return _CUPresult;
		}
 case 12: {
		 java_cup.runtime.symbol _CUPresult = new Token(89);
		  return _CUPresult;
		}
 case 13: {
		 java_cup.runtime.symbol _CUPresult = new java_cup.runtime.token(97);
		   _manager.endContainer();
		    
		  return _CUPresult;
		}
 case 14: {
		 java_cup.runtime.symbol _CUPresult = new Token(91);
		  return _CUPresult;
		}
 // Forward declaration of an interface: only the name at the top is passed on, and an empty Token
 // is returned.
 case 15: {
		 java_cup.runtime.symbol _CUPresult = new Token(88);
		  _manager.forwardDeclareInterface((Identifier)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 // Interface header without an inheritance list: null stands in place of the Tokens list of base
 // names.
 case 16: {
		 java_cup.runtime.symbol _CUPresult = new Token(92);
		    _manager.beginInterface((Identifier) (_CUPstack.elementAt(_CUPtop-0)), null);  
		  return _CUPresult;
		}
 // Header with an inheritance list: the name sits one below the top and the base-name list, built
 // by cases 26 to 28, is the top symbol.
 case 17: {
		 java_cup.runtime.symbol _CUPresult = new Token(92);
		  _manager.beginInterface((Identifier) (_CUPstack.elementAt(_CUPtop-1)), 
		  						   (Tokens)     (_CUPstack.elementAt(_CUPtop-0)));  
		  return _CUPresult;
		}
 // Cases 18 to 25 carry no data upward; they only return an empty Token of their id.
 case 18: {
		 java_cup.runtime.symbol _CUPresult = new Token(90);
		  return _CUPresult;
		}
 case 19: {
		 java_cup.runtime.symbol _CUPresult = new Token(87);
		  return _CUPresult;
		}
 case 20: {
		 java_cup.runtime.symbol _CUPresult = new Token(87);
		  return _CUPresult;
		}
 case 21: {
		 java_cup.runtime.symbol _CUPresult = new Token(86);
		  return _CUPresult;
		}
 case 22: {
		 java_cup.runtime.symbol _CUPresult = new Token(86);
		  return _CUPresult;
		}
 case 23: {
		 java_cup.runtime.symbol _CUPresult = new Token(86);
		  return _CUPresult;
		}
 case 24: {
		 java_cup.runtime.symbol _CUPresult = new Token(86);
		  return _CUPresult;
		}
 case 25: {
		 java_cup.runtime.symbol _CUPresult = new Token(86);
		  return _CUPresult;
		}
 // Lists throughout this switch are built right to left: initTokens pairs one head element with
 // the already built remainder. For base names A then B, the parser reduces the empty case 28
 // first, then case 27 with B and that empty list, then case 26 with A and the result, giving A
 // followed by B.
 case 26: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(69);
		  ((Tokens)_CUPresult).initTokens( (ScopedName)(_CUPstack.elementAt(_CUPtop-1)), 
		  								   (Tokens)    (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
 case 27: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(75);
		  ((Tokens)_CUPresult).initTokens( (ScopedName)(_CUPstack.elementAt(_CUPtop-1)), 
		  								   (Tokens)    (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 // An empty remainder: a Tokens object on which initTokens is never called marks the end of the
 // list.
 case 28: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(75);
		  return _CUPresult;
		}
 // Scoped names grow left to right. Case 29 or 30 starts one from a single identifier through
 // initLocal or initGlobal, and case 31 extends the ScopedName at _CUPtop-2 with the identifier at
 // the top, leaving the symbol between them unread. A three-part name therefore takes one starting
 // reduction and two case-31 reductions.
 case 29: {
		 java_cup.runtime.symbol _CUPresult = new ScopedName(3);
		  ((ScopedName)_CUPresult).initLocal( (Identifier) (_CUPstack.elementAt(_CUPtop-0)));  
		  return _CUPresult;
		}
 case 30: {
		 java_cup.runtime.symbol _CUPresult = new ScopedName(3);
		  ((ScopedName)_CUPresult).initGlobal( (Identifier) (_CUPstack.elementAt(_CUPtop-0)));  
		  return _CUPresult;
		}
 case 31: {
		 java_cup.runtime.symbol _CUPresult = new ScopedName(3);
		  ((ScopedName)_CUPresult).initScoped( 	(ScopedName) (_CUPstack.elementAt(_CUPtop-2)), 
		  										(Identifier) (_CUPstack.elementAt(_CUPtop-0)));  
		  return _CUPresult;
		}
 // Constant declaration: the type is three below the top, the name two below and the value at the
 // top, with the symbol one below the top unread. The value is the single Literal that the
 // expression cases below produced.
 case 32: {
		 java_cup.runtime.symbol _CUPresult = new Token(81);
		  _manager.declareConstant(  (Type)       ( _CUPstack.elementAt(_CUPtop-3)), 
		  							 (Identifier) ( _CUPstack.elementAt(_CUPtop-2)), 
		  							 (Literal)    ( _CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}     
 // Cases 33 to 37 wrap whichever type was just reduced into a Type of id 31; case 38 instead
 // resolves a ScopedName through initScopedName.
 case 33: {
		 java_cup.runtime.symbol _CUPresult = new Type(31);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
 case 34: {
		 java_cup.runtime.symbol _CUPresult = new Type(31);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
 case 35: {
		 java_cup.runtime.symbol _CUPresult = new Type(31);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
 case 36: {
		 java_cup.runtime.symbol _CUPresult = new Type(31);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  // For an inheriting estruct the name is six down, the base scoped name three down and
		  // the member list one down. declareEstruct runs before initType, so the declared object
		  // is what the type wraps.
		  return _CUPresult;
		} 
 case 37: {
		 java_cup.runtime.symbol _CUPresult = new Type(31);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
 case 38: {
		 java_cup.runtime.symbol _CUPresult = new Type(31);
		  ((Type)_CUPresult).initScopedName( (ScopedName)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
 case 39: {
		 java_cup.runtime.symbol _CUPresult = new Literal(15);
		  ((Literal)_CUPresult).initLiteral((Literal)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
 case 40: {
		 java_cup.runtime.symbol _CUPresult = new Literal(20);
		  ((Literal)_CUPresult).initLiteral((Literal)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
 // Constant expressions: each level either copies its only operand with initLiteral or combines
 // the operands at _CUPtop-2 and _CUPtop-0 with doBinary. The first doBinary argument is a fixed
 // operator code chosen by the case, and the operator symbol at _CUPtop-1 is never read.
 case 41: {
		 java_cup.runtime.symbol _CUPresult = new Literal(20);
		  ((Literal)_CUPresult).doBinary( 51, 
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-2)),
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-0)));			 
		  
		  return _CUPresult;
		}
 case 42: {
		 java_cup.runtime.symbol _CUPresult = new Literal(26);
		  ((Literal)_CUPresult).initLiteral((Literal)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 43: {
		 java_cup.runtime.symbol _CUPresult = new Literal(26);
		  ((Literal)_CUPresult).doBinary( 52, 
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-2)),
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-0))
		  								  );			 
		  return _CUPresult;
		}
 case 44: {
		 java_cup.runtime.symbol _CUPresult = new Literal(13);
		  ((Literal)_CUPresult).initLiteral((Literal)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 45: {
		 java_cup.runtime.symbol _CUPresult = new Literal(13);
		  ((Literal)_CUPresult).doBinary( 53, 
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-2)),
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-0))
		  								  );			 
		  return _CUPresult;
		}
 case 46: {
		 java_cup.runtime.symbol _CUPresult = new Literal(24);
		  ((Literal)_CUPresult).initLiteral((Literal)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 // Cases 47 and 48 share id 24 and differ only in the code passed to doBinary, so the operation is
 // fixed by which production matched, not by looking at the token.
 case 47: {
		 java_cup.runtime.symbol _CUPresult = new Literal(24);
		  ((Literal)_CUPresult).doBinary( 40, 
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-2)),
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-0))
		  								  );			 
		  return _CUPresult;
		}
 case 48: {
		 java_cup.runtime.symbol _CUPresult = new Literal(24);
		  ((Literal)_CUPresult).doBinary( 39, 
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-2)),
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-0))
		  								  );			 
		                    
		  return _CUPresult;
		}
 case 49: {
		 java_cup.runtime.symbol _CUPresult = new Literal(12);
		  ((Literal)_CUPresult).initLiteral((Literal)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 50: {
		 java_cup.runtime.symbol _CUPresult = new Literal(12);
		  ((Literal)_CUPresult).doBinary( 45, 
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-2)),
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-0))
		  								  );			 
		                    
		  return _CUPresult;
		}
 case 51: {
		 java_cup.runtime.symbol _CUPresult = new Literal(12);
		  ((Literal)_CUPresult).doBinary( 46, 
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-2)),
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-0))
		  								  );			 
		                    
		  return _CUPresult;
		}
 case 52: {
		 java_cup.runtime.symbol _CUPresult = new Literal(18);
		  ((Literal)_CUPresult).initLiteral((Literal)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 53: {
		 java_cup.runtime.symbol _CUPresult = new Literal(18);
		  ((Literal)_CUPresult).doBinary( 47, 
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-2)),
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-0))
		  								  );			 
		                    
		  return _CUPresult;
		}
 case 54: {
		 java_cup.runtime.symbol _CUPresult = new Literal(18);
		  ((Literal)_CUPresult).doBinary( 48, 
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-2)),
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-0))
		  								  );			 
		                    
		  return _CUPresult;
		}
 case 55: {
		 java_cup.runtime.symbol _CUPresult = new Literal(18);
		  ((Literal)_CUPresult).doBinary( 49, 
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-2)),
		  								  (Literal)(_CUPstack.elementAt(_CUPtop-0))
		  								  );			 
		                    
		  return _CUPresult;
		}
 // Unary forms apply doUnary with a code to the single operand at the top. Codes 46 and 45 are
 // also passed to doBinary in cases 51 and 50, so what one code means depends on which of the two
 // methods receives it.
 case 56: {
		 java_cup.runtime.symbol _CUPresult = new Literal(25);
		  ((Literal)_CUPresult).doUnary( 46,
		   								(Literal)(_CUPstack.elementAt(_CUPtop-0))
		  								  );			 		  
		  return _CUPresult;
		}
 case 57: {
		 java_cup.runtime.symbol _CUPresult = new Literal(25);
		  ((Literal)_CUPresult).doUnary( 45,
		   								(Literal)(_CUPstack.elementAt(_CUPtop-0))
		  								  );			 		  
		  return _CUPresult;
		}
 case 58: {
		 java_cup.runtime.symbol _CUPresult = new Literal(25);
		  ((Literal)_CUPresult).doUnary( 50, 
		  								(Literal)(_CUPstack.elementAt(_CUPtop-0))
		  								  );			 		  
		             
		  return _CUPresult;
		}
 case 59: {
		 java_cup.runtime.symbol _CUPresult = new Literal(25);
		  ((Literal)_CUPresult).initLiteral((Literal)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
 // A name used as a value: the fresh Literal is handed to the Manager together with the scoped
 // name at the top, and the Manager fills it in rather than this case.
 case 60: {
		 java_cup.runtime.symbol _CUPresult = new Literal(23);
		  _manager.literalFromScopedName( (Literal)_CUPresult, 
		  								 (ScopedName)(_CUPstack.elementAt(_CUPtop-0)));
		  
		  return _CUPresult;
		}
 case 61: {
		 java_cup.runtime.symbol _CUPresult = new Literal(23);
		  ((Literal)_CUPresult).initLiteral((Literal)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 // Copies the literal one below the top; the symbols on either side are not read, so only the
 // enclosed value reaches the result.
 case 62: {
		 java_cup.runtime.symbol _CUPresult = new Literal(23);
		  ((Literal)_CUPresult).initLiteral((Literal)(_CUPstack.elementAt(_CUPtop-1)));
		  return _CUPresult;
		}
 // Cases 63 to 67 pass a literal built below through initLiteral, each under id 17.
 case 63: {
		 java_cup.runtime.symbol _CUPresult = new Literal(17);
		  ((Literal)_CUPresult).initLiteral((Literal)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 64: {
		 java_cup.runtime.symbol _CUPresult = new Literal(17);
		  ((Literal)_CUPresult).initLiteral((Literal)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 65: {
		 java_cup.runtime.symbol _CUPresult = new Literal(17);
		  ((Literal)_CUPresult).initLiteral((Literal)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 66: {
		 java_cup.runtime.symbol _CUPresult = new Literal(17);
		  ((Literal)_CUPresult).initLiteral((Literal)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 67: {
		 java_cup.runtime.symbol _CUPresult = new Literal(17);
		  ((Literal)_CUPresult).initLiteral((Literal)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 // Boolean literals take the keyword token plus the fixed value true here and false in case 69.
 case 68: {
		 java_cup.runtime.symbol _CUPresult = new Literal(14);
		  ((Literal)_CUPresult).initBoolean((Keyword)(_CUPstack.elementAt(_CUPtop-0)), true);
		  return _CUPresult;
		}
 case 69: {
		 java_cup.runtime.symbol _CUPresult = new Literal(14);
		  ((Literal)_CUPresult).initBoolean((Keyword)(_CUPstack.elementAt(_CUPtop-0)), false);
		  return _CUPresult;
		}
 // Routes the top literal through initPositiveInteger; any range check belongs to that method, not
 // to this case.
 case 70: {
		 java_cup.runtime.symbol _CUPresult = new Literal(22);
		  ((Literal)_CUPresult).initPositiveInteger((Literal)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 // Typedef declaration: the aliased type one below the top and the declarator list at the top go
 // to declareTypedef. The returned Type of id 56 is never initialized, because the declaration is
 // recorded by the Manager rather than passed up.
 case 71: {
		 java_cup.runtime.symbol _CUPresult = new Type(56);
		  _manager.declareTypedef((Type) (_CUPstack.elementAt(_CUPtop-1)),
		    						(Tokens) (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}  
 // Cases 72 to 101 that call initType or initDeclarator build a new symbol of the left-hand side
 // id from the child at the top, so type and declarator objects move upward one level per
 // reduction.
 case 72: {
		 java_cup.runtime.symbol _CUPresult = new Type(56);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 73: {
		 java_cup.runtime.symbol _CUPresult = new Type(56);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 74: {
		 java_cup.runtime.symbol _CUPresult = new Type(56);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 75: {
		 java_cup.runtime.symbol _CUPresult = new Type(56);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 76: {
		 java_cup.runtime.symbol _CUPresult = new Type(49);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 77: {
		 java_cup.runtime.symbol _CUPresult = new Type(49);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 78: {
		 java_cup.runtime.symbol _CUPresult = new Type(45);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 79: {
		 java_cup.runtime.symbol _CUPresult = new Type(45);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 80: {
		 java_cup.runtime.symbol _CUPresult = new Type(45);
		  ((Type)_CUPresult).initScopedName( (ScopedName)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 81: {
		 java_cup.runtime.symbol _CUPresult = new Type(28);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}		
 case 82: {
		 java_cup.runtime.symbol _CUPresult = new Type(28);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 83: {
		 java_cup.runtime.symbol _CUPresult = new Type(28);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 84: {
		 java_cup.runtime.symbol _CUPresult = new Type(28);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 85: {
		 java_cup.runtime.symbol _CUPresult = new Type(28);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 86: {
		 java_cup.runtime.symbol _CUPresult = new Type(28);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 87: {
		 java_cup.runtime.symbol _CUPresult = new Type(28);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 88: {
		 java_cup.runtime.symbol _CUPresult = new Type(48);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 89: {
		 java_cup.runtime.symbol _CUPresult = new Type(48);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 90: {
		 java_cup.runtime.symbol _CUPresult = new Type(48);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 91: {
		 java_cup.runtime.symbol _CUPresult = new Type(32);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 92: {
		 java_cup.runtime.symbol _CUPresult = new Type(32);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 93: {
		 java_cup.runtime.symbol _CUPresult = new Type(32);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 94: {
		 java_cup.runtime.symbol _CUPresult = new Type(32);
		  ((Type)_CUPresult).initType( (Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 // Declarator lists follow the same right-to-left pairing as other lists: id 64 is the non-empty
 // list and id 63 its remainder, whose empty form is case 97.
 case 95: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(64);
		  ((Tokens)_CUPresult).initTokens( (Declarator)(_CUPstack.elementAt(_CUPtop-1)), 
		  								   (Tokens)    (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}      
		   
 case 96: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(63);
		  ((Tokens)_CUPresult).initTokens( (Declarator)(_CUPstack.elementAt(_CUPtop-1)), 
		  								   (Tokens)    (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
 case 97: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(63);
		  // *NO* DECLARATORS -- NOTHING MAY BE PASSED UP
		  return _CUPresult;
		}    
		   
 case 98: {
		 java_cup.runtime.symbol _CUPresult = new Declarator(8);
		  ((Declarator)_CUPresult).initDeclarator((Declarator)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
 case 99: {
		 java_cup.runtime.symbol _CUPresult = new Declarator(8);
		  ((Declarator)_CUPresult).initDeclarator((Declarator)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
 // A plain name becomes a Declarator through initIdentifier; array declarators come from case 156.
 case 100: {
		 java_cup.runtime.symbol _CUPresult = new Declarator(11);
		  ((Declarator)_CUPresult).initIdentifier((Identifier)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
 case 101: {
		 java_cup.runtime.symbol _CUPresult = new Declarator(10);
		  	((Declarator)_CUPresult).initDeclarator((Declarator)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
 // Primitive types: each case calls initKind with the Manager's ir() result, the matching
 // org.omg.CORBA.PrimitiveKind constant and the keyword token, so the Manager must be set before
 // any primitive type keyword is reduced.
 case 102: {
		 java_cup.runtime.symbol _CUPresult = new Type(35);
		  ((Type)_CUPresult).initKind(_manager.ir(), PrimitiveKind.pk_float, (Keyword)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}    
		   
 case 103: {
		 java_cup.runtime.symbol _CUPresult = new Type(35);
		  ((Type)_CUPresult).initKind(_manager.ir(), PrimitiveKind.pk_double, (Keyword)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}    
		   
 case 104: {
		 java_cup.runtime.symbol _CUPresult = new Type(35);
		  ((Type)_CUPresult).initKind(_manager.ir(), PrimitiveKind.pk_longdouble, (Keyword)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}   
		   
 case 105: {
		 java_cup.runtime.symbol _CUPresult = new Type(36);
		  ((Type)_CUPresult).initType((Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}     
		   
 case 106: {
		 java_cup.runtime.symbol _CUPresult = new Type(36);
		  ((Type)_CUPresult).initType((Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}   
 case 107: {
		 java_cup.runtime.symbol _CUPresult = new Type(41);
		  ((Type)_CUPresult).initType((Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}   
 case 108: {
		 java_cup.runtime.symbol _CUPresult = new Type(41);
		  ((Type)_CUPresult).initType((Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}   
 case 109: {
		 java_cup.runtime.symbol _CUPresult = new Type(41);
		  ((Type)_CUPresult).initType((Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}   
 case 110: {
		 java_cup.runtime.symbol _CUPresult = new Type(43);
		 
		  ((Type)_CUPresult).initKind(_manager.ir(), PrimitiveKind.pk_longlong, (Keyword)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}    
		   
 // Each integer keyword form gets its own id here; cases 105 to 109 and 113 to 115 then merge
 // these forms under shared ids.
 case 111: {
		 java_cup.runtime.symbol _CUPresult = new Type(42);  
		  ((Type)_CUPresult).initKind(_manager.ir(), PrimitiveKind.pk_long, (Keyword)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}    
		   
 case 112: {
		 java_cup.runtime.symbol _CUPresult = new Type(44);
		  ((Type)_CUPresult).initKind(_manager.ir(), PrimitiveKind.pk_short, (Keyword)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}  
		   
 case 113: {
		 java_cup.runtime.symbol _CUPresult = new Type(51);
		  ((Type)_CUPresult).initType((Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
 case 114: {
		 java_cup.runtime.symbol _CUPresult = new Type(51);
		  ((Type)_CUPresult).initType((Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}   
 case 115: {
		 java_cup.runtime.symbol _CUPresult = new Type(51);
		  ((Type)_CUPresult).initType((Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}  
		  
 case 116: {
		 java_cup.runtime.symbol _CUPresult = new Type(53); 
		  ((Type)_CUPresult).initKind(_manager.ir(), PrimitiveKind.pk_ulonglong, (Keyword)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}  
		  
 case 117: {
		 java_cup.runtime.symbol _CUPresult = new Type(52);   
		  ((Type)_CUPresult).initKind(_manager.ir(), PrimitiveKind.pk_ulong, (Keyword)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}  
		   
 case 118: {
		 java_cup.runtime.symbol _CUPresult = new Type(54);
		  ((Type)_CUPresult).initKind(_manager.ir(), PrimitiveKind.pk_ushort, (Keyword)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}   
    
		  
 case 119: {
		 java_cup.runtime.symbol _CUPresult = new Type(30);
		 ((Type)_CUPresult).initKind(_manager.ir(), PrimitiveKind.pk_char, (Keyword)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 120: {
		 java_cup.runtime.symbol _CUPresult = new Type(57);
		  ((Type)_CUPresult).initKind(_manager.ir(), PrimitiveKind.pk_wchar, (Keyword)(_CUPstack.elementAt(_CUPtop-0)));
		  
		  return _CUPresult;
		}  
		  
 case 121: {
		 java_cup.runtime.symbol _CUPresult = new Type(29);
		  ((Type)_CUPresult).initKind(_manager.ir(), PrimitiveKind.pk_boolean, (Keyword)(_CUPstack.elementAt(_CUPtop-0)));
		  
		  return _CUPresult;
		}  
		  
 case 122: {
		 java_cup.runtime.symbol _CUPresult = new Type(37);
		   ((Type)_CUPresult).initKind(_manager.ir(), PrimitiveKind.pk_octet, (Keyword)(_CUPstack.elementAt(_CUPtop-0)));
		  
		  return _CUPresult;
		}  
		  
 case 123: {
		 java_cup.runtime.symbol _CUPresult = new Type(27);
		    ((Type)_CUPresult).initKind(_manager.ir(), PrimitiveKind.pk_any, (Keyword)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;    
		}  
		  
 // Forward struct declaration: only the name at the top goes to the Manager, and an empty token is
 // returned.
 case 124: {
		 java_cup.runtime.symbol _CUPresult = new java_cup.runtime.token(98);
		  _manager.forwardDeclareStruct((Identifier)(_CUPstack.elementAt(_CUPtop-0)));  
		  return _CUPresult;
		}   
		  
 // Struct definition reads the name four below the top and the member list one below. Java
 // evaluates arguments before the call, so declareStruct runs first and its result is handed to
 // initType together with the same identifier; the other three positions are not read.
 case 125: {
		 java_cup.runtime.symbol _CUPresult = new Type(47);
		   ((Type)_CUPresult).initType( (Identifier)(_CUPstack.elementAt(_CUPtop-4)), 
		                 _manager.declareStruct( 
		                             (Identifier) _CUPstack.elementAt(_CUPtop-4), 
		                             (Tokens)_CUPstack.elementAt(_CUPtop-1)));  
		  return _CUPresult;
		}    
		  
 case 126: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(71);
		  ((Tokens)_CUPresult).initTokens( (StructMember)(_CUPstack.elementAt(_CUPtop-1)), 
		  								   (Tokens)    (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}  
		   
 // Struct member lists use id 71 for the non-empty list and id 70 for the remainder, empty in case
 // 128.
 case 127: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(70);
		  ((Tokens)_CUPresult).initTokens( (StructMember)(_CUPstack.elementAt(_CUPtop-1)), 
		  								   (Tokens)    (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 128: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(70);
		  return _CUPresult;
		}  
		  
 // A struct member pairs the type two below the top with the declarator list one below; the top
 // symbol is not read.
 case 129: {
		 java_cup.runtime.symbol _CUPresult 
		   					= new StructMember(4);
		  ((StructMember)_CUPresult).initStructMember( (Type)          (_CUPstack.elementAt(_CUPtop-2)), 
		  							 (Tokens)        (_CUPstack.elementAt(_CUPtop-1)) );
		  
		  return _CUPresult;
		}    
		  
 // Union definition reads three of its symbols: the name seven below the top, the discriminator
 // type four below and the case list one below. declareUnion runs before initType, whose first
 // argument is the same name.
 case 130: {
		 java_cup.runtime.symbol _CUPresult 
					= new Type(50);
		   ((Type)_CUPresult).initType(   (Identifier)(_CUPstack.elementAt(_CUPtop-7)), 
		               _manager.declareUnion(
		               			(Identifier)(_CUPstack.elementAt(_CUPtop-7)),
		               			(Type)(_CUPstack.elementAt(_CUPtop-4)),
		               			(Tokens)(_CUPstack.elementAt(_CUPtop-1))));
		  
		  return _CUPresult;
		}   
		  
 // Cases 131 to 134 wrap a built discriminator type; case 135 resolves a scoped name instead.
 case 131: {
		 java_cup.runtime.symbol _CUPresult = new Type(55);
		  ((Type)_CUPresult).initType((Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 132: {
		 java_cup.runtime.symbol _CUPresult = new Type(55);
		  ((Type)_CUPresult).initType((Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 133: {
		 java_cup.runtime.symbol _CUPresult = new Type(55);
		  ((Type)_CUPresult).initType((Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 134: {
		 java_cup.runtime.symbol _CUPresult = new Type(55);
		  ((Type)_CUPresult).initType((Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 135: {
		 java_cup.runtime.symbol _CUPresult = new Type(55);
		  ((Type)_CUPresult).initScopedName((ScopedName)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 136: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(79);
		  ((Tokens)_CUPresult).initTokens( (UnionMember)(_CUPstack.elementAt(_CUPtop-1)), 
		  								   (Tokens)     (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}  
		  
 case 137: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(59);
		  ((Tokens)_CUPresult).initTokens( (UnionMember)(_CUPstack.elementAt(_CUPtop-1)), 
		  								   (Tokens)     (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 138: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(59);
		  return _CUPresult;
		} 
  
		  
 // A union member takes its label list three below the top, its type two below and its declarator
 // one below; the top symbol is not read.
 case 139: {
		 java_cup.runtime.symbol _CUPresult 
		   	= new UnionMember(6);
		  ((UnionMember)_CUPresult).initUnionMember((Tokens)(_CUPstack.elementAt(_CUPtop-3)),
		                       (Type)(_CUPstack.elementAt(_CUPtop-2)),
		                    (Declarator)(_CUPstack.elementAt(_CUPtop-1)));
		  return _CUPresult;
		} 
  
		  
 // Label lists: id 61 is the non-empty list and id 60 the remainder, empty in case 142.
 case 140: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(61);
		  ((Tokens)_CUPresult).initTokens( (Case)   (_CUPstack.elementAt(_CUPtop-1)), 
		  								   (Tokens) (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 141: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(60);
		  ((Tokens)_CUPresult).initTokens( (Case)   (_CUPstack.elementAt(_CUPtop-1)), 
		  								   (Tokens) (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 142: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(60);
		  return _CUPresult;
		} // no labels 
  
		  
 // A label built from the constant one below the top; case 144 builds the default label from its
 // keyword, so both kinds live in the same Case class.
 case 143: {
		 java_cup.runtime.symbol _CUPresult 
		   				= new Case(5);
		   ((Case)_CUPresult).initCase( (Literal)(_CUPstack.elementAt(_CUPtop-1)));  
		  return _CUPresult;
		} 
  
		  
 case 144: {
		 java_cup.runtime.symbol _CUPresult 
		   				= new Case(5);
		   ((Case)_CUPresult).initDefault( (Keyword)(_CUPstack.elementAt(_CUPtop-1)));  
		  return _CUPresult;
		} 
  
		  
 // Enum definition: the name three below the top and the enumerator list one below; declareEnum
 // runs before initType, as in the struct and union cases.
 case 145: {
		 java_cup.runtime.symbol _CUPresult 
					= new Type(33);

		  ((Type)_CUPresult).initType( (Identifier)(_CUPstack.elementAt(_CUPtop-3)), 
		               _manager.declareEnum( 
		                                   (Identifier)(_CUPstack.elementAt(_CUPtop-3)), 
		                                      (Tokens)(_CUPstack.elementAt(_CUPtop-1))));  
		  return _CUPresult;
		}  
		  
 case 146: {
		 java_cup.runtime.symbol _CUPresult 
		   	= new Tokens(66);
		  ((Tokens)_CUPresult).initTokens( (Identifier)(_CUPstack.elementAt(_CUPtop-1)), 
		  								   (Tokens)    (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 147: {
		 java_cup.runtime.symbol _CUPresult 
		   	= new Tokens(65);
		  ((Tokens)_CUPresult).initTokens( (Identifier)(_CUPstack.elementAt(_CUPtop-1)), 
		  								   (Tokens)    (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 148: {
		 java_cup.runtime.symbol _CUPresult 
		   	= new Tokens(65);
		  return _CUPresult;
		} 
  
		  
 // Builds Identifier id 1 from the identifier symbol at the top.
 case 149: {
		 java_cup.runtime.symbol _CUPresult 
		  	= new Identifier(1);
		  ((Identifier)_CUPresult).initIdentifier((Identifier)(_CUPstack.elementAt(_CUPtop-0)));  
		  return _CUPresult;
		}
 // Bounded sequence: element type three below the top, bound one below. initSequence receives the
 // Manager itself, unlike initKind which gets only ir(). Case 151 passes null as the bound, with
 // the element type one below the top.
 case 150: {
		 java_cup.runtime.symbol _CUPresult = new Type(40);
		  ((Type)_CUPresult).initSequence(_manager, (Type)(_CUPstack.elementAt(_CUPtop-3)),
		  						 (Literal)(_CUPstack.elementAt(_CUPtop-1)));
		  return _CUPresult;
		}
 case 151: {
		 java_cup.runtime.symbol _CUPresult = new Type(40);
		  ((Type)_CUPresult).initSequence(_manager, (Type)(_CUPstack.elementAt(_CUPtop-1)), null);
		  return _CUPresult;
		} 
  
		  
 // A bounded string uses initString with the bound one below the top, while the unbounded form in
 // case 153 goes through initKind with pk_string; cases 154 and 155 do the same for wide strings.
 case 152: {
		 java_cup.runtime.symbol _CUPresult = new Type(46);
		  ((Type)_CUPresult).initString(_manager.ir(), (Literal)(_CUPstack.elementAt(_CUPtop-1)));
		  
		  return _CUPresult;
		}
 case 153: {
		 java_cup.runtime.symbol _CUPresult = new Type(46);
		  ((Type)_CUPresult).initKind(_manager.ir(), PrimitiveKind.pk_string, (Keyword)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}  
		  
 case 154: {
		 java_cup.runtime.symbol _CUPresult = new Type(58); 
		   ((Type)_CUPresult).initWstring(_manager.ir(), (Literal)(_CUPstack.elementAt(_CUPtop-1)));
		  return _CUPresult;
		}
 case 155: {
		 java_cup.runtime.symbol _CUPresult = new Type(58); 
		   ((Type)_CUPresult).initKind(_manager.ir(), PrimitiveKind.pk_wstring, (Keyword)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 // Array declarator: the name one below the top and the list of dimension literals at the top,
 // built by cases 157 to 159.
 case 156: {
		 java_cup.runtime.symbol _CUPresult = new Declarator(9); 
		   ((Declarator)_CUPresult).initArray(  (Identifier)(_CUPstack.elementAt(_CUPtop-1)),
								(Tokens)(_CUPstack.elementAt(_CUPtop-0))	);
		  return _CUPresult;
		}         
		   
 case 157: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(68);
		  ((Tokens)_CUPresult).initTokens( (Literal)(_CUPstack.elementAt(_CUPtop-1)), 
		                 (Tokens) (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 158: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(67);
		  ((Tokens)_CUPresult).initTokens( (Literal)(_CUPstack.elementAt(_CUPtop-1)), 
		                 (Tokens) (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 159: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(67);
		  return _CUPresult;
		} 
  
		  
 // Copies the literal one below the top and skips the symbols on either side.
 case 160: {
		 java_cup.runtime.symbol _CUPresult = new Literal(16);
		  ((Literal)_CUPresult).initLiteral((Literal)(_CUPstack.elementAt(_CUPtop-1)));
		  return _CUPresult;
		}       
		   
 // Attribute declaration: type one below the top, declarator list at the top. Case 161 passes true
 // and case 162 false as the third argument, the only difference between the two productions.
 case 161: {
		 java_cup.runtime.symbol _CUPresult =
		  						new Token(80);
		    
		  _manager.declareAttribute( (Type)(_CUPstack.elementAt(_CUPtop-1)),
		  								 (Tokens)(_CUPstack.elementAt(_CUPtop-0)), true);
		  
		  return _CUPresult;
		}    
		   
 case 162: {
		 java_cup.runtime.symbol _CUPresult =
		  						new Token(80);
		    
		   _manager.declareAttribute( (Type)(_CUPstack.elementAt(_CUPtop-1)),
		  								 (Tokens)(_CUPstack.elementAt(_CUPtop-0)), false);
		  
		  return _CUPresult;
		} 
  
		  
 // Lists 77 and 76 are built the same way from Declarator elements; case 164 returns the empty
 // id-77 list and case 166 the empty id-76 remainder.
 case 163: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(77);
		    ((Tokens)_CUPresult).initTokens( 
		     		(Declarator) (_CUPstack.elementAt(_CUPtop-1)), 
		     		(Tokens)     (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 case 164: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(77);
		  // *NO* EXCEPTIONS -- NOTHING MAY BE PASSED UP 
		  return _CUPresult;
		} 
  
		  
 case 165: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(76);
		    ((Tokens)_CUPresult).initTokens( 
				(Declarator) (_CUPstack.elementAt(_CUPtop-1)),
				(Tokens) (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
 case 166: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(76);
		  return _CUPresult;
		} 
  
		  
 // Exception declaration: the name three below the top and the member list one below; the result
 // is an empty Token.
 case 167: {
		 java_cup.runtime.symbol _CUPresult = 
		  					new Token(85);
		  _manager.declareException(
		         (Identifier)(_CUPstack.elementAt(_CUPtop-3)),
		  		 (Tokens)    (_CUPstack.elementAt(_CUPtop-1)));
		  return _CUPresult;
		}
 // Operation declaration consumes six symbols in stack order: the literal from cases 169 and 170
 // at top-5, the result type, the name, the parameter list, and two further Tokens lists at top-1
 // and top-0. declareOperation is called only once all six have been reduced.
 case 168: {
		 java_cup.runtime.symbol _CUPresult = new Token(94);
	      _manager.declareOperation(
		         (Literal) (_CUPstack.elementAt(_CUPtop-5)),
		         (Type)       (_CUPstack.elementAt(_CUPtop-4)),
		  		 (Identifier) (_CUPstack.elementAt(_CUPtop-3)),
		  		 (Tokens)     (_CUPstack.elementAt(_CUPtop-2)),
		  		 (Tokens)     (_CUPstack.elementAt(_CUPtop-1)),
		  		 (Tokens)     (_CUPstack.elementAt(_CUPtop-0))
		  		 );
		  return _CUPresult;
		} 

 // Cases 169 and 170 encode the leading part of an operation as 1 in case 169 and 0 in case 170
 // through initInt.
 case 169: {
		 java_cup.runtime.symbol _CUPresult = new Literal(19);
		  ((Literal)_CUPresult).initInt((Keyword)(_CUPstack.elementAt(_CUPtop-0)), 1);
		  return _CUPresult;
		}
 case 170: {
		 java_cup.runtime.symbol _CUPresult = new Literal(19);
		  ((Literal)_CUPresult).initInt((Token)(_CUPstack.elementAt(_CUPtop-0)), 0);
		  return _CUPresult;
		} 
 case 171: {
		 java_cup.runtime.symbol _CUPresult = new Type(38);
		  ((Type)_CUPresult).initType((Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 172: {
		 java_cup.runtime.symbol _CUPresult = new Type(38);
		   ((Type)_CUPresult).initKind(_manager.ir(), PrimitiveKind.pk_void, (Keyword)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 // Parameter lists: case 173 takes the first parameter two below the top and the remainder one
 // below, leaving the top unread, and case 174 is the empty list. Cases 175 and 176 build the
 // remainder the same way.
 case 173: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(73); 
		  ((Tokens)_CUPresult).initTokens( (Parameter)(_CUPstack.elementAt(_CUPtop-2)), 
		                                   (Tokens)   (_CUPstack.elementAt(_CUPtop-1)));
		  return _CUPresult;
		} 
  
		  
 case 174: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(73); 
		  return _CUPresult;
		} 
  
		  
 case 175: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(72); 
		  ((Tokens)_CUPresult).initTokens( (Parameter)(_CUPstack.elementAt(_CUPtop-1)), 
		                                   (Tokens)   (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 176: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(72); 
		  return _CUPresult;
		} 
  
		  
 // A parameter is built from the literal of cases 178 to 180 two below the top, its type one below
 // and its declarator at the top.
 case 177: {
		 java_cup.runtime.symbol _CUPresult 
		   	= new Parameter(7);
		    ((Parameter)_CUPresult).initParameter( (Literal)(_CUPstack.elementAt(_CUPtop-2)), 
		                      (Type)   (_CUPstack.elementAt(_CUPtop-1)),
		                      (Declarator)    (_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 // Cases 178 to 180 turn three keywords into the integers 0, 1 and 2 that reach initParameter.
 case 178: {
		 java_cup.runtime.symbol _CUPresult = new Literal(21);
		  ((Literal)_CUPresult).initInt((Keyword)(_CUPstack.elementAt(_CUPtop-0)), 0);
		  return _CUPresult;
		} 
  
		  
 case 179: {
		 java_cup.runtime.symbol _CUPresult = new Literal(21);
		   ((Literal)_CUPresult).initInt((Keyword)(_CUPstack.elementAt(_CUPtop-0)), 1);
		  return _CUPresult;
		} 
  
		  
 case 180: {
		 java_cup.runtime.symbol _CUPresult = new Literal(21);
		  ((Literal)_CUPresult).initInt((Keyword)(_CUPstack.elementAt(_CUPtop-0)), 2);
		  return _CUPresult;
		} 
  
		  
 // Cases 181 to 186 build three more lists the same way; in 181 and 183 the head is two below the
 // top and the remainder one below, with the top unread.
 case 181: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(74);
		 ((Tokens)_CUPresult).initTokens( (ScopedName)(_CUPstack.elementAt(_CUPtop-2)), 
		 								  (Tokens)    (_CUPstack.elementAt(_CUPtop-1)));
		  return _CUPresult;
		} 
  
		  
 case 182: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(74);
		   return _CUPresult;
		} 
  
		  
 case 183: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(62);
		  ((Tokens)_CUPresult).initTokens( (Literal)(_CUPstack.elementAt(_CUPtop-2)), 
		  								   (Tokens)    (_CUPstack.elementAt(_CUPtop-1)));
		  return _CUPresult;
		} 
  
		  
 case 184: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(62);
		  return _CUPresult;
		} 
  
		  
 case 185: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(78);
		  ((Tokens)_CUPresult).initTokens( (Literal)(_CUPstack.elementAt(_CUPtop-1)), 
		  								   (Tokens)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 186: {
		 java_cup.runtime.symbol _CUPresult = new Tokens(78);
		  return _CUPresult;
		} 
  
		  
 // Cases 187 to 189 wrap a built type under id 39; case 190 resolves a scoped name instead.
 case 187: {
		 java_cup.runtime.symbol _CUPresult = new Type(39);
		  ((Type)_CUPresult).initType((Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 188: {
		 java_cup.runtime.symbol _CUPresult = new Type(39);
		  ((Type)_CUPresult).initType((Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 189: {
		 java_cup.runtime.symbol _CUPresult = new Type(39);
		  ((Type)_CUPresult).initType((Type)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		} 
  
		  
 case 190: {
		 java_cup.runtime.symbol _CUPresult = new Type(39);
		  ((Type)_CUPresult).initScopedName((ScopedName)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}  
		  
 // The estruct name alone used as a type: forwardDeclareEstruct registers the name and returns
 // what initType wraps.
 case 191: {
		 java_cup.runtime.symbol _CUPresult = new Type(34);
		   ((Type)_CUPresult).initType((Identifier)(_CUPstack.elementAt(_CUPtop-0)),
		      		 _manager.forwardDeclareEstruct((Identifier)(_CUPstack.elementAt(_CUPtop-0))));
		  return _CUPresult;
		}   
		  
 // Marker reductions 192 and 194 call forwardDeclareEstruct in a reduction of their own, which
 // completes before any reduction of the members that follow; the definition in case 193 or 195
 // then calls declareEstruct.
 case 192: {
		 java_cup.runtime.symbol _CUPresult = new java_cup.runtime.token(99);
		  _manager.forwardDeclareEstruct((Identifier)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
		  
 // declareEstruct receives the base scoped name here, while case 195 passes null for it; as
 // elsewhere, it runs before initType because it is an argument.
 case 193: {
		 java_cup.runtime.symbol _CUPresult = new Type(34);
		   ((Type)_CUPresult).initType((Identifier)(_CUPstack.elementAt(_CUPtop-6)),
			_manager.declareEstruct( (Identifier) (_CUPstack.elementAt(_CUPtop-6)),
			 (ScopedName) (_CUPstack.elementAt(_CUPtop-3)),(Tokens)(_CUPstack.elementAt(_CUPtop-1))));
		  return _CUPresult;
		} 
		  
 case 194: {
		 java_cup.runtime.symbol _CUPresult = new java_cup.runtime.token(100);
		  _manager.forwardDeclareEstruct((Identifier)(_CUPstack.elementAt(_CUPtop-0)));
		  return _CUPresult;
		}
 // Estruct without a base: the name is four below the top and the base argument is null.
 case 195: {
		 java_cup.runtime.symbol _CUPresult = new Type(34);
		  ((Type)_CUPresult).initType( (Identifier)(_CUPstack.elementAt(_CUPtop-4)), 
		                 _manager.declareEstruct(
		                 			(Identifier)(_CUPstack.elementAt(_CUPtop-4)), 
		                 			null, //no inheritance
		                 			(Tokens)(_CUPstack.elementAt(_CUPtop-1))));						  
		  return _CUPresult;
		}  
		  
 // Wraps the scoped name at the top under id 2.
 case 196: {
		 java_cup.runtime.symbol _CUPresult = new ScopedName(2);
		  ((ScopedName)_CUPresult).initScopedName((ScopedName)(_CUPstack.elementAt(_CUPtop-0)));  
		  return _CUPresult;
		}
 // No action beyond an empty Token of id 84.
 case 197: {
		 java_cup.runtime.symbol _CUPresult = new Token(84);
		  return _CUPresult;
		}		
 // Reached only for an action number outside 0 to 197; it becomes a checked Exception thrown back
 // to the parser.
 default:
                throw new Exception("Invalid action number found in internal parse table");
      }
    }
}
