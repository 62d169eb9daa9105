/*
 * Stand-in for java_cup.runtime.lr_parser of the CUP 0.9 parser runtime, which no published artifact
 * holds (the published 11b runtime has another API). Only the members the preprocessor calls; the
 * parse itself is the subclass's.
 */
package java_cup.runtime;

/**
 * Base of a parser whose semantic actions end the parse through done_parsing().
 */
public abstract class lr_parser
{
    /**
     * Called by the action of the start rule; the subclass's parse ends the parse there.
     */
    public void done_parsing()
    {
    }

    /**
     * Abstract here, unlike CUP, whose lr_parser runs the parse loop itself.
     */
    public abstract symbol parse() throws Exception;
}
