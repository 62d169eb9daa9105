/*
 * Declares how a container finds, lists, describes and creates the definitions it holds.
 */
package org.omg.CORBA;

public interface ContainerOperations extends IRObjectOperations
{
  /**
   * Finds one held definition by its name.
   */
  public Contained lookup (String search_name);
  /**
   * Lists the held definitions of kind limit_type; exclude_inherited chooses whether inherited
   * ones are left out.
   */
  public Contained[] contents (DefinitionKind limit_type, boolean exclude_inherited);
  /**
   * Searches by name at most levels_to_search levels deep, with the same kind and inheritance
   * filters.
   */
  public Contained[] lookup_name (String search_name, int levels_to_search, DefinitionKind limit_type, boolean exclude_inherited);
  /**
   * Like contents, but returns descriptions, at most max_returned_objs of them.
   */
  public org.omg.CORBA.ContainerPackage.Description[] describe_contents (DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs);
  /**
   * Each create operation adds one new definition with the given repository id, name and version,
   * and returns it.
   */
  public ModuleDef create_module (String id, String name, String version);
  public ConstantDef create_constant (String id, String name, String version, IDLType type, Any value);
  public StructDef create_struct (String id, String name, String version, StructMember[] members);
  public UnionDef create_union (String id, String name, String version, IDLType discriminator_type, UnionMember[] members);
  public EnumDef create_enum (String id, String name, String version, String[] members);
  public AliasDef create_alias (String id, String name, String version, IDLType original_type);
  public ExceptionDef create_exception (String id, String name, String version, StructMember[] members);
  public InterfaceDef create_interface (String id, String name, String version, InterfaceDef[] base_interfaces);
}
