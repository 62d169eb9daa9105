/*
 * Repository object joining the enum operations with the TypedefDef and Object interfaces.
 */
package org.omg.CORBA;

public interface EnumDef extends EnumDefOperations, org.omg.CORBA.TypedefDef, org.omg.CORBA.Object
{
}
