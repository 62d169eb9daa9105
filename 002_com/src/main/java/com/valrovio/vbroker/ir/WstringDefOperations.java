/*
 * Wide-string definition operations: this repository's IDLType operations plus the standard CORBA
 * ones.
 */
package com.valrovio.vbroker.ir;

public interface WstringDefOperations
    extends IDLTypeOperations,
            org.omg.CORBA.WstringDefOperations
{}
