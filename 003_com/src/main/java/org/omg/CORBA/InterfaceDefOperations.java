/*
 * Interface definition operations: base interfaces can be read and replaced, an id can be tested
 * with is_a, and describe_interface returns a full description. New attribute and operation
 * definitions are created through this interface, and each create call takes an id, a name and a
 * version string.
 */
package org.omg.CORBA;

public interface InterfaceDefOperations extends ContainerOperations, ContainedOperations, IDLTypeOperations
{
  public InterfaceDef[] base_interfaces ();
  public void base_interfaces (InterfaceDef[] base_interfaces);
  public boolean is_a (String interface_id);
  public org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription describe_interface ();
  public AttributeDef create_attribute (String id, String name, String version, IDLType type, AttributeMode mode);
  public OperationDef create_operation (String id, String name, String version, IDLType result, OperationMode mode, ParameterDescription[] params, ExceptionDef[] exceptions, String[] contexts);
}
