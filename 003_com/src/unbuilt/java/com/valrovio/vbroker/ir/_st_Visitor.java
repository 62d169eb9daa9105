/*
 * Client-side proxy for the Visitor interface. Each visit method marshals its one definition
 * argument and sends it as a remote request through the delegate held by ObjectImpl. The operation
 * names given to _request are the same strings listed in the _sk_Visitor method table, which is
 * how the server side routes them. A delegate must be set on this object before any operation is
 * called, since ObjectImpl forwards _request and _invoke to it.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.portable.OutputStream;

public class _st_Visitor extends org.omg.CORBA.portable.ObjectImpl
    implements com.valrovio.vbroker.ir.Visitor
{
  /**
   * Creates the proxy without a delegate; whoever builds it attaches one before use.
   */
  public _st_Visitor()
  {
  }

  // Standard Methods
  public String[]
  _ids()
  {
    return __ids;
  }

  /**
   * The same single id that _sk_Visitor reports.
   */
  private static String[] __ids = {
      "IDL:valrovio.com/ir/Visitor:1.0"
  };

  // Operations; each one is retried when the call fails with TRANSIENT
  public void visitAlias(org.omg.CORBA.AliasDef alias_def)
  {
    try {
      // The true flag marks the request as expecting a response.
      OutputStream _output =
          _request("visitAlias", true);
      org.omg.CORBA.AliasDefHelper.write(_output, alias_def);

      // No reply value is read, since visitAlias returns void, and the stream _invoke returns is
      // discarded.
      _invoke(_output, null);
      return;
    }
    catch(TRANSIENT e) {
      // The retry is a recursive call with the same argument, so it builds a new request from the
      // start, and it repeats for as long as TRANSIENT is raised.
      visitAlias(alias_def);
    }
  } // visitAlias()
  /**
   * Like visitAlias, this and the following operations differ only in the operation name and the
   * Helper used to write the argument.
   */
  public void visitAttribute(org.omg.CORBA.AttributeDef attribute_def)
  {
    try {
      OutputStream _output =
          _request("visitAttribute", true);
      org.omg.CORBA.AttributeDefHelper.write(_output, attribute_def);

      _invoke(_output, null);
      return;
    }
    catch(TRANSIENT e) {
      visitAttribute(attribute_def);
    }
  } // visitAttribute()
  public void visitConstant(org.omg.CORBA.ConstantDef constant_def)
  {
    try {
      OutputStream _output =
          _request("visitConstant", true);
      org.omg.CORBA.ConstantDefHelper.write(_output, constant_def);

      _invoke(_output, null);
      return;
    }
    catch(TRANSIENT e) {
      visitConstant(constant_def);
    }
  } // visitConstant()
  public void visitEnum(org.omg.CORBA.EnumDef enum_def)
  {
    try {
      OutputStream _output =
          _request("visitEnum", true);
      org.omg.CORBA.EnumDefHelper.write(_output, enum_def);

      _invoke(_output, null);
      return;
    }
    catch(TRANSIENT e) {
      visitEnum(enum_def);
    }
  } // visitEnum()
  public void visitEstruct(org.omg.CORBA.EstructDef estruct_def)
  {
    try {
      OutputStream _output =
          _request("visitEstruct", true);
      org.omg.CORBA.EstructDefHelper.write(_output, estruct_def);

      _invoke(_output, null);
      return;
    }
    catch(TRANSIENT e) {
      visitEstruct(estruct_def);
    }
  } // visitEstruct()
  public void visitException(org.omg.CORBA.ExceptionDef exception_def)
  {
    try {
      OutputStream _output =
          _request("visitException", true);
      org.omg.CORBA.ExceptionDefHelper.write(_output, exception_def);

      _invoke(_output, null);
      return;
    }
    catch(TRANSIENT e) {
      visitException(exception_def);
    }
  } // visitException()
  public void visitInterface(org.omg.CORBA.InterfaceDef interface_def)
  {
    try {
      OutputStream _output =
          _request("visitInterface", true);
      org.omg.CORBA.InterfaceDefHelper.write(_output, interface_def);

      _invoke(_output, null);
      return;
    }
    catch(TRANSIENT e) {
      visitInterface(interface_def);
    }
  } // visitInterface()
  public void visitModule(org.omg.CORBA.ModuleDef module_def)
  {
    try {
      OutputStream _output =
          _request("visitModule", true);
      org.omg.CORBA.ModuleDefHelper.write(_output, module_def);

      _invoke(_output, null);
      return;
    }
    catch(TRANSIENT e) {
      visitModule(module_def);
    }
  } // visitModule()
  public void visitOperation(org.omg.CORBA.OperationDef operation_def)
  {
    try {
      OutputStream _output =
          _request("visitOperation", true);
      org.omg.CORBA.OperationDefHelper.write(_output, operation_def);

      _invoke(_output, null);
      return;
    }
    catch(TRANSIENT e) {
      visitOperation(operation_def);
    }
  } // visitOperation()
  public void visitStruct(org.omg.CORBA.StructDef struct_def)
  {
    try {
      OutputStream _output =
          _request("visitStruct", true);
      org.omg.CORBA.StructDefHelper.write(_output, struct_def);

      _invoke(_output, null);
      return;
    }
    catch(TRANSIENT e) {
      visitStruct(struct_def);
    }
  } // visitStruct()
  public void visitUnion(org.omg.CORBA.UnionDef union_def)
  {
    try {
      OutputStream _output =
          _request("visitUnion", true);
      org.omg.CORBA.UnionDefHelper.write(_output, union_def);

      _invoke(_output, null);
      return;
    }
    catch(TRANSIENT e) {
      visitUnion(union_def);
    }
  } // visitUnion()
} // class _st_Visitor
