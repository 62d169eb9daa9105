/*
 * Repository object for a built-in IDL type, reporting its PrimitiveKind.
 */
package org.omg.CORBA;

public interface PrimitiveDef extends PrimitiveDefOperations, org.omg.CORBA.IDLType, org.omg.CORBA.Object
{
}
