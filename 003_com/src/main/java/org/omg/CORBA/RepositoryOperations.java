/*
 * Adds to the container operations a lookup by repository id, primitive definitions fetched by
 * PrimitiveKind, and factories for bounded strings, sequences and arrays.
 */
package org.omg.CORBA;

public interface RepositoryOperations extends ContainerOperations
{
  public Contained lookup_id (String search_id);
  public PrimitiveDef get_primitive (PrimitiveKind kind);
  public StringDef create_string (int bound);
  public WstringDef create_wstring (int bound);
  public SequenceDef create_sequence (int bound, IDLType element_type);
  public ArrayDef create_array (int length, IDLType element_type);
}
