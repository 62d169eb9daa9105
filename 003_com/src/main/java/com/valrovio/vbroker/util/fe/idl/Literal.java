/*
 * Parse token for a constant value, boxed as Long, Double, Boolean, Character, String or whatever
 * a name lookup supplies. The scanner constructors build raw literals, and the init and do methods
 * build new ones from other tokens while copying their line. doBinary and doUnary fold constant
 * expressions at parse time, the typed accessors check the boxed type and throw ParserException on
 * a mismatch, and toAny converts the folded value into a CORBA Any for a given TypeCode.
 */
package com.valrovio.vbroker.util.fe.idl;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public class Literal extends Token {
    /**
     * Integer values are always held as Long and floating values as Double; the accessors and
     * doBinary depend on this.
     */
    private Object _value;

    Literal (int sym) {
	super(sym);
    }

    void initLiteral (Literal literal) {
	initToken(literal);
	_value = literal._value;

    }

    void initNameValue (ScopedName name, Object value) {
	initToken(name);
	_value = value;
    }


    /**
     * longValue() also throws if lhs is not an integer, so 0, negatives and non-integers are all
     * rejected.
     */
    void initPositiveInteger (Literal lhs) throws ParserException { // strictly positive
	initToken(lhs);
	if (lhs.longValue() <= 0) 
	    throw new ParserException("Expected a positive integer", lhs);
	_value = lhs._value;
    }

    void initBoolean (Keyword token, boolean b) {
	initToken(token);
	_value = new Boolean(b);
    }

    void initInt (Token token, int i) {
	initToken(token);
	_value = new Long(i);
    }

    Literal(char c, int line) {
	super(Symbol.character_literal, line);
	_value = new Character(c); 
    }

    Literal(double d, int line) {
	super(Symbol.floating_pt_literal, line);
	_value = new Double(d);
    }

    Literal(long i, int line) {
	super(Symbol.integer_literal, line);
	_value = new Long(i);
    }

    Literal(String s, int line) {
	super(Symbol.string_literal, line);
	_value = s;
    }

    Object value() {
	return _value;
    }

    /**
     * Result goes into this literal, and the line is taken from lhs.
     */
    void doBinary (int op, Literal lhs, Literal rhs) throws ParserException {

	initToken(lhs);

	switch (op) {

	case Symbol.MULT:
	case Symbol.DIV:
	case Symbol.PLUS:
	case Symbol.MINUS:
	case Symbol.MOD: 

	    // If either side is floating, both must be; when both are wrong, rhs is reported because
	    // it is checked last.
	    if ((lhs._value instanceof Double)||(rhs._value instanceof Double)) { 
		
		Literal invalid = null; if (!(lhs._value instanceof Double)) invalid = lhs;
		if (!(rhs._value instanceof Double)) invalid = rhs; 
		if (invalid != null) throw new ParserException("Cannot mix integer and floating point numbers in binary operations", invalid);

		double l = lhs.doubleValue();
		double r = rhs.doubleValue();

		try {
		    switch (op) {
		    case Symbol.MULT:  _value = new Double(l * r); return;
		    case Symbol.DIV:   _value = new Double(l / r); return;
		    case Symbol.PLUS:  _value = new Double(l + r); return;
		    case Symbol.MINUS: _value = new Double(l - r); return;
		    // This ParserException is not an ArithmeticException, so it passes through the catch
		    // below.
		    case Symbol.MOD: throw new ParserException("Cannot perform MOD on floating point values", lhs);
		    }
		} catch (ArithmeticException e) { 
		    throw new ParserException("Arithmetic exception occured: "+e, lhs);
		}

	    } else {

		// Integer path: both sides must be Long; integer division truncates, so 7 / 2 gives 3 and
		// 7 % 2 gives 1.
		Literal invalid = null; if (!(lhs._value instanceof Long)) invalid = lhs;
		if (!(rhs._value instanceof Long)) invalid = rhs; 
		if (invalid != null) throw new ParserException("Binary operators require numeric arguments", invalid);

		long l = lhs.longValue();
		long r = rhs.longValue();

		try {
		    switch (op) {
		    case Symbol.MULT:  _value = new Long(l * r); return;
		    // A zero divisor throws ArithmeticException here, which is rethrown as a
		    // ParserException.
		    case Symbol.DIV:   _value = new Long(l / r); return;
		    case Symbol.PLUS:  _value = new Long(l + r); return;
		    case Symbol.MINUS: _value = new Long(l - r); return;
		    case Symbol.MOD:   _value = new Long(l % r); return;
		    }
		} catch (ArithmeticException e) {
		    throw new ParserException("Arithmetic exception occured: "+e, lhs);
		}

	    }
	    break;
	case Symbol.LSHIFT:
	case Symbol.RSHIFT:
	case Symbol.XOR:    
	case Symbol.OR: 
	case Symbol.AND: 

	    // Bitwise operators accept only Long values; a floating or other value on either side is
	    // rejected.
	    Literal invalid = null; if (!(lhs._value instanceof Long)) invalid = lhs;
	    if (!(rhs._value instanceof Long)) invalid = rhs; 
	    if (invalid != null) throw new ParserException("Bitwise operators require integer arguments", invalid);

	    long l = lhs.longValue();
	    long r = rhs.longValue();

	    switch (op) {

	    case Symbol.LSHIFT: _value = new Long(l <<  r); return;

	    // Shift uses >>>, so the sign bit is not copied: -8 shifted right by 1 gives
	    // 0x7FFFFFFFFFFFFFFC.
	    case Symbol.RSHIFT: _value = new Long(l >>> r); return;

	    case Symbol.XOR:	_value = new Long(l ^ r); return;

	    case Symbol.OR:     _value = new Long(l | r); return;
		
	    case Symbol.AND:	_value = new Long(l & r); return;

	    }
	}

	// Reached only for an op outside the arithmetic and bitwise groups above.
	throw new ParserException("Invalid binary operation", lhs);
    }

    /**
     * Applies + (unchanged), - (negation) or ~ (bitwise complement) to an integer; ~5 gives -6.
     */
    void doUnary (int op, Literal rhs) throws ParserException {

	initToken(rhs);

	if (!(rhs._value instanceof Long)) 
	    throw new ParserException("Unary operators require integer arguments", rhs);

	long l = ((Long)rhs._value).longValue();

	switch (op) {

	case Symbol.PLUS:  
	    _value = new Long(l);
	    return;

	case Symbol.MINUS: 
	    _value = new Long(-l);
	    return;

	case Symbol.NOT:  
	    _value = new Long(~l);
	    return;

	default: 
	    throw new ParserException("Invalid unary operation", rhs);

	}
    }

    long longValue() throws ParserException {
	if (_value instanceof Long) return ((Long)_value).longValue();
	throw new ParserException("Expected an integer value", this);
    }

    double doubleValue() throws ParserException {
	if (_value instanceof Double) return ((Double)_value).doubleValue();
	throw new ParserException("Expected a floating point value", this);
    }

    boolean booleanValue() throws ParserException {
	if (_value instanceof Boolean) return ((Boolean)_value).booleanValue();
	throw new ParserException("Expected a boolean value", this);
    }


    char charValue() throws ParserException {
	if (_value instanceof Character) return ((Character)_value).charValue();
	throw new ParserException("Expected a character value", this);
    }
    
    String stringValue() throws ParserException {
	if (_value instanceof String) return (String)_value;
	throw new ParserException("Expected a string value", this);
    }

    /**
     * Narrows the Long to int and accepts only results above zero; 0, negatives and non-integers
     * throw.
     */
    int toPositiveInteger () throws ParserException { // from 1 up
	if (_value instanceof Long) {
	    int i = ((Long)_value).intValue();
	    if (i > 0) return i;
	}
	throw new ParserException("Expected a positive integer", this);
    }


    /**
     * Narrows the folded value to the Java type for tc's kind; for example, ushort 65535 is cast
     * to short -1, which keeps the same 16 bits.
     */
    Any toAny(TypeCode tc) throws Exception {
	// ORB.init() with no arguments returns the singleton ORB, which is enough for creating Any
	// values.
	ORB orb = ORB.init();
	Any a = orb.create_any();
	switch (tc.kind().value()) {
	case TCKind._tk_short:	 a.insert_short((short)longValue()); return a;
	case TCKind._tk_long:	 a.insert_long((int)longValue()); return a;
	case TCKind._tk_ushort:  a.insert_ushort((short)longValue()); return a;
	case TCKind._tk_ulong: 	 a.insert_ulong((int)longValue()); return a;
	case TCKind._tk_float:	 a.insert_float((float)doubleValue()); return a;
	case TCKind._tk_double:	 a.insert_double(doubleValue()); return a;
	case TCKind._tk_boolean: a.insert_boolean(booleanValue()); return a;
	case TCKind._tk_char: 	 a.insert_char(charValue()); return a;
	case TCKind._tk_octet: 	 a.insert_octet((byte)longValue()); return a;
	// An enum constant must already be an Any in _value, as set through initNameValue.
	case TCKind._tk_enum:    if (_value instanceof Any) return (Any)_value;
	                         throw new ParserException("Expected an enum value of type " + tc + 
							   " (got: " + _value + ")", this); 
	case TCKind._tk_string:  
	case TCKind._tk_wstring: 
	{ 
	    // The value is written to a stream and read back with tc, so the Any is typed by tc
	    // itself, including any bound, rather than a default string TypeCode.
	    OutputStream os = a.create_output_stream();
	    if (tc.kind() == TCKind.tk_string)	os.write_string(stringValue());
	    else os.write_wstring(stringValue());
	    a.read_value(os.create_input_stream(),tc);
	    return a;
	}
	case TCKind._tk_wchar: a.insert_wchar(charValue()); return a;
	case TCKind._tk_longlong: a.insert_longlong(longValue()); return a;
	case TCKind._tk_ulonglong: a.insert_ulonglong(longValue()); return a;
	// Aliases are unwrapped recursively, so the Any is typed by the underlying non-alias type.
	case TCKind._tk_alias:	return toAny(tc.content_type());
	}	   
	throw new ParserException("Invalid constant type: " + tc, this);    
    }

    /**
     * Maps 0-9, a-f and A-F to 0 through 15, so 'B' gives 11; any other character throws
     * NumberFormatException.
     */
    static long hexToLong (char ch) {
	switch (ch) {
	case '0': return 0;
	case '1': return 1;
	case '2': return 2;
	case '3': return 3;
	case '4': return 4; 
	case '5': return 5;
	case '6': return 6;
	case '7': return 7;
	case '8': return 8;
	case '9': return 9;
	case 'a': case 'A': return 0xa;
	case 'b': case 'B': return 0xb;
	case 'c': case 'C': return 0xc;
	case 'd': case 'D': return 0xd;
	case 'e': case 'E': return 0xe;
	case 'f': case 'F': return 0xf;
	default: throw new NumberFormatException("Hexacecimal digit should not contain: "+ch);
	}
    }

}
