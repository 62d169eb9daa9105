/*
 * Stand-in for java_cup.runtime.lr_parser of the CUP 0.9 parser runtime, which no served artifact
 * holds (the served 11b runtime has another API). Only the members the preprocessor calls; the
 * parse itself is the subclass's.
 */
package java_cup.runtime;

/**
 * Base of a parser whose semantic actions end the parse through done_parsing().
 */
public abstract class lr_parser
{
    protected boolean _done_parsing = false;

    /**
     * Called by the action of the start rule; the parse stops after it.
     */
    public void done_parsing()
    {
        _done_parsing = true;
    }

    public abstract symbol parse() throws Exception;
}
