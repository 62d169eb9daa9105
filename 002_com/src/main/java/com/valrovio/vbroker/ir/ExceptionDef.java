/*
 * Exception definition type that is contained in, and contains, other definitions.
 */
package com.valrovio.vbroker.ir;

public interface ExceptionDef 
    extends Contained, Container, org.omg.CORBA.ExceptionDef
{
}
