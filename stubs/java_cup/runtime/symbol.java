/*
 * Stand-in for java_cup.runtime.symbol of the CUP 0.9 parser runtime, which no published artifact
 * holds (the published 11b runtime has another API). Only the members the preprocessor calls.
 */
package java_cup.runtime;

/**
 * A grammar symbol on the parse stack; sym is its terminal or non-terminal number.
 */
public class symbol
{
    public int sym;

    public symbol(int sym_num)
    {
        sym = sym_num;
    }
}
