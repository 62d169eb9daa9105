/*
 * Typedef operations joining the contained, IDL type and standard TypedefDef operations.
 */
package com.valrovio.vbroker.ir;

public interface TypedefDefOperations
    extends ContainedOperations, IDLTypeOperations, org.omg.CORBA.TypedefDefOperations {
}
