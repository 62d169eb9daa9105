/*
 * Joins the local IDLType operations with the standard StringDef operations.
 */
package com.valrovio.vbroker.ir;

public interface StringDefOperations
    extends IDLTypeOperations, org.omg.CORBA.StringDefOperations {
}
