/*
 * Stores a macro definition as its parameter list and its body tokens. The constructor clones both
 * vectors. It replaces a null or empty body with one Anything wrapping an empty-named Identifier,
 * so the body is never empty. It then rewrites the body so that each use of a parameter becomes
 * that parameter's index.
 */
package com.valrovio.vbroker.util.ipp;

import java.util.Vector;

class MacroEntry
{
    /**
     * Parameters are Identifier objects; xRef casts each element to Identifier.
     */
    private Vector _args;
    /**
     * After construction this holds a mix of Anything tokens and Integer parameter indexes.
     */
    private Vector _value;

    MacroEntry(Vector args, Vector value, int line)
    {
        if (args != null) 
        {
            _args = (Vector)args.clone();
        }
        else 
        {
            _args = new Vector();
        }
        if (value != null) 
        {
            if (value.size() == 0) 
            {
                _value = new Vector();
                Anything t = new Anything(IppSymbol.anything);
                t.initAnything(new Identifier("", line));
                _value.addElement(t);
            }
            else 
            {
                _value = (Vector)value.clone();
            }
        }
        else 
        {
            _value = new Vector();
            Anything t = new Anything(IppSymbol.anything);
            t.initAnything(new Identifier("", line));
            _value.addElement(t);
        }
        this.xRef();
    }

    public Vector args()
    {
        return _args;
    }

    public Vector value()
    {
        return _value;
    }
    
    public String toString() 
    {
        // The type line shows the number of parameters.
        String rc = "\ntype: "+String.valueOf(_args.size());
        if ( _args != null ) rc += "\nargs: "+_args.toString();
        if ( _value != null ) rc += "\nval:  "+_value.toString();
        return rc;
    }
    
    // replaces each use of a macro argument in the body by the argument's index
    private void xRef() 
    {
        if ((_args == null) || (_value == null)) return;
        Anything v;
        Object o, a;
        for (int i = 0; i < _args.size(); i++) 
        {
            // For parameters x and y and the body x + y, the body becomes 0, +, 1. A replaced
            // element is no longer an Anything, so when a parameter name repeats, the lower index
            // wins.
            for (int j = 0; j < _value.size(); j++) 
            {
                a = ((Identifier)_args.elementAt(i)).value();
                o = _value.elementAt(j);
                if (o instanceof Anything) 
                {
                    v = (Anything) o;
                    o = v.value();
                    if ( (o instanceof Identifier) &&
                         (a.equals(((Identifier)o).value())) ) 
                    {
                        _value.setElementAt(new Integer(i),j);
                    }
                }
            }
        }
    }

}
