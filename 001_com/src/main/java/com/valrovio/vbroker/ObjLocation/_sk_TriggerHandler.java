package com.valrovio.vbroker.ObjLocation;

/**
 * Thin subclass that only passes an optional name through to _TriggerHandlerImplBase.
 */
public abstract class _sk_TriggerHandler
  extends _TriggerHandlerImplBase
{
  protected _sk_TriggerHandler(String name) {
    super(name);
  }
  protected _sk_TriggerHandler() {
  }
}
