/*
 * Single-method interface for objects whose definitions a Visitor can walk. RepositoryImpl treats
 * a false return as a failed walk.
 */
package com.valrovio.vbroker.ir;

public interface TraversableOperations { 
    boolean traverse(Visitor visitor);
}
