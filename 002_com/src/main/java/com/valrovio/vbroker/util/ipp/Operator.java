/*
 * Builds operator tokens for preprocessor expressions. A static table, filled once at class load,
 * maps each operator spelling to its symbol code. get builds a fresh token with that code, the
 * spelling and a line number.
 */
package com.valrovio.vbroker.util.ipp;

import java.util.Dictionary;
import java.util.Hashtable;

public class Operator extends Token
{
    private static Dictionary _operators = new Hashtable();

    private Operator(int sym, String name, int l)
    {
        super(sym, l);
        _name = name;
    }


    Object value()
    {
        return _name;
    }


    /**
     * Leaves the name null until initOperator copies it from another operator.
     */
    Operator(int sym)
    {
        super(sym);
    }


    void initOperator(Operator o)
    {
        initToken(o);
        _name = (String)o.value();
    }


    /**
     * An unknown spelling throws RuntimeException; a new Operator is returned each time, so every
     * occurrence keeps its own line.
     */
    static Token get(String s, int l)
    {
        Operator o = (Operator)_operators.get(s);

        if (o == null) {
            throw new RuntimeException("Invalid operator: " + s);
        }
        return new Operator(o.sym, s, l);
    }


    /**
     * A repeated spelling makes class initialization fail.
     */
    private static void add(int sym, String val)
    {
        if (_operators.get(val) != null) {
            throw new RuntimeException("Duplicate operator: " + val);
        } else {
            _operators.put(val, new Operator(sym, val, -1));
        }
    }

    private String _name;

    static {
        add(14, "<");  //  next 4 are comparison ops
        add(15, ">");
        add(16, "==");
        add(17, "!=");

        add(18, "<=");
        add(19, ">=");
        add(20, "&&");
        add(21, "||");

        add(22, "!");

        add(23, "=");

        add(24, "+");
        add(25, "-");
        add(26, "*");
        add(27, "/");
        add(28, "%");

        add(29, "<<");
        add(30, ">>");

        add(31, "~");
        add(32, "|");
        add(33, "^");
        add(34, "&");
    }
}
