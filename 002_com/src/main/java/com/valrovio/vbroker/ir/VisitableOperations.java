package com.valrovio.vbroker.ir;

/**
 * Lets a repository object take part in a visitor traversal that respects dependencies.
 */
public interface VisitableOperations
{
    boolean isVisited(Visitor visitor);
    
    boolean isSoftVisited(Visitor visitor);

    /**
     * Reports whether every dependency for the given property is met, so that visit can be called.
     */
    boolean canVisit(String property, Visitor visitor);

    // call the proper visit method on the visitor

    boolean visit(Visitor visitor);
}
