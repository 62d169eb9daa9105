/*
 * Attributes of an IDL operation in the interface repository: result type, parameters, mode,
 * contexts and raised exceptions. Result has no setter, so it changes only through result_def.
 */
package org.omg.CORBA;

public interface OperationDefOperations extends ContainedOperations
{
  public TypeCode result ();
  public IDLType result_def ();
  public void result_def (IDLType result_def);
  public ParameterDescription[] params ();
  public void params (ParameterDescription[] params);
  public OperationMode mode ();
  public void mode (OperationMode mode);
  public String[] contexts ();
  public void contexts (String[] contexts);
  public ExceptionDef[] exceptions ();
  public void exceptions (ExceptionDef[] exceptions);
}
