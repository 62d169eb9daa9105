/*
 * Operations letting a Visitor visit an object, query its visited states and check visiting from a
 * kind.
 */
package com.valrovio.vbroker.ir;

public interface Visitable 
extends org.omg.CORBA.Object
{
    boolean isVisited (Visitor visitor)  ;
    boolean isSoftVisited (Visitor visitor)  ;
    boolean canVisit (String fromKind, Visitor visitor)  ;
    boolean visit (Visitor visitor)  ;
}
