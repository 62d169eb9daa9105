package com.valrovio.vbroker.ir;

public interface SequenceDefOperations
    extends IDLTypeOperations, org.omg.CORBA.SequenceDefOperations
{
}
