/*
 * Attribute definition type, combining its operations with Contained and Object.
 */
package org.omg.CORBA;

public interface AttributeDef extends AttributeDefOperations, org.omg.CORBA.Contained, org.omg.CORBA.Object
{
}
