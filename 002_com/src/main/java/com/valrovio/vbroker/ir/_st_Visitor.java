/*
 * Client stub that sends each Visitor operation to a remote object and returns its reply. Every
 * method follows one pattern. _request opens a request that expects a reply, and the arguments are
 * written in parameter order: the matching Helper writes object references, and write_string or
 * write_boolean writes plain values. _invoke then sends the request and returns the reply stream,
 * from which a boolean result is read. When org.omg.CORBA.TRANSIENT reaches the catch, the method
 * calls itself again with the same arguments, with no count or pause, so it returns only after an
 * attempt completes or a different exception escapes to the caller.
 */
package com.valrovio.vbroker.ir;

// Remote stub for Visitor; a call that fails with TRANSIENT is retried.
public class _st_Visitor
  extends org.omg.CORBA.portable.ObjectImpl
  implements com.valrovio.vbroker.ir.Visitor
{
  protected Visitor _wrapper;
  
  // return an object implementing this interface
  public Visitor _this()
  {
    // Returns the stub itself, so callers get the same remote reference.
    return this;
  }
  
  // repository ids of this interface
  public String[] _ids() {return __ids;}
  /**
   * A single repository id; unlike _st_ExceptionDef, this stub lists no super-interfaces.
   */
  private static String[] __ids = {
     "IDL:valrovio.com/ir/Visitor:1.0"
  };
  
  // remote operation visitAlias
  public boolean visitAlias(com.valrovio.vbroker.ir.AliasDef aliasDef)
  {
    // The try spans request creation, marshalling and invocation, so a TRANSIENT thrown by any of
    // them triggers a retry.
    try {
    com.valrovio.vbroker.ir.AliasDef _IDL_args_value__ = aliasDef;
    org.omg.CORBA.portable.OutputStream _IDL_stream;
    // The operation name has to match what the server dispatches on; true asks for a reply, which
    // the boolean result needs.
    _IDL_stream = _request("visitAlias",true);
    // AliasDefHelper writes the aliasDef reference into the request body.
    com.valrovio.vbroker.ir.AliasDefHelper.write(_IDL_stream,_IDL_args_value__);
    org.omg.CORBA.portable.InputStream _IDL_input;
    // _invoke sends the request and returns the stream that holds the reply.
    _IDL_input = _invoke(_IDL_stream,null);
    // The reply body is a single boolean, read before returning.
    boolean _IDL_result = _IDL_input.read_boolean();
    return _IDL_result;
    } catch(org.omg.CORBA.TRANSIENT _e) {
      // Worked trace: if the first two attempts throw TRANSIENT and the third succeeds, three
      // nested visitAlias calls are on the stack, and the third reply's boolean is returned up
      // through all of them.
      return visitAlias(aliasDef);
    }
  }
  
  // remote operation visitAttribute
  public boolean visitAttribute(com.valrovio.vbroker.ir.AttributeDef 
      attributeDef)
  {
    try {
    com.valrovio.vbroker.ir.AttributeDef _IDL_args_value__ = attributeDef;
    org.omg.CORBA.portable.OutputStream _IDL_stream;
    // Each visit method differs from visitAlias only in operation name, Helper class and argument
    // type; the steps are otherwise the same.
    _IDL_stream = _request("visitAttribute",true);
    com.valrovio.vbroker.ir.AttributeDefHelper.write(_IDL_stream,_IDL_args_value__);
    org.omg.CORBA.portable.InputStream _IDL_input;
    _IDL_input = _invoke(_IDL_stream,null);
    boolean _IDL_result = _IDL_input.read_boolean();
    return _IDL_result;
    } catch(org.omg.CORBA.TRANSIENT _e) {
      return visitAttribute(attributeDef);
    }
  }
  
  // remote operation visitConstant
  public boolean visitConstant(com.valrovio.vbroker.ir.ConstantDef constantDef)
  {
    try {
    com.valrovio.vbroker.ir.ConstantDef _IDL_args_value__ = constantDef;
    org.omg.CORBA.portable.OutputStream _IDL_stream;
    _IDL_stream = _request("visitConstant",true);
    com.valrovio.vbroker.ir.ConstantDefHelper.write(_IDL_stream,_IDL_args_value__);
    org.omg.CORBA.portable.InputStream _IDL_input;
    _IDL_input = _invoke(_IDL_stream,null);
    boolean _IDL_result = _IDL_input.read_boolean();
    return _IDL_result;
    } catch(org.omg.CORBA.TRANSIENT _e) {
      return visitConstant(constantDef);
    }
  }
  
  // remote operation visitEnum
  public boolean visitEnum(com.valrovio.vbroker.ir.EnumDef enumDef)
  {
    try {
    com.valrovio.vbroker.ir.EnumDef _IDL_args_value__ = enumDef;
    org.omg.CORBA.portable.OutputStream _IDL_stream;
    _IDL_stream = _request("visitEnum",true);
    com.valrovio.vbroker.ir.EnumDefHelper.write(_IDL_stream,_IDL_args_value__);
    org.omg.CORBA.portable.InputStream _IDL_input;
    _IDL_input = _invoke(_IDL_stream,null);
    boolean _IDL_result = _IDL_input.read_boolean();
    return _IDL_result;
    } catch(org.omg.CORBA.TRANSIENT _e) {
      return visitEnum(enumDef);
    }
  }
  
  // remote operation visitEstruct
  public boolean visitEstruct(com.valrovio.vbroker.ir.EstructDef estructDef)
  {
    try {
    com.valrovio.vbroker.ir.EstructDef _IDL_args_value__ = estructDef;
    org.omg.CORBA.portable.OutputStream _IDL_stream;
    _IDL_stream = _request("visitEstruct",true);
    com.valrovio.vbroker.ir.EstructDefHelper.write(_IDL_stream,_IDL_args_value__);
    org.omg.CORBA.portable.InputStream _IDL_input;
    _IDL_input = _invoke(_IDL_stream,null);
    boolean _IDL_result = _IDL_input.read_boolean();
    return _IDL_result;
    } catch(org.omg.CORBA.TRANSIENT _e) {
      return visitEstruct(estructDef);
    }
  }
  
  // remote operation visitException
  public boolean visitException(com.valrovio.vbroker.ir.ExceptionDef 
      exceptionDef)
  {
    try {
    com.valrovio.vbroker.ir.ExceptionDef _IDL_args_value__ = exceptionDef;
    org.omg.CORBA.portable.OutputStream _IDL_stream;
    _IDL_stream = _request("visitException",true);
    // This sends the extended ExceptionDef reference, the interface that _st_ExceptionDef
    // implements.
    com.valrovio.vbroker.ir.ExceptionDefHelper.write(_IDL_stream,_IDL_args_value__);
    org.omg.CORBA.portable.InputStream _IDL_input;
    _IDL_input = _invoke(_IDL_stream,null);
    boolean _IDL_result = _IDL_input.read_boolean();
    return _IDL_result;
    } catch(org.omg.CORBA.TRANSIENT _e) {
      return visitException(exceptionDef);
    }
  }
  
  // remote operation visitInterface
  public boolean visitInterface(
        com.valrovio.vbroker.ir.InterfaceDef interfaceDef)
  {
    try {
    com.valrovio.vbroker.ir.InterfaceDef _IDL_args_value__ = interfaceDef;
    org.omg.CORBA.portable.OutputStream _IDL_stream;
    _IDL_stream = _request("visitInterface",true);
    com.valrovio.vbroker.ir.InterfaceDefHelper.write(_IDL_stream,_IDL_args_value__);
    org.omg.CORBA.portable.InputStream _IDL_input;
    _IDL_input = _invoke(_IDL_stream,null);
    boolean _IDL_result = _IDL_input.read_boolean();
    return _IDL_result;
    } catch(org.omg.CORBA.TRANSIENT _e) {
      return visitInterface(interfaceDef);
    }
  }
  
  // remote operation visitModule
  public boolean visitModule(com.valrovio.vbroker.ir.ModuleDef module)
  {
    try {
    com.valrovio.vbroker.ir.ModuleDef _IDL_args_value__ = module;
    org.omg.CORBA.portable.OutputStream _IDL_stream;
    // The parameter is named module, but it is marshalled exactly like the other definition
    // references.
    _IDL_stream = _request("visitModule",true);
    com.valrovio.vbroker.ir.ModuleDefHelper.write(_IDL_stream,_IDL_args_value__);
    org.omg.CORBA.portable.InputStream _IDL_input;
    _IDL_input = _invoke(_IDL_stream,null);
    boolean _IDL_result = _IDL_input.read_boolean();
    return _IDL_result;
    } catch(org.omg.CORBA.TRANSIENT _e) {
      return visitModule(module);
    }
  }
  
  // remote operation visitOperation
  public boolean visitOperation(
        com.valrovio.vbroker.ir.OperationDef operation)
  {
    try {
    com.valrovio.vbroker.ir.OperationDef _IDL_args_value__ = operation;
    org.omg.CORBA.portable.OutputStream _IDL_stream;
    _IDL_stream = _request("visitOperation",true);
    com.valrovio.vbroker.ir.OperationDefHelper.write(_IDL_stream,_IDL_args_value__);
    org.omg.CORBA.portable.InputStream _IDL_input;
    _IDL_input = _invoke(_IDL_stream,null);
    boolean _IDL_result = _IDL_input.read_boolean();
    return _IDL_result;
    } catch(org.omg.CORBA.TRANSIENT _e) {
      return visitOperation(operation);
    }
  }
  
  // remote operation visitStruct
  public boolean visitStruct(com.valrovio.vbroker.ir.StructDef structDef)
  {
    try {
    com.valrovio.vbroker.ir.StructDef _IDL_args_value__ = structDef;
    org.omg.CORBA.portable.OutputStream _IDL_stream;
    _IDL_stream = _request("visitStruct",true);
    com.valrovio.vbroker.ir.StructDefHelper.write(_IDL_stream,_IDL_args_value__);
    org.omg.CORBA.portable.InputStream _IDL_input;
    _IDL_input = _invoke(_IDL_stream,null);
    boolean _IDL_result = _IDL_input.read_boolean();
    return _IDL_result;
    } catch(org.omg.CORBA.TRANSIENT _e) {
      // Retries with the same structDef, like every visit method here.
      return visitStruct(structDef);
    }
  }
  
  // remote operation visitUnion
  public boolean visitUnion(com.valrovio.vbroker.ir.UnionDef unionDef)
  {
    try {
    com.valrovio.vbroker.ir.UnionDef _IDL_args_value__ = unionDef;
    org.omg.CORBA.portable.OutputStream _IDL_stream;
    _IDL_stream = _request("visitUnion",true);
    com.valrovio.vbroker.ir.UnionDefHelper.write(_IDL_stream,_IDL_args_value__);
    org.omg.CORBA.portable.InputStream _IDL_input;
    _IDL_input = _invoke(_IDL_stream,null);
    boolean _IDL_result = _IDL_input.read_boolean();
    return _IDL_result;
    } catch(org.omg.CORBA.TRANSIENT _e) {
      return visitUnion(unionDef);
    }
  }
  
  // remote operation visited
  public void visited(String id, boolean isSoft)
  {
    try {
    org.omg.CORBA.portable.OutputStream _IDL_stream;
    // visited returns nothing, yet the request still asks for a reply, so the call goes through
    // the full request and reply cycle.
    _IDL_stream = _request("visited",true);
    // Arguments go out in parameter order, id then isSoft; swapping the two writes would misalign
    // them for the receiver.
    _IDL_stream.write_string(id);
    _IDL_stream.write_boolean(isSoft);
    // The reply stream is dropped because there is no result to read.
    _invoke(_IDL_stream,null);
    } catch(org.omg.CORBA.TRANSIENT _e) {
      // The retry resends both arguments unchanged.
      visited(id,isSoft);
    }
  }
  
  // remote operation isVisited
  public boolean isVisited(String id)
  {
    try {
    org.omg.CORBA.portable.OutputStream _IDL_stream;
    _IDL_stream = _request("isVisited",true);
    // isVisited and isSoftVisited send only the id string, with no object reference.
    _IDL_stream.write_string(id);
    org.omg.CORBA.portable.InputStream _IDL_input;
    _IDL_input = _invoke(_IDL_stream,null);
    boolean _IDL_result = _IDL_input.read_boolean();
    return _IDL_result;
    } catch(org.omg.CORBA.TRANSIENT _e) {
      // Retries with the same id until an attempt completes without TRANSIENT.
      return isVisited(id);
    }
  }
  
  // remote operation isSoftVisited
  public boolean isSoftVisited(String id)
  {
    try {
    org.omg.CORBA.portable.OutputStream _IDL_stream;
    _IDL_stream = _request("isSoftVisited",true);
    _IDL_stream.write_string(id);
    org.omg.CORBA.portable.InputStream _IDL_input;
    _IDL_input = _invoke(_IDL_stream,null);
    // A single boolean answers the soft-visit query for this id.
    boolean _IDL_result = _IDL_input.read_boolean();
    return _IDL_result;
    } catch(org.omg.CORBA.TRANSIENT _e) {
      return isSoftVisited(id);
    }
  }
  
  // remote operation checkDependency
  public boolean checkDependency(
        com.valrovio.vbroker.ir.Contained[] containers, 
        String id)
  {
    try {
    com.valrovio.vbroker.ir.Contained[] _IDL_args_value__ = containers;
    org.omg.CORBA.portable.OutputStream _IDL_stream;
    _IDL_stream = _request("checkDependency",true);
    // ContainedSeqHelper writes the whole containers array as one sequence, and id follows it in
    // the same body.
    com.valrovio.vbroker.ir.ContainedSeqHelper.write(_IDL_stream,_IDL_args_value__);
    _IDL_stream.write_string(id);
    org.omg.CORBA.portable.InputStream _IDL_input;
    _IDL_input = _invoke(_IDL_stream,null);
    boolean _IDL_result = _IDL_input.read_boolean();
    return _IDL_result;
    } catch(org.omg.CORBA.TRANSIENT _e) {
      // The retry marshals the same containers array and id again from the start.
      return checkDependency(containers,id);
    }
  }
  
  // remote operation checkHardDependency
  public boolean checkHardDependency(
        com.valrovio.vbroker.ir.Contained[] containers, 
        String id)
  {
    try {
    com.valrovio.vbroker.ir.Contained[] _IDL_args_value__ = containers;
    org.omg.CORBA.portable.OutputStream _IDL_stream;
    // This matches checkDependency except for the operation name sent to the server.
    _IDL_stream = _request("checkHardDependency",true);
    com.valrovio.vbroker.ir.ContainedSeqHelper.write(_IDL_stream,_IDL_args_value__);
    _IDL_stream.write_string(id);
    org.omg.CORBA.portable.InputStream _IDL_input;
    _IDL_input = _invoke(_IDL_stream,null);
    boolean _IDL_result = _IDL_input.read_boolean();
    return _IDL_result;
    } catch(org.omg.CORBA.TRANSIENT _e) {
      // The retry passes the same array and id, as checkDependency does.
      return checkHardDependency(containers,id);
    }
  }
}
