/*
 * Stand-in for java_cup.runtime.token of the CUP 0.9 parser runtime, which no published artifact
 * holds (the published 11b runtime has another API). Only the members the preprocessor calls.
 */
package java_cup.runtime;

/**
 * A terminal symbol, as returned by a scanner.
 */
public class token extends symbol
{
    public token(int term_num)
    {
        super(term_num);
    }
}
