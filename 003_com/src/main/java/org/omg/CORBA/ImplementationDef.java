package org.omg.CORBA;

/**
 * Describes a server implementation to the activation daemon; the activation extensions extend it.
 */
public abstract class ImplementationDef
{
}
