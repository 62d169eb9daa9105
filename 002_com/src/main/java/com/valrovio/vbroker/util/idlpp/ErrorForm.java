package com.valrovio.vbroker.util.idlpp;

/**
 * What went wrong in an evaluation, filled in by ConstExpr.Parser.eval: Mesg is the message key
 * (null when there was no error), Expected the tokens that could have come instead (for a syntax
 * error, else null) and Column the column of the error, or -1 when none is known.
 */
public class ErrorForm {
    public String Mesg;
    public String Expected;
    /**
     * Stays -1 until a column is known, so "no position" is distinct from column 0.
     */
    public long Column = -1;
}
