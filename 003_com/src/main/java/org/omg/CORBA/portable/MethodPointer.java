package org.omg.CORBA.portable;

/**
 * One entry of a skeleton's dispatch table: the operation name, the index of the IDL interface
 * that declares it (in the skeleton's _ids order) and the operation's number in that interface.
 */
public final class MethodPointer
{
  public String method_name;
  public int interface_id;
  public int method_id;

  /**
   * Stores the three values unchecked. interface_id must index the skeleton's _ids array.
   */
  public MethodPointer(String method_name, int interface_id, int method_id)
  {
    this.method_name = method_name;
    this.interface_id = interface_id;
    this.method_id = method_id;
  }
}
