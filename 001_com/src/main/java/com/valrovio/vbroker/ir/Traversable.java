/*
 * CORBA object type offering a traverse operation driven by a Visitor.
 */
package com.valrovio.vbroker.ir;

public interface Traversable 
extends org.omg.CORBA.Object
{
    boolean traverse (Visitor visitor)  ;
}
