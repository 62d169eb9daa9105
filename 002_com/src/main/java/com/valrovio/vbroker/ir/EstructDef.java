package com.valrovio.vbroker.ir;

/**
 * Estruct definition that is a typedef, a container and a standard estruct.
 */
public interface EstructDef 
    extends TypedefDef, Container, org.omg.CORBA.EstructDef
{
    /**
     * Whether this definition is forward declared
     */
    public boolean forward_declared();

}
