package org.omg.CORBA;

/**
 * Operations, declared by the {@link UnionDef}.
 *
 */
public interface UnionDefOperations extends TypedefDefOperations, ContainerOperations
{
  /**
   * "Returns the TypeCode representing the type of the discriminator."
   *
   * @return "the TypeCode representing the type of the discriminator."
   */
  TypeCode discriminator_type();

  /**
   * "Sets the type definition of the discriminator."
   *
   * @param to_do "the type definition of the discriminator."
   */
  void discriminator_type_def(IDLType to_do);

  /**
   * "Gets the type definition of the discriminator."
   *
   * @return "the type definition of the discriminator."
   */
  IDLType discriminator_type_def();

  /**
   * "Sets the members as a sequence of union members."
   *
   * @param members "the members as a sequence of union members."
   */
  void members(UnionMember[] members);

  /**
   * "Gets the members in a sequence of union members."
   *
   * @return members "the members in a sequence of union members."
   */
  UnionMember[] members();
}
