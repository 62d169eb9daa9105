package com.valrovio.vbroker.ir;

// Tie servant forwarding every operation to an AliasDefOperations object
public class _tie_AliasDef
  extends _AliasDefImplBase
{
  // constructors
  public _tie_AliasDef(AliasDefOperations delegate, String repository_id)
  {
    // This form passes repository_id to the base class, while the one-argument form uses the base
    // class's no-argument constructor.
    super(repository_id);
    // The delegate is stored without a null check, so a null delegate only fails on the first
    // operation called.
    _delegate = delegate;
  }
  
  /**
   * This form uses the base class's no-argument constructor and sets only the delegate.
   */
  public _tie_AliasDef(AliasDefOperations delegate)
  {
    _delegate = delegate;
  }
  
  // get the delegate
  public AliasDefOperations _delegate() {return _delegate;}
  
  // the object operations are forwarded to
  private AliasDefOperations _delegate;
  
  // delegated operation destroy
  public void destroy()
  {
    _delegate.destroy();
  }
  
  // delegated operation isVisited
  public boolean isVisited(com.valrovio.vbroker.ir.Visitor v)
  {
    return _delegate.isVisited(v);
  }
  
  // delegated operation isSoftVisited
  public boolean isSoftVisited(com.valrovio.vbroker.ir.Visitor v)
  {
    return _delegate.isSoftVisited(v);
  }
  
  // delegated operation canVisit
  public boolean canVisit(
        String id, 
        com.valrovio.vbroker.ir.Visitor visitee)
  {
    // The arguments are forwarded in the same order they arrive.
    return _delegate.canVisit(id,visitee);
  }
  
  // delegated operation visit
  public boolean visit(com.valrovio.vbroker.ir.Visitor visitee)
  {
    return _delegate.visit(visitee);
  }
  
  // delegated operation describe
  public org.omg.CORBA.ContainedPackage.Description describe()
  {
    return _delegate.describe();
  }
  
  // delegated operation move
  public void move(
        org.omg.CORBA.Container new_container, 
        String new_name, 
        String new_version)
  {
    // The move is forwarded in one call, so the container, name and version change together in the
    // delegate.
    _delegate.move(new_container,new_name,new_version);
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
  
  // delegated operation id
  public void id(String value)
  {
    _delegate.id(value);
  }
  
  // delegated operation id
  public String id()
  {
    return _delegate.id();
  }
  
  // delegated operation name
  public void name(String value)
  {
    _delegate.name(value);
  }
  
  // delegated operation name
  public String name()
  {
    return _delegate.name();
  }
  
  // delegated operation version
  public void version(String value)
  {
    _delegate.version(value);
  }
  
  // delegated operation version
  public String version()
  {
    return _delegate.version();
  }
  
  // delegated operation defined_in
  public org.omg.CORBA.Container defined_in()
  {
    return _delegate.defined_in();
  }
  
  // delegated operation absolute_name
  public String absolute_name()
  {
    return _delegate.absolute_name();
  }
  
  // delegated operation containing_repository
  public org.omg.CORBA.Repository containing_repository()
  {
    return _delegate.containing_repository();
  }
  
  // delegated operation type
  public org.omg.CORBA.TypeCode type()
  {
    return _delegate.type();
  }
  
  // delegated operation original_type_def
  public void original_type_def(org.omg.CORBA.IDLType value)
  {
    _delegate.original_type_def(value);
  }
  
  // delegated operation original_type_def
  public org.omg.CORBA.IDLType original_type_def()
  {
    return _delegate.original_type_def();
  }
}
