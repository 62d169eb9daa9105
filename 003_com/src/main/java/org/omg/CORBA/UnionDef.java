/*
 * Repository object for an IDL union, both a typedef and a member container.
 */
package org.omg.CORBA;

public interface UnionDef extends UnionDefOperations, org.omg.CORBA.TypedefDef, org.omg.CORBA.Container, org.omg.CORBA.Object
{
}
