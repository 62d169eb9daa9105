package com.valrovio.vbroker.ir;

// Tie servant forwarding every operation to an ArrayDefOperations object
public class _tie_ArrayDef
  extends _ArrayDefImplBase
{
  // constructors
  public _tie_ArrayDef(ArrayDefOperations delegate, String repository_id)
  {
    // The repository id goes to the base class; the delegate is held only here.
    super(repository_id);
    // A null delegate is accepted here and fails later on the first call.
    _delegate = delegate;
  }
  
  /**
   * This form uses the base class's no-argument constructor.
   */
  public _tie_ArrayDef(ArrayDefOperations delegate)
  {
    _delegate = delegate;
  }
  
  // get the delegate
  public ArrayDefOperations _delegate() {return _delegate;}
  
  // the object operations are forwarded to
  private ArrayDefOperations _delegate;
  
  // delegated operation destroy
  public void destroy()
  {
    _delegate.destroy();
  }
  
  // delegated operation comment
  public void comment(String value)
  {
    _delegate.comment(value);
  }
  
  // delegated operation comment
  public String comment()
  {
    return _delegate.comment();
  }
  
  // delegated operation file_name
  public void file_name(String value)
  {
    _delegate.file_name(value);
  }
  
  // delegated operation file_name
  public String file_name()
  {
    return _delegate.file_name();
  }
  
  // delegated operation def_kind
  public org.omg.CORBA.DefinitionKind def_kind()
  {
    return _delegate.def_kind();
  }
  
  // delegated operation type
  public org.omg.CORBA.TypeCode type()
  {
    return _delegate.type();
  }
  
  // delegated operation length
  public void length(int value)
  {
    // The length value is passed through as is; any range check is up to the delegate.
    _delegate.length(value);
  }
  
  // delegated operation length
  public int length()
  {
    return _delegate.length();
  }
  
  // delegated operation element_type
  public org.omg.CORBA.TypeCode element_type()
  {
    return _delegate.element_type();
  }
  
  // delegated operation element_type_def
  public void element_type_def(org.omg.CORBA.IDLType value)
  {
    _delegate.element_type_def(value);
  }
  
  // delegated operation element_type_def
  public org.omg.CORBA.IDLType element_type_def()
  {
    return _delegate.element_type_def();
  }
}
