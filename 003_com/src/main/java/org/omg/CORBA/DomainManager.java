/*
 * Marker interface extending the CORBA Object interface with no operations.
 */
package org.omg.CORBA;

public interface DomainManager extends Object {
}
