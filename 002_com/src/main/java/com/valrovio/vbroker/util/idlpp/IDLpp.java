/*
 * Preprocesses IDL source in the manner of a C preprocessor. Bytes are read from a chain of
 * OpenStream inputs and copied to a Sink while whitespace is collapsed, comments are dropped or
 * kept, macros are expanded and '#' directives are handled. Macro expansions and directive lines
 * are read by pushing temporary streams linked through PreviousStream; reload() pops them and
 * reinstalls any macro set aside during its own expansion. Output goes to one of three sinks,
 * switched in a checked order, and conditional compilation is tracked on a stack of three shared
 * Byte markers. The constructor opens the input and execute() then runs the whole pass.
 */
package com.valrovio.vbroker.util.idlpp;

import com.valrovio.vbroker.util.StringFunctions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public final class IDLpp implements LexicalTables
{
	private static final boolean Debug = true;
	private static final boolean Trace = false;
	private static final boolean Timing = false;

	// Single-byte encoding, so every byte maps to exactly one char and back.

	static final String ISOLatin1Encoding = "8859_1";


	/**
	 * Read from the line.separator property in the constructor; processNewline matches input
	 * against it and _newLine writes it.
	 */
	String LineSeparator;
	/**
	 * Only the first separator byte is kept for quick tests, so for a two-byte separator such as
	 * "\r\n" this holds '\r'.
	 */
	byte FirstLineSeparatorChar;
	int LineSeparatorLength;
	
	/**
	 * Receives every error, warning and note; the helper methods at the end of the class add the
	 * current file name and line number.
	 */
	private ErrorReporter ER;
	/**
	 * Compared in readFrom so that no #line directive is written when control returns to this
	 * top-level file.
	 */
	private String TopLevelStreamName;
	/**
	 * Top of the input chain: the current file, an included file, or a temporary in-memory stream
	 * holding a macro expansion or a gathered directive line.
	 */
	private OpenStream Input;
	/**
	 * Counts files opened by openFile; readFrom decrements it when an include ends, and
	 * processIncludeDirective uses the value 1 to spot includes made directly from the top-level
	 * file.
	 */
	private long InputDepth;

	//##################################################################
	//
	// Output buffer.  A real sink writes to the output stream, a temporary
	// one collects its output in memory.

	class Sink
	{
		/**
		 * A real sink writes here directly; a temporary sink spills into its ByteArrayOutputStream
		 * whenever the byte array fills.
		 */
		OutputStream Stream;
		byte[] Buf;
		int I;
		int Len;
		private boolean Temporary;
		/**
		 * Set by stopGeneratingOutput while a false conditional branch is being skipped; flush
		 * then drops the bytes instead of writing them.
		 */
		boolean Ignore = false;

		/**
		 * The real sink for the caller's output stream uses a large fixed buffer that is emptied
		 * by reload, pushTemporaryInput and stopGeneratingOutput.
		 */
		Sink( OutputStream stream )
		{
			Stream = stream;
			Len = 1153433;
			Buf = new byte[Len];
			I = 0;
			Temporary = false;
		}

		/**
		 * A temporary sink starts with a 256-byte buffer; once full, flushSinkBuffer moves the
		 * bytes into the in-memory stream so text of any length can be collected.
		 */
		Sink()
		{
			Stream = new ByteArrayOutputStream();
			Len = 256;
			Buf = new byte[Len];
			I = 0;
			Temporary = true;
		}

		int flush()
		throws IOException
		{
			if ( !Ignore )
				Stream.write( Buf, 0, I );
			I = 0;
			return 0;
		}

		/**
		 * Discards buffered bytes without writing them; for a temporary sink the bytes already
		 * spilled are cleared as well.
		 */
		void reset()
		{
			I = 0;
			if ( Temporary )
				((ByteArrayOutputStream)Stream).reset();
		}

		/**
		 * Returns everything collected so far and empties the sink, so each call yields only the
		 * text written since the last one. For example, with 300 bytes written, the first 256 have
		 * already spilled into the stream, so flush adds the remaining 44 and 300 chars are
		 * decoded. Latin-1 maps each byte to one char. An ignored sink yields "".
		 */
		public String toString()
		{
			if ( Ignore )
			{
				reset();
				return "";
			}
			if ( Temporary )
			{
				ByteArrayOutputStream bytes = (ByteArrayOutputStream)Stream;
				String result = null;

				// Once bytes have spilled, the tail still in Buf must be flushed into the stream
				// first so that the decoded text stays in order.
				if ( bytes.size() > 0 )
				{
					try
					{
						flush();
					}
					catch (IOException ioe) {}
					try
					{
						result = bytes.toString( ISOLatin1Encoding );
					}
					catch (UnsupportedEncodingException uee) {}
					bytes.reset();
				}
				else
				{
					try
					{
						result = new String( Buf, 0, I, ISOLatin1Encoding );
					}
					catch (UnsupportedEncodingException uee) {}
					I = 0;
				}
				return result;
			}
			ER.internalError( "Attempted to call toString() on a real output Sink instance" );
			return null;
		}

		/**
		 * The byte form of toString, with the same order of flushing and the same emptying;
		 * collectAndProcessUntilNewline uses it to get the bodies of simple macros.
		 */
		byte[] toByteArray()
		{
			if ( Ignore )
			{
				reset();
				return new byte[0];
			}
			if ( Temporary )
			{
				ByteArrayOutputStream bytes = (ByteArrayOutputStream)Stream;
				byte[] result;

				if ( bytes.size() > 0 )
				{
					try
					{
						flush();
					}
					catch (IOException ioe) {}
					result = bytes.toByteArray();
					bytes.reset();
				}
				else
				{
					result = new byte[I];
					System.arraycopy( Buf, 0, result, 0, I );
					I = 0;
				}
				return result;
			}
			ER.internalError( "Attempted to call toString() on a real output Sink instance" );
			return null;
		}
	}

	/**
	 * Set to InputDepth before an included file is processed and back to -1 once that file
	 * completes normally. After an IOException it keeps the depth, which execute reports.
	 */
	private long SavedInputDepth;
	/**
	 * The sink every write goes to; it is always one of NormalSink, OneLineSink or MacroArgSink.
	 */
	private Sink Out;
	/**
	 * The sink that was active when argument gathering began, restored by stopMacroArgs.
	 */
	private Sink PreviousSink;
	private Sink NormalSink;
	/**
	 * Collects the processed text of one directive or #define line; it is active only between
	 * startLineGather and stopLineGather.
	 */
	private Sink OneLineSink = new Sink();
	/**
	 * Collects the actual arguments of a functional macro call until its closing parenthesis.
	 */
	private Sink MacroArgSink = new Sink();
	private boolean GenerateOutput;
	private boolean GenerateLineDirectives;
	private boolean NotifyInclusions;
	private boolean ShowAllLines;
	private boolean RetainLineDirectives;
	private boolean RetainComments;
	private Vector IncludePaths;
	/**
	 * Newlines counted by processNewline but not yet written. They are written only while output
	 * is on and goes to NormalSink, so lines joined by continuations or skipped by conditionals
	 * are written later and the output keeps the same line count as the input.
	 */
	private long PendingOutputNewlines;
	/**
	 * Lets handleErrorChar warn about bad characters at most once per input line.
	 */
	private long LastErrorCharLineNumber;
	/**
	 * Maps a macro name to its Macro. A macro is removed while its own expansion is being read, so
	 * it is not expanded again inside itself.
	 */
	private final Hashtable MacroTable;
	/**
	 * MacroHitTable consists of 256 booleans indexed by char value.
	 * A true in an entry represents that there exists a macro with a name that starts with
	 * the character represented by that entry.
	 * The purpose of this data structure is to encode just enough information about the state
	 * of the MacroTable hashtable so that identifier processing can proceed as quickly as possible.
	 * There will only be a speedup when looking for/adding something to the MacroTable when
	 * the code can rule out the possibility of a hit.
	 */
	final boolean[] MacroHitTable;
	/**
	 * Installed in MacroTable only while an #if or #elif expression is being read, so defined(X)
	 * is recognised nowhere else.
	 */
	FunctionalMacro BuiltinDefinedMacro;
	/**
	 * Turned off while the arguments of a macro call are gathered and while a directive line is
	 * read without substitution, so identifiers in that text are copied as they are.
	 */
	private boolean SubstituteMacros;
	/**
	 * NORMAL_MODE copies text; GATHERING_MACRO_ARGS_MODE collects call arguments;
	 * READING_MACRO_BODY_MODE splits a functional macro body into literal text and formal
	 * references.
	 */
	private int Mode;
	private static final int NORMAL_MODE = 0;
	private static final int GATHERING_MACRO_ARGS_MODE = 1;
	private static final int READING_MACRO_BODY_MODE = 2;
	/**
	 * The functional macro whose body is being read, or whose call arguments are being gathered;
	 * invokeMacro sets it back to null.
	 */
	private FunctionalMacro CurrentMacro;
	/**
	 * Shared by two jobs: the formal parameter names while a macro is defined, and the actual
	 * argument texts while a macro is called. Both cases start by clearing it with setSize(0).
	 */
	private Vector MacroArgs;
	/**
	 * Depth of parentheses inside a macro call; 1 means directly inside the call's own
	 * parentheses, where a comma separates arguments.
	 */
	private int ParenNestingLevel;
	// Scratch buffer for gathering identifiers and lines.
	private StringBuffer StrBuf;
	/**
	 * Evaluates the macro-expanded text of #if and #elif expressions to true or false.
	 */
	private final ConstExprParserWrapper ConstParser;
	/**
	 * One entry per open conditional. Only the three marker instances below are ever pushed, which
	 * is why == works for comparisons. OutputOffNoHits means the branch is off and no branch has
	 * been taken yet; OutputOffHit means it is off because a branch was already taken or the
	 * enclosing level is off; OutputOnHit means it is on.
	 */
	private Stack ConditionalStack;
	private static final Byte OutputOffNoHits = new Byte( (byte)0 );
	private static final Byte OutputOffHit = new Byte( (byte)1 );
	private static final Byte OutputOnHit = new Byte( (byte)2 );
	/**
	 * Supplied by the caller; processIncludeDirective appends the name of each file included
	 * directly from the top-level file.
	 */
	private Vector TopLevelIncludedFiles;
	
	/**
	 * Opens the top-level input from the given stream and name and attaches the real sink to
	 * ostream. includePath is handed to OpenStream, not to IncludePaths. If opening fails, a fatal
	 * message is reported and the IOException is still rethrown to the caller.
	 */
	public IDLpp( String isrcfilename, 
								String includePath, 
								InputStream isrcstream, 
								OutputStream ostream, 
								ErrorReporter er,
								Vector topLevelIncludedFiles )
	throws IOException
	{
		SavedInputDepth = -1;
		GenerateOutput = true;
		GenerateLineDirectives = true;
		NotifyInclusions = false;
		RetainComments = false;
		RetainLineDirectives = true;
		ShowAllLines = false;
		IncludePaths = new Vector();

		LastErrorCharLineNumber = -1;
		MacroTable = new Hashtable( 128 );
		MacroHitTable = new boolean[256];
		SubstituteMacros = true;
		Mode = 0;
		MacroArgs = new Vector();
		StrBuf = new StringBuffer( 128 );
		ConstParser = new ConstExprParserWrapper();
		ConditionalStack = new Stack();
		
		// Find the line separator for this system.

		LineSeparator = System.getProperty( "line.separator" );
		LineSeparatorLength = LineSeparator.length();
		FirstLineSeparatorChar = (byte)LineSeparator.charAt(0);

		ER = er;
		TopLevelStreamName = isrcfilename;
		TopLevelIncludedFiles = topLevelIncludedFiles;

		// Set this for resolving relative paths.

		CurrentWorkingDirectory = System.getProperty( "user.dir" );

		try
		{
			Input = new OpenStream( isrcstream, isrcfilename, includePath, -1 );
			Out = NormalSink = new Sink( ostream );
		}
		catch (IOException ioe)
		{
			ER.fatal( "CantRead", new Object[] { prepFilename(isrcfilename) } );
			throw ioe;
		}
	}
	
	private String CurrentWorkingDirectory;
	
	
	//##################################################################
	
	public void execute()
	{
		initializeBuiltinMacros();

		try
		{
			process();
			forciblyTerminateAnyOpenConditionals();
		}
		catch (IOException ioe)
		{
			if ( SavedInputDepth > 100 )
			{
				ER.fatal( "IOErrorMaybeInputDepth", new Object[] { new Long(SavedInputDepth) } );
			}
			else
			{
				ER.fatal( "IOError" );
			}
		}
	}

	/**
	 * With doWarnings false (builtins, defined, and macros reinstalled by reload) the macro is
	 * stored at once. Otherwise a builtin name is refused, a redefinition equal to the existing
	 * one is accepted without being stored again, and any other redefinition replaces the old
	 * macro after a warning. The warning says where the old one was defined: the line only if it
	 * is in the same file, otherwise the file and line. Returns false only for a refused builtin.
	 */
	private boolean installMacro( Macro m, boolean doWarnings )
	{
		String macroName = m.name();
		
		if ( doWarnings )
		{
			Macro macroInTable = (Macro)MacroTable.get( macroName );
			
			if ( macroInTable != null )
			{
				if ( macroInTable.isBuiltin() )
				{
					directiveError( "define.builtin" );
					return false;
				}
				else if ( macroInTable.equals( m ) )
				{
					return true;  // identical redefinition, no warning
				}
				else
				{
					directiveWarn( "define.exists", macroName );
					if ( macroInTable.fileName().equals(Input.FileName) )
					{
						ER.add( "Directive.define.exists1", 
																new Object[] { new Long( macroInTable.lineNumber() ) } );
					}
					else
					{
						ER.add( "Directive.define.exists2",
																new Object[] { prepFilename(macroInTable.fileName()),
																new Long( macroInTable.lineNumber() ) } );
					}
				}
			}
		}
		
		MacroTable.put( macroName, m );
		byte firstChar = (byte)macroName.charAt(0);
		// MacroHitTable entries are only ever set, never cleared by #undef or by a removal during
		// expansion, so a true entry means only that a lookup is worth doing.
		MacroHitTable[firstChar] = true;
		
		return true;
	}
	
	//##################################################################

	private void initializeBuiltinMacros()
	{
		installMacro( new SimpleMacro("__DATE__"), false );
		installMacro( new SimpleMacro("__FILE__"), false );
		installMacro( new SimpleMacro("__LINE__"), false );
		installMacro( new SimpleMacro("__TIME__"), false );
		installMacro( new SimpleMacro("__STDIDL__"), false );

		BuiltinDefinedMacro = new FunctionalMacro( "defined", null, -1, 1, true );
	}
	
	//########################################
	//
	// Character classes: 0 whitespace, 1 identifier, 2 digit, 3 copied as is, 5 other.
	
	private void process()
	throws IOException
	{
		o: while( true )
		{
			// reload also pops finished macro expansions, so this fails only when the current
			// chain of streams is used up.
			if ( Input.Index == Input.Length && !reload() )
						break;

			byte t = Input.Buffer[Input.Index];

			if ( IDLCharClass[(char)t] == 0 )
			{
				outputWhitespace();
				continue;
			}
			else if ( t == '/' )
				{
					if ( !outputComment() )
					{
						Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = '/';

						if ( Input.Index == Input.Length )
										break;

						t = Input.Buffer[Input.Index];
					}
					else
						continue;
				}
			else if ( startsLineSep( t ) )
			{
				processNewline( false );
				continue;
			}
			else if ( t == '\\' )
			{
				if ( eliminateLineContinuation() )
				{
					continue;
				}
				
				error( "LonelyBackslash" );
			}

			// A '#' counts as a directive only when nothing but whitespace, comments or
			// continuations came before it on the line; processPound returns false in macro-body
			// mode, so scanning goes on with the inner loop.
			if ( t == '#' )
			{
				if ( processPound(true) )
					continue;
			}

			i: while( true )
			{
				if ( Input.Index == Input.Length && !reload() )
					break o;

				byte tt = Input.Buffer[ Input.Index ];

				if ( IDLCharClass[(char)tt] == 0 )
				{
					outputWhitespace();
					continue;
				}
				else if ( IDLCharClass[(char)tt] == 3 )
				{
					Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = tt;
					Input.Index++;
					continue;
				}
				else if ( tt == '/' )
				{
					if ( !outputComment() )
						Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = '/';
					continue;
				}
				else if ( IDLCharClass[(char)tt] == 1 )
				{
					// In macro-body mode every identifier has to be examined in case it is a
					// formal parameter. Otherwise MacroHitTable rules out most identifiers, which
					// outputIdentifier then copies byte by byte without building a String.
					if ( Mode == READING_MACRO_BODY_MODE || MacroHitTable[tt] )
					{
						String ident = gatherIdentifier();

						// A wide string or character literal prefix.

						if ( "L".equals(ident) 
									&& 
								Input.Index < Input.Length
							&&
								( Input.Buffer[Input.Index] == '\'' 
										|| 
									Input.Buffer[Input.Index] == '"' )
						)
						{
							writeString( "L" );
							continue;
						}

						if ( SubstituteMacros )
						{
							if ( Mode == READING_MACRO_BODY_MODE )
							{
								outputIdentifierInMacroBody( ident );
								continue;
							}

							// This runs when SubstituteMacros is true. With substitution off, for
							// example inside call arguments, known macro names fall through and
							// are written as plain text.
							Macro def = (Macro)MacroTable.get(ident);
							
							if ( def != null )
							{
								maybeInstantiateMacro( ident, def );
								continue;
							}
						}

						writeString( ident );
						continue;
					}
					else
					{
						outputIdentifier(tt);
						continue;
					}
				}
				else if ( startsLineSep( tt ) )
				{
					processNewline( false );
					continue o;
				}
				else if ( IDLCharClass[(char)tt] == 5 )
				{
					// In a call at depth 1, toString both returns and empties what MacroArgSink
					// gathered since the last comma. For f(a, (b,c)): "a" becomes an argument
					// here, while the inner comma at depth 2 is copied into the argument text.
					if ( tt == ',' )
					{
						if ( Mode == GATHERING_MACRO_ARGS_MODE && ParenNestingLevel == 1 )
						{
							MacroArgs.addElement( 
								Out.toString().trim() );
						}
						else
						{
							Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = tt;
						}
						Input.Index++;
						continue;
					}
					else if ( tt == '(' )
					{
						// The outer '(' of a macro call is consumed in maybeInstantiateMacro, so
						// in gathering mode every '(' seen here is nested. The level is bumped,
						// and the paren itself is copied into the argument text.
						if ( Mode == GATHERING_MACRO_ARGS_MODE )
							++ParenNestingLevel;
						Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = tt;
						Input.Index++;
						continue;
					}
					else if ( tt == ')' )
					{
						// The post-decrement runs only in gathering mode because &&
						// short-circuits. Continuing the example, ')' at depth 2 drops the depth
						// to 1 and is copied, and the final ')' at depth 1 calls invokeMacro with
						// "(b,c)" as the last argument.
						Input.Index++;
						if ( Mode == GATHERING_MACRO_ARGS_MODE && ParenNestingLevel-- == 1 )
							invokeMacro();
						else
							Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = tt;
						continue;
					}
					else if ( tt == '"' )
					{
						outputStringOrCharacterLiteral(tt);
						continue;
					}
					else if ( tt == '\'' )
					{
						outputStringOrCharacterLiteral(tt);
						continue;
					}
					else if ( tt == '.' )
					{
						processPeriod();
						continue;
					}
					else if ( tt == '\\' )
					{
						if ( !eliminateLineContinuation() )
						{
							error( "LonelyBackslash" );
						}
						continue;
					}
					else if ( tt == '#' )
					{
						processPound(false);
						continue;
					}
					else
					{
						ER.internalError( "Unhandled OTHER class for character code " + tt );
						continue; // not needed, but makes intentions clear
					}
				}
				else if ( IDLCharClass[(char)tt] == 2 )
				{
					outputNumericLiteral();
					continue;
				}
				else
				{
					handleErrorChar( tt );
					continue;
				}
			}	// inner
		}		// outer

		// Per-file state is reset only when a stream that is not transient ends.
		if ( !Input.isTransient() )
			EOFCleanup();
	}

	// Output a period, taking line continuations into account.  If a digit
	// follows, it is read as the rest of a fixed or floating point literal.

	private void processPeriod()
	throws IOException
	{
		Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = '.';
		Input.Index++;

		o: while( true )
		{
			if ( Input.Index == Input.Length && !reload() )
						break;
			byte t = Input.Buffer[Input.Index];

			if ( t == '\\' )
			{
				if ( !eliminateLineContinuation() )
				{
					error( "LonelyBackslash" );
					break;
				}
				else
				{
					continue o;
				}
			}
			else if ( IDLCharClass[(char)t] == 2 )
			{
				outputEndOfFixedOrFloatingPointLiteral();
				break;
			}
			else
				break;
		}
	}

	// Handle a '#': in a macro body it is handed to the macro, at the start
	// of a line it begins a directive, anywhere else it is a stray character.

	private boolean processPound( boolean isAtStartOfLine )
	throws IOException
	{
		Input.Index++;
		if ( Mode == READING_MACRO_BODY_MODE )
		{
			String toAdd = Out.toString().trim();
			if ( !toAdd.equals("") )
			{
				String error = CurrentMacro.addLiteralString( toAdd );
				if ( error != null )
					error( error );
			}
			String error = CurrentMacro.processPound();
			if ( error != null )
				error( error );
			return false;
		}
		else if ( isAtStartOfLine )
		{
			handleDirective();
			return true;
		}
		else
		{
			handleErrorChar( (byte)'#' );
			return false;
		}
	}

	//########################################
	
	private void handleErrorChar( byte t )
	throws IOException
	{
		if( t == '\r' 
				&& 
			FirstLineSeparatorChar != t 
		)
		{
			Input.Index++;
			return;
		}
		
		if ( Input.LineNumber != LastErrorCharLineNumber )
		{
			String tmp;

			switch ( t )
			{
			case '\t':
				tmp = "\\t";
				break;
			case '\n':
				tmp = "\\n";
				break;
			case '\r':
				tmp = "\\r";
				break;
			default:
				tmp = String.valueOf((char)t);
				break;
			}
			warn( "BadChar", "'" + tmp + "'" );
			LastErrorCharLineNumber = Input.LineNumber;
		}
		Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = t;
		Input.Index++;
	}

	//########################################
	
	private void EOFCleanup()
	throws IOException
	{
		if ( Mode == GATHERING_MACRO_ARGS_MODE )
		{
			stopMacroArgs();
			CurrentMacro = null;
			error( "MacroUse.EOF" );
		}
		LastErrorCharLineNumber = -1;
		Mode = NORMAL_MODE;
		SubstituteMacros = true;
		PendingOutputNewlines = 0;
	}
	
	//##################################################################

	// It is assumed that this is only called when the current character
	// is the first of a string of whitespace characters.  It outputs a
	// single space and then eats up the rest.

	private void outputWhitespace()
	throws IOException
	{
		// The loop continues across buffer reloads and line continuations, so "a \" followed by a
		// newline and "  b" still yields a single space between the two names.
		Input.Index++;
		Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = ' ';

		i: while( true )
		{
			if ( Input.Index < Input.Length 
					&& 
				IDLCharClass[(char)Input.Buffer[Input.Index]] == 0
			)
			{
				Input.Index++;
				continue;
			}
			else if ( Input.Index == Input.Length )
			{
				if( !reload() )
					break;
				else
					continue;
			}
			else if ( Input.Buffer[Input.Index] == '\\' )
			{
				if ( eliminateLineContinuation() )
				{
					continue;
				}
			}
			break;
		}
	}

	//########################################

	private boolean eliminateLineContinuation()
	throws IOException
	{
		if ( Input.advance() && startsLineSep(Input.Buffer[Input.Index]) )
		{
			processNewline( true );
			return true;
		}
		else
			return false;
	}

	//##################################################################
	// Called with the current character being the first slash.

	private boolean outputComment()
	throws IOException
	{
		// True for a block comment, false for a line comment.
		
		boolean lookingForStar;
		
		long startLine = Input.LineNumber;
		
		Input.Index++;
		
		while ( true )
		{
			if ( Input.Index == Input.Length && !reload() )
				return false;
			
			byte t = Input.Buffer[Input.Index];
			
			if ( t == '*' ) 
			{
				lookingForStar = true;
				Input.Index++;
				break;
			}
			else if ( t == '/' )
			{
				lookingForStar = false;
				Input.Index++;
				break;
			}
			else if ( t == '\\' )
			{
				if ( !eliminateLineContinuation() )
					return false;
			}
			else
				return false;
		}
		
		if ( RetainComments )
		{
			Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = '/';
			Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = (lookingForStar) ? (byte)'*' : (byte)'/';
		}
		else
			Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = ' ';
		
		boolean previousWasStar = false;

		while ( true )
		{
			if ( Input.Index == Input.Length && !reload() )
			{
				// An unterminated block comment is reported with the line it started on; the
				// comment is still treated as consumed.
				if ( lookingForStar )
				{
					warn( "Comment.unterminated",
																	String.valueOf(startLine) );
				}
				return true;
			}
			else
			{
				byte t = Input.Buffer[Input.Index];
				
				if ( startsLineSep(t) )
				{
					if ( lookingForStar )
					{
						processNewline( false );
						continue;
					}
					else
						// A line comment ends at the newline, which is left in the input.

							return true;
				}
				else if ( t == '*' )
				{
					previousWasStar = true;
					if ( RetainComments )
						Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = '*';
					Input.Index++;
				}
				else if ( t == '/' )
				{
					Input.Index++;
					if ( lookingForStar && previousWasStar )
					{
						if ( RetainComments )
							Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = '/';
						return true;
					}
					else
					{
						if ( RetainComments )
							Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = t;
						previousWasStar = false;
						continue;
					}
				}
				else if ( t == '\\' ) 
				{
					if ( !eliminateLineContinuation() )
					{
						if ( RetainComments )
							Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = '\\';
						previousWasStar = false;
					}
					else
						continue;
				}
				else
				{
					if ( RetainComments )
						Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = t;
					Input.Index++;
					previousWasStar = false;
					continue;
				}
			}
		}
	}
	
	//##################################################################
	
	private void handleDirective()
	throws IOException
	{
		while( true )
		{
			if ( Input.Index == Input.Length && !reload() )
				return;
			else
			{
				byte t = Input.Buffer[Input.Index];
				if ( IDLCharClass[(char)t] == 0 )
				{
					outputWhitespace();
					continue;
				}
				else if ( IDLCharClass[(char)t] == 1 )
				{
					String temp = gatherIdentifier();
									
					switch ( temp.charAt(0) )
					{
					case 'i':
						if ( temp.equals("include") )
						{
							processIncludeDirective();
							return;
						}
						else if ( temp.equals("if") )
						{
							processIfDirective();
						}
						else if ( temp.equals("ifdef") )
						{
							processIfDefDirective( false );
						}
						else if ( temp.equals("ifndef") )
						{
							processIfDefDirective( true );
						}
						else 
						{
							directiveError( "Unknown", temp );
							gatherErrorText();
							return;
						}
						break;
					case 'd':
						if ( temp.equals("define") )
						{
							processDefineDirective();
						}
						else
						{
							directiveError( "Unknown", temp );
							gatherErrorText();
							return;
						}
						break;
					case 'e':
						if ( temp.equals("else") )
						{
							processElseDirective();
						}						
						else if ( temp.equals("endif") )
						{
							processEndIfDirective();
						}
						else if ( temp.equals("elif") )
						{
							processElIfDirective();
						}
						else if ( temp.equals("error") )
						{
							processErrorDirective();
						}
						else
						{
							directiveError( "Unknown", temp );
							gatherErrorText();
							return;
						}
						break;
					case 'u':
						if ( temp.equals("undef") )
						{
							processUnDefDirective();
						}
						
						else
						{
							directiveError( "Unknown", temp );
							gatherErrorText();
							return;
						}
						break;
					case 'l':
						if ( temp.equals("line") )
						{
							processLineDirective();
							return;
						}
						else
						{
							directiveError( "Unknown", temp );
							gatherErrorText();
							return;
						}
					case 'p':
						if ( temp.equals("pragma") )
						{
							processPragmaDirective();
						}
						else
						{
							directiveError( "Unknown", temp );
							gatherErrorText();
							return;
						}
						break;
					default:
						directiveError( "Unknown", temp );
						gatherErrorText();
						return;
					}
									
					cleanupNewline();
					return;
				}
				else if ( t == '\\' )
				{
					if ( !eliminateLineContinuation() )
					{
						directiveError( "lonelyBackslash1" );
						return;
					}
				}
				else if ( startsLineSep(t) )
				{
					cleanupNewline();
					return;
				}
				else
				{
					directiveError( "badPostScratchChar", String.valueOf((char)t) );
					gatherErrorText();
					return;
				}
			}
		}
	}
	
	//##################################################################

	private void processIncludeDirective()
	throws IOException
	{
		String file = stringCopyOfProcessedTextUntilNewline(true).trim();

		boolean didSomething = false;

		try
		{
			int len = file.length();
		
			if ( len == 0 )
			{
				directiveError( "include.empty" );
				return;
			}
			else if ( len < 3 )
			{
				directiveError( "include.malformed", file );
				return;
			}
			else if ( file.charAt(0) == '"' )
			{
				if ( file.charAt(len-1) != '"' )
				{
					directiveError( "include.unterminatedString", file.substring(1) );
					return;
				}
			}
			else if ( file.charAt(0) == '<' )
			{
				if ( file.charAt(len-1) != '>' ) 
				{
					directiveError( "include.unterminatedString", file.substring(1) );
					return;
				}
			}
			else 
			{
				directiveError( "include.malformed", file );
				return;
			}

			String[] paths = fileSpecToPathNames( file );

			if ( paths.length == 0 )
			{
				directiveWarn( "include.noDirs" );
			}
			else
			{
				OpenStream nextstream = null;

				for ( int i = 0 ; i < paths.length ; i++ )
				{
					if ( (nextstream = openFile( paths[i] )) != null )
					{
						if ( NotifyInclusions )
							System.out.println( "including \"" + paths[i] + "\"" );

						// Depth 1 means the file is included straight from the top-level file,
						// since openFile counted this stream before this test and the top-level
						// stream is never counted. Only those names are recorded.
						if ( InputDepth == 1 && TopLevelIncludedFiles != null )
						{
							// Record the name without its quotes or brackets.

							TopLevelIncludedFiles.addElement( file.substring(1,len-1) );
						}

						// The directive's newline is consumed before the included text starts.
						// clean tells whether a separator was just processed, so that the #line
						// below starts on a line of its own.
						boolean clean = cleanupNewline();
						didSomething = true;
						
						if ( GenerateLineDirectives )
						{
							if ( !clean )
								writeString( LineSeparator );
							writeString( "#line 1 \"" + paths[i] + "\"" + LineSeparator );
						}
													
						readFrom( nextstream );
						return;
					}
				}
				// When every candidate fails, the first one is reported as the error and the
				// others are added as notes.
				directiveError( "include.cantopen",
																		prepFilename(paths[0]) );
				for ( int i=1 ; i< paths.length ; i++ )
				{
					ER.add( "Directive.include.orthisone", new Object[] { paths[i] } );
				}
			}
		}
		finally
		{
			if ( !didSomething )
				cleanupNewline();
		}
	}

	//##################################################################

	/**
	 * Used to construct error messages that have filenames in them.
	 */

	private String prepFilename( String in )
	{
		return StringFunctions.prepFilename( in );
	}

	//##################################################################

	private boolean cleanupNewline()
	throws IOException
	{
		if ( Input.Index == Input.Length && !reload() )
			return false;
		
		if ( startsLineSep(Input.Buffer[Input.Index]) )
		{
			processNewline( false );
			return true;
		}
		else
			return false;
	}
		
	//##################################################################

	private void readFrom( OpenStream tmpStream )
	throws IOException
	{
		OpenStream oldStream = Input;
		Input = tmpStream;

		try
		{
			Out.flush();
			SavedInputDepth = InputDepth;
			process();
			SavedInputDepth = -1;
		}
		finally
		{
			Input.finished();
			InputDepth--;

			boolean clean = Input.EndedWithLineSep;
			
			Input = oldStream;
			
			if( GenerateLineDirectives 
				&& 
				!Input.FileName.equals(TopLevelStreamName) 
			)
			{
				if ( !clean )
				{
					writeString( LineSeparator );
				}
				writeString( "#line " + Long.toString(Input.LineNumber) 
					+ " \"" + Input.FileName + "\"" + LineSeparator );
				// Records that the output now ends at a line start, so the next directive writer
				// does not add an extra separator.
				Input.EndedWithLineSep = true;
			}
		}
	}

	//################################

	// This is what the input is in this form:
	//             "abc.idl"
	// or 
	//             <exceptions.idl>
	//
	
	String[] fileSpecToPathNames( String file )
	{
		String f = file.substring( 1, file.length()-1 );
		
		File tmpfile = new File(f);
		
		// Absolute paths don't depend on the include path.
		
		if( tmpfile.isAbsolute() )
		{
			return new String[] {f};
		}
		else if( f.equals("-") )
		{
			return new String[] {null};  // standard input
		}
		else
		{
			// A name made only of dashes loses its last dash.

			int lastIndex = f.length() - 1;
			// The loop reaches its body's else branch only if every character up to the last is a
			// dash, so "--" becomes "-" while "a-" is left alone.
			for( int cursor = 0 ; 
						cursor <= lastIndex && f.charAt(cursor) == '-' ; 
							cursor++
			)
			{
				if ( cursor != lastIndex )
					continue;
				else
					f = f.substring( 0, lastIndex );
			}

			// The directory of the current input first, then every include path
			// joined with the filename, as a set of alternatives.

			String[] unqualifiedNames = new String[IncludePaths.size()+1];

			// Whenever the input file is in the current working directory
			// then we don't qualify it with that path.
			
			if ( Input.Directory.equals(CurrentWorkingDirectory) )
			{
				unqualifiedNames[0] = f;
			}
			else
			{
				unqualifiedNames[0] = new File(Input.Directory,f).getAbsolutePath();
			}
			
			for ( int i = 0 ; i < IncludePaths.size() ; i++ )
			{
				unqualifiedNames[i+1] = (String)IncludePaths.elementAt(i) 
									+ 
								"" + java.io.File.separatorChar
									+ 
								f;
			}
			return unqualifiedNames;
		}
	}

	//################################

	private OpenStream openFile( String fname )
	throws IOException
	{
		if ( fname == null )
		{
			return new OpenStream( System.in, ER.getMesg("Stdin"), CurrentWorkingDirectory, -1 );
		}
		else						 		 
		{
			File aFile = new File(fname);
			
			if ( aFile.exists() && aFile.canRead() )
			{
				InputStream isr = new FileInputStream(fname);
				InputDepth++;

				String path = new File(aFile.getAbsolutePath()).getParent();
				return new OpenStream( isr, fname, path, (int)aFile.length() );
			}
			else
				return null;
		}
	}
	
	//##################################################################

	private void processDefineDirective()
	throws IOException
	{
		// Construct either a simple or a functional macro and install 
		// it in the table.  Start collecting at next non-space character.

		if ( !GenerateOutput )
		{
			gatherErrorText();
			return;
		}

		// Returns '/' or '\' when that byte could not be consumed as a comment or a continuation;
		// either one is an error before a macro name.
		byte next = outputOptionalWhitespaceOrComment();

		if ( next == '/' )
		{
			directiveError( "define.malformed", "/" + gatherErrorText() );
			return;
		}
		else if ( next == '\\' )
		{
			directiveError( "lonelyBackslash2" );
			gatherErrorText();
			return;
		}

		if ( Input.Index == Input.Length && !reload() )
		{
			directiveError( "define.empty" );
			return;
		}

		if ( IDLCharClass[(char)Input.Buffer[Input.Index]] == 1 )
		{
			String ident = gatherIdentifier();

			if ( Input.Index == Input.Length )	// EOF?
			{
				SimpleMacro m = new SimpleMacro(ident, Input.FileName, Input.LineNumber, "".getBytes(ISOLatin1Encoding) );
				installMacro( m, true );
				return;
			}
			else if ( Input.Buffer[Input.Index] == '(' )
				createFunctionalMacro(ident);
			else
				createSimpleMacro(ident);
		}
		else
		{
			directiveError( "define.malformedIdent" );
			gatherErrorText();
			return;			
		}
	}

	//########################################
	
	private void createSimpleMacro( String ident )
	throws IOException
	{
		byte[] contents = collectAndProcessUntilNewline( false, " " );
		
		SimpleMacro m = new SimpleMacro( ident, Input.FileName, Input.LineNumber, contents );
		installMacro( m, true );
	}

	//########################################
	
	private void createFunctionalMacro( String ident )
	throws IOException
	{
		gatherFormalArgs();
		
		CurrentMacro = new FunctionalMacro( ident, Input.FileName, Input.LineNumber, MacroArgs.size(), false );

		Mode = READING_MACRO_BODY_MODE;

		String toAdd = stringCopyOfProcessedTextUntilNewline(true).trim();
		
		if ( !toAdd.equals("") )
		{
			String error = CurrentMacro.addLiteralString( toAdd );
			
			if ( error != null )
				error( error );
		}

		String error = CurrentMacro.finishDefinition();
		if ( error != null )
		{
			error( error );
		}
		
		Mode = NORMAL_MODE;

		installMacro( CurrentMacro, true );
	}

	//########################################

	private void gatherFormalArgs()
	throws IOException
	{
		MacroArgs.setSize( 0 );

		String tmp = null;
		boolean spotted = false;

		Input.Index++;   // advance past (

		i: while( true )
		{
			if ( Input.Index == Input.Length && !reload() )
			{
				directiveError( "define.formals.EOF" );
				return;
			}

			byte t = Input.Buffer[Input.Index];

			if ( IDLCharClass[(char)t] == 1 )
			{
				String id = gatherIdentifier();
				
				if ( tmp != null )
					directiveError( "define.formals.multiForm", id );
				else
				{
					tmp = id;
				}
			}
			else if ( IDLCharClass[(char)t] == 0 )
				outputWhitespace();

			else if ( t == '\\' )
			{
				if ( !eliminateLineContinuation() )
				{
					error( "LonelyBackslash" );
				}
				continue;
			}
			else if ( t == ')' )
			{
				if ( tmp != null )
				{
					if ( MacroArgs.contains(tmp) )
						directiveError( "define.formals.dupName" );
					MacroArgs.addElement(tmp);
				}

				// Don't process this character twice.

				Input.Index++;
				return;
			}
			else if ( t == ',' )
			{
				if ( tmp == null )
				{
					directiveWarn( "define.formals.emptyArg" );
					tmp = "";
				}
				else if ( MacroArgs.contains(tmp) )
				{
					directiveError( "define.formals.dupName", tmp );
				}

				MacroArgs.addElement(tmp);
				tmp = null;
				Input.Index++;
				continue;
			}
			else
			{
				if ( !spotted )
				{
					spotted = true;
					directiveError( "define.formals.badChar", String.valueOf(t) );
				}
				Input.Index++;
			}
		}
	}

	//########################################

	private void processErrorDirective()
	throws IOException
	{
		String error = stringCopyOfProcessedTextUntilNewline(false);

		if ( !GenerateOutput )
			return;

		directiveWarn( "error", error );
	}

	//########################################

	private void processPragmaDirective()
	throws IOException
	{
		String pragma = stringCopyOfProcessedTextUntilNewline(false).trim();

		if ( !GenerateOutput )
			return;

		String prag1 = "Mivotro ";
		String prag2 = "IDLpp ";

		if ( pragma.startsWith( prag1 ) )
		{
			String tmp = pragma.substring( prag1.length(), pragma.length() ).trim();
			
			if ( tmp.startsWith( prag2 ) )
			{
				pragma = tmp.substring( prag2.length(), tmp.length() ).trim();
			}
			else	
			{
				writeString( "#pragma " + tmp );
				return;
			}
		}
		else
		{
			writeString( "#pragma " + pragma );
			return;
		}

		if ( pragma.length() > 0 && pragma.charAt(0) >= 'a' && pragma.charAt(0) <= 'z' )
		{
				if ( pragma.equals("suppressLinePragmas") )
					GenerateLineDirectives = false;
				
				else if ( pragma.equals("nosuppressLinePragmas") )
					GenerateLineDirectives = true;
				
				else if ( pragma.equals("showInclusions") )
					NotifyInclusions = true;
				
				else if ( pragma.equals("noshowInclusions") )
					NotifyInclusions = false;
				
				else if ( pragma.equals("retainComments") )
					RetainComments = true;
				
				else if ( pragma.equals("noretainComments") )
					RetainComments = false;
				
				else if ( pragma.equals("retainLineDirective") )
					RetainLineDirectives = true;
				
				else if ( pragma.equals("noretainLineDirectives") )
					RetainLineDirectives = false;
				
				else if ( pragma.equals("showAllLines") )
					ShowAllLines = true;
				
				else if ( pragma.equals("noshowAllLines") )
					ShowAllLines = false;
				
				else if ( pragma.equals("clearIncludePaths") )
					IncludePaths.removeAllElements();
				
				else if ( pragma.startsWith("appendToIncludePaths ") )
				{
					String temp = pragma.substring(
						"appendToIncludePaths ".length(), pragma.length()).trim();

					if ( temp.length() == 0 )
						directiveError( "pragma.missingDirectory" );

					if ( temp.length() < 3 
							|| 
						temp.charAt(0) != '"'
						||
						temp.charAt(temp.length() - 1) != '"'
					)
					{
						directiveError( "pragma.malformedDirectory" );
						return;
					}

					// The quotes are stripped and the directory is added after those already
					// listed, so it is searched last.
					temp = temp.substring(1,temp.length()-1);

					IncludePaths.addElement( temp );
				}
				else
				{
					directiveError( "pragma.unrecognized", pragma );
				}
				
		}
		else
		{
			directiveError( "pragma.unrecognized", pragma );
			return;
		} 
	}

	//########################################
	
	private void processLineDirective()
	throws IOException
	{
		String lineinfo = stringCopyOfProcessedTextUntilNewline(true).trim();
		
		if ( !GenerateOutput )
			return;
		
		boolean didSomething = false;
		
		try
		{
			if ( lineinfo.length() == 0 )
			{
				directiveError( "line.empty" );
				return;
			}
			else
			{
				String number = "";
				
				int scout = 0;
				
				if ( lineinfo.charAt(0) == '-' )
				{
					number = "-";
					scout++;
				}
				for ( ; scout < lineinfo.length() ; scout++ ) 
				{
					char c = lineinfo.charAt(scout);

					// Stops at the first byte outside '0' to '9'.
					if ( c < 0x30 || c > 0x39 )
					{
						break;
					}
					number = number + c;
				}
				if ( number.equals("") )
				{
					directiveError( "line.malformed" );
					return;
				}
				long tmpLineNum = Long.parseLong(number);

				boolean lineNumberHasChanged = tmpLineNum != Input.LineNumber;

				Input.LineNumber = tmpLineNum;
				
				boolean fileNameHasChanged = false;
				String temp = lineinfo.substring( number.length() ).trim();
				
				if ( temp.length() > 0 )
				{
					if ( temp.charAt(0) != '"' )
					{
						directiveError( "line.malformed2" );
						return;
					}
					
					if ( temp.charAt(temp.length()-1) != '"' )
					{
						directiveError( "line.unterminatedString", temp );
						return;
					}

					String newfilename = temp.substring(1,temp.length()-1);
					
					fileNameHasChanged = !Input.FileName.equals(newfilename);
					Input.FileName = newfilename;
				}

				boolean clean = cleanupNewline();  
				
				didSomething = true;
				
				if( RetainLineDirectives
					&&
					Input.LineNumber > 0 // and there is something to change.
					&& 
					( lineNumberHasChanged || fileNameHasChanged )
					)
				{
					if ( !clean )
					{
						writeString( LineSeparator );
					}
					writeString( "#line " + Input.LineNumber );
					if( fileNameHasChanged )
						writeString( " \"" + Input.FileName + "\"" );
					writeString( LineSeparator );
					Input.EndedWithLineSep = true;
				}
				return;
			}
		}
		finally
		{
			if ( !didSomething )
				cleanupNewline();
		}
	}

	//########################################

	private void processUnDefDirective()
	throws IOException
	{
		String ident = stringCopyOfProcessedTextUntilNewline(false).trim();

		if ( !GenerateOutput )
			return;

		if ( ident.length() == 0 )
		{
			directiveError( "undef.empty" );
		}
		else if ( !isLegalIdent(ident) )
		{
			directiveError( "undef.malformedIdent" );
		}
		else
		{
			Macro macro = (Macro)MacroTable.get( ident );

			if ( macro == null )
			{
				directiveWarn( "undef.pointless", ident );
			}
			else if ( macro.isBuiltin() )
			{
				directiveWarn( "undef.builtin" );
			}
			else
			{
				MacroTable.remove( ident );
			}
		}
	}

	//########################################

	private static boolean isLegalIdent( String ident )
	{
		if ( ident.length() == 0 )
			return false;

		char t = ident.charAt(0);

		if ( !(t >= 0x61 && t <= 0x7a) 
					&& 
				!(t >= 0x41 && t <= 0x5a)
					&&
				t != 0x5f
		)
			return false;

		else
		{
			for ( int i = 1, len = ident.length() ; i < len ; i++ )
			{
				t = ident.charAt(i);

				if ( !(t >= 0x61 && t <= 0x7a) 
							&& 
						!(t >= 0x41 && t <= 0x5a)
							&& 
						t != 0x5f
							&&
						!(t >= 0x30 && t <= 0x39)
				)
					return false;
			}
		}
		return true;
	}

	//########################################
	
	// Collect the rest of the line as an identifier and push the result of
	// testing whether it is defined.

	private void processIfDefDirective( boolean inverse )
	throws IOException
	{
		String ident = stringCopyOfProcessedTextUntilNewline(false).trim();

		boolean hitp = false;

		if ( ident.length() == 0 )
		{
			directiveError( "ifdef.empty" );
			ER.add( "Directive.conditional.assumedFalse" );
		}
		else if ( !isLegalIdent(ident) )
		{
			directiveError( "ifdef.malformedIdent" );
			ER.add( "Directive.conditional.assumedFalse" );
		}
		else
		{
			hitp = MacroTable.get( ident ) != null;
		}

		if ( inverse )
			hitp = !hitp;

		Byte tmp = hitp ? OutputOnHit : OutputOffNoHits;

		updateConditionalStack( tmp );
	}

	//########################################
	
	private void processIfDirective()
	throws IOException
	{
		// Make defined() available while evaluating the expression.

		installMacro( BuiltinDefinedMacro, false );

		try
		{
			String expression = stringCopyOfProcessedTextUntilNewline(true).trim();

			Byte tmp;
			
			if ( ConstParser.eval(expression, ER, Input.FileName, Input.LineNumber) )
				tmp = OutputOnHit;
			else
				tmp = OutputOffNoHits;
			
			updateConditionalStack( tmp );
		}
		finally
		{
			cleanupNewline();

			MacroTable.remove( "defined" );
		}
	}

	//########################################

	private void updateConditionalStack( Byte tmp )
	throws IOException
	{
		if( tmp == OutputOnHit &&
					!ConditionalStack.empty() && 
						!((Byte)ConditionalStack.peek()).equals(OutputOnHit) )
		{
			tmp = OutputOffHit;
		}
		
		ConditionalStack.push( tmp );
		
		if( tmp == OutputOnHit )
			startGeneratingOutput();
		else
			stopGeneratingOutput();
	}

	//########################################
	
	private void processEndIfDirective()
	throws IOException
	{
		try
		{
			if ( ConditionalStack.empty() )
			{
				directiveError( "endif.unmatched" );
			}
			else
			{
				ConditionalStack.pop();
				
				if( ConditionalStack.empty() )
				{
					startGeneratingOutput();
				}
				else if ( ((Byte)ConditionalStack.peek()).equals(OutputOnHit) )
				{
					startGeneratingOutput();
				}
				else
				{
					stopGeneratingOutput();
				}
			}
		}
		finally
		{
			outputThruNewline();
		}
	}

	//########################################
	
	private void processElseDirective()
	throws IOException
	{
		try
		{
			if ( ConditionalStack.empty() )
			{
				directiveError( "else.unmatched" );
				// outputThruNewline in finally clause.
			}
			else
			{
				Byte tmp = (Byte)ConditionalStack.pop();

				if ( tmp == OutputOffNoHits )  
					tmp = OutputOnHit;
				else if ( tmp == OutputOnHit )
					tmp = OutputOffHit;
					
				updateConditionalStack( tmp );
			}
		}
		finally
		{
			outputThruNewline();
		}
	}

	//########################################
	
	private void processElIfDirective()
	throws IOException
	{
		if ( ConditionalStack.empty() )
		{
			directiveError( "elif.unmatched" );
			gatherErrorText();
			return;
		}
		else
		{
			installMacro( BuiltinDefinedMacro, false );

			Byte tmp = (Byte)ConditionalStack.pop();

			if ( tmp == OutputOffNoHits )
			{
				String expression = stringCopyOfProcessedTextUntilNewline(true).trim();

				if ( ConstParser.eval(expression, ER, Input.FileName, Input.LineNumber) )
					tmp = OutputOnHit;

				cleanupNewline();
			}
			else if ( tmp == OutputOnHit )
			{
				tmp = OutputOffHit;
				gatherErrorText();
			}
			else
				gatherErrorText();

			updateConditionalStack( tmp );

			MacroTable.remove( "defined" );
		}
	}

	//##################################################################

	private void writeString( String tmp )
	throws IOException
	{
		for ( int i = 0 ; i < tmp.length() ; i++ )
		{
			Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = (byte)tmp.charAt(i);
		}
	}

	//##################################################################
	//##################################################################

	private void startLineGather()
	{
		if ( Out != NormalSink )
		{
			if ( Out == null )
				ER.internalError( "Starting a line gather, but Out is null." );
			else if ( Out == OneLineSink )
				ER.internalError( "Starting a line gather, but Out is already OneLineSink." );
			else if ( Out == MacroArgSink )
				ER.internalError( "Starting a line gather, but Out is MacroArgSink." );
			else
				ER.internalError( "Starting a line gather, but Out is some bogus value.." );
		}
		else
		{
			Out = OneLineSink;
		}
	}
	
	//########################################

	private void stopLineGather()
	{
		if ( Out != OneLineSink )
			ER.internalError( "Stopping a line gather while not in line gathering mode." );
		else
			Out = NormalSink;
	}
	
	//########################################

	private void startMacroArgs()
	{
		if ( Out != OneLineSink && Out != NormalSink )
			ER.internalError( "Starting a macro arg gather while not in line gathering or normal mode." );
		else
		{
			PreviousSink = Out;
			Out = MacroArgSink;
		}
	}
	
	//########################################

	private void stopMacroArgs()
	{
		if ( Out != MacroArgSink )
			ER.internalError( "Stopping a macro arg gather while not in macro arg gathering mode." );
		else
		{
			if( !(PreviousSink == NormalSink || PreviousSink == OneLineSink) )
			{
				ER.internalError( "Stopping a macro arg gather, but PreviousSink is bogus." );
			}
			else
			{
				Out = PreviousSink;
			}
		}
	}
	
	//########################################
	//
	// Gathers the rest of the line, runs it through the preprocessor and
	// returns the result as bytes.

	private byte[] collectAndProcessUntilNewline( boolean substitute, String suffix )
	throws IOException
	{
		String leftOver = new StringBuffer().append(gatherUntilNewline()).append(suffix).toString();
		
		if ( leftOver.length() == 0 )
			return new byte[0];

		startLineGather();

		if ( !substitute )
			SubstituteMacros = false;
		
		OpenStream oldStream = Input;

		Input = new OpenStream( leftOver.getBytes(ISOLatin1Encoding), Input, null );

		process();
		Input = oldStream;

		// toByteArray also empties OneLineSink, ready for the next gather.
		byte[] buf = Out.toByteArray();

		stopLineGather();

		if ( !substitute )
			SubstituteMacros = true;

		return buf;
	}

	//########################################
	//
	// Gathers the rest of the line, runs it through the preprocessor and
	// returns the result as a string.

	private String stringCopyOfProcessedTextUntilNewline( boolean substitute )
	throws IOException
	{
		String output;

		String tmp = gatherUntilNewline();

		if ( tmp.length() == 0 )
		{
			output = tmp;
		}
		else
		{
			startLineGather();

			if ( !substitute )
				SubstituteMacros = false;

			OpenStream oldStream = Input;

			Input = new OpenStream( tmp.getBytes(ISOLatin1Encoding), Input, null );

			process();
			Input = oldStream;
			
			output = Out.toString();
			
			stopLineGather();
			
			if ( !substitute )
				SubstituteMacros = true;
		}

		return output;
	}

	//########################################

	private void outputThruNewline()
	throws IOException
	{
		boolean firstHit = false;
		
		while ( true )
		{
			if ( Input.Index == Input.Length && !reload() )
				return;

			byte t = Input.Buffer[Input.Index];
			
			if ( IDLCharClass[(char)t] == 0 )
			{
				outputWhitespace();
				continue;
			}
			else if ( t == '/' )
			{
				if ( outputComment() )
					continue;
			}
			else if ( t == '\\' )
			{
				if ( !eliminateLineContinuation() )
				{
					directiveError( "lonelyBackslash2" );
					return;
				}
				else
					continue;
			}
			else if ( startsLineSep(t) )
			{
				processNewline( false );
				return;
			}
			else
			{
				// Step past the stray character.
				Input.Index++;
			}

			if ( !firstHit )
			{
				firstHit = true;
				directiveError( "extraText" );
			}
		}
	}

	//########################################

	private void forciblyTerminateAnyOpenConditionals()
	{
		int count = 0;

		while ( !ConditionalStack.empty() )
		{
			ConditionalStack.pop();
			count++;
		}
		if ( count > 0 )
			directiveError( "endif.missing" );
	}

	//########################################
	
	private String gatherUntilNewline()
	throws IOException
	{
		StrBuf.setLength(0);

		while ( true )
		{
			if ( Input.Index == Input.Length && !reload() )
				break;
			
			byte t = Input.Buffer[Input.Index];
			
			if ( t == '\\' )
			{
				if ( !eliminateLineContinuation() )
					StrBuf.append( (char)t );
			}
			else if ( startsLineSep(t) )
			{
				break;
			}
			else
			{
				StrBuf.append( (char)t );
				Input.Index++;
			}
		}
		return StrBuf.toString();
	}

	//########################################
	
	private boolean outputStringOrCharacterLiteral( byte delimiter )
	throws IOException
	{
		String klass = (delimiter == '"') ? "StringLit" : "CharLit";

		boolean escaped = false;

		// Copy the opening delimiter.

		Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = Input.Buffer[Input.Index++];

		while ( true )
		{
			if ( Input.Index == Input.Length && !reload() )
			{
				error( klass + ".EOLN" );
				return false;
			}
			
			byte t = Input.Buffer[Input.Index];

			if ( t == delimiter )
			{
				if ( escaped )
				{
					escaped = false;
					Input.Index++;
					Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = '\\';
					Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = delimiter;
					continue;
				}
				else				   
				{
					Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = delimiter;
					Input.Index++;
					break;
				}
			}
			else if ( t == '\\' )
			{
				if ( eliminateLineContinuation() )
					continue;
				else
				{
					if ( escaped )
					{						 
						Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = '\\';
						Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = '\\';
						escaped = false;
						continue;
					}
					else
					{
						escaped = true;
						continue;
					}
				}
			}
			// A literal can't contain a naked newline.
			else if ( startsLineSep(t) )
			{
				error( klass + ".EOLN" );
				return false;
			}
			else
			{
				if ( escaped )
					Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = '\\';
				escaped = false;
				Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = t;
				Input.Index++;
			}
		}
		return true;
	}

	//################################
	//
	// Call with the current character being the first newline character.

	private void processNewline( boolean lineContinuation )
	throws IOException
	{
		// Read in the rest of the line separator if it follows on the input stream.

		int scoutIndex = 0;
		byte t = Input.Buffer[Input.Index];

		if( t == FirstLineSeparatorChar )
		{
			++Input.Index;
			++scoutIndex;
		}
		else if ( t == '\r' )
		{
			++Input.Index;
		}

		for ( int i = scoutIndex ; i < LineSeparatorLength ; i++ )
		{
			if ( Input.Index == Input.Length && !reload() )
							break;

			if ( Input.Buffer[Input.Index] == LineSeparator.charAt(i) )
				Input.Index++;
		}

		// Marks a stream that ends just after a separator, which readFrom reads to decide whether
		// a #line needs a separator before it.
		if ( Input.Index == Input.Length && !reload() )
		{
			Input.EndedWithLineSep = true;
		}

		Input.LineNumber++;
		PendingOutputNewlines++;
		
		// A newline is written at once only for a real line end while output is on and goes to
		// NormalSink. Otherwise it stays pending, and processPendingNewlines writes it later.
		if ( GenerateOutput && !lineContinuation && Out == NormalSink )
			processPendingNewlines();
	}

	//################################

	private void processPendingNewlines()
	throws IOException
	{
		while ( PendingOutputNewlines > 0 )
		{
			PendingOutputNewlines--;
			newLine();
		}
	}

	//################################

	private void newLine()
	throws IOException
	{
		_newLine();

		if ( GenerateLineDirectives && ShowAllLines )
		{
			writeString( "#line " + Input.LineNumber );
			_newLine();
		}
	}

	//################################

	private void _newLine()
	throws IOException
	{
		for ( int i=0 ; i < LineSeparatorLength; i++ )
			Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = (byte)LineSeparator.charAt(i);
	}

	//################################

	private boolean startsLineSep( byte t )
	{
		if ( t == FirstLineSeparatorChar 
				|| 
			t == 0x0000000a	
				||	
			t == 0x0000000d	
		)
		{
			return true;
		}
		else
			return false;
	}

	//################################

	private String gatherIdentifier()
	throws IOException
	{
		StrBuf.setLength(0);
		StrBuf.append( (char)Input.Buffer[Input.Index] );
		Input.Index++;

		while ( true )
		{
			if ( Input.Index == Input.Length && !reload() )
				break;

			byte t = Input.Buffer[Input.Index];

			if ( IDLCharClass[(char)t] == 1 || IDLCharClass[(char)t] == 2 )
			{
				StrBuf.append( (char)t );
				Input.Index++;
			}
			else if ( t == '\\' )
			{
				if ( !eliminateLineContinuation() )
				{
					error( "LonelyBackslash" );
					break;
				}
			}
			else
				break;
		}
		return StrBuf.toString();
	}
	
	//################################

	private void outputIdentifier( byte t )
	throws IOException
	{
		Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = t;

		Input.Index++;

		while ( true )
		{
			if ( Input.Index == Input.Length && !reload() )
				break;

			byte t2 = Input.Buffer[Input.Index];

			if ( IDLCharClass[(char)t2] == 1 || IDLCharClass[(char)t2] == 2 )
			{
				Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = t2;
				Input.Index++;
			}
			else if ( t2 == '\\' )
			{
				if ( !eliminateLineContinuation() )
				{
					error( "LonelyBackslash" );
					break;
				}
			}
			else
				break;
		}
	}	

	//################################
	//
	// Copies the digits of the given radix, taking line continuations into account.

	private void outputInteger( int radix )
	throws IOException
	{
		while ( true )
		{
			if( radix == 10 )
			{
				while ( Input.Index < Input.Length && IDLCharClass[(char)Input.Buffer[Input.Index]] == 2 )
				{
					Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = Input.Buffer[Input.Index++];					
				}
			}
			else if( radix == 8 )
			{
				byte b;
				while ( Input.Index < Input.Length && IDLCharClass[(char)(b = Input.Buffer[Input.Index])] == 2 &&
													b != '8' && b != '9' )
				{
					Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = Input.Buffer[Input.Index++];					
				}
			}
			else if( radix == 16 )
			{
				byte b;
				while ( Input.Index < Input.Length && 
						( IDLCharClass[(char)(b = Input.Buffer[Input.Index])] == 2 
						  || 
						  b >= 'a' && b <= 'f' ||
						  b >= 'A' && b <= 'F' )
				)
				{
					Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = Input.Buffer[Input.Index++];
				}
			}
			else
			{
				ER.internalError( "Unknown base for reading numeric literal" );
			}

			if( Input.Index == Input.Length )
			{
				if ( !reload() )
					return;
				else
					continue;
			}
			else if ( Input.Buffer[Input.Index] == '\\' )
			{
				if ( !eliminateLineContinuation() )
				{
					error( "LonelyBackslash" );
					return;
				}
			}
			else break;
		}
	}

	//################################
	
	private void outputNumericLiteral()
	throws IOException
	{
		boolean isInt = false;
		byte next = Input.Buffer[Input.Index];
		byte temp;

		if ( next == '0' )  // octal or hexadecimal
		{
			Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = '0';
			Input.Index++;
					
			if ( Input.Index == Input.Length && !reload() )
							return;

			if ( ((temp = Input.Buffer[Input.Index]) >= '0') && temp <= '7' )
				outputInteger( 8 ); 
			else if ( temp == 'x' || temp == 'X' )
			{
				Input.Index++;
				Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = 'x';
				outputInteger( 16 );
			}
			else
			{
				return;
			}
		}
		else
		{
			outputInteger( 10 );
			isInt = true;
		}

		outputIfPresent( 'u', 'U' );
		outputIfPresent( 'l', 'L' );

		// Only decimal literals can continue as fixed or floating point.

		if ( !isInt )
			return;

		if ( outputIfPresent('.') )
		{
			outputEndOfFixedOrFloatingPointLiteral();
			return;
		}
	}
	
	//############################################################
			
	private void outputEndOfFixedOrFloatingPointLiteral()
	throws IOException
	{
		outputInteger( 10 );

		if ( outputIfPresent('e','E') )
		{
			outputIfPresent( '+', '-' );
			outputInteger( 10 );
			if ( outputIfPresent('f', 'F') )
				return;
			outputIfPresent( 'l', 'L' );
		}
		else
			outputIfPresent( 'd', 'D' );
	}

	//################################
	
	private boolean outputIfPresent( char one, char two )
	throws IOException
	{
		if ( Input.Index == Input.Length && !reload() )
		{
			return false;
		}
		else if ( Input.Buffer[Input.Index] == one 
								||
							Input.Buffer[Input.Index] == two 
		)
		{
			Out.Buf[ (Out.I < Out.Len) ? Out.I++ : flushSinkBuffer() ] = Input.Buffer[Input.Index++];
			if ( Input.Index == Input.Length )
				reload();
			return true;
		}
		else
			return false;
	}

	//#######################################
	
	private boolean outputIfPresent( char one )
	throws IOException
	{
		return outputIfPresent( one, one );
	}
	
	/**
	 * Discards the rest of the line and its newline, returning the trimmed text.
	 */
	
	private String gatherErrorText()
	throws IOException
	{
		String temp = gatherUntilNewline();

		temp = temp.trim();
		// consume the newline

		cleanupNewline();

		return temp;
	}
	
	//########################################
	//
	// If this identifier is a formal macro arg then add the text collected so 
	// far to the macro, followed by the formal.  Otherwise output it as is.

	private void outputIdentifierInMacroBody( String ident )
	throws IOException
	{
		if ( MacroArgs.contains(ident) )
		{
			String tmp = Out.toString().trim();

			if ( !tmp.equals("") )
			{
				String error = CurrentMacro.addLiteralString( tmp );
				if ( error != null )
					error( error );
			}
			CurrentMacro.addFormal( MacroArgs.indexOf(ident) );
		}
		else
			writeString( ident );
	}
	
	//########################################
	
	private void maybeInstantiateMacro( String ident, Macro def )
	throws IOException
	{
		if ( def.isSimple() )
		{
			if ( def.isBuiltin() )
			{
				pushTemporaryInput( builtinSimpleMacro(ident).getBytes(ISOLatin1Encoding), null );
			}
			else
			{
				SimpleMacro sm = (SimpleMacro)def;
				byte[] temp = sm.value();
					
				if ( temp.length > 0 )
				{
					// Removed while its expansion is read; reinstalled by reload().

					MacroTable.remove( def.name() );  
					pushTemporaryInput( temp, def );
				}
			}
		}
		else
		{
			CurrentMacro = (FunctionalMacro)def;

			byte tt = outputOptionalWhitespaceOrComment();

			if ( Input.Index == Input.Length || Input.Buffer[Input.Index] != '(' )
			{
				writeString( ident );
				if ( tt == '/' || tt == '\\' )
					pushBack( tt );
				return;
			}
			else
			{
				// The call's own '(' is consumed here, so the depth starts at 1. MacroArgSink then
				// collects the argument text with substitution off, and process() splits it at
				// commas and ends it at the matching ')'.
				Input.Index++;
			
				ParenNestingLevel = 1;

				Mode = GATHERING_MACRO_ARGS_MODE;

				MacroArgs.setSize( 0 );

				SubstituteMacros = false;

				if ( tt == '/' || tt == '\\' )
					pushBack( tt );
					
				startMacroArgs();
			}
		}
	}

	//################################

	private void invokeMacro()
	throws IOException
	{
		// Add the last argument, then push the expansion of the macro as input.

		String tmp = Out.toString().trim();
		stopMacroArgs();

		if( (MacroArgs.size() > 0) 
						|| 
				tmp.length() > 0 
		)
		{
			MacroArgs.addElement( tmp );
		}

		Mode = NORMAL_MODE;

		SubstituteMacros = true;

		if ( CurrentMacro.isBuiltin() )
		{
			pushTemporaryInput( builtinFunctionalMacro(CurrentMacro.name(),MacroArgs).getBytes(ISOLatin1Encoding), null );
		}
		else
		{
			MacroTable.remove( CurrentMacro.name() );

			// Check the number of formal args against the number of args.

			if ( MacroArgs.size() != CurrentMacro.numArgs() )
			{
				System.err.println( "# Actuals: " + MacroArgs.size());
				System.err.println( "# Formals: " + CurrentMacro.numArgs());
				error( "MacroUse.argNumberMismatch", CurrentMacro.name() );
			}
			pushTemporaryInput( CurrentMacro.value(MacroArgs), CurrentMacro );
		}
		
		CurrentMacro = null;
	}

	//################################

	private void pushTemporaryInput( byte[] buf, Macro macro )
	throws IOException
	{
		Out.flush();
		
		OpenStream strInputStream = new OpenStream(buf,Input,macro);
		Input = strInputStream;
	}
	
	//################################

	private void pushBack( byte value )
	throws IOException
	{
		pushTemporaryInput( new byte[] {value}, null );
	}

	//################################
	//
	// Skips whitespace, comments and line continuations.  Returns a slash
	// or a backslash that could not be consumed, otherwise 0.
	
	private byte outputOptionalWhitespaceOrComment()
	throws IOException
	{
		while( true )
		{
			if ( Input.Index == Input.Length && !reload() )
								return 0x0000;
			
			byte tt = Input.Buffer[Input.Index];

			if ( IDLCharClass[(char)tt] == 0 )
			{
				outputWhitespace();
			}
			else if ( tt == '/' )
			{
				if ( !outputComment() )
					return '/';
			}
			else if ( tt == '\\' )
			{
				if ( !eliminateLineContinuation() )
				{
					return '\\';
				}
			}
			else
			{
				return 0x0000;
			}
		}
	}

	//################################

	private String builtinSimpleMacro( String ident )
	{
		if ( ident.equals("__LINE__") )
		{
			return String.valueOf(Input.LineNumber);
		}
		else if ( ident.equals("__FILE__") )
		{
			return "\"" + Input.FileName + "\"";
		}
		else if ( ident.equals("__STDIDL__") )
		{
			return "1L";
		}
		else if ( ident.equals("__DATE__") )
		{
			return getDateAsLiteralString();
		}
		else if ( ident.equals("__TIME__") )
		{
			return getTimeAsLiteralString();
		}
		ER.internalError( "Unknown builtin macro name " + ident );
		return null;
	}

	//########

	private String getDateAsLiteralString()
	{
		String returnval = "\"";
		
		SimpleDateFormat monthF = new SimpleDateFormat( "MMM" );
		SimpleDateFormat dayF = new SimpleDateFormat( "dd" );
		SimpleDateFormat yearF = new SimpleDateFormat( "yyyy" );
		
		Date today = new Date();
		
		String month = monthF.format( today );
		String day = dayF.format( today );
		String year = yearF.format( today );
		
		if ( day.charAt(0) == '0' )
			day = " " + day.charAt(1);

		returnval += month + " " + day + " " + year;
		returnval += "\"";

		return returnval;
	}

	//########

	private String getTimeAsLiteralString()
	{
		SimpleDateFormat simpleF = new SimpleDateFormat( "HH:mm:ss" );
		
		Date today = new Date();
		String time = simpleF.format( today );

		return "\"" + time + "\"";
	}

	//################################

	private String builtinFunctionalMacro( String name, Vector s )
	{
		if ( name.equals("defined") )
		{
			if ( s.size() != 1 )
			{
				error( "MacroUse.argNumberMismatch", name );
				return "0L";
			}
			else
			{
				String ident = (String)s.elementAt(0);
				return ( MacroTable.get(ident) == null ) ? "0L" : "1L";
			}
		}
		ER.internalError( "Unknown builtin macro name " + name );
		return null;
	}

	//########################################
	//########################################
	//
	// Control methods for the output buffer

	private void stopGeneratingOutput()
	throws IOException
	{
		if ( !GenerateOutput )
			return;

		processPendingNewlines();
		
		Out.flush();
		Out.Ignore = true;
		GenerateOutput = false;
	}

	//################################
	
	private void startGeneratingOutput()
	throws IOException
	{
		if ( GenerateOutput )
			return;

		Out.reset();
		Out.Ignore = false;
		GenerateOutput = true;
		processPendingNewlines();
	}

	//################################
	//
	// Flushes the full output buffer and returns the index the caller writes at.
	
	private int flushSinkBuffer()
	throws IOException
	{
		Out.flush();
		return Out.I++;
	}

	//################################

	private boolean reload()
	throws IOException
	{
		if ( Out == OneLineSink )
		{
			if ( Input.reload() )
			{
				ER.internalError( "Shouldn't be able to reload when collecting " 
																					+ "output in OneLineSink." );
			}
			return false;
		}
		else
		{
			Out.flush();
		
			if ( Input.reload() )
			{
				if ( Input.Index < Input.Length )
					return true;
				else
					return reload();
			}
			else if ( Input.PreviousStream != null )
			{
				if ( Input.Macro != null )
				{
					installMacro( Input.Macro, false );
				}
				Input = Input.PreviousStream;
				
				if ( Input.Index < Input.Length )
					return true;
				else
					return reload();
			}
			else
				return false;
		}
	}
	
	//################################
	//
	// Error/warning messages.
	
	private void error( String error )
	{
		ER.error( error, Input.FileName, Input.LineNumber );
	}

	//##############

	private void error( String error, String id )
	{
		ER.error( error, Input.FileName, Input.LineNumber, id );
	}

	//##############

	private void warn( String warn )
	{
		ER.warn( warn, Input.FileName, Input.LineNumber );
	}

	//##############

	private void warn( String warn, String id )
	{
		ER.warn( warn, Input.FileName, Input.LineNumber, id );				 
	}

	//################################
	
	private void directiveError( String ident )
	{
		ER.error( "Directive." + ident, Input.FileName, Input.LineNumber );
	}

	//##############
	
	private void directiveError( String ident, String id )
	{
		ER.error( "Directive." + ident, Input.FileName, Input.LineNumber, id );
	}

	//##############
	
	private void directiveWarn( String ident )
	{
		ER.warn( "Directive." + ident, Input.FileName, Input.LineNumber );
	}

	//##############

	private void directiveWarn( String ident, String id )
	{
		ER.warn( "Directive." + ident, Input.FileName, Input.LineNumber, id );
	}
}
