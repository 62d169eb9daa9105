/*
 * Keyword tokens, built by looking up a spelling in a static table that maps each reserved word to
 * its Symbol code. The table is filled once in the static initializer. Its entries are prototypes
 * with line -1, and get() returns a fresh Keyword carrying the caller's line, so the shared
 * entries are never handed out.
 */
package com.valrovio.vbroker.util.fe.idl;

import java.util.Dictionary;
import java.util.Hashtable;

public class Keyword extends Token {
    private String _name;
    /**
     * Spelling to prototype Keyword; lookups are case-sensitive, so only "TRUE" and "FALSE" in
     * capitals match.
     */
    private static Dictionary _keywords = new Hashtable();

    private Keyword (int sym, String name, int line) {
	super(sym,line);
	_name = name;
    }

    Object value() {
	return _name;
    }

    /**
     * Returns null for any spelling that is not a keyword, so a caller can fall back to treating
     * the word as an identifier.
     */
    static Token get (String name, int line) {
	Keyword k = (Keyword)_keywords.get(name);
	if (k == null) return null; 
	return new Keyword(k.sym,name,line);
    } 

    /**
     * A repeated spelling throws during class initialization, which makes the class fail to load.
     */
    private static void add (int sym, String name) {
	if (_keywords.get(name) != null) throw new RuntimeException("Duplicate keyword: "+name);
	_keywords.put(name, new Keyword(sym, name,-1));
    }
    
    static {
	add(Symbol.ANY, "any");
	add(Symbol.ATTRIBUTE, "attribute");
	add(Symbol.BOOLEAN, "boolean");
	add(Symbol.CASE, "case");
	add(Symbol.CHAR, "char");
	add(Symbol.CONST, "const");
	add(Symbol.CONTEXT, "context");	
	add(Symbol.DEFAULT, "default");
	add(Symbol.DOUBLE, "double");
	add(Symbol.ENUM, "enum");
	add(Symbol.EXCEPTION, "exception");
	add(Symbol.EXTENSIBLE, "extensible");
	add(Symbol.FALSE, "FALSE");
	add(Symbol.FLOAT, "float");
	add(Symbol.IN, "in");
	add(Symbol.INOUT, "inout");
	add(Symbol.INTERFACE, "interface");
	add(Symbol.LONG, "long");
	add(Symbol.MODULE, "module");
	add(Symbol.OCTET, "octet");
	add(Symbol.ONEWAY, "oneway");
	add(Symbol.OUT, "out");
	add(Symbol.RAISES, "raises");
	add(Symbol.READONLY, "readonly");
	add(Symbol.SEQUENCE, "sequence");
	add(Symbol.SHORT, "short");
	add(Symbol.STRING, "string");
	add(Symbol.STRUCT, "struct");
	add(Symbol.SWITCH, "switch");
	add(Symbol.TRUE, "TRUE");
	add(Symbol.TYPEDEF, "typedef");
	add(Symbol.UNSIGNED, "unsigned");
	add(Symbol.UNION, "union");
	add(Symbol.VOID, "void");
	add(Symbol.WCHAR, "wchar");
	add(Symbol.WSTRING, "wstring");
    }
    
}
