/*
 * Alias definition type, combining its operations with TypedefDef and Object.
 */
package org.omg.CORBA;

public interface AliasDef extends AliasDefOperations, org.omg.CORBA.TypedefDef, org.omg.CORBA.Object
{
}
