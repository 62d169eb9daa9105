/*
 * Constant definition type, combining its operations with Contained and Object.
 */
package org.omg.CORBA;

public interface ConstantDef extends ConstantDefOperations, org.omg.CORBA.Contained, org.omg.CORBA.Object
{
}
