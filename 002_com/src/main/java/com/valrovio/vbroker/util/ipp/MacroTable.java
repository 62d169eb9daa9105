/*
 * Stores preprocessor macro definitions keyed by name and expands macro uses inside a list of
 * tokens. put, get and remove key entries by the name of an Identifier label, and the constructor
 * seeds an entry for "defined". reduce walks a token list once. It replaces parameterless macros
 * in place. For a name followed by "(" it collects the arguments up to the matching ")", then
 * splices in the macro's value with argument lists put in place of Integer placeholders. Inserted
 * tokens are rescanned in the same pass, and reduce reports whether any macro value was
 * substituted.
 */
package com.valrovio.vbroker.util.ipp;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

public class MacroTable
{

    /******************************************
     ** constructor:
     **
     ** purpose:    initializes the macro table to a Dictionary with
     **             a single entry "defined" (self managed macro)
     **
     ******************************************/
    MacroTable()
    {
        // The "defined" entry is built with exactly one formal, a placeholder Identifier, and a
        // value holding that placeholder wrapped in an Anything, matching the single argument that
        // defined() accepts in reduce.
        Vector macro_entry_formals = new Vector();
        Vector macro_entry_value = new Vector();

        // built-in fake symbol for "defined"

        Identifier tmp_id = new Identifier("FICTITIOUS", -1);
        Anything tmp_formal = new Anything(39);
        tmp_formal.initAnything(tmp_id);

        macro_entry_formals.addElement(tmp_id);
        macro_entry_value.addElement(tmp_formal);

        // The table is created here, so every method can use it without a null check; "defined" is
        // the only key present before any put.
        _macroTable = new Hashtable();
        _macroTable.put(_defined_str,
                        new MacroEntry(macro_entry_formals,
                                       macro_entry_value,
                                       -1));

    } // constructor()


    /******************************************
     ** macro_remove:
     **
     ** purpose:    removes a macro from the table if it is present,
     **             doesn't punt if not present
     **
     ** pre-cond:   label must be an Identifier
     **
     ** side-effects:
     **             deletes any existing entry
     **
     ** return:     none
     **
     ******************************************/
    void remove(Object label)
        throws IppException
    {
        // The type check comes before the cast, so an Identifier-less Token label fails with
        // IppException rather than a ClassCastException on the Identifier cast.
        if (!(label instanceof Identifier)) {
            throw new IppException(
                "** internal error - macro_remove: expecting an Identifier label",
                (Token)label);
        }

        String key = (String)((Identifier)label).name();
        // Removing a name that is not in the table does nothing, so callers need not check for it
        // first.
        _macroTable.remove(key);
    }


    /******************************************
     ** macro_put:
     **
     ** purpose:    adds a MacroEntry to table, indexed by the
     **             macro name label;  replaces any existing entry;
     **             punts on a circular reference to the macro name
     **
     ** pre-cond:   label must be an Identifier
     **
     ** side-effects:
     **             adds a MacroEntry to the table; deletes
     **             any existing entry
     **
     ** return:     none
     **
     ******************************************/
    void put(Object label, Vector formals, Vector value)
        throws IppException
    {
        // remove also performs the Identifier check, so the cast below only ever sees an
        // Identifier; because the old entry is dropped before the self-reference check, a rejected
        // redefinition leaves the name undefined.
        remove(label); // delete any existing entry

        String macro_name = (String)((Identifier)label).name();

        // A null value skips the check; otherwise each element is read as an Anything and only
        // direct self-references are caught. Defining A as "A + 1" throws, while A referring to B
        // which refers to A is not checked here. This matters because reduce rescans what it
        // inserts, so a direct self-reference would be expanded again and again.
        if (value != null) {
            for (int i=0; i < value.size(); i++) {
                Token t = (Token)((Anything)value.elementAt(i)).value();
                if ((t instanceof Identifier) &&
                    (((Identifier)t).name().equals(macro_name))) {
                    throw new IppException(
                        "macro_put: detected circular macro name ref.", t);
                }
            }
        }

        if (!(label instanceof Identifier)) {
            throw new IppException(
                "** internal error - macro_put: expecting an Identifier label",
                (Token)label);
        }

        // The entry records the source line of the defining label.
        MacroEntry tm = new MacroEntry(formals, value, ((Identifier)label).line());

        _macroTable.put(macro_name, tm);
    }


    /******************************************
     ** macro_get:
     **
     ** purpose:    retrieves and returns the MacroEntry
     **             indexed by label
     **
     ** pre-cond:   label must be an Identifier
     **
     ** return:     a MacroEntry if keyed by label; else null
     **
     ******************************************/
    MacroEntry get(Object label)
        throws IppException
    {
        if (!(label instanceof Identifier)) {
            throw new IppException(
                "** internal error - macro_get: expecting an Identifier label",
                (Token)label);
        }

        String key = (String)((Identifier)label).name();

        // Returns null for an unknown name; reduce relies on that to leave undefined identifiers
        // in place and to turn defined() of an unknown name into 0.
        return (MacroEntry)_macroTable.get(key);
    }


    /******************************************
     ** insertVector:
     **
     ** purpose:    inserts elements of Vector 'from' into 'to'
     **             at index 'start'
     **
     ** return:     # of elements inserted
     **
     ******************************************/
    private int insertVector(Vector to, int start, Vector from)
    {
        // Elements go in at start, start+1 and onward, so their order is kept and existing
        // elements from start on shift right. For example, to=[a,b], start=1 and from=[x,y] give
        // [a,x,y,b] and return 2, the size of from.
        int i = 0;
        for (; i < from.size(); i++) {
            to.insertElementAt(from.elementAt(i), start+i);
        }
        return i;
    }


    /******************************************
     ** macro_reduce:
     **
     ** purpose:    reduces/substitutes macro entries in a list
     **
     ** side-effects:
     **             modifies list
     **
     ** return:     true if a macro substitution/replacement occured
     **
     ******************************************/
    boolean reduce(Vector list, boolean unary)
        throws IppException
    {
        // A null list counts as no substitution.
        if (list == null) return false;

        // Position where the expansion of the current call goes; it is the index the macro name
        // had, since the name and its arguments are removed as they are read.
        int insert_index = 0;

        // macro_name is non-null only while a call's arguments are being collected, and state is
        // the parenthesis depth inside that call.
        Token macro_name    = null;
        MacroEntry me       = null;
        Vector macro_values = null;
        Vector cur_value    = null;
        boolean replaced    = false;

        int state = 0;

        // The list shrinks and grows during the loop; each removal is paired with i-- so the
        // element that slides into slot i is examined next, and tokens inserted at or after the
        // current slot are reached by later iterations.
        for (int i=0; i < list.size(); i++) {
            Anything a = (Anything)list.elementAt(i);

            // An Anything whose value is a Token is unwrapped; otherwise the Anything itself is
            // used as the token.
            Token t;
            if (a.value() instanceof Token) {
                t = (Token)a.value();
            } else {
                t = (Token)a;
            }

            // One-token lookahead, null at the end of the list, used only to see whether a macro
            // name is directly followed by a left parenthesis.
            Token t1;
            if (i < (list.size()-1)) {
                if (((Anything)list.elementAt(i+1)).value() instanceof Token) {
                    t1 = (Token)((Anything)list.elementAt(i+1)).value();
                } else {
                    t1 = (Token)list.elementAt(i+1);
                }
            } else {
                t1 = null;
            }

            // s stays -1 for tokens that need no special handling, which the default branch treats
            // as plain argument text.
            int s = -1;

            // Only the keyword "defined" is rewritten, as an Identifier carrying the keyword's
            // line, so that it can be looked up under the built-in entry; any other keyword keeps
            // s at -1.
            if (t instanceof Keyword) {
                if (((String)((Keyword)t).value()).equals(_defined_str)) {
                    Keyword k = (Keyword)t;
                    t = new Identifier(_defined_str, k.line());
                    s = 53;
                }
            } else if (t instanceof Identifier) {
                s = 53;
            } else if (t instanceof Delimiter) {
                s = ((Delimiter)t).contained_sym();
            }

            switch(s)
            {
            case 53: // identifier

                // Outside a call, an identifier that is not in the table is left in the list
                // untouched.
                if (macro_name == null) {
                    me = get(t);
                    if (me == null) break;

                    // A macro with no formals is expanded at once: its token is removed and its
                    // value inserted right after the new i, so the next iteration starts on the
                    // first inserted token and the expansion is itself reduced.
                    if (me.args().size() == 0) {
                        list.removeElementAt(i); i--;
                        replaced = true;
                        insertVector(list, i+1, me.value());
                        me = null;
                        break;
                    }

                    // A macro with formals starts a call only when the next token is a left
                    // parenthesis; its name and position are saved, and the name is removed below.
                    if ((t1 instanceof Delimiter) &&
                        (((Delimiter)t1).contained_sym()
                         == 36)) {
                        macro_name  = t;
                        insert_index = i;
                    }
                    // fall
                } else {
                    // Inside a call, identifiers are stored unexpanded as part of the current
                    // argument.
                    cur_value.addElement(a);
                }
                list.removeElementAt(i); i--;
                break;

            // Depth 1 starts the argument lists afresh; deeper parentheses are kept as argument
            // text. For F((a,b),c) the inner pair and its comma stay in the first argument, giving
            // the arguments [(a,b)] and [c].
            case 36: // left parenthesis
                if (macro_name != null) {
                    state++;

                    if (state == 1) {
                        if (macro_values != null) macro_values.removeAllElements();
                        macro_values = new Vector();
                        if (cur_value != null) cur_value.removeAllElements();
                        cur_value = new Vector();
                    } else {
                        cur_value.addElement(a);
                    }
                    list.removeElementAt(i); i--;
                }
                break;

            case 37: // right parenthesis
                if (macro_name != null) {
                    // A right parenthesis below depth 0 is rejected; at depth 0 the call is
                    // complete, and at greater depth it is argument text.
                    state--;
                    if (state < 0) {
                        throw new IppException(
                            "macro_reduce: detected unbalanced parentheses",
                            a);
                    } else if (state == 0) {
                        // An empty current argument is not added, so F() has zero arguments.
                        if ((cur_value != null) && (cur_value.size() != 0)) {
                            macro_values.addElement(cur_value);
                            cur_value = null;
                        }

                        // handle "defined"

                        if (unary &&
                            (((Identifier)macro_name).name() == _defined_str)) {
                            // With unary set, defined(X) becomes a literal 1 if X is in the table
                            // and 0 if not; it needs exactly one argument, and only that
                            // argument's first token is checked for being an Identifier.
                            if (macro_values.size() != 1) {
                                throw new IppException(
                                    "macro_reduce: 'defined()' takes only one arg",
                                    a);
                            }

                            Token xx = (Token)((Anything)(((Vector)macro_values.elementAt(0)).elementAt(0))).value();
                            if (!(xx instanceof Identifier)) {
                                throw new IppException(
                                    "macro_reduce: 'defined()' takes an Id arg", a);
                            }

                            // Only the closing parenthesis is left to remove here; the name and
                            // the argument were taken out of the list as they were read.
                            list.removeElementAt(i); i--;

                            Literal niL;
                            if (get(xx) != null) {
                                niL = new Literal(1L, "1", -1);
                            } else {
                                niL = new Literal(0L, "0", -1);
                            }
                            Anything niA = new Anything(39);
                            niA.initAnything(niL);
                            // The literal goes at the saved position; this path does not set
                            // replaced, so a list whose only change is an evaluated defined()
                            // makes reduce return false.
                            list.insertElementAt(niA, insert_index);

                            insert_index++;
                            macro_values.removeAllElements();
                            macro_values = null;
                            macro_name     = null;
                            me           = null;
                            break;
                        }

                        // me is normally already set from the lookup when the name was read.
                        if (me == null) me = get(macro_name);

                        // The number of collected arguments must equal the number of formals; a
                        // two-formal macro called as F(a) throws.
                        if (macro_values.size() != me.args().size()) {
                            throw new IppException(
                                "macro_reduce: mismatch in # of macro args.",
                                macro_name);
                        }

                        list.removeElementAt(i);
                        replaced = true;

                        // Integer entries in the value are argument indexes and are replaced by
                        // that argument's tokens; other entries are inserted as they are. For
                        // example, value [0, +, 1] with arguments [a] and [b] yields a + b at the
                        // saved position.
                        for (int k=0; k < me.value().size(); k++) {

                            Object o = me.value().elementAt(k);

                            Vector rplcmnt_source = null;
                            if (o instanceof Integer) {
                                rplcmnt_source = (Vector)macro_values.elementAt(((Integer)o).intValue());
                                insertVector(list, insert_index, rplcmnt_source);
                                insert_index += rplcmnt_source.size();
                            } else {
                                list.insertElementAt(o, insert_index);
                                insert_index++;
                            }
                        }
                        // insert_index equals the slot of the removed ")", so this i-- makes the
                        // next iteration start on the first token of the expansion, which is then
                        // reduced again.
                        i--;
                        macro_values.removeAllElements();
                        macro_values = null;
                        macro_name = null;
                    } else {
                        cur_value.addElement(a);
                        list.removeElementAt(i); i--;
                    }
                }
                break;

            // Only a comma at depth 1 separates arguments; deeper commas stay in the current
            // argument, and an empty argument before a comma is dropped.
            case 38: // comma
                if (macro_name != null) {
                    if (state == 1) {
                        if ((cur_value != null) && (cur_value.size() != 0)) {
                            macro_values.addElement(cur_value);
                            cur_value = new Vector();
                        }
                    } else {
                        cur_value.addElement(a);
                    }
                    list.removeElementAt(i); i--;
                }
                break;

            // Inside a call every other token is argument text; outside a call it is left alone.
            default:
                if (macro_name != null) {
                    cur_value.addElement(a);
                    list.removeElementAt(i); i--;
                }
                break;
            }
        }
        // True only if some macro value was spliced into the list.
        return replaced;
    }


    /**
     * Maps a macro name String to its MacroEntry.
     */
    private Dictionary _macroTable;
    private String _defined_str = "defined";


} // class
